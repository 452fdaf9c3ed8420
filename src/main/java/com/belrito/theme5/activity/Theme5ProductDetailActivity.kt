/*
 * Builds and runs the product detail screen. onCreate loads the product from Realm using the
 * intent's productId and wires every view. It then starts asynchronous work for reviews, info-tab
 * pages, size charts and recommendations. onResume reports a product view to screen tracking and
 * to each enabled analytics integration. The loaded product, the CommonVariant helper and
 * selectedVariant are the shared state: the subscribed event handlers update selectedVariant, the
 * instalment row and the customize button as variants are picked or cleared, and they also handle
 * image selection, a quick add-to-cart of the first variant and fullscreen video. onCreate must
 * run before any handler, because the lateinit views, commonVariant and activityLauncher are only
 * assigned there.
 */
package com.belrito.theme5.activity

import app.handlers.ActionClickListener
import app.handlers.KiwiErrorListener
import app.handlers.PageServicesCompletion
import app.handlers.PagesLoadCallback
import app.handlers.RecommendationsQueryDefinition
import app.handlers.SizeChartClickListener
import app.handlers.TabPageCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.android.exoplayer2.ui.w_2
import com.google.android.exoplayer2.ui.FavoriteToggleClickListener
import com.google.android.exoplayer2.ui.BackClickListener
import com.google.gson.GsonBuilder
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.util.ActivityFunction
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import app.callbacks.UrlBackOrShareClickListener
import g2.ConversationListClickListener
import app.model.AnalyticsConfig
import app.model.ProductVariant
import app.model.FontType
import app.model.OrderOption
import app.model.ProductInfo
import h9.SizeChartListType
import h9.VariantStockState
import app.cart.CartUpdatedEvent
import i9.ImageSelectedEvent
import app.events.MediaPlayEvent
import i9.VariantDeselectEvent
import i9.VariantSelectEvent
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.realm.RealmObject
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO
import app.work.SignUpTask
import java.lang.reflect.Type
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import k3.KiwiSizeChartCallback
import k9.AddToCartEvent
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import app.renberix.CustomerProfile
import app.renberix.RenberixTracker
import app.renberix.VariantProperties
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import component.ProductOptionsView
import app.checkout.loadPages
import app.checkout.PageLoadHandler
import app.checkout.RecommendationsCallback
import app.checkout.ReviewsResponseCallback
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.ui.AnalyticsEvents
import app.ui.AppNavigationUtils
import app.ui.AnalyticsManager
import app.ui.HideOnAnimationEndListener
import app.ui.OrderReviewPrefs
import com.bumptech.glide.Glide
import t9.ColorResources
import t9.DrawableResources
import t9.StringResources
import t9.ThemeIds
import t9.ThemeLayouts
import app.theme5.listener.ProductDetailLayoutListener
import app.theme5.listener.ProductDetailPageSelectRunnable
import app.theme5.listener.ProductDetailResultCallback
import app.theme5.listener.ProductDetailScrollListener
import app.theme5.listener.QuantityDecrementListener
import app.theme5.listener.QuantityIncrementListener
import app.theme5.listener.ReviewLoadCallback
import app.theme5.listener.VariantOrCartClickListener
import z8.BaseIds
import z8.BaseLayouts
import z8.ResourceIds
import z8.VariantOptionsLoader

/**
 * A [BaseProductDetailActivity] subclass responsible for displaying the details of a product.
 * It shows the product's name, images, price, variants and info tabs, and handles
 * user interactions such as adding the product to the cart, sharing and customizing it.
 */

@ActivityFunction
class Theme5ProductDetailActivity : BaseProductDetailActivity() {

    /// Variables for managing product details and UI elements.
    @JvmField var productId: String? = null
    /**
     * Created in onCreate only when the product is found, and handed to the tab loaders. onPause,
     * onResume and onDestroy null-check it, and onDestroy clears it after destroying it.
     */
    var webView: WebView? = null
    /**
     * Request code compared in onActivityResult; a matching RESULT_OK result moves the image pager
     * to the returned lastPosition.
     */
    var galleryRequestCode = 1
    lateinit var productInfoTabs: LinearLayout
    lateinit var variantLayout: FrameLayout
    lateinit var variantBackground: ViewGroup
    /**
     * Image gallery pager. It is dimmed to 0.1 alpha during the entry animation, gets a 10 dp page
     * margin when the product has more than one media item, and is moved by image-selection events
     * and gallery results.
     */
    lateinit var imagePager: ViewPager
    lateinit var detailScroll: NestedScrollView
    lateinit var summaryLayout: ViewGroup
    var favoriteView: ShopneyFavoriteView? = null
    var isToolbarVisible = false
    lateinit var toolbarAlphaView: View
    lateinit var addToCartRoot: View
    var orderOption: OrderOption? = null
    lateinit var customizeLayout: LinearLayout
    lateinit var customizeText: BelritoTextView
    lateinit var customizeIcon: ImageView
    lateinit var feedbackLayout: LinearLayout
    lateinit var relatedLayoutManager: LinearLayoutManager
    /**
     * Read from the theme config when the instance is constructed, which is before onCreate runs.
     * When true, onCreate hides the quantity row and its divider.
     */
    var isQuantityHidden = OrderReviewPrefs.getThemeConfig(Realm.getDefaultInstance()).isQuantitySelectorHidden()
    lateinit var instalmentLayout: LinearLayout
    lateinit var instalmentTitle: BelritoTextView
    lateinit var instalmentImage: ImageView
    lateinit var variantQuantityText: BelritoTextView
    lateinit var variantQuantityImage: ImageView
    /**
     * Source of the media list that the image-selection handler searches to map a URL to a page;
     * while it is null, image-selection events change nothing.
     */
    @JvmField var imagePagerAdapter: ProductDetailImagePagerAdapter? = null

    /// ActivityResultLauncher for handling activity results.
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /// CommonVariant object for handling product variants.
    lateinit var commonVariant: CommonVariant

    /**
     * Realm-backed product loaded in onCreate from productId. A null value makes the activity
     * finish, and most later code either null-checks or force-unwraps it.
     */
    @JvmField var product: ProductInfo? = null
    lateinit var pagerIndicator: ScrollingPagerIndicator
    lateinit var productName: BelritoTextView
    lateinit var quantityText: BelritoTextView
    lateinit var addToCartText: BelritoTextView
    lateinit var amountText: BelritoTextView
    lateinit var price: BelritoTextView
    lateinit var salePrice: BelritoTextView
    lateinit var unitPrice: BelritoTextView
    lateinit var vendorText: BelritoTextView
    lateinit var shareLabel: BelritoTextView
    lateinit var feedbackLabel: BelritoTextView
    lateinit var recommendedTitle: BelritoTextView
    /**
     * Records whether any variant has non-empty inventory text; it is built once in onCreate and
     * copied into commonVariant.
     */
    lateinit var variantStock: VariantStockState

    /// ImageView for the "Plus" button.
    lateinit var plusButton: ImageView

    /// ImageView for the "Minus" button.
    lateinit var minusButton: ImageView

    /// ImageView for the animation.
    lateinit var animationImage: ImageView
    /**
     * Set by the variant select event and cleared by the deselect event; it drives the instalment
     * row and the customize button visibility.
     */
    @JvmField var selectedVariant: ProductVariant? = null
    /**
     * Lottie view for the add-to-cart asset; onCreate attaches a HideOnAnimationEndListener to it
     * once.
     */
    @JvmField var addToCartAnimation: LottieAnimationView? = null
    lateinit var relatedProductsRecycler: RecyclerView
    lateinit var relatedProductsAdapter: RecommendedProductsAdapter
    /**
     * Backing list handed to relatedProductsAdapter in onCreate, so the adapter is built around
     * this same list instance.
     */
    var relatedProducts: ArrayList<ProductInfo> = ArrayList()

    /// View for when there are no recommended products.
    lateinit var noRecommendedView: View

    /**
     * Shows the size chart entry with its image and title.
     */
    fun showSizeChart(sizeChartLayout: ViewGroup, sizeChart: ProductOptionsView) {
        // Both views are looked up on the whole activity, not inside sizeChartLayout, so their ids
        // must be unique in the activity layout.
        val sizeChartText = findViewById<BelritoTextView>(ThemeIds.sizeChartTv)
        val sizeChartImage = findViewById<ImageView>(ThemeIds.sizeChartIv)
        // Without an image URL the image view is removed instead of being left empty; the text row
        // is shown either way.
        if (!TextUtils.isEmpty(sizeChart.getImage())) {
            Glide.with(this).load(sizeChart.getImage()).into(sizeChartImage)
        } else {
            sizeChartImage.visibility = View.GONE
        }
        sizeChartText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        // OR-ing the flag keeps any existing paint flags and only adds the underline.
        sizeChartText.paintFlags = sizeChartText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        sizeChartLayout.visibility = View.VISIBLE
        // An empty title keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartText.text = sizeChart.getTitle()
        }
        // The click handling is given this chart, so the row opens the chart that was passed in.
        sizeChartLayout.setOnClickListener(SizeChartClickListener(this, sizeChart, 2))
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState The saved instance state of the activity.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the enter transition slides this screen in from the
        // right; onPause applies the reverse pair when leaving.
        overridePendingTransition(ResourceIds.slide_in_right, ResourceIds.slide_out_left)
        super.onCreate(savedInstanceState)
        // The status bar color is passed in the string form of the color resource.
        AppNavigationUtils.setStatusBarColor(
            this,
            resources.getString(ColorResources.base_white)
        )
        // Every findViewById call below depends on this layout being set first.
        setContentView(ThemeLayouts.activity_product_detail_theme5)

        // Get the productId from the intent
        productId = intent.getStringExtra("productId")
        // Recommended products use a horizontal list over relatedProducts. The adapter is attached
        // here, before the recommendations query is started further down.
        relatedProductsRecycler = findViewById(ThemeIds.relatedProductsRecycler)
        recommendedTitle = findViewById(ThemeIds.recommendedProductsRecyclerTitle)
        recommendedTitle.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        recommendedTitle.text = AppNavigationUtils.formatLabel(resources.getString(
            StringResources.recommended_products_title))
        relatedLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        relatedProductsAdapter = RecommendedProductsAdapter(this, relatedProducts)
        noRecommendedView = findViewById(ThemeIds.noRecommendedView)
        relatedProductsRecycler.layoutManager = relatedLayoutManager
        relatedProductsRecycler.adapter = relatedProductsAdapter

        // Initialize UI elements
        vendorText = findViewById(ThemeIds.vendorTv)
        vendorText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        // The whole add-to-cart bar. It is hidden later only when the customization integration's
        // setting asks for it, and forced visible otherwise.
        addToCartRoot = findViewById(ThemeIds.addToCartRootLy)
        val toolbarLayout = findViewById<ViewGroup>(ThemeIds.toolbarLy)
        feedbackLabel = findViewById<BelritoTextView>(ThemeIds.feedbackLbl)
        feedbackLayout = findViewById<LinearLayout>(ThemeIds.feedbackLy)
        shareLabel = findViewById<BelritoTextView>(ThemeIds.shareLbl)
        shareLabel.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        feedbackLabel.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        addToCartAnimation = findViewById(ThemeIds.addToCartAnimation)
        favoriteView = findViewById(ThemeIds.favoriteLv)

        price = findViewById(ThemeIds.price)

        instalmentLayout = findViewById(ThemeIds.instalment_layout)
        instalmentTitle = findViewById(ThemeIds.instalment_title)
        instalmentImage = findViewById(ThemeIds.instalment_image)

        // Loads the Lottie favorite asset; the favorite state itself is set further down from
        // product.isFavorite().
        favoriteView!!.setAnimation("favorite.json")

        salePrice = findViewById(ThemeIds.salePrice)
        unitPrice = findViewById(ThemeIds.unitPrice)
        summaryLayout = findViewById(ThemeIds.summaryLy)

        val quantityLayout: ViewGroup = findViewById(ThemeIds.quantityRoot)
        // When the theme hides the quantity selector, both the row and its divider are removed, so
        // no stray separator remains.
        if (isQuantityHidden) {
            quantityLayout.visibility = View.GONE
            val divider: View = findViewById(ThemeIds.quantityDivider)
            divider.visibility = View.GONE
        }

        productName = findViewById<BelritoTextView>(ThemeIds.product_name)

        val shareButton = findViewById<ImageView>(ThemeIds.share)
        animationImage = findViewById(ThemeIds.animationImage)

        val backLayout = findViewById<FrameLayout>(ThemeIds.backBtn)
        val menu = findViewById<FrameLayout>(ThemeIds.menu_button)
        imagePager = findViewById(ThemeIds.image_pager)
        pagerIndicator = findViewById(ThemeIds.titles)

        addToCartText = findViewById(ThemeIds.addtoCart)

        val feedbackButton: ImageView = findViewById(ThemeIds.feedback)
        // The chat icon is chosen by ShopneyChatButton rather than taken from the layout.
        ShopneyChatButton.setImageDrawableByType(this, feedbackButton)

        quantityText = findViewById(ThemeIds.quantity_tv)
        amountText = findViewById<BelritoTextView>(ThemeIds.amount)
        amountText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.MEDIUM.toString())
        )

        plusButton = findViewById(ThemeIds.plus)
        minusButton = findViewById(ThemeIds.minus)

        val cartButton = findViewById<FrameLayout>(ThemeIds.cart_button)
        productInfoTabs = findViewById(ThemeIds.product_info_tabs)
        variantLayout = findViewById(ThemeIds.variant_layout)
        variantBackground = findViewById(ThemeIds.variant_bg)
        detailScroll = findViewById(ThemeIds.detail_scroll)
        productName.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.MEDIUM.toString())
        )
        quantityText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        salePrice.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        unitPrice.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        price.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )

        // The add-to-cart text uses the secondary color, the medium font and a spacing value of
        // 0.125.
        addToCartText.setTextColor(AppNavigationUtils.getSecondaryColor())
        addToCartText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.MEDIUM.toString())
        )
        addToCartText.setSpacing(0.125f)

        favoriteView!!.setOnClickListener(FavoriteToggleClickListener(this, 2))

        shareButton.setOnClickListener(UrlBackOrShareClickListener(this, 1))

        backLayout.visibility = View.VISIBLE

        // The chat entry is shown only when the app config enables chat; the click listener is
        // attached regardless.
        if (OrderReviewPrefs.getAppConfig(Realm.getDefaultInstance()).isChatEnabled()) {
            feedbackLayout.visibility = View.VISIBLE
        } else {
            feedbackLayout.visibility = View.GONE
        }

        feedbackButton.setOnClickListener(ConversationListClickListener(this, 5))

        backLayout.setOnClickListener(BackClickListener(this, 3))

        toolbarAlphaView = findViewById(ThemeIds.toolbarAlphaView)
        // The toolbar overlay starts fully transparent. ProductDetailScrollListener is registered
        // on the scroll view's tree observer, so it reacts to every scroll change.
        toolbarAlphaView.alpha = 0.0f
        detailScroll.viewTreeObserver
            .addOnScrollChangedListener(ProductDetailScrollListener(this))

        val reviewNumberView =
            findViewById<BelritoTextView>(ThemeIds.comment_number)
        reviewNumberView.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
        )
        val ratingLayout =
            findViewById<LinearLayout>(ThemeIds.ratingBarLinearLayoutRB)
        val rating = findViewById<MaterialRatingBar>(ThemeIds.rating)
        // The rating row starts hidden, and the bar is display-only with 0.1 steps and a zero
        // value. ReviewLoadCallback is given the row, the count text and the bar to fill in.
        ratingLayout.visibility = View.GONE
        rating.setIsIndicator(true)
        rating.isActivated = false
        rating.stepSize = 0.1f
        rating.rating = 0f

        // Load reviews if enabled
        if (AnalyticsConfig.isIntegrationEnabled("review")) {
            val reviewProductId = productId
            val reviewCallback = ReviewLoadCallback(
                this,
                ratingLayout,
                reviewNumberView,
                rating
            )
            // Any exception while setting up the review request is swallowed, so the rating row
            // simply stays hidden.
            try {
                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val productsReviewsApi = IntegrationEndpointsApi(apiClient)
                // The shared application API client is given the current token before the call is
                // made.
                apiClient.setAccessToken(application.apiToken)
                // A fresh random request id is written into the shared client's default header map
                // and also passed to ReviewsResponseCallback, so the response handler holds the
                // same id that was sent. The header stays in that map after this call.
                val requestId = UUID.randomUUID().toString()
                productsReviewsApi.apiClient.defaultHeaderMap.put(
                    "x-shopney-request-id",
                    requestId
                )
                // The call is asynchronous; results come back through ReviewsResponseCallback,
                // which wraps reviewCallback.
                productsReviewsApi.getProductReviewsAsync(
                    reviewProductId,
                    ReviewsResponseCallback(reviewProductId, requestId, reviewCallback)
                )
            } catch (e: Exception) {
            }
        }

        // Get the product information from the database
        product = OrderReviewPrefs.getProduct(Realm.getDefaultInstance(), productId)
        // finish() does not stop onCreate, so the code after this if/else still runs with a null
        // product; that is why later sections check product again.
        if (product == null) {
            finish()
        } else {
            // Set up the product information and variants
            val productInfoTabs = this.productInfoTabs
            // One WebView is created per screen and shared with whichever tab loader runs. It is
            // kept in the field so the lifecycle methods can pause, resume and destroy it.
            val webView = WebView(this)
            this.webView = webView

            // Load product info tabs from pages if enabled
            if (OrderReviewPrefs.getThemeConfig(Realm.getDefaultInstance()).isProductTabsEnabled()) {
                productInfoTabs.setPadding(0, 0, 0, AppNavigationUtils.dpToPx(this, 8))
                val pageLoadHandler = PageServicesCompletion(
                    this,
                    product!!,
                    webView,
                    productInfoTabs
                )
                // This pair of flags is shared by both branches and by the callbacks.
                // metaResultCollected covers config-driven pages and collectionMetaResultCollected
                // covers tag-driven pages. Example with nothing to fetch: the first flag becomes
                // true while the second is still false, so there is no call; then the second flag
                // becomes true, sees the first already true, and complete runs once.
                val metaResultCollected = Ref.BooleanRef()
                val collectionMetaResultCollected = Ref.BooleanRef()
                var metaObjectQueue: MutableList<String> = ArrayList()
                val metaFields =
                    OrderReviewPrefs.getThemeConfig(
                        Realm.getDefaultInstance()
                    ).getProductTabConfig()
                // Tabs are scanned only when the config has a non-empty tab list; the config is
                // read a second time to drive the loop.
                if (metaFields?.getTabs() != null && metaFields.getTabs().isNotEmpty()) {
                    val reloadedMetaFields = OrderReviewPrefs.getThemeConfig(
                        Realm.getDefaultInstance()
                    ).getProductTabConfig()
                    if (reloadedMetaFields != null) {
                        val tabs = reloadedMetaFields.getTabs()
                        if (tabs != null) {
                            for (metaField in tabs) {
                                // A PAGEID tab becomes a page global id made from the fixed page
                                // prefix plus the configured page id. Ids for which findPage
                                // returns non-null are not queued.
                                if ("PAGEID" == metaField.getType()) {
                                    val gid =
                                        "gid://shopify/Page/" + metaField.getContent()!!.getPageId()
                                    if (OrderReviewPrefs.findPage(gid) == null) {
                                        metaObjectQueue.add(gid)
                                    }
                                } else if ("PAGEREF_METAFIELD" == metaField.getType()) {
                                    // A PAGEREF_METAFIELD tab resolves its page id from the
                                    // product metafield with the configured key and namespace, and
                                    // a null or empty result adds nothing. This branch needs the
                                    // content, key and namespace to be non-null.
                                    val key =
                                        metaField.getContent()!!.getMetafieldKey()!!
                                    val namespace =
                                        metaField.getContent()!!.getMetafieldNamespace()!!
                                    val gid = findMetafieldPageId(
                                        product!!,
                                        key,
                                        namespace
                                    )
                                    if (gid != null && !TextUtils.isEmpty(
                                            gid
                                        )
                                    ) {
                                        if (OrderReviewPrefs.findPage(gid) == null) {
                                            metaObjectQueue.add(gid)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the pages still missing are fetched, in a single loadPages call. When
                // nothing is missing, this side marks itself done at once and completes only if
                // the tag side already has.
                if (!metaObjectQueue.isEmpty()) {
                    loadPages(
                        metaObjectQueue, PagesLoadCallback(
                            this,
                            metaResultCollected,
                            collectionMetaResultCollected,
                            pageLoadHandler
                        )
                    )
                } else {
                    metaResultCollected.element = true
                    if (collectionMetaResultCollected.element) {
                        pageLoadHandler.complete(true)
                    }
                }

                // Process product tabs from tags if they exist
                metaObjectQueue = ArrayList()
                // metaObjectQueue was reset just above, so config ids are not mixed with tag
                // handles. A tab tag must contain both the marker and a colon, and the handle is
                // the second colon-separated part. Example: "size__tab:returns" yields "returns",
                // and "a__tab:b:c" yields "b".
                for (tag in product!!.getTags()) {
                    if (tag.contains("__tab") && tag.contains(":")) {
                        val handle = tag.split(":")[1]
                        // Handles for which findPageByHandle already returns a page are skipped.
                        if (OrderReviewPrefs.findPageByHandle(
                                handle
                            ) == null
                        ) {
                            metaObjectQueue.add(handle)
                        }
                    }
                }
                if (!metaObjectQueue.isEmpty()) {
                    // The counter starts at the number of handles, for example 3 for three
                    // handles. Every TabPageCallback shares this counter and both flags, while
                    // each handle gets its own callback instance.
                    val tabResultCount = Ref.ObjectRef<AtomicInteger>()
                    tabResultCount.element = AtomicInteger(metaObjectQueue.size)
                    for (handle in metaObjectQueue) {
                        val tabResultCallback =
                            TabPageCallback(
                                this,
                                tabResultCount,
                                collectionMetaResultCollected,
                                metaResultCollected,
                                pageLoadHandler
                            )
                        // One request is built per handle, from the shared query fields and that
                        // handle.
                        val request = ca.o_2.c(
                            AppNavigationUtils.queryFields(),
                            SignUpTask(handle)
                        )
                        val call = BelritoApplication.instance.client().c(request)
                        (call as da.f_2).e(PageLoadHandler(tabResultCallback))
                    }
                } else {
                    // With no tag pages to fetch, this side marks itself done and completes only
                    // if the config side already finished.
                    collectionMetaResultCollected.element = true
                    if (metaResultCollected.element) {
                        pageLoadHandler.complete(true)
                    }
                }
            } else {
                // With product tabs disabled, loadProductTabs builds the tabs straight from the
                // product, using the same WebView and container.
                loadProductTabs(product!!, webView, productInfoTabs)
            }

            // Update instalment information
            showInstalment(
                instalmentLayout, product!!.getDisplayPrice(), product!!.getCurrencyCode(), instalmentTitle, instalmentImage
            )

            // Of everything in this loop, only whether any variant has non-empty inventory text is
            // kept; it is stored in variantStock and handed to commonVariant below.
            val variantQuantity = VariantStockState()
            OrderReviewPrefs.getThemeConfig(
                Realm.getDefaultInstance()
            ).getMaxQuantity()

            for (variant in product!!.getVariants()) {
                if (variant.getQuantityAvailable() != null) {
                    variant.getQuantityAvailable().toInt()
                }

                if (!TextUtils.isEmpty(variant.getInventoryText())) {
                    variantQuantity.hasInventoryText = true
                }
            }
            variantStock = variantQuantity

            // Exactly one of these two layouts is made visible. The no-stock layout is used when
            // the product has a single variant whose first selected option has an empty value, or
            // when shouldHideVariants returns true; otherwise the stock layout is used. Example:
            // one variant with an empty first option value picks the no-stock layout, and two
            // variants pick the stock layout unless variants are hidden.
            val noStockLayoutId = ThemeIds.no_variant_stock_layout
            val stockLayoutId = ThemeIds.variant_quantity_layout
            val stockLayout: ViewGroup = findViewById(stockLayoutId)
            val noStockLayout: ViewGroup = findViewById(noStockLayoutId)
            (stockLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            (noStockLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            val layout: ViewGroup
            if ((product!!.getVariants().size == 1
                        && (product!!.getVariants()[0].getSelectedOptions() != null
                        && product!!.getVariants()[0].getSelectedOptions().isNotEmpty()
                        && TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()))) ||
                AppNavigationUtils.shouldHideVariants(product!!)) {
                layout = noStockLayout
            } else {
                layout = stockLayout
            }
            layout.visibility = View.VISIBLE
            // The quantity text and icon are looked up inside the chosen layout, so they belong to
            // the layout that is visible.
            variantQuantityText = layout.findViewById(ThemeIds.variantQuantityTv)
            variantQuantityImage = layout.findViewById(ThemeIds.variantQuantityIv)
            variantQuantityText.applyFont(
                this,
                AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
            )

            if (!TextUtils.isEmpty(product!!.getTitle())) {
                productName.text = product!!.getTitle()
            }
            // With a compare-at price, that price is shown struck through and the sale price turns
            // pink. Without one, the strike price is hidden and the sale price is aligned to the
            // start in the other color.
            if (!TextUtils.isEmpty(product!!.getFormattedCompareAtPrice())) {
                price.visibility = View.VISIBLE
                price.text = product!!.getFormattedCompareAtPrice()
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePrice.setTextColor(resources.getColor(ColorResources.base_dark_pink))
            } else {
                price.visibility = View.GONE
                salePrice.gravity = Gravity.START
                salePrice.setTextColor(resources.getColor(ColorResources.color_69))
            }
            // An empty formatted price hides the sale price view entirely.
            if (!TextUtils.isEmpty(product!!.getFormattedPrice())) {
                salePrice.visibility = View.VISIBLE
                salePrice.text = product!!.getFormattedPrice()
            } else {
                salePrice.visibility = View.GONE
            }
            favoriteView!!.setFavorite(product!!.isFavorite())
            // The 10 dp gap between pages is set only when there are at least two media items.
            if (product!!.getMedia() != null && product!!.getMedia().size > 1) {
                imagePager.pageMargin = AppNavigationUtils.dpToPx(this, 10)
            }

            // Tints the two button background drawables with the theme and secondary colors; the
            // same resources are fetched and tinted again below for commonVariant.
            AppNavigationUtils.setDrawableColor(
                resources.getDrawable(
                    DrawableResources.login_button_bg
                ), AppNavigationUtils.getThemeColor()
            )

            AppNavigationUtils.setDrawableColor(
                resources.getDrawable(
                    DrawableResources.notify_me_button_bg
                ), AppNavigationUtils.getSecondaryColor()
            )

            // CommonVariant is given the price, button, stock and vendor views assigned below. Its
            // stock layout is chosen by the same single-variant rule as above, so it gets the
            // layout that was made visible.
            commonVariant = CommonVariant(context(), product!!)
            commonVariant.addToCartButton = addToCartText
            commonVariant.salePriceView = salePrice
            commonVariant.unitPriceView = unitPrice
            commonVariant.priceView = price
            val positiveButtonBackground = resources.getDrawable(DrawableResources.login_button_bg)
            AppNavigationUtils.setDrawableColor(
                positiveButtonBackground,
                AppNavigationUtils.getThemeColor()
            )
            val negativeButtonBackground = resources.getDrawable(DrawableResources.notify_me_button_bg)
            AppNavigationUtils.setDrawableColor(
                negativeButtonBackground,
                AppNavigationUtils.getSecondaryColor()
            )
            commonVariant.addToCartBackground = positiveButtonBackground
            commonVariant.notifyMeBackground = negativeButtonBackground
            commonVariant.variantQuantityText = variantQuantityText
            commonVariant.variantQuantityImage = variantQuantityImage
            commonVariant.vendorView = vendorText
            commonVariant.hasInventoryText = variantStock.hasInventoryText
            if ((product!!.getVariants().size == 1
                        && (product!!.getVariants()[0].getSelectedOptions() != null
                        && product!!.getVariants()[0].getSelectedOptions().isNotEmpty()
                        && TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()))) ||
                AppNavigationUtils.shouldHideVariants(product!!)) {
                commonVariant.stockLayout = findViewById(noStockLayoutId)
            } else {
                commonVariant.stockLayout = findViewById(stockLayoutId)
            }
            // The BLOCK selector type builds its rows here: a vertical container with a divider,
            // then one inflated row per variant type, each with a horizontal RecyclerView. Every
            // other type goes through CommonVariant.addVariantSelectors. The selector type is
            // force-unwrapped, so the theme config must set it.
            if (OrderReviewPrefs.getThemeConfig(Realm.getDefaultInstance()).getVariantSelectorType()!! == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
                // variantStyle is set to "type1" before any row is created.
                commonVariant.variantStyle = "type1"

                val variantTypesLayout = LinearLayout(commonVariant.context)
                variantTypesLayout.orientation = LinearLayout.VERTICAL
                variantTypesLayout.gravity = Gravity.CENTER
                val typeDivider =
                    LayoutInflater.from(commonVariant.context).inflate(
                        BaseLayouts.layout_divider, variantTypesLayout, false
                    )
                variantLayout.addView(variantTypesLayout)
                variantTypesLayout.addView(typeDivider)
                for (variantType in commonVariant.product.getVariantTypes()) {
                    val variantTypeLayout = LayoutInflater.from(commonVariant.context).inflate(
                        BaseLayouts.item_variant_type_1, variantTypesLayout, false
                    ) as LinearLayout
                    val variantTypeTv = variantTypeLayout.findViewById<BelritoTextView>(BaseIds.variantTypeTv)
                    variantTypeTv.applyFont(
                        commonVariant.context,
                        AppNavigationUtils.getFont(
                            commonVariant.context, FontType.DEFAULT.toString()
                        )
                    )
                    variantTypeTv.text = variantType.getName()
                    val variantInfoRv = variantTypeLayout.findViewById<RecyclerView>(BaseIds.variantInfoRv)
                    variantInfoRv.layoutManager = LinearLayoutManager(
                        commonVariant.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    // Each row's option list is filled by VariantOptionsLoader, posted 200 ms
                    // later on the main thread, so the rows exist before their options do.
                    Handler(Looper.getMainLooper()).postDelayed(
                        VariantOptionsLoader(
                            variantInfoRv,
                            commonVariant,
                            variantType,
                            variantTypesLayout,
                            variantTypeLayout
                        ), 200
                    )

                }
                // The selection is refreshed right away, before the delayed loaders have run.
                commonVariant.refreshSelection()
                // Spacing depends on the stock layout. If it is not visible, 20 dp go under the
                // variant block; if it is visible, the 20 dp go above the stock layout instead, so
                // the gap appears only once.
                val stockView = commonVariant.stockLayout
                if (stockView != null && stockView.visibility != View.VISIBLE) {
                    variantLayout.setPadding(
                        variantLayout.paddingLeft,
                        variantLayout.paddingTop,
                        variantLayout.paddingRight,
                        AppNavigationUtils.dpToPx(commonVariant.context, 20)
                    )
                } else {
                    val visibleStockView = commonVariant.stockLayout
                    if (visibleStockView != null && visibleStockView.visibility == View.VISIBLE) {
                        (commonVariant.stockLayout as ViewGroup).setPadding(
                            (commonVariant.stockLayout as ViewGroup).paddingLeft,
                            AppNavigationUtils.dpToPx(commonVariant.context, 20),
                            (commonVariant.stockLayout as ViewGroup).paddingRight,
                            (commonVariant.stockLayout as ViewGroup).paddingBottom
                        )
                    }
                }
            } else {
                commonVariant.addVariantSelectors(variantLayout)

            }
            plusButton.setOnClickListener(QuantityIncrementListener(this))
            minusButton.setOnClickListener(QuantityDecrementListener(this))

            // The same single-variant rule applies again: such products hide both the whole
            // variant block and the size-chart row.
            if ((product!!.getVariants().size == 1
                        && (product!!.getVariants()[0].getSelectedOptions() != null
                        && product!!.getVariants()[0].getSelectedOptions().isNotEmpty()
                        && TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()))) ||
                AppNavigationUtils.shouldHideVariants(product!!)) {
                variantLayout.visibility = View.GONE
                val sizeChart: ViewGroup = findViewById(ThemeIds.sizeChartLy)
                sizeChart.visibility = View.GONE

            } else {
                variantLayout.visibility = View.VISIBLE
                val sizeChart: ViewGroup = findViewById(ThemeIds.sizeChartLy)
                // The size-chart row needs the size-chart integration to be enabled; otherwise it
                // is hidden.
                if (AnalyticsConfig.isIntegrationEnabled("sizechart")) {
                    var optionsView: ProductOptionsView? = null
                    val chartProduct = product

                    // Size charts only apply to products with selectable variants
                    if (chartProduct != null && !(chartProduct.getVariants() != null
                                && chartProduct.getVariants().size == 1
                                && chartProduct.getVariants()[0].getSelectedOptions() != null
                                && chartProduct.getVariants()[0].getSelectedOptions().size > 0
                                && TextUtils.isEmpty(chartProduct.getVariants()[0].getSelectedOptions()[0].getValue()))
                    ) {
                        // The integration's sizeCharts setting holds a JSON list of chart
                        // definitions.
                        val sizeChartsJson = AnalyticsConfig.getIntegrationConfig(
                            "sizechart",
                            "sizeCharts"
                        )
                        if (!TextUtils.isEmpty(sizeChartsJson)) {
                            var productOptionsViews: ArrayList<ProductOptionsView>? = null
                            // Gson parses the list with a DateTimeConverter registered. A parse
                            // failure is swallowed and leaves the list null, which later hides the
                            // row.
                            try {
                                val sizeChartListType: Type = SizeChartListType().type
                                val gsonBuilder = GsonBuilder()
                                gsonBuilder.registerTypeAdapter(u2.a_2.a, DateTimeConverter())
                                val gson = gsonBuilder.create()
                                productOptionsViews = gson.fromJson(sizeChartsJson, sizeChartListType)
                            } catch (e: Exception) {
                            }

                            if (productOptionsViews != null && productOptionsViews.size != 0) {
                                // The "kiwi" provider always takes the first definition. Other
                                // providers take the first definition whose match type and values
                                // fit this product, and stop at the first match.
                                if (AnalyticsConfig.isSizeChartProvider("kiwi")) {
                                    optionsView = productOptionsViews[0]
                                } else {
                                    for (options in productOptionsViews) {
                                        if (AnalyticsConfig.matchesProduct(
                                                chartProduct, null, options.getMatchType(), options.getMatchValues()
                                            )
                                        ) {
                                            optionsView = options
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // With no matching chart, the row is hidden and any click listener is cleared.
                    if (optionsView == null) {
                        sizeChart.visibility = View.GONE
                        sizeChart.setOnClickListener(null)
                    } else {
                        // For the "kiwi" provider, a URL is built from the shop domain, the
                        // product's collections and tags joined by joinValues, its numeric id,
                        // vendor, product type and a fixed source value. The URL is stored on the
                        // chart and fetched before anything is shown.
                        if (AnalyticsConfig.isSizeChartProvider("kiwi")) {
                            val builder: Uri.Builder =
                                Uri.Builder().scheme("https").authority("app.kiwisizing.com")
                                    .appendPath("size")
                                    .appendQueryParameter(
                                        "shop", OrderReviewPrefs.getShopInfo(
                                            Realm.getDefaultInstance()
                                        ).getShopDomain()
                                    )
                                    .appendQueryParameter("collections", joinValues(product!!.getCollections()))
                                    .appendQueryParameter("tags", joinValues(product!!.getTags()))
                                    .appendQueryParameter(
                                        "product",
                                        AppNavigationUtils.extractNumericId(
                                            fa.e_2(
                                                product!!.getId()
                                            )
                                        ).toString()
                                    )
                                    .appendQueryParameter("vendor", product!!.getVendor())
                                    .appendQueryParameter(
                                        "type",
                                        product!!.getProductType()
                                    )
                                    .appendQueryParameter("source", "shopney")
                            // The URL is stored first because the request reads it back through
                            // getUrl().
                            optionsView.setUrl(builder.build().toString())
                            val kiwiCallback = KiwiSizeChartCallback(this, sizeChart, optionsView)
                            // A GET request; its error listener wraps the same
                            // KiwiSizeChartCallback that holds the row and the chart.
                            val sizeChartRequest: Request<String> = StringRequest(
                                Request.Method.GET,
                                optionsView.getUrl(),
                                com.appsflyer.internal.a_2(kiwiCallback, 1),
                                KiwiErrorListener(kiwiCallback)
                            )
                            // The Volley retry policy uses a 30000 ms first timeout, one retry and
                            // a backoff multiplier of 1, so the retry waits up to 30000 + 30000 ×
                            // 1 = 60000 ms.
                            sizeChartRequest.setRetryPolicy(DefaultRetryPolicy(30000, 1, 1f))

                            // requestQueue is created on first use and reused by later requests.
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(context())
                            }
                            requestQueue?.add(sizeChartRequest)
                        } else {
                            // Other providers show the chart at once from the parsed definition.
                            showSizeChart(sizeChart, optionsView)
                        }
                    }
                } else {
                    sizeChart.visibility = View.GONE
                }
            }
            // The add-to-cart Lottie view gets its asset and a single HideOnAnimationEndListener
            // here.
            val animationView = addToCartAnimation
            if (animationView != null) {
                animationView.setAnimation("addtocart.json")
                val hideListener = HideOnAnimationEndListener(animationView)
                animationView.addAnimatorListener(hideListener)
            }
            // The add-to-cart button is wired only when the product exists.
            addToCartText.setOnClickListener(ActionClickListener(this, 4))
        }
        // This listener is registered whether or not the product loaded;
        // ProductDetailLayoutListener runs on every global layout pass of the summary block.
        summaryLayout.viewTreeObserver.addOnGlobalLayoutListener(ProductDetailLayoutListener(this))
        customizeLayout = findViewById(ThemeIds.customizeLy)
        customizeText = findViewById(ThemeIds.customizeTv)
        customizeIcon = findViewById(ThemeIds.customizeIv)
        customizeText.applyFont(
            this,
            AppNavigationUtils.getFont(this, FontType.MEDIUM.toString())
        )
        // The customize text and icon take the theme color. SRC_IN keeps only the icon's shape and
        // fills it with that color.
        customizeText.setTextColor(AppNavigationUtils.getThemeColor())
        customizeIcon.setColorFilter(AppNavigationUtils.getThemeColor(), PorterDuff.Mode.SRC_IN)
        // The customize button requires all of these: the customization integration is enabled,
        // the product exists, it carries the product tag, it lacks the design tag, and it is
        // available. The variant event handlers re-check the same tag test later.
        if (AnalyticsConfig.isZakekeEnabled() && product != null && product!!.getAllTags().contains(
                "zakeke-product-tag"
            ) && !product!!.getAllTags().contains(
                "zakeke-design-tag"
            ) && product!!.isAvailable()
        ) {
            // The integration setting must be exactly the string "true" to hide the add-to-cart
            // bar; any other value leaves the bar as it is.
            if ("true" == AnalyticsConfig.getIntegrationSetting(
                    "zakeke",
                    "hideAddToCart"
                )
            ) {
                addToCartRoot.visibility = View.GONE
            }
            // This local shadows the productId field and holds the numeric id passed to
            // VariantOrCartClickListener.
            val productId = AppNavigationUtils.extractNumericId(fa.e_2(product!!.getId())).toString()
            customizeLayout.setOnClickListener(VariantOrCartClickListener(this, productId))
        } else {
            // Otherwise the customize row is removed and the add-to-cart bar is forced visible.
            customizeLayout.visibility = View.GONE
            addToCartRoot.visibility = View.VISIBLE
        }

        // Show recommended products
        if (product == null) {
            finish()
        } else {
            // Recommendations are fetched only when the theme enables them and the product has an
            // id; in every other case the recommended section is hidden.
            if (OrderReviewPrefs.getThemeConfig(
                    Realm.getDefaultInstance()
                ).isRecommendedProductsEnabled()
            ) {
                if (product != null && product!!.getId() != null) {
                    val productGid = fa.e_2(product!!.getId())
                    // RecommendationsCallback receives both the query and
                    // ProductDetailResultCallback, and the latter holds this activity.
                    val resultCallback = ProductDetailResultCallback(this)
                    val query = ca.o_2.c(
                        AppNavigationUtils.queryFields(),
                        RecommendationsQueryDefinition(productGid)
                    )
                    val call = BelritoApplication.instance.client().c(query)
                    (call as da.f_2).e(RecommendationsCallback(query, resultCallback))
                } else {
                    findViewById<View>(ThemeIds.recommendedLy).visibility = View.GONE
                }
            } else {
                findViewById<View>(ThemeIds.recommendedLy).visibility = View.GONE
            }
        }
        // Show recently viewed products
        try {
            if (OrderReviewPrefs.getAppConfig(
                    Realm.getDefaultInstance()
                ).isRecentlyViewedEnabled()
            ) {
                BelritoApplication.instance.recentlyViewedProducts()
                // The section appears only when the application holds at least one recently viewed
                // product.
                if (BelritoApplication.instance.recentlyViewedProducts().size > 0) {
                    val recentRecycler =
                        findViewById<RecyclerView>(ThemeIds.recentlyViewedRecycler)
                    val horizontalLayoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    recentRecycler.layoutManager = horizontalLayoutManager
                    val recentlyViewedTitle =
                        findViewById<BelritoTextView>(ThemeIds.recentlyViewedRecyclerTitle)
                    recentlyViewedTitle.applyFont(
                        this,
                        AppNavigationUtils.getFont(this, FontType.DEFAULT.toString())
                    )
                    findViewById<View>(ThemeIds.recentlyViewedLy).visibility = View.VISIBLE
                    findViewById<View>(ThemeIds.recentlyViewedRecycler).visibility = View.VISIBLE
                    // A copy is taken so that removing the current product does not touch the
                    // application's own list.
                    val recentlyViewedProductsList: ArrayList<ProductInfo> =
                        ArrayList(BelritoApplication.instance.recentlyViewedProducts())
                    // The current product is removed only while it is still a valid Realm object,
                    // and remove drops the first equal entry. The title is hidden when nothing
                    // else remains, but the list view itself stays visible.
                    if (product != null && RealmObject.isValid(product!!)) {
                        recentlyViewedProductsList.remove(product!!)
                    }
                    if (recentlyViewedProductsList.size > 0) {
                        recentlyViewedTitle.visibility = View.VISIBLE
                    } else {
                        recentlyViewedTitle.visibility = View.GONE
                    }
                    // At most 20 entries are shown. Example: 25 stored, minus the current product,
                    // leaves 24, so the first 20 of them are used; a list of 12 is used whole.
                    recentRecycler.adapter =
                        RecommendedProductsAdapter(
                            this, if (recentlyViewedProductsList.size > 20) ArrayList(
                                recentlyViewedProductsList.subList(0, 20)
                            ) else recentlyViewedProductsList
                        )
                } else {
                    findViewById<View>(ThemeIds.recentlyViewedLy).visibility = View.GONE
                }
            } else {
                findViewById<View>(ThemeIds.recentlyViewedLy).visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }

        // Add the product to the recently viewed list if it is still valid
        if (product != null && RealmObject.isValid(product!!)) {
            // The product is recorded only after this screen's list was built, so it shows up in
            // later screens rather than this one.
            BelritoApplication.instance.addRecentlyViewed(product)
        }
        // With the animation extra, the product image is loaded into an overlay with disk caching
        // and animations turned off. The pager is dimmed to 0.1 alpha, and a runnable is posted on
        // handler() to run 800 ms later.
        if (intent.getBooleanExtra("animation", false) && product != null) {
            val imageRequest = Glide.with(this).load(
                product!!.getImageUrl()
            )
            imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            imageRequest.dontAnimate()
            imageRequest.into(
                animationImage
            )
            imagePager.alpha = 0.1f
            handler().postDelayed(w_2(this, 5), 800)
        } else {
            // Without the extra, the overlay image is removed.
            animationImage.visibility = View.GONE
        }
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity is started. Results are ignored; the MediaPlayEvent handler launches
        // through this launcher.
        activityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> }
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    override fun onDestroy() {
        // Nulling the field after destroy keeps the null checks in onPause and onResume from
        // reaching a destroyed WebView.
        if (webView != null) {
            webView!!.destroy()
            webView = null
        }
        if (favoriteView != null) {
            favoriteView = null
        }
        super.onDestroy()
    }

    /**
     * Handles the ImageSelectedEvent for changing the visible image.
     *
     * @param event The ImageSelectedEvent object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImageSelectedEvent) {
        // Selects the pager page whose media URL matches the event URL once query strings are
        // ignored. Example: the event URL "a.jpg?v=2" matches the media URL "a.jpg?width=600", so
        // the pager moves to that item's index. With no match, no adapter or an empty URL, the
        // page stays where it is.
        var imageIndex: Int? = null
        if (!TextUtils.isEmpty(event.imageUrl)) {
            val adapter = imagePagerAdapter
            if (adapter != null) {
                val mediaObjectList = adapter.mediaList
                val imageSrc =
                    event.imageUrl
                if (mediaObjectList != null && imageSrc != null) {
                    val imageSrcSplit = imageSrc.split("?")[0]
                    for (media in mediaObjectList) {
                        if (media.getUrl() != null) {
                            if (imageSrcSplit == media.getUrl().split("?")[0]) {
                                // indexOf returns the first equal element in the list, which is
                                // this media item or an earlier entry equal to it.
                                imageIndex = mediaObjectList.indexOf(media)
                                break
                            }
                        }
                    }
                }
                if (imageIndex != null) {
                    imagePager.currentItem = imageIndex
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a gallery result, the returned lastPosition (0 when absent) is applied 100 ms later
        // by ProductDetailPageSelectRunnable; data must be non-null here. Request code 700 with
        // RESULT_OK resets the amount text to 1.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            val lastPosition = data!!.getIntExtra("lastPosition", 0)
            Handler().postDelayed(ProductDetailPageSelectRunnable(this, lastPosition), 100)
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            amountText.text = "1"
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Called when the activity is paused.
     */
    override fun onPause() {
        // The WebView is paused before super.onPause, and the reverse slide transition is then
        // applied for leaving the screen.
        if (webView != null) {
            webView!!.onPause()
        }
        super.onPause()
        overridePendingTransition(
            ResourceIds.slide_in_left, ResourceIds.slide_out_right
        )
    }

    /**
     * Called when the activity is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Resumed after super.onResume, in the opposite order to onPause.
        if (webView != null) {
            webView!!.onResume()
        }
        AnalyticsEvents.getInstance()
        // Every report below needs a loaded product. Screen tracking always runs, and each of the
        // other reports is gated by its own integration check.
        val currentProduct = product
        if (currentProduct != null) {
            // The screen name is the product-detail channel, followed by "/" and the product
            // title.
            AnalyticsManager.getInstance()
                .trackScreen(this, AnalyticsManager.Channel.PRODUCT_DETAIL.toString() + "/" + currentProduct.getTitle())
            val screenManager = AnalyticsManager.getInstance()
            val screenEvent = screenManager.screenEvent
            screenEvent.setName(currentProduct.getTitle())
            screenManager.sendScreenEvent(screenEvent)

            val facebookManager = AnalyticsManager.getInstance()
            val contentId = AppNavigationUtils.extractNumericId(fa.e_2(currentProduct.getId())).toString()
            currentProduct.getTitle()
            val contentCurrency = currentProduct.getCurrencyCode()
            val contentPrice = currentProduct.getPrice()
            // The content-view event carries the numeric id and the currency; a null price is
            // logged as 0.0.
            if (facebookManager.facebookEnabled) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                bundle.putString("fb_currency", contentCurrency)
                val value: Double = contentPrice ?: 0.0
                facebookManager.facebookLogger.logEvent("fb_mobile_content_view", value, bundle)
            }

            // Sends a "Product Viewed" event with product and customer properties. If building the
            // event throws, event becomes null, and buildTrackUrl still receives that null before
            // the request is sent.
            if (AnalyticsConfig.isRenberixEnabled()) {
                var event: JSONObject? = null
                try {
                    val productEvent = RenberixTracker.createEvent("Product Viewed")
                    event = productEvent
                    productEvent.put("properties", RenberixTracker.toJson(VariantProperties(currentProduct)))
                    productEvent.put("customer_properties", RenberixTracker.toJson(CustomerProfile()))
                } catch (ignored: Exception) {
                    event = null
                }
                RenberixTracker.sendRequest(RenberixTracker.buildTrackUrl(event))
            }

            AnalyticsManager.getInstance()
            if (AnalyticsConfig.isEntityTrackingEnabled()) {
                // A compare-at price counts only when it is non-null and not 0.0. In that case it
                // is reported as price and the current price as discountedPrice; otherwise price
                // is the current price and discountedPrice is null. Example: compare-at 50 with
                // price 40 gives price 50 and discounted 40; compare-at 0 gives price 40 and
                // discounted null.
                val hasCompareAtPrice =
                    currentProduct.getCompareAtPrice() != null && currentProduct.getCompareAtPrice().toDouble() != 0.0
                val tracker = app.tracking.EventTracker.getInstance()
                val trackedId = "" + AppNavigationUtils.extractNumericId(fa.e_2(currentProduct.getId()))
                val trackedPrice: Double =
                    if (hasCompareAtPrice) currentProduct.getCompareAtPrice() else currentProduct.getPrice()
                val discountedPrice: Double? = if (hasCompareAtPrice) currentProduct.getPrice() else null
                val trackedCurrency = currentProduct.getCurrencyCode()
                val properties = HashMap<String, Any?>()
                properties["entity"] = "products"
                properties["id"] = trackedId
                properties["variant"] = null
                properties["price"] = trackedPrice
                properties["discountedPrice"] = discountedPrice
                properties["currency"] = trackedCurrency
                properties["supplierId"] = null
                properties["path"] = null
                tracker.trackEvent("productDetail", properties)
            }

            val adjustManager = AnalyticsManager.getInstance()
            if (AnalyticsConfig.isAdjustEnabled()) {
                val hasCompareAtPrice =
                    currentProduct.getCompareAtPrice() != null && currentProduct.getCompareAtPrice().toDouble() != 0.0
                // Adjust reporting needs a token map, and it uses the token stored under
                // "product_view". Every value is added both as a callback and as a partner
                // parameter. discountedPrice is an empty string when there is no compare-at price.
                if (adjustManager.adjustEventTokens != null) {
                    val adjustEvent = AdjustEvent(adjustManager.adjustEventTokens["product_view"])
                    val adjustId = "" + AppNavigationUtils.extractNumericId(fa.e_2(currentProduct.getId()))
                    adjustEvent.addCallbackParameter("productId", adjustId)
                    adjustEvent.addPartnerParameter("productId", adjustId)
                    val adjustPrice =
                        "${if (hasCompareAtPrice) currentProduct.getCompareAtPrice() else currentProduct.getPrice()}"
                    adjustEvent.addCallbackParameter("price", adjustPrice)
                    adjustEvent.addPartnerParameter("price", adjustPrice)
                    val adjustDiscountedPrice = if (hasCompareAtPrice) {
                        "${currentProduct.getPrice()}"
                    } else {
                        ""
                    }
                    adjustEvent.addCallbackParameter("discountedPrice", adjustDiscountedPrice)
                    adjustEvent.addPartnerParameter("discountedPrice", adjustDiscountedPrice)
                    val adjustCurrency = currentProduct.getCurrencyCode()
                    adjustEvent.addCallbackParameter("currency", adjustCurrency)
                    adjustEvent.addPartnerParameter("currency", adjustCurrency)
                    Adjust.trackEvent(adjustEvent)
                }
            }

            AnalyticsManager.getInstance()
            if (AnalyticsConfig.isBranchEnabled()) {
                val hasCompareAtPrice =
                    currentProduct.getCompareAtPrice() != null && currentProduct.getCompareAtPrice().toDouble() != 0.0
                // Branch logs a VIEW_ITEM event with one content item whose canonical id and
                // productId metadata are the numeric product id. The price fields follow the same
                // compare-at rule, with an empty discountedPrice string when there is none.
                val universalObject = BranchUniversalObject()
                universalObject.setTitle("PRODUCT VIEW")
                universalObject.setCanonicalIdentifier(AppNavigationUtils.extractNumericId(fa.e_2(currentProduct.getId())).toString())
                universalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                universalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                val metadata = ContentMetadata()
                val branchId = AppNavigationUtils.extractNumericId(fa.e_2(currentProduct.getId())).toString()
                metadata.addCustomMetadata("productId", branchId)
                val branchPrice =
                    "${if (hasCompareAtPrice) currentProduct.getCompareAtPrice() else currentProduct.getPrice()}"
                metadata.addCustomMetadata("price", branchPrice)
                val branchDiscountedPrice = if (hasCompareAtPrice) "${currentProduct.getPrice()}" else ""
                metadata.addCustomMetadata("discountedPrice", branchDiscountedPrice)
                val branchCurrency = currentProduct.getCurrencyCode()
                metadata.addCustomMetadata("currency", branchCurrency)
                universalObject.setContentMetadata(metadata)
                (if (hasCompareAtPrice) currentProduct.getCompareAtPrice() else currentProduct.getPrice()).toDouble()
                io.branch.referral.util.CurrencyType.valueOf(currentProduct.getCurrencyCode())
                val branchEvent = io.branch.referral.util.BranchEvent(io.branch.referral.util.BRANCH_STANDARD_EVENT.VIEW_ITEM)
                branchEvent.addContentItems(universalObject)
                branchEvent.setDescription("PRODUCT VIEW")
                branchEvent.logEvent(BelritoApplication.instance.applicationContext)
            }

            AnalyticsManager.getInstance()
            if (AnalyticsConfig.isAppsFlyerEnabled()) {
                // Each AppsFlyer value is added behind a null check, so fields that fail the check
                // are left out of the map.
                val eventValues = HashMap<String, Any>()
                if (currentProduct.getId() != null) {
                    eventValues["af_content_id"] = currentProduct.getTitle()
                }
                if (currentProduct.getTitle() != null) {
                    eventValues["af_content"] = currentProduct.getTitle()
                }
                if (currentProduct.getPrice() != null) {
                    eventValues["af_price"] = currentProduct.getPrice()
                }
                if (currentProduct.getCurrencyCode() != null) {
                    eventValues["af_currency"] = currentProduct.getCurrencyCode()
                }
                if (currentProduct.getProductType() != null) {
                    eventValues["af_content_type"] = currentProduct.getProductType()
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_content_view", eventValues)
            }

            val firebaseManager = AnalyticsManager.getInstance()
            if (AnalyticsConfig.isFirebaseEnabled()) {
                // The Firebase view_item event uses the display price as its value and one item
                // bundle with a quantity of 1.
                val bundle = Bundle()
                bundle.putString("currency", currentProduct.getCurrencyCode())
                bundle.putDouble("value", currentProduct.getDisplayPrice())
                bundle.putParcelable(
                    "items",
                    firebaseManager.createItemBundle(
                        currentProduct.getId(),
                        currentProduct.getTitle(),
                        1,
                        currentProduct.getDisplayPrice()
                    )
                )
                firebaseManager.firebase.logEvent("view_item", bundle)
            }
        }
    }

    /**
     * Handles the VariantDeselectEvent to update the selected variant and UI.
     *
     * @param event The VariantDeselectEvent object.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent?) {
        // Clearing the selection re-shows the customize button when the product passes the same
        // tag and availability test as in onCreate. The product is force-unwrapped, so this needs
        // a loaded product.
        selectedVariant = null
        if (AnalyticsConfig.isZakekeEnabled() && product!!.getAllTags().contains(
                "zakeke-product-tag"
            ) && !product!!.getAllTags().contains(
                "zakeke-design-tag"
            ) && product!!.isAvailable()
        ) {
            customizeLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the VariantSelectEvent when a variant is selected.
     *
     * @param event The VariantSelectEvent object.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        // The variant comes from the event and must be non-null; the instalment row switches to
        // its price and currency.
        selectedVariant = event.variant
        showInstalment(
            instalmentLayout, selectedVariant!!.getPrice(),
            selectedVariant!!.getCurrencyCode(), instalmentTitle, instalmentImage
        )

        /// Toggle the customize option for the selected variant
        if (!selectedVariant!!.isAvailable()) {
            // An unavailable variant hides the customize button. An available one shows it only if
            // the product-level test passes; otherwise its visibility is left unchanged.
            customizeLayout.visibility = View.GONE
        } else if (AnalyticsConfig.isZakekeEnabled() && product!!.getAllTags().contains(
                "zakeke-product-tag"
            ) && !product!!.getAllTags().contains(
                "zakeke-design-tag"
            ) && product!!.isAvailable()
        ) {
            customizeLayout.visibility = View.VISIBLE
        }

        if (selectedVariant!!.getPromotion() != null) {
            val cartQuantity = BelritoApplication.instance.cartQuantities()[selectedVariant!!.getId()]
        }
    }

    /**
     * Handles the AddToCartEvent to add the product's first variant to the cart.
     *
     * @param event The AddToCartEvent object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddToCartEvent?) {
        if (product != null) {
            // Adds the first variant with a quantity of 1, then posts CartUpdatedEvent for cart
            // listeners. The variant list must be non-empty.
            BelritoApplication.instance.addToCart(product!!.getVariants()[0].getId(), 1)
            org.greenrobot.eventbus.EventBus.getDefault().post(CartUpdatedEvent())
        }
    }

    /**
     * Handles the MediaPlayEvent to play a video in full screen.
     *
     * @param event The MediaPlayEvent object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MediaPlayEvent?) {
        // The media and its position come from the event, which must be non-null. The launch goes
        // through activityLauncher, so the result comes back but is ignored.
        val videoIntent = Intent(context(), VideoFullscreenActivity::class.java)
        videoIntent.putExtra("media", event!!.media)
        videoIntent.putExtra("media_position", event.position)
        activityLauncher.launch(videoIntent)
    }
}
