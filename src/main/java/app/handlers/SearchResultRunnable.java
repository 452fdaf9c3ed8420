/*
 * Delivers one network result to the screen that asked for it; the constructor used fixes kind and
 * the meaning of the shared fields. For a search, it stores the response JSON on the activity,
 * parses products and the next-page flag, tracks the search, hands the products to the list
 * callback and may post a FiltersEvent. For a category, it picks a title, appends loaded products
 * to the given list and passes both to the featured updater; a failed load passes nulls.
 */
package app.handlers;

import android.text.TextUtils;
import android.util.Log;

import app.filterevents.FiltersEvent;
import app.filters.FilterParser;
import app.listeners.FeaturedProductUpdater;
import app.model.AnalyticsConfig;
import app.model.ProductInfo;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;
import app.ui.ProductListCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Search result runnable handles either an integration search response
 * or a category response, chosen by the constructor used.
 */
public final class SearchResultRunnable implements Runnable {
     /**
      * Set to 0 by the search constructor and 1 by the category one; run switches on it to know
      * how to cast the other fields.
      */
     public final int kind;
     public final Object source;
     public final boolean success;
     public final Object[] args;
     public final Object extra;
     public final Object listener;public SearchResultRunnable(IntegrationSearchFilterActivity activity,boolean success,Object[] args, String query,ProductListCallback callback) {
           this.kind=0;
           this.source=activity;
           this.success=success;
           this.args=args;
           this.extra=query;
           this.listener=callback;}

    /**
     * Takes success as its first argument, unlike the search constructor.
     */
    public SearchResultRunnable(boolean success,ca.o_2.r2_2 category, Object[] args,RealmList list,FeaturedProductUpdater updater) {
           this.kind=1;
           this.success=success;
           this.source=category;
           this.args=args;
           this.extra=list;
           this.listener=updater;}@Override
public final void run() {
    // A failed search does nothing. Without search integration hasNextPage comes from parsePaging;
    // with it, from parseHasNextPage, and only when products parse. The tracked count is the size
    // of the activity's existing product list, or 0. A FiltersEvent is parsed from the response
    // under filter or search integration, uses the activity's filters with custom filters, and
    // otherwise is not posted. Exceptions are only logged. The title is replaced by the last
    // matching category's title string when that string is not empty.
    switch (this.kind){case 0:IntegrationSearchFilterActivity searchActivity = (IntegrationSearchFilterActivity) this.source;boolean found = this.success;Object[] results = this.args;String query = (String) this.extra;ProductListCallback productListCallback = (ProductListCallback) this.listener;if (found) {try {ArrayList<ProductInfo> products = FilterParser.parseProducts(searchActivity.responseObject = (JSONObject) results[0]);if (!AnalyticsConfig.usesSearchIntegration()) {searchActivity.hasNextPage = FilterParser.parsePaging(searchActivity.responseObject, searchActivity.page).hasNextPage;}if (products != null) {if (AnalyticsConfig.usesSearchIntegration()) {searchActivity.hasNextPage = FilterParser.parseHasNextPage(searchActivity.responseObject);}AnalyticsEvents analyticsEvents = AnalyticsEvents.getInstance();ArrayList<ProductInfo> arrayList = searchActivity.products;analyticsEvents.trackProductSearch(query, arrayList != null ? arrayList.size() : 0);productListCallback.onLoaded(products, String.valueOf(searchActivity.page), products.size(), searchActivity.hasNextPage, null, 0);if (!AnalyticsConfig.usesFilterIntegration() && !AnalyticsConfig.usesSearchIntegration()) {if (AnalyticsConfig.usesCustomFilters()) {FiltersEvent filtersEvent = new FiltersEvent();filtersEvent.filters = searchActivity.filters;org.greenrobot.eventbus.EventBus.getDefault().post(filtersEvent);}} else {FiltersEvent filtersEvent2 = new FiltersEvent();filtersEvent2.filters = FilterParser.parseFilters(searchActivity.responseObject);org.greenrobot.eventbus.EventBus.getDefault().post(filtersEvent2);}searchActivity.updateResultViews();} else {productListCallback.onLoaded(null, "0", 0, Boolean.FALSE, null, 0);}} catch (Exception e) {Log.d("test event", e.getLocalizedMessage());}}return;default:boolean categoryLoaded = this.success;ca.o_2.r2_2 categoryResponse = (ca.o_2.r2_2) this.source;Object[] categoryResults = this.args;RealmList featuredProducts = (RealmList) this.extra;FeaturedProductUpdater featuredProductUpdater = (FeaturedProductUpdater) this.listener;if (categoryLoaded) {String title = categoryResponse.o();if (!BelritoApplication.instance.categories.isEmpty()) {for (CategoryDto categoryDto : BelritoApplication.instance.categories) {if (AppNavigationUtils.normalizeId(categoryDto.getId()).equals(AppNavigationUtils.normalizeId(categoryResponse.getId().a))) {title = !TextUtils.isEmpty(String.valueOf(categoryDto.getTitle())) ? String.valueOf(categoryDto.getTitle()) : categoryResponse.o();}}}RealmList loaded = (RealmList) categoryResults[0];if (loaded != null) {featuredProducts.addAll(loaded);}featuredProductUpdater.updateFeatured(featuredProducts, title);} else {featuredProductUpdater.updateFeatured(null, null);}}
}
}
