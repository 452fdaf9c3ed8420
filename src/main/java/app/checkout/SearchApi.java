/*
 * Builds GET URLs for the product search services and sends them through one shared Volley queue.
 * AnalyticsConfig decides which service is used, checked in a fixed order: SearchSpring first,
 * then the bc-sf-filter endpoints under `isBoostFilterActive`, then searchserverapi. If none is
 * active, the builders return "" and `sendRequest` adds nothing. Each builder (autocomplete,
 * suggest and plain search) places the query, collection, filters, page and sort in a different
 * way for each service.
 */
package app.checkout;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;

import app.async.DefaultRequestCallbacks;
import app.callbacks.SearchSpringCallback;
import app.filter.FilterItem;
import app.work.PayloadHandler;
import app.model.AnalyticsConfig;
import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import app.work.BoostSearchCallback;
import app.work.SearchErrorListener;
import io.realm.Realm;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchApi {


    /**
     * Null until `getRequestQueue` first runs, so callers use that accessor rather than this
     * field.
     */
    public static RequestQueue requestQueue;

    /**
     * Sends `url` with the listener pair of the first active service. If no service is active, no
     * request is built and `callback` is never called.
     */
    public static void sendRequest(String url, final ResultCallback callback) {
        if (AnalyticsConfig.isSearchSpringActive()) {
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new PayloadHandler(callback, url),
                    new SearchSpringCallback(url, callback));
            // `cancelAll` runs before `add`, so the request just built is never removed by this
            // cancel.
            getRequestQueue().cancelAll(androidx.constraintlayout.core.state.ProductPageFields.searchSpringCancelFilter);
            getRequestQueue().add(stringRequest);
        } else if (AnalyticsConfig.isBoostFilterActive()) {
            // The Boost and searchserverapi branches use the same success listener,
            // SearchResponseListener. They differ only in their error listener and cancel
            // argument.
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new SearchResponseListener(callback, url),
                    new BoostSearchCallback(url,callback));
            getRequestQueue().cancelAll(androidx.constraintlayout.core.state.BoostCancelFilter.boostCancelFilter);
            getRequestQueue().add(stringRequest);
        } else if (AnalyticsConfig.isSearchServerApiActive()){
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new SearchResponseListener(callback, url),
                    new SearchErrorListener(url,callback));
            // The searchserverapi branch cancels with `DefaultRequestCallbacks.instanceD` as its
            // cancel argument.
            getRequestQueue().cancelAll(DefaultRequestCallbacks.instanceD);
            getRequestQueue().add(stringRequest);
        }
    }

    /**
     * Returns a search-as-you-type URL for the active service, or "" when none is active.
     * `pageNum` is passed through unchanged for SearchSpring and Boost. For searchserverapi it
     * becomes a result offset.
     */
    public static String buildAutocompleteUrl(@Nullable String query, @Nullable String collectionId,
                                              ArrayList<FilterItem> filterItemList, int pageNum, CategoryRealm sortData) {
        // A sort whose key is exactly of class ca.o_2.e9_2 is dropped, so no sort parameter is
        // written for it. The `getClass()` equality does not match subclasses.
        if (sortData != null && sortData.sortKey != null && (sortData.sortKey.getClass() == ca.o_2.e9_2.class)) {
            sortData = null;
        }
        // The service checks run in the same order as in `sendRequest`, so a URL is always built
        // for the service that will send it.
        if (AnalyticsConfig.isSearchSpringActive()) {
            String urlString = "https://api.searchspring.net/api/search/autocomplete.json?" +
                    "siteId=" + AnalyticsConfig.getSearchSpringSiteId() +
                    "&resultsFormat=native&resultsPerPage=";
            // The page size comes from the search settings stored in the default Realm.
            urlString += OrderReviewPrefs.getSearchSettings(Realm.getDefaultInstance()).getPageSize();
            urlString += "&bgfilter.ss_hidden=0";
            // In this branch the query, collection id and filter keys and values are added as
            // given, not passed through URLEncoder. Callers must supply them ready for a URL.
            if (!TextUtils.isEmpty(query)) {
                urlString += "&q=" + query;
            }
            if (!TextUtils.isEmpty(collectionId)) {
                urlString += "&bgfilter.collection_id=" + collectionId;
            }
            if (filterItemList != null && filterItemList.size() > 0) {
                for (FilterItem filterItem : filterItemList) {
                    urlString += "&filter." + filterItem.key + "=" + filterItem.value;
                }
            }
            // The page number is written as given; SearchSpring receives `pageNum` unchanged.
            urlString += "&page=" + pageNum;
            if (sortData != null && sortData.sortKey != null) {
                // The sort is written as `sort.<key>=asc|desc`, using the key's `toString`. For
                // example, key "price" with `descending` true gives "&sort.price=desc".
                urlString += "&sort." + sortData.sortKey + "=" + (sortData.descending ? "desc" : "asc");
            }
            return urlString;
        } else if (AnalyticsConfig.isBoostFilterActive()) {
            String urlString = "https://services.mybcapps.com/bc-sf-filter/search?" +
                    "shop=" + OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getShopName() +
                    "&page=" + pageNum +
                    "&limit=" + OrderReviewPrefs.getSearchSettings(Realm.getDefaultInstance()).getPageSize()
                    + "&build_filter_tree=true";
            // An exception while encoding, such as a null filter key or value, is caught and
            // ignored. The URL built up to that point is then returned, so a failure mid-loop
            // gives a partial URL rather than an error.
            try {
                if (!TextUtils.isEmpty(query)) {
                    urlString += "&q=" + URLEncoder.encode(query, "utf-8");
                }
                if (filterItemList != null && filterItemList.size() > 0) {
                    for (FilterItem filterItem : filterItemList) {
                        // A filter of type "collection" is not sent as a filter. Its value
                        // replaces `collectionId` and is written once as `collection_scope` after
                        // the loop, so if there are several collection filters the last one wins.
                        if (filterItem.type != null && filterItem.type.equals("collection")) {
                            collectionId = filterItem.value;
                        } else if (!TextUtils.isEmpty(filterItem.type) && "review_ratings".equals(filterItem.type)) {
                            if (filterItem.exactRating) {
                                urlString += "&pf_r_review_ratings_show_exact_rating=" + "true";
                            } else {
                                urlString += "&pf_r_review_ratings_show_exact_rating=" + "false";
                            }
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "="+ getRatingBucket(filterItem);
                        } else {
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "=" +
                                    URLEncoder.encode(filterItem.value, "utf-8");
                        }
                    }
                }
                // This runs after the loop, so a collection filter overrides the `collectionId`
                // argument.
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&collection_scope=" + collectionId;
                }
                // The sort key must be a non-empty String here. It is sent as the whole sort
                // value, and the `descending` flag is not read.
                if (sortData != null && sortData.sortKey != null && sortData.sortKey instanceof String && !TextUtils.isEmpty((String) sortData.sortKey)) {
                    urlString += "&sort=" + sortData.sortKey;
                }
                if (AppNavigationUtils.isMultiCurrencyEnabled()) {
                    // The currency code is lowercased with an English locale so the result does
                    // not depend on the device locale; "USD" becomes "usd".
                    urlString += "&currency=" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en"));
                }
                // One of the two availability settings is always sent: true only when
                // `isBoostAvailableOnly` is set, false otherwise.
                if (AnalyticsConfig.isBoostAvailableOnly()) {
                    urlString += "&product_available=true&variant_available=true";
                } else {
                    urlString += "&product_available=false&variant_available=false";
                }
            } catch (Exception exception) {
            }
            return urlString;
        } else if (AnalyticsConfig.isSearchServerApiActive()) {
            String appSearchWidgetKey = AnalyticsConfig.getSearchServerApiKey();
            int tempPageIndex = pageNum - 1; // pageNum 0 gives -1 here, which is reset to 0 below
            String urlString = "https://searchserverapi.com/getwidgets?api" +
                    "Key=" + appSearchWidgetKey +
                    "&maxResults=10&facets=true&suggestions=true";
            if (tempPageIndex == -1) tempPageIndex = 0;
            // The page number counts from 1 here. Page 3 gives index 2, which is written as
            // "&startIndex=20" at 10 results per page. Page 1 sends no offset.
            if (tempPageIndex > 0) {
                urlString += "&startIndex=" + (tempPageIndex * 10);
            }
            try {
                if (!TextUtils.isEmpty(query)) {
                    urlString += "&q=" + URLEncoder.encode(query, "utf-8");
                }
                // The collection is written as a `restrictBy[collections]` parameter, not encoded.
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&restrictBy[collections]=" + collectionId;
                }
                // Typed filters with the same key next to each other are merged into one parameter
                // joined by "|". color=red then color=blue gives "&restrictBy[color]=red|blue".
                // `lastKey` is updated only for typed filters.
                if (filterItemList != null && filterItemList.size() > 0) {
                    String lastKey = "";
                    for (FilterItem filterItem : filterItemList) {
                        if (filterItem.type != null) {
                            if (filterItem.type.equals("price")) {
                                // A range arrives as min:max and is sent as min,max. Key "price"
                                // with value "10:50" gives "&restrictBy[price]=10,50".
                                urlString += "&restrictBy[" + filterItem.key + "]=" +
                                        filterItem.value.replace(":", ",");
                            } else if (lastKey.equals(filterItem.key)) {
                                urlString += "|" + filterItem.value;
                            } else {
                                urlString += "&restrictBy[" + filterItem.key + "]=" + filterItem.value;
                            }
                            lastKey = filterItem.key;
                        } else {
                            // Untyped filters become plain encoded key=value parameters and leave
                            // `lastKey` unchanged.
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "=" +
                                    URLEncoder.encode(filterItem.value, "utf-8");
                        }
                    }
                }
                if (sortData != null && sortData.sortKey != null && sortData.sortKey instanceof String && !TextUtils.isEmpty((String) sortData.sortKey)) {
                    // The sort key is added as a raw fragment after "&", so it must already be in
                    // name=value form.
                    urlString += "&" + (String) sortData.sortKey;
                }
                if (AnalyticsConfig.isSearchServerInStockOnly()) {
                    urlString += "&restrictBy[stock_status]=In Stock";
                }
            } catch (Exception exception) {
            }
            return urlString;
        }
        return "";
    }

    /**
     * Builds the query-suggestion URL. For SearchSpring the URL is fixed, and `query` and
     * `collectionId` are not used.
     */
    public static String buildSuggestUrl(String query, @Nullable String collectionId) {
        if (AnalyticsConfig.isSearchSpringActive()) {
            return "https://suggest.searchspring.net/api/suggest/query";
        } else if (AnalyticsConfig.isBoostFilterActive()) {
            String shopName = OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getShopName();
            String urlString = "";
            try {
                // `query` is encoded before anything is assigned. If encoding throws, for example
                // on a null query, the exception is ignored and "" is returned.
                urlString += "https://services.mybcapps.com/bc-sf-filter/search/suggest?shop=" + shopName + "&q=" + URLEncoder.encode(query, "utf-8") + "&build_filter_tree=true";
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&collection_scope=" + collectionId;
                }
                if (AnalyticsConfig.isBoostAvailableOnly()) {
                    urlString += "&product_available=true&variant_available=true";
                } else {
                    urlString += "&product_available=false&variant_available=false";
                }
            } catch (Exception exception) {
            }
            return urlString;
        } else if (AnalyticsConfig.isSearchServerApiActive()) {
            String appSearchWidgetKey = AnalyticsConfig.getSearchServerApiKey();
            String urlString = "https://searchserverapi.com/getwidgets?api" +
                    "Key=" + appSearchWidgetKey +
                    "&maxResults=10&suggestions=true" + "&";
            try {
                if (!TextUtils.isEmpty(query)) {
                    // `query` here is optional. When it is empty, no q parameter is added.
                    urlString += "&q=" + URLEncoder.encode(query, "utf-8");
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&restrictBy[collections]=" + collectionId;
                }
                if (AnalyticsConfig.isSearchServerInStockOnly()) {
                    urlString += "&restrictBy[stock_status]=In Stock";
                }
            } catch (Exception exception) {
            }
            return urlString;
        }
        return "";
    }

    /**
     * Builds the URL for browsing a collection or a filtered list, with no text query. The filters
     * and sort follow the same rules as `buildAutocompleteUrl`, but Boost uses the /filter
     * endpoint and searchserverapi asks for facets without suggestions.
     */
    public static String buildSearchUrl(@Nullable String collectionId,
                                        ArrayList<FilterItem> filterItemList, int pageNum, CategoryRealm sortData) {
        if (sortData != null && sortData.sortKey != null && (sortData.sortKey.getClass() == ca.o_2.e9_2.class)) {
            sortData = null;
        }
        if (AnalyticsConfig.isSearchSpringActive()) {
            String urlString = "https://api.searchspring.net/api/search/search.json?" +
                    "siteId=" + AnalyticsConfig.getSearchSpringSiteId() +
                    "&resultsFormat=native&resultsPerPage=";
            // SearchSpring takes its page size from the stored search settings, as in the
            // autocomplete branch.
            urlString += OrderReviewPrefs.getSearchSettings(Realm.getDefaultInstance()).getPageSize();
            urlString += "&bgfilter.ss_hidden=0";
            if (!TextUtils.isEmpty(collectionId)) {
                urlString += "&bgfilter.collection_id=" + collectionId;
            }
            if (filterItemList != null && filterItemList.size() > 0) {
                for (FilterItem filterItem : filterItemList) {
                    urlString += "&filter." + filterItem.key + "=" + filterItem.value;
                }
            }
            urlString += "&page=" + pageNum;
            if (sortData != null && sortData.sortKey != null) {
                urlString += "&sort." + sortData.sortKey + "=" + (sortData.descending ? "desc" : "asc");
            }
            return urlString;
        } else if (AnalyticsConfig.isBoostFilterActive()) {
            String shopName = OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getShopName();
            // `shopName` and the page size are both read from the default Realm before the URL is
            // built.
            String urlString = "https://services.mybcapps.com/bc-sf-filter/filter?shop="+ shopName + "&page=" + pageNum +"&limit=" + OrderReviewPrefs.getSearchSettings(Realm.getDefaultInstance()).getPageSize()
                    + "&build_filter_tree=true";
            try {
                if (filterItemList != null && filterItemList.size() > 0) {
                    for (FilterItem filterItem : filterItemList) {
                        if (filterItem.type != null && filterItem.type.equals("collection")) {
                            // A collection filter overrides the `collectionId` argument and is
                            // written once as `collection_scope` after the loop.
                            collectionId = filterItem.value;
                        } else if (!TextUtils.isEmpty(filterItem.type) && "review_ratings".equals(filterItem.type)) {
                            if (filterItem.exactRating) {
                                urlString += "&pf_r_review_ratings_show_exact_rating=" + "true";
                            } else {
                                urlString += "&pf_r_review_ratings_show_exact_rating=" + "false";
                            }
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "="+ getRatingBucket(filterItem);
                        } else {
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "=" +
                                    URLEncoder.encode(filterItem.value, "utf-8");
                        }
                    }
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&collection_scope=" + collectionId;
                }
                if (sortData != null && sortData.sortKey != null && sortData.sortKey instanceof String && !TextUtils.isEmpty((String) sortData.sortKey)) {
                    urlString += "&sort=" + sortData.sortKey;
                }

                // As in autocomplete, a currency is sent only when multi-currency is enabled,
                // lowercased with an English locale.
                if (AppNavigationUtils.isMultiCurrencyEnabled()) {
                    urlString += "&currency=" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en"));
                }

                if (AnalyticsConfig.isBoostAvailableOnly()) {
                    urlString += "&product_available=true&variant_available=true";
                } else {
                    urlString += "&product_available=false&variant_available=false";
                }

            } catch (Exception exception) {
            }
            return urlString;
        } else if (AnalyticsConfig.isSearchServerApiActive()) {
            String appSearchWidgetKey = AnalyticsConfig.getSearchServerApiKey();
            String urlString = "https://searchserverapi.com/getwidgets?api" +
                    "Key=" + appSearchWidgetKey +
                    "&maxResults=10&facets=true";
            // Unlike the autocomplete builder, `pageNum` is not reduced by one. Page 0 sends no
            // offset, page 1 gives "&startIndex=10" and page 2 gives 20.
            if (pageNum != 0) {
                urlString += "&startIndex=" + (pageNum * 10);
            }
            try {
                if (!TextUtils.isEmpty(collectionId)) {
                    urlString += "&restrictBy[collections]=" + collectionId;
                }
                String lastKey = "";
                if (filterItemList != null && filterItemList.size() > 0) {
                    for (FilterItem filterItem : filterItemList) {
                        // Typed filters use `restrictBy` and are merged with "|" when keys repeat
                        // next to each other; untyped filters are URL-encoded.
                        if (filterItem.type != null) {
                            if (filterItem.type.equals("price")) {
                                urlString += "&restrictBy[" + filterItem.key + "]=" +
                                        filterItem.value.replace(":", ",");
                            } else if (lastKey.equals(filterItem.key)) {
                                urlString += "|" + filterItem.value;
                            } else {
                                urlString += "&restrictBy[" + filterItem.key + "]=" + filterItem.value;
                            }
                            lastKey = filterItem.key;
                        } else {
                            urlString += "&" + URLEncoder.encode(filterItem.key, "utf-8") + "=" +
                                    URLEncoder.encode(filterItem.value, "utf-8");
                        }
                    }
                }

                if (AnalyticsConfig.isSearchServerInStockOnly()) {
                    urlString += "&restrictBy[stock_status]=In Stock";
                }
                // Here the stock restriction comes before the sort fragment. The sort key must be
                // a non-empty String written as a raw fragment.
                if (sortData != null && sortData.sortKey != null && sortData.sortKey instanceof String && !TextUtils.isEmpty((String) sortData.sortKey)) {
                    urlString += "&" + (String) sortData.sortKey;
                }
            } catch (Exception exception) {
            }
            return urlString;
        }
        return "";
    }

    /**
     * Maps a rating filter value to a star bucket from 1 to 5 by rounding its lower bound, meaning
     * the part before ":" or, if there is none, before "-". A value with neither separator gives
     * 1, and so does a lower bound under 1.5. For example, "2.5-5" gives 3 because 2.5 is not
     * below 2.5, and "4.6:5" gives 5.
     */
    public static int getRatingBucket(FilterItem filterItem) {
        double minRating = 0.0;
        if(filterItem.value.contains(":")) {
            minRating = AppNavigationUtils.parseAmount(filterItem.value.split(":")[0]);
        } else if(filterItem.value.contains("-")) {
            minRating = AppNavigationUtils.parseAmount(filterItem.value.split("-")[0]);
        }
        if(minRating < 1.5) {
            return 1;
        } else if(minRating > 1.49 && minRating < 2.5) {
            return 2;
        } else if(minRating > 2.49 && minRating < 3.5) {
            return 3;
        } else if(minRating > 3.49 && minRating < 4.5) {
            return 4;
        } else if(minRating > 4.49) {
            return 5;
        }
        return 1;
    }

    public static RequestQueue getRequestQueue() {
        // The queue is created on the first call from the application context rather than an
        // Activity, so it does not keep any Activity alive. Later calls reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        return requestQueue;
    }

}
