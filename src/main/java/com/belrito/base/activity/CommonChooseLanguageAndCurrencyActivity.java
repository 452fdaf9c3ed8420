package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;

import app.handlers.ChoiceClickListener;
import app.handlers.LanguageSelectCallback;
import app.model.ShopCurrency;
import app.ui.AppNavigationUtils;

/**
 * The language and currency choice: the shop's languages and its countries with their currencies
 * from the storefront's localization, loaded behind a loading dialog (LanguageSelectCallback). Saving (ChoiceClickListener kind 0) stores the language and
 * country the storefront queries are made in; applying (MultiClickListener kind 1) closes the
 * screen, with RESULT_OK when the stored choice changed so the caller reloads.
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public ListView languageList;
    public ListView countryList;
    private String openedWith;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_language_and_currency);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.language_currency_title);
        languageList = findViewById(R.id.language_list);
        countryList = findViewById(R.id.country_list);
        findViewById(R.id.language_save).setOnClickListener(new ChoiceClickListener(this, 0));
        findViewById(R.id.chat_back).setOnClickListener(new app.handlers.MultiClickListener(this, 1));
        openedWith = selection();
        AlertDialog dialog = AppNavigationUtils.createLoadingDialog(this);
        dialog.show();
        CommonChooseCurrencyActivity.loadLocalization(() -> new LanguageSelectCallback(this, dialog).onResult(true));
    }

    /** The stored language and country. */
    private String selection() {
        return AppNavigationUtils.getLanguageCode(this) + "/" + BelritoApplication.instance.preferences.getString("countryCode", "");
    }

    public void showChoices() {
        BelritoApplication app = BelritoApplication.instance;
        if (app.currencies == null) {
            return;
        }
        ArrayList<String> languageNames = new ArrayList<>();
        for (String code : app.languages) {
            languageNames.add(AppNavigationUtils.getLanguageName(code));
        }
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, languageNames));
        languageList.setItemChecked(Math.max(0, app.languages.indexOf(AppNavigationUtils.getLanguageCode(this))), true);
        ArrayList<String> countryNames = new ArrayList<>();
        for (ShopCurrency currency : app.currencies) {
            countryNames.add(currency.countryName + " - " + currency.code + " " + currency.symbol);
        }
        countryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, countryNames));
        countryList.setItemChecked(Math.max(0, app.currencies.indexOf(app.getSelectedCurrency())), true);
    }

    /** Stores the checked language and country (with its currency), then applies them. */
    public void saveSelection() {
        BelritoApplication app = BelritoApplication.instance;
        if (app.currencies != null) {
            ShopCurrency currency = app.currencies.get(countryList.getCheckedItemPosition());
            app.preferences.edit()
                    .putString("languageCode", app.languages.get(languageList.getCheckedItemPosition()))
                    .putString("countryCode", currency.countryCode)
                    .putString("currencyCode", currency.code)
                    .commit();
        }
        applySelection();
    }

    /** Closes the screen; RESULT_OK tells the caller the language or country changed. */
    public void applySelection() {
        setResult(selection().equals(openedWith) ? RESULT_CANCELED : RESULT_OK);
        finish();
    }
}
