/*
 * Shows a two-column product grid whose source and extra views depend on the "from" argument that
 * onCreateView stores in listType. onCreateView finds the views, builds the sort list, the
 * quick-sort or countdown strip and the adapter, sets the empty-state text, then calls loadContent
 * to start a request or fill the list directly. A sort choice ends in reloadWithSort in search
 * mode or in resetAdapter otherwise, and resetAdapter clears paging before loading again. EventBus
 * handlers, live only between onStart and onStop, toggle the sort sheet, rebuild it, show search
 * suggestions or open a product detail screen. onDestroy drops the view references and the sort
 * key.
 */
package com.belrito.theme5.fragment

import common.CountdownFinishListener
import common.SearchHost
import common.SearchTextClickListener
import common.SuggestionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.AppInitializer
import app.checkout.CategoryResponseListener
import base.BaseDrawables
import base.BaseIds
import base.BaseLayouts
import buttons.NoProductButtonListener
import com.appsflyer.AppsFlyerLib
import com.belrito.BelritoApplication
import com.belrito.base.adapter.CommonSortListAdapter
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.util.FragmentFunction
import com.belrito.base.view.GridSpacingItemDecoration
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyCountdownTimer
import com.belrito.base.view.ShopneyProgressBar
import com.belrito.base.view.ShopneyQuickSortView
import com.belrito.theme5.adapter.Theme5ItemListAdapter
import events.SortMenuEvent
import events.SortRefreshEvent
import filters.FilterParser
import io.realm.Realm
import io.realm.RealmQuery
import app.renberix.BaseProperties
import app.renberix.CustomerProfile
import app.renberix.RenberixTracker
import m1.c
import m1.d_2
import app.model.AnalyticsConfig
import app.model.ProductInfo
import app.model.FontType
import app.model.CategoryRealm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import overlays.SortLayoutClickListener
import searching.SearchSuggestionEvent
import shortcuts.FirstProductEvent
import sorting.ProductScrollListener
import sorting.QuickSortHandler
import sorting.SortSelectionHandler
import taps.SortTextClickListener
import theme.ThemeDrawables
import theme.ThemeIds
import theme.ThemeLayouts
import theme.ThemeStrings
import app.ui.AnalyticsManager
import app.ui.AppNavigationUtils
import app.ui.ProductListCallback
import util.QuickSortListener
import app.ui.OrderReviewPrefs
import util.SortSelectionListener
import y0.b_2
import y9.a_2
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Product grid whose contents depend on the "from" argument. ALL_PRODUCT, CATEGORY, SHOWCASE and
 * ALL_COLLECTION load through AppInitializer, SEARCH loads through the host activity,
 * RECENTLY_VIEWED comes from the application, and FAVORITES is filled in onResume.
 */
@FragmentFunction
open class Theme5CategoryFragment : BaseListFragment() {
    /**
     * Set by onCreateView; setupSortList and the SortMenuEvent handler look views up through it
     * with !!, so both need onCreateView to have run first. Cleared in onDestroy.
     */
    var rootView: View? = null
    /**
     * Backing list handed to each new Theme5ItemListAdapter. loadContent and onCreateView replace
     * it with an empty list, RECENTLY_VIEWED swaps in the application's list and onResume rebuilds
     * it from favorites for FAVORITES.
     */
    var productList: ArrayList<ProductInfo>? = null
    /**
     * Value of the "from" argument. Code here compares it with ALL_PRODUCT, CATEGORY, SHOWCASE,
     * ALL_COLLECTION, SEARCH, RECENTLY_VIEWED and FAVORITES. When it is null, loadContent does
     * nothing, but the sort bar and sort list are still set up.
     */
    var listType: String? = null
    @JvmField
    var noProductLayout: LinearLayout? = null
    /**
     * Its layout params are replaced in onResume when a filtered search has no results.
     */
    var noProductParent: View? = null
    var noProductImage: ImageView? = null
    var noProductTitle: BelritoTextView? = null
    var noProductInfo: BelritoTextView? = null
    var noProductButton: BelritoTextView? = null
    /**
     * Read from the "menuName" argument in both onCreateView and loadContent. It is preferred over
     * the stored category name in the empty-state message and is the fallback name for analytics.
     */
    var menuName: String? = null
    /**
     * Two-column manager created in onCreateView.
     */
    var gridLayoutManager: GridLayoutManager? = null
    var loadedCount = 0
    var pageNumber = 0
    var scrollPosition = 0
    @JvmField
    var progressBar: ShopneyProgressBar? = null
    @JvmField
    var skeletonScreen: d_2? = null
    /**
     * Container of the sort list. The SortMenuEvent handler reads its visibility to choose between
     * showSortViews and hideSortViews.
     */
    var sortByListLayout: LinearLayout? = null
    /**
     * Copied as a long into each of the four animations built by hideSortViews and showSortViews.
     */
    var animDuration = 750
    @JvmField
    var rootLayout: LinearLayout? = null
    /**
     * Animated together with sortByListLayout whenever the sort sheet opens or closes.
     */
    var searchAndSortView: View? = null
    var sortTextView: BelritoTextView? = null
    /**
     * When true, setupSortList keeps the current sortKey instead of reading it back from the
     * "sortKey" argument.
     */
    var hasSavedSortKey = false
    @JvmField
    var quickSortView: ShopneyQuickSortView? = null
    @JvmField
    var quickSortListener: QuickSortListener? = null

    /**
     * Chooses how products arrive from listType. Listing types request pages through
     * AppInitializer, SEARCH asks the host activity, RECENTLY_VIEWED fills the adapter at once,
     * and every other value leaves the list empty.
     */
    fun loadContent() {
        if (listType == null) {
            return
        }
        // Each call starts from a fresh list, so the items from an earlier load are dropped.
        productList = ArrayList<ProductInfo>()
        if (listType == "ALL_PRODUCT" || listType == "CATEGORY" || listType == "SHOWCASE" || listType == "ALL_COLLECTION") {
            // Reads the arguments again on every call; arguments!! throws if the fragment was
            // created without a bundle.
            menuId = arguments!!.getString("menuId")
            this.menuName = arguments!!.getString("menuName")
            categoryId = arguments!!.getString("categoryId")
            // With no "categoryId" argument, the category comes from the stored menu item for
            // menuId. onCreateView's analytics later read this value, because they run after
            // loadContent.
            if (categoryId == null) {
                categoryId = OrderReviewPrefs.getMenuItem(Realm.getDefaultInstance(), menuId).getCategoryId()
            }
            // Needs a non-null recyclerView, so the builder is skipped after onDestroy has cleared
            // it.
            if (recyclerView != null) {
                val builder = c.b_2(recyclerView!!)
                builder.a = adapter
                builder.c = ThemeLayouts.item_skeleton_theme5
                skeletonScreen = builder.b()
            }
            // A non-empty category id pages through that category; otherwise all products are
            // paged. For example, ALL_PRODUCT with no "categoryId" argument and an empty category
            // id on its menu item goes to loadProducts.
            if (!TextUtils.isEmpty(categoryId)) {
                loadCategoryProducts()
            } else {
                loadProducts()
            }
        } else if (listType == "SEARCH") {
            if (recyclerView != null) {
                val builder = c.b_2(recyclerView!!)
                builder.a = adapter
                builder.c = ThemeLayouts.item_skeleton_theme5
                skeletonScreen = builder.b()
            }
            searchProducts()
        } else {
            if (listType == "RECENTLY_VIEWED") {
                // The list is shown directly, with no request and no paging. The adapter must be a
                // Theme5ItemListAdapter for the cast to succeed.
                productList = BelritoApplication.instance.getRecentlyViewedProducts()
                (adapter as Theme5ItemListAdapter).items = productList
                adapter?.notifyDataSetChanged()

                // An empty list shows the empty-state layout. A null list from the application
                // would throw here.
                if ((productList)!!.size < 1) {
                    noProductLayout!!.visibility = View.VISIBLE
                } else {
                    noProductLayout!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Requests the next page across all products using the inherited pageToken and sortKey, and
     * sends the response to createCallback's listener.
     */
    fun loadProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppInitializer.fetchMoreProducts(getCurrentContext() as Activity?, pageToken, sortKey, createCallback(), null)
    }

    /**
     * Same as loadProducts but limited to categoryId, and it also passes the inherited sortOrder.
     */
    fun loadCategoryProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppInitializer.fetchProductPage(
            getCurrentContext() as Activity?,
            pageToken,
            categoryId,
            createCallback(),
            sortKey,
            null,
            sortOrder
        )
    }

    /**
     * Open, so a subclass can supply a different ProductListCallback. The default listener is
     * given this fragment.
     */
    open fun createCallback(): ProductListCallback {
        return CategoryResponseListener(this)
    }

    /**
     * Puts pageToken to null and startPage to 0 before loadContent, because the requests read
     * both. The new request therefore starts from the first page with the current sortKey.
     */
    fun resetAdapter() {
        adapter = Theme5ItemListAdapter(
            getCurrentContext(), productList, listType
        )
        pageToken = null
        startPage = 0
        loadContent()
    }

    /**
     * The host activity must implement SearchHost, or the cast throws. It receives the current
     * paging values and sort key, and answers through the same callback type as the listing
     * requests.
     */
    fun searchProducts() {
        progressBar!!.visibility = View.VISIBLE
        (activity as SearchHost).onResponse(startPage, pageToken, sortKey, createCallback())
    }

    @Suppress("deprecation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(ThemeLayouts.fragment_category_theme5, container, false)
        listType = arguments!!.getString("from")
        if (!TextUtils.isEmpty(listType)) {
            // Only RECENTLY_VIEWED sends this tracking event. If building the JSON throws, the
            // event becomes null and is still passed to buildTrackUrl.
            if ("RECENTLY_VIEWED" == listType) {
                if (AnalyticsConfig.isRenberixActive()) {
                    var event: JSONObject? = null
                    try {
                        event = RenberixTracker.createEvent("Recently-Viewed Viewed")
                        event?.put("properties", RenberixTracker.toJson(BaseProperties()))
                        event?.put("customer_properties", RenberixTracker.toJson(CustomerProfile()))
                    } catch (e: Exception) {
                        event = null
                    }
                    RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(event))
                }
            }
        }
        // Found for every type. loadContent, the scroll listener and onDestroy all rely on it.
        recyclerView = rootView!!.findViewById<RecyclerView>(ThemeIds.recyclerView)
        // Listing types and a null listType get the sort bar, the filter view and either a
        // countdown or quick sort. SEARCH, FAVORITES and RECENTLY_VIEWED skip this branch, so
        // sortTextView and quickSortView stay null for them.
        if (listType == null || (listType != "SEARCH" && listType != "FAVORITES" && listType != "RECENTLY_VIEWED")) {
            recyclerView!!.requestLayout()
            rootLayout = rootView!!.findViewById<LinearLayout>(ThemeIds.rootLy)
            sortTextView = rootView!!.findViewById<BelritoTextView?>(ThemeIds.sortTv)
            val searchView = rootView!!.findViewById<BelritoTextView?>(ThemeIds.searchTv)
            sortTextView!!.applyFont(
                getCurrentContext(), AppNavigationUtils.getFont(
                    getCurrentContext(), FontType.MEDIUM.toString()
                )
            )
            searchView.applyFont(
                getCurrentContext(), AppNavigationUtils.getFont(
                    getCurrentContext(), FontType.MEDIUM.toString()
                )
            )

            // The integer passed with this fragment is a selector value that
            // SearchTextClickListener receives.
            searchView.setOnClickListener(SearchTextClickListener(this, 2))
            rootLayout!!.visibility = View.GONE
            filterTextView = rootView!!.findViewById<BelritoTextView?>(ThemeIds.filterTv)
            androidx.emoji2.text.flatbuffer.a_2.applyFont(
                FontType.MEDIUM, getCurrentContext(), filterTextView, getCurrentContext()
            )
            setFilterBackground(filterTextView)

            val quickSortList: ArrayList<CategoryRealm>
            // The same flags are used in setupSortList, so the quick-sort titles come from the
            // same list as the sort sheet.
            if (listType == "ALL_PRODUCT") {
                quickSortList = createSortList(true, false)
            } else {
                quickSortList = createSortList(false, false)
            }
            quickSortView = ShopneyQuickSortView(getCurrentContext())
            quickSortView!!.sortList = quickSortList
            // The list must have at least four entries, or indexing 3 throws. The sort selection
            // listener matches titles against these same three indexes.
            quickSortView!!.firstOptionTv.text = quickSortList[0].title
            quickSortView!!.secondOptionTv.text = quickSortList[3].title
            quickSortView!!.thirdOptionTv.text = quickSortList[1].title
            // The first option starts highlighted in orange, which matches setupSortList
            // defaulting sortKey to entry 0 when no key is given.
            quickSortView!!.selectedOption = quickSortView!!.firstOption
            quickSortView!!.selectedOption!!
                .background = ContextCompat.getDrawable(
                quickSortView!!.context, BaseDrawables.rounded_quick_sort_bg2_orange
            )
            // A category with a countdown gets the countdown strip in place of quick sort. The
            // quick-sort view is still created, but it is never added or wired to a listener in
            // that case.
            if (AppNavigationUtils.hasCountdown(categoryId)) {
                val countdownInflater = getCurrentContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                val countdownLayout = countdownInflater.inflate(BaseLayouts.countdown_category_layout, null)
                val countdownTimer: ShopneyCountdownTimer = countdownLayout.findViewById(
                    BaseIds.countdownTimer
                )
                countdownTimer.type = 2
                // The timer is configured and started only when the countdown info has an end
                // date.
                if (AppNavigationUtils.getCountdownInfo(
                        BelritoApplication.instance.countdownTimers,
                        categoryId
                    ).endDate != null
                ) {
                    // A finish listener exists only when hideWhenFinished is non-null and true; in
                    // that case the divider is also hidden. In every other case the listener is
                    // null.
                    val finishListener: CountdownFinishListener? =
                        if ((AppNavigationUtils.getCountdownInfo(
                                BelritoApplication.instance.countdownTimers,
                                categoryId
                            )).hideWhenFinished != null
                        ) if (AppNavigationUtils.getCountdownInfo(
                                BelritoApplication.instance.countdownTimers,
                                categoryId
                            ).hideWhenFinished!!
                        ) {
                            countdownTimer.setHideWhenFinished(
                                AppNavigationUtils.getCountdownInfo(
                                    BelritoApplication.instance.countdownTimers,
                                    categoryId
                                ).hideWhenFinished
                            )
                            countdownLayout.findViewById<View>(BaseIds.countdownTimer_divider).visibility =
                                View.GONE
                            CountdownFinishListener(countdownLayout)
                        } else null else null
                    countdownTimer.setTextColor(
                        AppNavigationUtils.getCountdownInfo(BelritoApplication.instance.countdownTimers, categoryId).textColor
                    )
                    countdownTimer.setCountdownTimerListener(finishListener)
                    countdownTimer.startCountdown(
                        AppNavigationUtils.getCountdownInfo(BelritoApplication.instance.countdownTimers, categoryId).endDate
                    )
                }
                // Integer arithmetic runs before the division, so a 1080 px wide screen gives 1080
                // * 2 / 3 = 720 px.
                val width = AppNavigationUtils.getScreenWidth((getCurrentContext())) * 2 / 3
                var params: ViewGroup.LayoutParams? = countdownTimer.getLayoutParams()
                // This relies on countdownTimer getting layout params from its parent inside
                // countdown_category_layout, even though countdownLayout itself is inflated without a
                // parent.
                params!!.width = width
                countdownTimer.setLayoutParams(params)
                rootLayout!!.addView(countdownLayout)
            } else if (!isSearchMode() && OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
                rootLayout!!.addView(quickSortView)
                val handler = QuickSortHandler(this)
                quickSortListener = handler
                quickSortView!!.setQuickSortListener(handler)
            }
        }
        // Read for every type, including those whose loadContent never reads them.
        menuId = arguments!!.getString("menuId")
        this.menuName = arguments!!.getString("menuName")
        progressBar = rootView!!.findViewById<ShopneyProgressBar>(ThemeIds.progressBar)
        sortByListLayout = rootView!!.findViewById<LinearLayout?>(ThemeIds.sortByListLy)
        val sortListTitleTV = rootView!!.findViewById<BelritoTextView?>(ThemeIds.sortListTitleTv)
        androidx.emoji2.text.flatbuffer.a_2.applyFont(
            FontType.MEDIUM, context, sortListTitleTV, context
        )
        searchAndSortView = rootView!!.findViewById<View?>(ThemeIds.search_and_sort_alpha_view)
        // A fresh list is created here and again by loadContent, which runs later in this method.
        productList = ArrayList<ProductInfo>()
        val spacingInPx = AppNavigationUtils.dpToPx(getCurrentContext(), 10)
        gridLayoutManager = GridLayoutManager(getCurrentContext(), 2)
        recyclerView!!.setLayoutManager(gridLayoutManager)
        // Spacing is 10 dp converted to pixels, applied to a two-column grid.
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, spacingInPx, true))
        adapter = Theme5ItemListAdapter(
            getCurrentContext(), productList, listType
        )
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.addOnScrollListener(ProductScrollListener(this))
        // Must run after the sort bar views are found above, because it sets a click listener on
        // sortTextView with !!. It returns early for SEARCH, RECENTLY_VIEWED and FAVORITES, where
        // that view is null.
        setupSortList()
        // These views have to exist before loadContent runs below, because RECENTLY_VIEWED toggles
        // noProductLayout inside it.
        noProductLayout = rootView!!.findViewById<LinearLayout>(ThemeIds.noProductLayout)
        noProductParent = rootView!!.findViewById<View>(ThemeIds.no_product_parent_ly)
        noProductImage = rootView!!.findViewById<ImageView>(ThemeIds.noProductIv)
        noProductTitle = rootView!!.findViewById<BelritoTextView>(ThemeIds.noProductTv)
        noProductInfo = rootView!!.findViewById<BelritoTextView?>(ThemeIds.noProductInfoTv)
        noProductButton = rootView!!.findViewById<BelritoTextView>(ThemeIds.noProductBtn)
        androidx.constraintlayout.core.state.k_2.applyFontAndSpacing(
            FontType.DEFAULT, getCurrentContext(), noProductButton, getCurrentContext(), 0.125f
        )
        androidx.emoji2.text.flatbuffer.a_2.applyFont(
            FontType.MEDIUM, getCurrentContext(), noProductTitle, getCurrentContext()
        )
        androidx.emoji2.text.flatbuffer.a_2.applyFont(
            FontType.DEFAULT, getCurrentContext(), noProductInfo, getCurrentContext()
        )
        AppNavigationUtils.setButtonBackground(noProductButton, AppNavigationUtils.getThemeColor())
        noProductButton!!.setTextColor(AppNavigationUtils.getThemeTextColor())
        noProductButton!!.setOnClickListener(NoProductButtonListener(this, 2))

        // Empty-state text depends on the type. FAVORITES and RECENTLY_VIEWED offer a browse
        // button, while SEARCH and ALL_PRODUCT hide it. CATEGORY and ALL_COLLECTION name the
        // collection, and SHOWCASE keeps the layout's defaults.
        if (listType == "FAVORITES") {
            com.bumptech.glide.Glide.with(getCurrentContext()).load(ThemeDrawables.no_favourite_place_holder).into(noProductImage!!)
            noProductTitle!!.text = getString(ThemeStrings.empty_page_title_favorites).uppercase(Locale.getDefault())
            noProductInfo!!.text = getString(ThemeStrings.empty_page_message_favorites)
            noProductButton!!.text = getString(ThemeStrings.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
        } else if (listType == "RECENTLY_VIEWED") {
            noProductTitle!!.text = getString(ThemeStrings.empty_page_title_recently_viewed).uppercase(Locale.getDefault())
            noProductInfo!!.text = getString(ThemeStrings.empty_page_message_recently_viewed)
            com.bumptech.glide.Glide.with(getCurrentContext()).load(ThemeDrawables.no_recently_place_holder).into(noProductImage!!)
            noProductButton!!.text = getString(ThemeStrings.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
        } else if (listType == "SEARCH") {
            noProductTitle!!.text = getString(ThemeStrings.empty_page_title_search_no_result).uppercase(Locale.getDefault())
            noProductInfo!!.text = getString(ThemeStrings.empty_page_message_search)
            noProductButton!!.visibility = View.GONE
            com.bumptech.glide.Glide.with((getCurrentContext())).load(ThemeDrawables.no_search_icon).into(noProductImage!!)
        } else if (listType == "ALL_PRODUCT") {
            noProductButton!!.visibility = View.GONE
        } else if (listType == "CATEGORY" || listType == "ALL_COLLECTION") {
            if (menuName != null) {
                // The "£#$" placeholder takes the upper-cased menu name; for example, "shoes"
                // becomes "SHOES". Without a menu name, it takes the stored category's name when
                // that category exists and has a name. Otherwise the message is left as the layout
                // set it.
                noProductInfo!!.text = getString(ThemeStrings.empty_page_message_no_items_in).replace(
                    "£#\$",
                    menuName!!.uppercase(Locale.getDefault())
                )
            } else if (!TextUtils.isEmpty(categoryId) && OrderReviewPrefs.getCategory(
                    Realm.getDefaultInstance(),
                    categoryId
                ) != null && !TextUtils.isEmpty(
                    OrderReviewPrefs.getCategory(Realm.getDefaultInstance(), categoryId).getName()
                )
            ) {
                noProductInfo!!.text = getString(ThemeStrings.empty_page_message_no_items_in).replace(
                    "£#\$",
                    OrderReviewPrefs.getCategory(Realm.getDefaultInstance(), categoryId).getName()
                        .uppercase(Locale.getDefault())
                )
            }
            noProductButton!!.visibility = View.GONE
        }

        // Runs after the empty-state views and the adapter exist. For listing types it can also
        // fill categoryId from the stored menu item, which the analytics below depend on.
        loadContent()
        val analyticsManager = AnalyticsManager.getInstance()
        val currentActivity: FragmentActivity? = getActivity()
        val from = listType
        // SEARCH tracks no screen here. RECENTLY_VIEWED tracks both a screen and a list, FAVORITES
        // tracks a screen, and every other type counts as a product list.
        if (from != null) {
            when (from) {
                "SEARCH" -> {
                }
                "RECENTLY_VIEWED" -> {
                    val screenName = AnalyticsManager.Screen.RECENTLY_LIST
                    analyticsManager.trackScreen(currentActivity, screenName.toString())
                    AnalyticsManager.getInstance().trackList(screenName.toString(), null)
                }
                "FAVORITES" -> analyticsManager.trackScreen(
                    currentActivity,
                    AnalyticsManager.Screen.FAVORITES_LIST.toString()
                )
                else -> analyticsManager.trackScreen(
                    currentActivity,
                    AnalyticsManager.Screen.PRODUCT_LIST.toString()
                )
            }
        }
        // Category analytics run for every non-null type except FAVORITES and RECENTLY_VIEWED, and
        // only when a category id is known.
        if (listType != null && listType != "FAVORITES" && listType != "RECENTLY_VIEWED" && !TextUtils.isEmpty(categoryId)) {
            val currentCategoryId = categoryId
            val currentCategoryName = this.menuName
            val category = OrderReviewPrefs.getCategory(Realm.getDefaultInstance(), currentCategoryId)
            // A category that is not stored but has a menu name is tracked with the raw id. A
            // stored category is tracked with the numeric part that extractNumericId takes from
            // its id, together with its stored name.
            if (category == null && !TextUtils.isEmpty(
                    currentCategoryName
                )
            ) {
                AnalyticsManager.getInstance().trackCategoryName(currentCategoryName)
                AnalyticsManager.getInstance().trackCategoryId(currentCategoryId)
                AnalyticsManager.getInstance().trackCategoryOpen(currentCategoryId)
                AnalyticsManager.getInstance().trackCategoryView(currentCategoryId)
                RenberixTracker.trackCollectionViewed(currentCategoryId, currentCategoryName)
            } else if (category == null) {
                // With neither a stored category nor a name, the method returns here, so the
                // AppsFlyer event below is not sent.
                return rootView
            } else {
                AnalyticsManager.getInstance().trackCategoryName(category.getName())
                RenberixTracker.trackCollectionViewed(
                    AppNavigationUtils.extractNumericId(category.getId()),
                    category.getName()
                )
                AnalyticsManager.getInstance().trackCategoryId(AppNavigationUtils.extractNumericId(category.getId()))
                AnalyticsManager.getInstance().trackCategoryOpen(AppNavigationUtils.extractNumericId(category.getId()))
                AnalyticsManager.getInstance().trackCategoryView(AppNavigationUtils.extractNumericId(category.getId()))
            }

            AnalyticsManager.getInstance()
            // af_content prefers the stored category name and falls back to the menu name.
            // af_content_id is the raw category id, not the numeric one used above.
            if (AnalyticsConfig.isAppsFlyerActive()) {
                val eventValue = HashMap<String, Any>()
                if (!TextUtils.isEmpty(currentCategoryId) && OrderReviewPrefs.getCategory(
                        Realm.getDefaultInstance(),
                        currentCategoryId
                    ) != null
                ) {
                    eventValue["af_content"] =
                        OrderReviewPrefs.getCategory(Realm.getDefaultInstance(), currentCategoryId).getName()
                } else if (!TextUtils.isEmpty(currentCategoryName)) {
                    eventValue["af_content"] = currentCategoryName!!
                }
                if (!TextUtils.isEmpty(
                        currentCategoryId
                    )
                ) {
                    eventValue["af_content_id"] = currentCategoryId!!
                }
                AppsFlyerLib.getInstance().logEvent(
                    BelritoApplication.instance.applicationContext,
                    "af_list_view",
                    eventValue
                )
            }
        } else if (listType == "FAVORITES") {
            AnalyticsManager.getInstance().trackList(
                AnalyticsManager.Screen.FAVORITES_LIST.toString(),
                null
            )
        }
        return rootView
    }

    /**
     * Detaches the adapter from the list before dropping the references. It also clears sortKey
     * and menuId, so a new view reads them from the arguments again.
     */
    override fun onDestroy() {
        if (adapter != null) {
            adapter = null
        }
        if (recyclerView != null) {
            recyclerView!!.setAdapter(null)
            recyclerView = null
        }
        skeletonScreen = null
        this.progressBar = null
        this.rootView = null
        this.noProductLayout = null
        this.noProductButton = null
        this.noProductTitle = null
        this.noProductImage = null
        menuId = null
        this.noProductInfo = null
        this.gridLayoutManager = null
        this.rootLayout = null
        this.searchAndSortView = null
        sortKey = null
        this.sortTextView = null
        this.quickSortView = null
        this.quickSortListener = null
        super.onDestroy()
    }

    /**
     * A non-empty keyword turns the empty state into a suggestion with a search button. An empty
     * keyword hides the button and restores the plain no-result message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchSuggestionEvent) {
        if (!TextUtils.isEmpty((event.keyword))) {
            // Only the quoted placeholder "\"£#$\"" is replaced. The keyword is HTML-escaped and
            // wrapped in bold quotes, because the result is parsed by Html.fromHtml.
            val suggestionMessage = getString(ThemeStrings.search_no_result_text_suggestion)
                .replace(
                    "\"£#\$\"",
                    StringBuilder("<b>\"").append(TextUtils.htmlEncode(event.keyword)).append("\"</b>").toString()
                )
            noProductInfo!!.text = Html.fromHtml(suggestionMessage)
            noProductButton!!.setOnClickListener(SuggestionClickListener(event, 3))
            // The label is upper-cased before the keyword is inserted, and all-caps is turned off
            // so the keyword keeps its case. For example, "search £#$" with "shoes" becomes
            // "SEARCH £#$" and then "SEARCH shoes".
            noProductButton!!.isAllCaps = false
            val searchButtonLabel = getString(
                ThemeStrings.search_filter_search_button
            ).uppercase(Locale.getDefault()).replace("£#\$", event.keyword)
            noProductButton!!.text = searchButtonLabel
            noProductButton!!.visibility = View.VISIBLE
        } else {
            noProductButton!!.visibility = View.GONE
            noProductInfo!!.setOnClickListener(null)
            noProductInfo!!.text = getString(ThemeStrings.empty_page_message_search)
        }
    }

    /**
     * FAVORITES is rebuilt from storage on every resume. Then the shared updated product is
     * applied, quick-sort visibility is set, and the empty state for filtered searches is
     * adjusted.
     */
    override fun onResume() {
        super.onResume()
        if (listType != null) {
            if (listType == "FAVORITES") {
                // A new list and a new adapter are made each time, so favorites changed on another
                // screen show up when the user returns.
                productList = ArrayList<ProductInfo>()
                productList!!.addAll(OrderReviewPrefs.getFavorites(Realm.getDefaultInstance()))
                adapter = Theme5ItemListAdapter(
                    getCurrentContext(), productList, listType
                )
                recyclerView!!.setAdapter(adapter)
                if ((productList)!!.size > 0) {
                    noProductLayout!!.visibility = View.GONE
                } else {
                    noProductLayout!!.visibility = View.VISIBLE
                }
            }
        }
        // updatedProductId is static and shared by every instance. Favorites never apply it.
        if (!TextUtils.isEmpty(updatedProductId) && adapter != null && listType != "FAVORITES") {
            (adapter as Theme5ItemListAdapter).updateItem(updatedProductId, true)
        }
        // Shows quick sort when there is no countdown, the view exists and the setting is on. The
        // search-mode check below can hide it again.
        if (!AppNavigationUtils.hasCountdown(categoryId) && quickSortView != null && OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
            quickSortView!!.visibility = View.VISIBLE
        }
        // Applies only to SEARCH when a filter or search filter is active. Results in
        // searchResults hide the empty state; otherwise it is shown in search mode.
        if ((AnalyticsConfig.isFilterActive() || AnalyticsConfig.isSearchFilterActive()) && "SEARCH" == listType) {
            if (searchResults != null && searchResults!!.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                if (isSearchMode()) {
                    noProductLayout!!.visibility = View.VISIBLE
                }
                // With the search filter active, adapter items take precedence: any items hide the
                // empty state even when searchResults is empty.
                if (AnalyticsConfig.isSearchFilterActive()) {
                    if (adapter != null
                        && (adapter as Theme5ItemListAdapter).items != null
                        && (adapter as Theme5ItemListAdapter).items!!.size > 0
                    ) {
                        noProductLayout!!.visibility = View.GONE
                    } else if (isSearchMode()) {
                        noProductLayout!!.visibility = View.VISIBLE
                    }
                }
                noProductTitle!!.text = getString(ThemeStrings.empty_page_title_search_no_result).uppercase(Locale.getDefault())
                noProductInfo!!.text = getString(ThemeStrings.empty_page_message_filter)
                // -1 is MATCH_PARENT in both directions. The 50 dp top margin is converted to
                // pixels for the current screen.
                val params: ViewGroup.LayoutParams = CoordinatorLayout.LayoutParams(-1, -1)
                (params as CoordinatorLayout.LayoutParams?)!!.setMargins(
                    0, AppNavigationUtils.dpToPx(
                        getCurrentContext(),
                        50
                    ), 0, 0
                )
                noProductParent!!.setLayoutParams(params)
            }
            noProductLayout!!.setOnClickListener(null)
        }
        // With no filter active, a known category id and search mode, quick sort is hidden. The
        // return then skips the final visibility step, so this hiding overrides the VISIBLE set
        // earlier.
        if (!AnalyticsConfig.isFilterActive() && categoryId != null && isSearchMode()) {
            if (quickSortView != null) {
                quickSortView!!.visibility = View.GONE
                return
            }
        }
        if (!AppNavigationUtils.hasCountdown(categoryId) && quickSortView != null && OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
            quickSortView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Unregistering first avoids the exception EventBus throws when an already registered
     * subscriber registers again.
     */
    override fun onStart() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }


    /**
     * Builds the sort sheet for listing types and for a null listType. For the other types the
     * SortMenuEvent handler builds it when it is first needed.
     */
    fun setupSortList() {
        if (listType != null && (listType == "SEARCH" || listType == "RECENTLY_VIEWED" || listType == "FAVORITES")) {
            return
        }

        sortByListLayout = rootView!!.findViewById<LinearLayout?>(ThemeIds.sortByListLy)
        searchAndSortView = rootView!!.findViewById<View?>(ThemeIds.search_and_sort_alpha_view)

        // The "sortKey" argument is read only when no saved key is flagged. If it is missing,
        // entry 0 of the sort list becomes the default.
        if (!hasSavedSortKey) {
            sortKey = arguments!!.getSerializable("sortKey") as CategoryRealm?
        }
        val sortList: ArrayList<CategoryRealm>
        if (listType == "ALL_PRODUCT") {
            sortList = createSortList(true, false)
            if (sortKey == null) {
                sortKey = sortList[0]
            }
        } else {
            sortList = createSortList(false, false)
            if (sortKey == null) {
                sortKey = sortList[0]
            }
        }
        // The listener keeps the quick-sort highlight in step with the chosen key, stores the key,
        // then reloads: reloadWithSort in search mode, or resetAdapter otherwise.
        sortAdapter =
            CommonSortListAdapter(
                getCurrentContext(),
                listType,
                sortKey,
                sortList,
                object : SortSelectionListener {

                    override fun onSortSelected(sortKey: CategoryRealm?) {
                        if (quickSortListener != null) {
                            // Reaches the quick-sort view through the handler's fragment reference
                            // rather than this fragment's field.
                            val sortView = (quickSortListener as QuickSortHandler).fragment.quickSortView!!
                            val title = sortKey!!.title
                            // The quick sort buttons show the 1st, 4th and 2nd sort options
                            val targetView: View? = if (title == (sortView.sortList[0] as CategoryRealm).title) {
                                sortView.firstOption
                            } else if (title == (sortView.sortList[3] as CategoryRealm).title) {
                                sortView.secondOption
                            } else if (title == (sortView.sortList[1] as CategoryRealm).title) {
                                sortView.thirdOption
                            } else {
                                null
                            }
                            // A matching option gets its own colour (orange, red or blue for
                            // first, second or third) and every other option gets the plain
                            // background. A title that is not one of the three clears every
                            // highlight and the selection.
                            if (targetView != null) {
                                if (sortView.quickSortListener != null) {
                                    (sortView.quickSortListener as QuickSortHandler).refresh(false)
                                }

                                sortView.optionViews.forEach { view ->
                                    if (view.id == targetView.id) {
                                        // An option that is already selected is not repainted and
                                        // keeps its current background.
                                        if (sortView.selectedOption == null || sortView.selectedOption!!.id != view.id) {
                                            when (targetView.id) {
                                                sortView.firstOption.id -> view.background =
                                                    ContextCompat.getDrawable(
                                                        sortView.context,
                                                        BaseDrawables.rounded_quick_sort_bg2_orange
                                                    )

                                                sortView.secondOption.id -> view.background =
                                                    ContextCompat.getDrawable(
                                                        sortView.context,
                                                        BaseDrawables.rounded_quick_sort_bg2_red
                                                    )

                                                sortView.thirdOption.id -> view.background =
                                                    ContextCompat.getDrawable(
                                                        sortView.context,
                                                        BaseDrawables.rounded_quick_sort_bg2_blue
                                                    )
                                            }

                                            sortView.selectedOption = targetView
                                        }
                                    } else {
                                        view.background =
                                            ContextCompat.getDrawable(
                                                sortView.context,
                                                BaseDrawables.rounded_quick_sort_bg1
                                            )
                                    }
                                }
                            } else {
                                sortView.optionViews.forEach { view ->
                                    view.background =
                                        ContextCompat.getDrawable(
                                            sortView.context,
                                            BaseDrawables.rounded_quick_sort_bg1
                                        )
                                    sortView.selectedOption = null
                                }
                            }

                            (quickSortListener as QuickSortHandler).refresh(false)
                        }
                        // The parameter shadows the field, so the fragment's sortKey has to be
                        // named explicitly.
                        this@Theme5CategoryFragment.sortKey = sortKey
                        if (isSearchMode()) {
                            // startPage goes back to 0 when the search filter is active, and to 1
                            // otherwise, before the sorted search reloads.
                            startPage = if (AnalyticsConfig.isSearchFilterActive()) 0 else 1
                            reloadWithSort(
                                progressBar,
                                true,
                                this@Theme5CategoryFragment.sortKey,
                                quickSortListener
                            )
                        } else {
                            resetAdapter()
                        }
                        hideSortViews()
                    }
                })

        // Listing types set up the sort list view here. For other types, the SortMenuEvent handler
        // sets up the same view.
        val rv = rootView!!.findViewById<RecyclerView>(ThemeIds.sortRv)
        rv.layoutManager = LinearLayoutManager(getCurrentContext())
        rv.adapter = sortAdapter

        // sortTextView!! throws unless the sort bar was found in onCreateView.
        sortByListLayout!!.setOnClickListener(SortLayoutClickListener(this, 1))
        sortTextView!!.setOnClickListener(SortTextClickListener(this, 3))
    }

    /**
     * Each view is set to GONE only from its animation listener's b callback, not when the
     * animation starts. Until then, sortByListLayout stays VISIBLE for the SortMenuEvent check.
     */
    fun hideSortViews() {
        val fadeOutAnim = y0.c.a(b_2.FadeOut)
        fadeOutAnim.c = animDuration.toLong()
        fadeOutAnim.a.add(object : a_2.a_3 {
            override fun b(animator: a_2) {
                searchAndSortView!!.visibility = View.GONE
            }

            override fun a(animator: a_2) {}
            override fun c(animator: a_2) {}
        })
        fadeOutAnim.a(searchAndSortView)

        val slideOutDownAnim = y0.c.a(b_2.SlideOutDown)
        slideOutDownAnim.c = animDuration.toLong()
        slideOutDownAnim.a.add(object : a_2.a_3 {
            override fun b(animator: a_2) {
                sortByListLayout!!.visibility = View.GONE
            }

            override fun a(animator: a_2) {}
            override fun c(animator: a_2) {}
        })
        slideOutDownAnim.a(sortByListLayout)
    }

    /**
     * Both views are made VISIBLE before their animations start, so they can be animated in.
     */
    fun showSortViews() {
        searchAndSortView!!.visibility = View.VISIBLE
        val fadeInAnim = y0.c.a(b_2.FadeIn)
        fadeInAnim.c = animDuration.toLong()
        fadeInAnim.a(searchAndSortView)
        sortByListLayout!!.visibility = View.VISIBLE
        val slideInUpAnim = y0.c.a(b_2.SlideInUp)
        slideInUpAnim.c = animDuration.toLong()
        slideInUpAnim.a(sortByListLayout)
    }

    /**
     * The event must be non-null. The sort adapter is built here only if setupSortList did not
     * build it, as for SEARCH, FAVORITES and RECENTLY_VIEWED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortMenuEvent?) {
        val filterJson = event!!.filterJson
        val from = event.source

        if (sortAdapter == null) {
            var sort: ArrayList<CategoryRealm>? = null

            // "CATEGORY" and "SEARCH" build the list with different createSortList flags and reset
            // sortKey to entry 0. "FILTER" parses the list from filterJson and leaves sortKey as
            // it is. Any other source builds the adapter with a null list.
            if (from == "CATEGORY") {
                sort = createSortList(false, false)
                sortKey = sort[0]
            } else if (from == "SEARCH") {
                sort = createSortList(false, true)
                sortKey = sort[0]
            } else if (from == "FILTER") {
                sort = FilterParser.parseSortList(filterJson)
            }

            val rv = rootView!!.findViewById<RecyclerView>(ThemeIds.sortRv)
            rv.layoutManager = LinearLayoutManager(getCurrentContext())
            sortAdapter = CommonSortListAdapter(getCurrentContext(), from, sortKey, sort, SortSelectionHandler(this))
            rv.adapter = (sortAdapter)

            sortByListLayout!!.setOnClickListener(SortLayoutClickListener(this, 1))
        }

        // The current visibility of the sheet decides whether this event opens or closes it.
        if (sortByListLayout!!.visibility == View.VISIBLE) {
            hideSortViews()
        } else {
            showSortViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FirstProductEvent?) {
        if (adapter != null) {
            adapter!!.itemCount
            // A populated list opens the first stored product as well.
        }
        // checkIfValid throws if the Realm instance is closed. The query result is cast to
        // ProductInfo, so a null result throws before any intent is built.
        val realm = Realm.getDefaultInstance()
        realm.checkIfValid()
        val product = RealmQuery(realm, ProductInfo::class.java)
            .findAll().i.a(true, null) as ProductInfo
        val productId = product.getId()
        val intent = Intent(
            getCurrentContext(),
            AppNavigationUtils.getActivityClass(
                "productDetail",
                true
            )
        )
        // The detail screen receives the product id and a fixed position of 0.
        intent.putExtra("productId", productId)
        intent.putExtra("position", 0)
        getCurrentContext().startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortRefreshEvent?) {
        // setupSortList runs first so sortKey is restored from the arguments, unless a saved key
        // is flagged, before resetAdapter's request reads it.
        setupSortList()
        resetAdapter()
    }

    /**
     * When updatedProductId is non-empty, onResume passes it with true to the adapter's updateItem
     * for every list type except FAVORITES.
     */
    companion object {
        @JvmField
        var updatedProductId: String? = null
    }
}
