package com.belrito;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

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
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        settings.multiCurrencyEnabled = true;
        OrderReviewPrefs.save(settings);
        CommonChooseLanguageAndCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        AppStart.settle();
        int germany = BelritoApplication.instance.currencies.stream().map(c -> c.countryCode).toList().indexOf("DE");
        chooser.countryList.performItemClick(null, germany, germany);
        chooser.saveSelection();

        assertEquals("DE", BelritoApplication.instance.preferences.getString("countryCode", null));
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultCode());
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), q -> q.a.append("localization{country{isoCode,currency{isoCode}}}"));
        fa.a_2 country = (fa.a_2) ((fa.a_2) ((ca.b_2.b_3) BelritoApplication.instance.client().execute(query.toString(), false)).a.b.e("localization")).e("country");
        assertEquals("DE", country.e("isoCode"));
        assertEquals("EUR", ((fa.a_2) country.e("currency")).e("isoCode"));
    }
}
