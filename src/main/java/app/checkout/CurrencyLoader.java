/*
 * Processes the localization response during start-up; MainThreadPoster posts it to the main
 * looper. On success it sets the countries and current country on the application instance, saves
 * the localization and currency, and reads menu item types from Realm into owner.showcaseTypes. It
 * then starts the dependent loads: showcase when a SHOWCASE menu type exists, reviews when that
 * module is enabled and configured, and always collections and products, whose tags go into
 * owner.pendingTasks. On failure it logs and passes the owner's callback a plain exception, code 0
 * and a ShowcaseCallback.
 */
package app.checkout;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import app.ui.UploadCallback;
import app.ui.ProductMapper;
import app.model.AnalyticsConfig;
import app.model.Country;
import app.model.MenuItem;
import app.showcase.ShowcaseCallback;
import app.async.ListAdapterTask;
import app.async.ProfileFragmentCallbacks;

public final class CurrencyLoader implements Runnable {
        public final AppInitializer owner;
        public final ca.b_2 result;
        public final ca.o_2.fa_2 request;

        public CurrencyLoader(AppInitializer owner, ca.b_2 result, ca.o_2.fa_2 request) {
            this.owner = owner;
            this.result = result;
            this.request = request;
        }

        @Override
        public final void run() {
            if (result instanceof ca.b_2.b_3) {
                ca.b_2.b_3 success = (ca.b_2.b_3) result;
                if (!success.a.a) {
                    List<ca.o_2.Node> countryNodes = ((ca.o_2.ea_2) success.a.b).getLocalization().getNodes();
                    // The country list is replaced only when the response has at least one node; a
                    // null or empty list keeps whatever list was set before.
                    if (countryNodes != null && countryNodes.size() > 0) {
                        ArrayList<Country> countries = new ArrayList<>();
                        for (ca.o_2.Node countryNode : countryNodes) {
                            countries.add(ProductMapper.mapCountry(countryNode));
                        }
                        BelritoApplication.instance.countries = countries;
                    }
                    // The current country is read from the "country" field whether or not the node
                    // list was empty.
                    BelritoApplication.instance.currentCountry = ProductMapper.mapCountry((ca.o_2.Node) ((ca.o_2.ea_2) success.a.b).getLocalization().e("country"));
                    com.belrito.base.activity.CommonChooseCurrencyActivity.storeLocalization(((ca.o_2.ea_2) success.a.b).getLocalization());
                    // The currency is saved as JSON under "currentCurrency"; apply() writes it
                    // asynchronously, so the call returns before the write is on disk.
                    BelritoApplication.instance.preferences.edit().putString("currentCurrency", owner.gson().toJson(BelritoApplication.instance.getCurrentCurrency())).apply();
                    System.currentTimeMillis();
                    // This Realm instance is closed once the loop has copied each type string into
                    // owner.showcaseTypes, since the query results cannot be read after close.
                    Realm realm2 = Realm.getDefaultInstance();
                    realm2.checkIfValid();
                    RealmQuery<MenuItem> menuQuery = new RealmQuery<>(realm2, MenuItem.class);
                    realm2.checkIfValid();
                    // Menu items come in ascending sequence order and only those with a non-null
                    // type are read; showcaseTypes is not cleared here, so types from an earlier
                    // run stay in it.
                    menuQuery.sort("sequence", Sort.ASCENDING);
                    menuQuery.isNotNull("type");
                    RealmResults<MenuItem> _menuItems = menuQuery.findAll();
                    for (MenuItem item : _menuItems) {
                        owner.showcaseTypes.add(item.getType());
                    }
                    realm2.close();
                    boolean showcaseExists = false;
                    // The loop only records whether any type equals "SHOWCASE"; every other value
                    // is ignored.
                    for (String s : owner.showcaseTypes) {
                        switch (s) {
                            case "SHOWCASE":
                                showcaseExists = true;
                                break;
                            default:
                                break;
                        }
                    }
                    String searchQuery = owner.pendingSearch;
                    if (!TextUtils.isEmpty(searchQuery)) {
                        BelritoApplication.instance.pendingSearches.add(searchQuery);
                    }
                    if (showcaseExists) {
                        owner.loadShowcase();
                    }
                    if (AnalyticsConfig.isModuleEnabled("review")) {
                        if (AnalyticsConfig.isReviewConfigured()) {
                            owner.loadReviews();
                        }
                    }
                    // Each tag is added only once; the contains check keeps a repeat run from
                    // listing it twice.
                    if (!owner.pendingTasks.contains("needCollection"))
                        owner.pendingTasks.add("needCollection");
                    CheckoutRequests.fetchProductsInBatches(owner.productIds, new ProfileFragmentCallbacks(owner));
                    if (!owner.pendingTasks.contains("needProducts"))
                        owner.pendingTasks.add("needProducts");
                    AppInitializer.loadProducts(new ListAdapterTask(owner, 9), null);

                    // Both tags were just added, so the list is empty here only if the calls above
                    // removed them again before returning.
                    if (owner.pendingTasks.size() == 0) {
                        owner.finishIfReady();
                    }
                } else {
                    ShopifyErrorLogger.logError(request, result, "Shopify", "getCurrency", null);
                    // The result carries no exception to pass on, so a new empty Exception with
                    // code 0 is reported.
                    Exception e = new Exception();
                    UploadCallback callback = owner.callback;
                    if (callback != null) {
                        callback.onError(owner, e, 0, new ShowcaseCallback(owner));
                    }
                }
            } else {
                ShopifyErrorLogger.logError(request, result, "Shopify", "getCurrency", null);
                Exception e = new Exception();
                UploadCallback callback = owner.callback;
                if (callback != null) {
                    callback.onError(owner, e, 0, new ShowcaseCallback(owner));
                }
            }
        }
    }
