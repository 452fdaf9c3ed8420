/*
 * Tests the language and country/currency choosers. A choice is written to the application's
 * preferences and selected currency. Storefront queries then come back localized to the chosen
 * country. The Account tab's chooser relabels the main screen and its search prices. The currency
 * chooser stores a real language code, not a currency, and with no currencies its save button just
 * closes the screen. Several tests overwrite stored AppSettings or application fields directly
 * before building a chooser.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.AppSettings;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Choosing Germany's currency stores the country; the storefront then answers in Germany, in EUR. */
@RunWith(RobolectricTestRunner.class)
public class LanguageCurrencyTest {

    @Test
    public void chosenCurrencyIsStoredAndQueriesCarryItsCountry() throws Exception {
        AppStart.launch();
        // New settings with multi-currency on are saved before the chooser is built, so it reads
        // them.
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        settings.multiCurrencyEnabled = true;
        OrderReviewPrefs.save(settings);
        CommonChooseLanguageAndCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        AppStart.settle();
        // Germany's position in the application's currency list, found by country code; indexOf
        // gives -1 if DE is missing.
        int germany = BelritoApplication.instance.currencies.stream().map(c -> c.countryCode).toList().indexOf("DE");
        chooser.countryList.performItemClick(null, germany, germany);
        // saveSelection is called directly, not through a button.
        chooser.saveSelection();

        assertEquals("DE", BelritoApplication.instance.preferences.getString("countryCode", null));
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultCode());
        // The lambda appends a localization selection to the query so the response names the
        // country and currency the storefront used.
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), q -> q.a.append("localization{country{isoCode,currency{isoCode}}}"));
        // The query is sent through the application's client, and localization.country is read
        // from the response.
        fa.a_2 country = (fa.a_2) ((fa.a_2) ((ca.b_2.b_3) BelritoApplication.instance.client().execute(query.toString(), false)).a.b.e("localization")).e("country");
        // DE with EUR in the answer shows the stored country is sent along with queries.
        assertEquals("DE", country.e("isoCode"));
        assertEquals("EUR", ((fa.a_2) country.e("currency")).e("isoCode"));
    }

    @Test
    public void languageAndCountryChosenFromTheAccountTabRelabelTheTabBarTitlesAndPrices() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        AppStart.withText(main.tabbar, "Account").performClick();
        AppStart.settle();
        ((CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).languageRow.performClick();
        // The intent the language row started is kept to deliver the chooser's result below.
        Intent open = shadowOf(main).getNextStartedActivity();
        CommonChooseLanguageAndCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class, open).setup().get();
        AppStart.settle();
        // Both lists are clicked before save, then the chooser's result code is handed back to the
        // main screen via receiveResult.
        int german = BelritoApplication.instance.languages.indexOf("de");
        chooser.languageList.performItemClick(null, german, german);
        int germany = BelritoApplication.instance.currencies.stream().map(c -> c.countryCode).toList().indexOf("DE");
        chooser.countryList.performItemClick(null, germany, germany);
        chooser.findViewById(R.id.language_save).performClick();
        shadowOf(main).receiveResult(open, shadowOf(chooser).getResultCode(), null);
        AppStart.settle();

        // A new main activity is built from the same intent, so it reads the new choice.
        Theme5MainTabbarActivity relabelled = Robolectric.buildActivity(Theme5MainTabbarActivity.class, main.getIntent()).setup().get();
        AppStart.settle();
        String label = ((TextView) relabelled.findViewById(R.id.currencyTv)).getText().toString();
        // The label begins with the German language name, a comma and EUR.
        assertTrue(label, label.startsWith(AppNavigationUtils.getLanguageName("de") + ", EUR"));
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(AppStart.searchResults(relabelled, "tee").getView(), texts);
        assertTrue(texts.toString(), texts.contains("Klassisches T-Shirt"));
        // Search prices appear in German format with a comma decimal and the euro sign, and no
        // dollar sign is left.
        assertTrue(texts.toString(), texts.toString().contains("16,56") && texts.toString().contains("€") && !texts.toString().contains("$"));
    }

    @Test
    public void currencyChooserSwitchesTheLanguageToALanguageNotACurrency() throws Exception {
        AppStart.launch();
        CommonChooseCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseCurrencyActivity.class).setup().visible().get();
        AppStart.settle();
        int germany = BelritoApplication.instance.currencies.stream().map(c -> c.countryCode).toList().indexOf("DE");
        // The currency list is a RecyclerView, so the row is clicked through its view holder,
        // which exists because of visible() above.
        chooser.currencyList.findViewHolderForAdapterPosition(germany).itemView.performClick();
        chooser.findViewById(R.id.currency_save).performClick();
        // Whatever save wrote to languageCode must be one of the application's language codes.
        String language = BelritoApplication.instance.preferences.getString("languageCode", "en");
        assertTrue(language, BelritoApplication.instance.languages.contains(language));
    }

    @Test
    public void currencySaveTappedWithNoCurrenciesGoesBack() throws Exception {
        AppStart.launch();
        // offline: the shop's currencies are not there and the chooser's own request for them fails
        BelritoApplication.instance.currencies = null;
        AppSettings settings = new AppSettings();
        settings.domain = "http://127.0.0.1:1";
        OrderReviewPrefs.save(settings);
        CommonChooseCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseCurrencyActivity.class).setup().visible().get();
        AppStart.settle();
        assertTrue(chooser.currencyList.getAdapter() == null);
        chooser.findViewById(R.id.currency_save).performClick();
        assertTrue(chooser.isFinishing());
        // languageCode reads as "en", the default when nothing was chosen.
        assertEquals("en", BelritoApplication.instance.preferences.getString("languageCode", "en"));
    }
}
