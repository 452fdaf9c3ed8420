package com.belrito.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.ShopCurrency;
import kotlin.Unit;

/**
 * The currency chooser: the shop's currencies (one per country of the storefront's localization)
 * with the chosen one marked. Its save button (MultiClickListener2 kind 1) returns the pick to the
 * caller under "currencyCode".
 */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_currency);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.currency_title);
        findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());
        currencyList = findViewById(R.id.currency_list);
        currencyList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.currency_save).setOnClickListener(new app.handlers.MultiClickListener2(this, 1));
        loadLocalization(this::showCurrencies);
    }

    public void showCurrencies() {
        if (BelritoApplication.instance.currencies != null) {
            currencyList.setAdapter(new ShopifyCurrencyAdapter(BelritoApplication.instance.currencies, BelritoApplication.instance.getSelectedCurrency()));
        }
    }

    /**
     * Loads the shop's countries with their currencies and its languages from the storefront's
     * localization unless the start has (once), then runs done on the main thread.
     */
    public static void loadLocalization(Runnable done) {
        BelritoApplication app = BelritoApplication.instance;
        if (app.currencies != null) {
            done.run();
            return;
        }
        app.client().enqueue("{localization{country{isoCode,name,currency{isoCode,symbol},availableLanguages{isoCode}},availableCountries{isoCode,name,currency{isoCode,symbol}}}}",
                false, new Handler(Looper.getMainLooper()), null, result -> {
                    fa.a_2 data = result instanceof ca.b_2.b_3 ? ((ca.b_2.b_3) result).a.b : null;
                    storeLocalization(data == null ? null : (fa.a_2) data.e("localization"));
                    done.run();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Keeps the storefront's localization (the start's, or this screen's own query): the countries
     * with their currencies, the current one and the current country's languages.
     */
    public static void storeLocalization(fa.a_2 localization) {
        BelritoApplication app = BelritoApplication.instance;
        if (localization != null) {
            ArrayList<ShopCurrency> currencies = new ArrayList<>();
            for (Object country : (List<?>) localization.e("availableCountries")) {
                currencies.add(currency((fa.a_2) country));
            }
            ArrayList<String> languages = new ArrayList<>();
            for (Object language : (List<?>) ((fa.a_2) localization.e("country")).e("availableLanguages")) {
                languages.add(((String) ((fa.a_2) language).e("isoCode")).toLowerCase(Locale.ROOT));
            }
            app.localCurrency = currency((fa.a_2) localization.e("country"));
            app.languages = languages;
            app.currencies = currencies;
        }
    }

    private static ShopCurrency currency(fa.a_2 country) {
        fa.a_2 money = (fa.a_2) country.e("currency");
        ShopCurrency currency = new ShopCurrency();
        currency.countryCode = (String) country.e("isoCode");
        currency.countryName = (String) country.e("name");
        currency.code = (String) money.e("isoCode");
        currency.symbol = (String) money.e("symbol");
        return currency;
    }
}
