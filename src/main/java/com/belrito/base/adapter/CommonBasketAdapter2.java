/*
 * Drives a RecyclerView that shows the shopping basket. Each cart key in the shared quantity map
 * gets one row, or a single empty-basket row appears when the map is empty, followed by optional
 * widget rows for favorites, recently viewed and featured products as the cart configuration
 * allows. loadItems builds the ordered basketKeys list from that map and from the widget settings.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then turn each key into a view type, a
 * layout and bound content. Favorite and recently viewed rows pass their product lists through
 * bindWidget, which drops products that are unavailable or already in the basket and collapses the
 * row when none remain. Basket rows attach quantity, delete and open listeners that hold this
 * adapter, the row position and the cart line.
 */
package com.belrito.base.adapter;

import app.handlers.NavigationClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import listeners.DeleteClickListener;
import app.listeners.FeaturedProductUpdater;
import listeners.QuantityClickListener;
import listeners.QuantityDecreaseListener;
import listeners.QuantityIncreaseListener;


import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;


import app.model.ArticleAuthorRealm;
import app.model.AnalyticsConfig;
import app.model.CartLine;
import app.model.FontType;
import app.model.MenuItem;
import app.model.ProductInfo;
import models.StoreConfig;
import models.WidgetItem;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import app.checkout.ProductsByCategoryHandler2;

import queries.CategoryProductsQuery;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import resources.AppDrawableIds;
import resources.AppLayoutIds;
import resources.ResourceIds;
import resources.AppStringIds;

/**
 * Adapter whose row list is the string list basketKeys: real cart keys and sentinel strings share
 * one list, and the position alone decides which kind of row is bound.
 */
public class CommonBasketAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType. ITEM_BASKET covers every key that is not one of
     * the four sentinel strings.
     */
    private static final int EMPTY_BASKET = 0;
    private static final int ITEM_BASKET = 4;
    private static final int RECENTLY_VIEWED = 1;
    private static final int FAVORITE = 2;
    private static final int FEATURED = 3;

    /**
     * Cart key to quantity. loadItems assigns the application's own map, not a copy, so changes
     * made to that map elsewhere are visible here. Keys keep insertion order, and that order
     * becomes the row order.
     */
    public LinkedHashMap<String, Integer> basketQuantities;
    /**
     * Cart configuration read once in the constructor. It controls whether widget rows exist and
     * supplies the featured payload. It may be null, and every use checks for that.
     */
    public StoreConfig cart;
    /**
     * Row keys in display order: the cart keys, or the single "EMPTY_BASKET" sentinel, followed by
     * any widget sentinels.
     */
    public ArrayList<String> basketKeys;
    /**
     * Cart line id to a stored quantity. It stays null until assigned from outside. When a bound
     * line's id is present, that row shows the extra quantity-update message built from this value
     * and the current quantity.
     */
    public HashMap<String,Integer> updatedQuantities;

    public Context context;
    public ShopneyProgressBar progressBar;

    /**
     * cart must be set before loadItems runs, because loadItems reads the widget settings from it.
     */
    public CommonBasketAdapter2(Context context, ShopneyProgressBar progressBar) {
        cart = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance()).getCartConfig();
        this.progressBar = progressBar;
        this.context = context;
        this.loadItems();
    }

    /**
     * Filters widgetProducts in place and then shows or collapses itemView. For example, if the
     * list holds A (available), B (unavailable) and C (already in the basket), the list ends as
     * [A] and the row is shown. Callers pass fresh ArrayList copies, so the removals do not touch
     * the source collections.
     */
    public final void bindWidget(ArrayList<ProductInfo> widgetProducts, View itemView) {
        //check for remove basket products
        ArrayList<ProductInfo> removeProducts = new ArrayList<>();
        for (ProductInfo productInfo : widgetProducts) {
            // First pass collects unavailable products, skipping any product already collected.
            if (!productInfo.isAvailable()) {
                if (!removeProducts.contains(productInfo)) {
                    removeProducts.add(productInfo);
                }
            }
        }

        // Second pass compares each widget product's id with the product id of every basket key's
        // cart line. A missing cart line yields an empty id. A product can be added more than once
        // here, which removeAll tolerates because it drops every element equal to any listed one.
        if (!basketQuantities.isEmpty()) {
            for (String key : basketQuantities.keySet()) {
                for (ProductInfo productInfo : widgetProducts) {
                    CartLine cartLine = OrderReviewPrefs.getCartLine(Realm.getDefaultInstance(), key);
                    String productId = cartLine != null ? cartLine.getProductId() : "";
                    if (productInfo.getProductId().equals(productId)) {
                        removeProducts.add(productInfo);
                    }
                }
            }
        }
        if (!removeProducts.isEmpty()) {
            widgetProducts.removeAll(removeProducts);
        }

        // Shown state: 20 dp top margin, wrap-content height, and a fresh horizontal
        // BasketWidgetAdapter on each bind.
        if(widgetProducts.size()>0)
        {
            ((RecyclerView.LayoutParams)itemView.getLayoutParams()).setMargins(0,AppNavigationUtils.dpToPx(itemView.getContext(),20),0,0);
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            BasketWidgetAdapter basketWidgetAdapter = new BasketWidgetAdapter(context, widgetProducts);

            RecyclerView widgetRv = itemView.findViewById(ResourceIds.widgetRv);
            itemView.findViewById(ResourceIds.widgetTitleTv).setVisibility(View.VISIBLE);
            widgetRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            widgetRv.setAdapter(basketWidgetAdapter);
        }
        else
        {
            // The row is collapsed to zero height and zero margins instead of having its key
            // removed. The item count and positions therefore stay as loadItems built them.
            itemView.getLayoutParams().height = 0;
            itemView.findViewById(ResourceIds.widgetTitleTv).setVisibility(View.GONE);
            ((RecyclerView.LayoutParams)itemView.getLayoutParams()).setMargins(0,0,0,0);
        }



    }

    /**
     * Rebuilds basketKeys from scratch. Example: basket {k1:2, k2:1}, widgets enabled but not only
     * for an empty cart, and the configured widgets are an active FAVORITE with saved favorites,
     * an inactive RECENTLY_VIEWED and an active FEATURED. The result is [k1, k2, FAVORITE,
     * FEATURED]. With the only-for-empty-cart setting the same basket gives just [k1, k2].
     */
    public void loadItems() {
        basketQuantities = BelritoApplication.instance.basketQuantities;
        basketKeys = new ArrayList<>();

        if (basketQuantities.isEmpty()) {
            // Sentinel string that getItemViewType maps to EMPTY_BASKET. It gives an empty basket
            // exactly one row.
            basketKeys.add("EMPTY_BASKET");
        } else {
            basketKeys.addAll(basketQuantities.keySet());
        }

        // Widget rows appear only when the cart config exists and enables them. With the
        // only-for-empty-cart setting they are added just when the basket map is empty.
        if (cart != null && cart.isCartWidgetEnabled()) {
            if (cart.getWidgetSettings() != null && cart.getWidgetSettings().isOnlyForEmptyCart()) {
                if (basketQuantities.isEmpty()) {
                    if (cart.getWidgets() != null && cart.getWidgets().size() > 0) {
                        // Widget keys follow the configured widget order, and each active widget
                        // adds at most one key. FAVORITE needs saved favorites and RECENTLY_VIEWED
                        // needs a non-empty recently viewed list. FEATURED is added
                        // unconditionally, and its content is resolved later from the payload.
                        for (WidgetItem item : cart.getWidgets()) {
                            if (item.isActive()) {
                                if (item.getType() != null && item.getType().equals("FAVORITE") && !OrderReviewPrefs.getFavoriteProducts(Realm.getDefaultInstance()).isEmpty()) {
                                    basketKeys.add("FAVORITE");
                                } else if (item.getType() != null && item.getType().equals("RECENTLY_VIEWED") && !BelritoApplication.instance.getRecentlyViewedProducts().isEmpty()) {
                                    basketKeys.add("RECENTLY_VIEWED");
                                } else if (item.getType() != null && item.getType().equals("FEATURED")) {
                                    basketKeys.add("FEATURED");
                                }
                            }
                        }
                    }
                }
            } else {
                // Same widget loop as above, run whatever the basket holds.
                if (cart.getWidgets() != null && cart.getWidgets().size() > 0) {
                    for (WidgetItem item : cart.getWidgets()) {
                        if (item.isActive()) {
                            if (item.getType() != null && item.getType().equals("FAVORITE") && !OrderReviewPrefs.getFavoriteProducts(Realm.getDefaultInstance()).isEmpty()) {
                                basketKeys.add("FAVORITE");
                            } else if (item.getType() != null && item.getType().equals("RECENTLY_VIEWED") && !BelritoApplication.instance.getRecentlyViewedProducts().isEmpty()) {
                                basketKeys.add("RECENTLY_VIEWED");
                            } else if (item.getType() != null && item.getType().equals("FEATURED")) {
                                basketKeys.add("FEATURED");
                            }
                        }
                    }
                }
            }
        }

        // The whole key list was replaced, so a full data-set refresh is signalled rather than
        // per-item changes.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return basketKeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ("EMPTY_BASKET".equals(basketKeys.get(position))) {
            return EMPTY_BASKET;
        }
        if ("RECENTLY_VIEWED".equals(basketKeys.get(position))) {
            return RECENTLY_VIEWED;
        }
        if ("FAVORITE".equals(basketKeys.get(position))) {
            return FAVORITE;
        }
        if ("FEATURED".equals(basketKeys.get(position))) {
            return FEATURED;
        }
        return ITEM_BASKET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_BASKET:
                View noProductEmptyLayout = LayoutInflater.from(context).inflate(AppLayoutIds.basket_empty_layout, parent, false);
                return new EmptyBasketHolder(noProductEmptyLayout);
            case ITEM_BASKET:
                View itemBasket = LayoutInflater.from(context).inflate(AppLayoutIds.item_basket, parent, false);
                return new BasketHolder(itemBasket, context);
            case RECENTLY_VIEWED:
                View recentlyProductLayout = LayoutInflater.from(context).inflate(AppLayoutIds.basket_widgets_layout, parent, false);
                return new RecentlyProductHolder(recentlyProductLayout);
            case FAVORITE:
                View favoritesProductLayout = LayoutInflater.from(context).inflate(AppLayoutIds.basket_widgets_layout, parent, false);
                return new FavoritesProductsHolder(favoritesProductLayout);
            case FEATURED:
                View featuredProductLayout = LayoutInflater.from(context).inflate(AppLayoutIds.basket_widgets_layout, parent, false);
                return new FeaturedProductHolder(featuredProductLayout);
        }
        // Reached only for a view type outside the five constants, which getItemViewType never
        // returns.
        return new BasketHolder(null, context);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so the cast in each case below relies on
        // onCreateViewHolder having built the matching holder for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case EMPTY_BASKET:
                final EmptyBasketHolder emptyBasketHolder = (EmptyBasketHolder) holder;
                emptyBasketHolder.itemView.findViewById(ResourceIds.noProductLayout).setVisibility(View.VISIBLE);
                // Empty basket with widgets enabled: the text and layout depend on whether widget
                // rows follow.
                if (cart != null && cart.isCartWidgetEnabled()) {

                    //checks size of widget cart
                    if (basketKeys.size() == 1) {
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductTv))
                                .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_title_cart));
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductInfoTv))
                                .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_message_cart));
                        emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn).setVisibility(View.VISIBLE);
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn))
                                .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.cart_button_title_go_shopping));
                        AppNavigationUtils.setButtonBackground(((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn)), AppNavigationUtils.getThemeColor());
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn)).setTextColor(AppNavigationUtils.getThemeTextColor());

                        emptyBasketHolder.itemView.findViewById(ResourceIds.divider).setVisibility(View.GONE);
                        emptyBasketHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductTv))
                                .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_title_cart));
                        ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductInfoTv))
                                .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_message_cart_widget));
                        // Widget rows follow, so the row uses the widget message, hides the
                        // button, shows the divider and wraps its content to leave room below.
                        emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn).setVisibility(View.GONE);
                        emptyBasketHolder.itemView.findViewById(ResourceIds.divider).setVisibility(View.VISIBLE);
                        emptyBasketHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else {
                    ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductTv))
                            .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_title_cart));
                    ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductInfoTv))
                            .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.empty_page_message_cart));
                    emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn).setVisibility(View.VISIBLE);
                    emptyBasketHolder.itemView.findViewById(ResourceIds.divider).setVisibility(View.GONE);

                    ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn))
                            .setText(emptyBasketHolder.itemView.getContext().getString(AppStringIds.cart_button_title_go_shopping));
                    AppNavigationUtils.setButtonBackground(((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn)), AppNavigationUtils.getThemeColor());
                    ((BelritoTextView) emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn)).setTextColor(AppNavigationUtils.getThemeTextColor());
                    emptyBasketHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // The button listener is set in every branch, including when the button is hidden.
                emptyBasketHolder.itemView.findViewById(ResourceIds.noProductBtn).setOnClickListener(new NavigationClickListener(this, 2));
                break;

            case RECENTLY_VIEWED:
                RecentlyProductHolder recentlyProductHolder = (RecentlyProductHolder) holder;
                ((BelritoTextView) recentlyProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).setText(context.getString(AppStringIds.my_profile_action_button_title_recently_viewed));
                ((BelritoTextView) recentlyProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
                // The title defaults to the recently viewed string and is replaced by the title of
                // any RECENTLY_VIEWED menu item that has a non-empty title. If several match, the
                // last one wins.
                RealmResults<MenuItem> menuItems = OrderReviewPrefs.getMenuItems(Realm.getDefaultInstance());
                for (MenuItem menuItem : menuItems) {
                    if ("RECENTLY_VIEWED".equals(menuItem.getType())) {
                        if (!TextUtils.isEmpty(menuItem.getTitle())) {
                            ((BelritoTextView) recentlyProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).setText(menuItem.getTitle());
                        }
                    }
                }
                // Copied into a new list so bindWidget's removals leave the application's list
                // untouched.
                bindWidget(new ArrayList<>(BelritoApplication.instance.getRecentlyViewedProducts()), recentlyProductHolder.itemView);
                break;
            case FAVORITE:
                FavoritesProductsHolder favoritesProductsHolder = (FavoritesProductsHolder) holder;

                // Realm favorites are copied into a plain ArrayList because bindWidget removes
                // elements from the list it receives.
                ArrayList<ProductInfo> favProducts = new ArrayList<>(OrderReviewPrefs.getFavoriteProducts(Realm.getDefaultInstance()));

                androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, context, ((BelritoTextView) favoritesProductsHolder.itemView.findViewById(ResourceIds.widgetTitleTv)), context);
                ((BelritoTextView) favoritesProductsHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).setText(context.getString(AppStringIds.my_profile_action_button_title_my_favorites));
                RealmResults<MenuItem> favMenuItems = OrderReviewPrefs.getMenuItems(Realm.getDefaultInstance());
                for (MenuItem menuItem : favMenuItems) {
                    // The menu item type matched here is "FAVORITES", which differs from the
                    // widget key "FAVORITE". The last matching item with a non-empty title sets
                    // the title.
                    if ("FAVORITES".equals(menuItem.getType())) {
                        if (!TextUtils.isEmpty(menuItem.getTitle())) {
                            ((BelritoTextView) favoritesProductsHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).setText(menuItem.getTitle());
                        }
                    }
                }

                bindWidget(favProducts, favoritesProductsHolder.itemView);
                break;

            case FEATURED:
                FeaturedProductHolder featuredProductHolder = (FeaturedProductHolder) holder;
                ((BelritoTextView) featuredProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).applyFont(context, AppNavigationUtils.getFont(context, FontType.MEDIUM.toString()));
                ((BelritoTextView) featuredProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)).setText("");

                //make query for widget based on payload
                if (cart != null && cart.getWidgets() != null) {
                    // If several FEATURED widgets are configured, the payload of the last one is
                    // used.
                    String payload = "";
                    for (WidgetItem item : cart.getWidgets()) {
                        if ("FEATURED".equals(item.getType())) {
                            payload = item.getPayload();
                        }
                    }
                    // Without a payload no request is built and the row keeps its inflated
                    // content. Otherwise the category id parsed from the payload is wrapped in a
                    // CategoryProductsQuery together with the query fields, and
                    // ProductsByCategoryHandler2 receives that builder and the updater.
                    if (!TextUtils.isEmpty(payload)) {
                        FeaturedProductUpdater productUpdaterTask = new FeaturedProductUpdater(this, ((BelritoTextView) featuredProductHolder.itemView.findViewById(ResourceIds.widgetTitleTv)), featuredProductHolder);
                        String categoryId = AppNavigationUtils.parseCategoryId(payload);
                        ca.o_2.fa_2 productsBuilder = ca.o_2.c(AppNavigationUtils.queryFields(), new CategoryProductsQuery(categoryId));
                        ca.l_2 featuredProductsCall = BelritoApplication.instance.client().c(productsBuilder);
                        // context must be a BelritoBaseActivity here, or this cast throws.
                        ProductsByCategoryHandler2 productResponseHandler = new ProductsByCategoryHandler2(productsBuilder, productUpdaterTask, (BelritoBaseActivity) context);
                        ((da.f_2) featuredProductsCall).e(productResponseHandler);
                    }
                }
                break;

            case ITEM_BASKET:
                BasketHolder basketHolder = (BasketHolder) holder;
                // Cart line fetched by this row's key from the default Realm. Every branch below
                // reads it.
                CartLine cartLine = OrderReviewPrefs.getCartLineForKey(Realm.getDefaultInstance(), basketKeys.get(position));
                // The line whose product id equals the excluded id is shrunk to 0×0, so it stays
                // in the list but takes no space and gets no listeners.
                if (cartLine != null && cartLine.getProductId() != null && cartLine.getProductId().equals(AnalyticsConfig.getExcludedProductId())) {
                    basketHolder.itemView.getLayoutParams().width = 0;
                    basketHolder.itemView.getLayoutParams().height = 0;
                } else {
                    // The size is restored on every bind because holders are recycled, and this
                    // one may have been collapsed for the excluded line earlier.
                    basketHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    basketHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    String variantsName = cartLine.getVariantTitle();
                    String storeName = AppNavigationUtils.getStoreName(cartLine, true, !TextUtils.isEmpty(cartLine.getImage()));
                    // The store name from the helper takes precedence. The app settings vendor
                    // name is the fallback when the helper returns null.
                    if (storeName != null) {
                        basketHolder.storeNameTv.setText(storeName);
                    } else {
                        String vendorName = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance()).getVendorName();
                        if (vendorName != null) {
                            basketHolder.storeNameTv.setText(vendorName);
                        }
                    }
                    basketHolder.productNameTv.setText(!TextUtils.isEmpty(cartLine.getName()) ? cartLine.getName() : "");
                    //if variant is empty hide that tv in layout
                    if (TextUtils.isEmpty(variantsName)) {
                        basketHolder.variantsTv.setVisibility(View.GONE);
                    } else {
                        basketHolder.variantsTv.setVisibility(View.VISIBLE);
                        basketHolder.variantsTv.setText(TextUtils.isEmpty(variantsName) ? "" : variantsName);
                    }
                    //if price is missing clear that tv in layout
                    if (cartLine.getPrice() != null) {
                        basketHolder.priceTv.setText(AppNavigationUtils.formatPrice(cartLine.getPriceAmount(), cartLine.getCurrencyCode()));
                    } else {
                        basketHolder.priceTv.setText("");
                    }

                    // The quantity comes from the shared map under this row's key and is shown as
                    // plain text.
                    int quantity = basketQuantities.get(basketKeys.get(position));

                    String quant = String.valueOf(quantity);
                    basketHolder.amountTv.setText(quant);

                    // The update message is shown only when updatedQuantities is non-empty and
                    // contains this line's id. A current quantity below 1 shows the sold-out label
                    // instead. Otherwise "£#$" is replaced by the stored value and "$#£" by the
                    // current quantity, so a stored 5 and a current 3 put 5 and 3 in those places.
                    if (updatedQuantities != null && updatedQuantities.size() >0) {
                        if (updatedQuantities.keySet().contains(cartLine.getId())) {
                            basketHolder.oldAmountTv.setVisibility(View.VISIBLE);
                            String updateMessage = BelritoApplication.instance.getResources().getString(AppStringIds.basket_quantity_update);
                            String id = cartLine.getId();
                            basketHolder.oldAmountTv.setText(quantity < 1 ? AppNavigationUtils.formatLabel(BelritoApplication.instance.getResources().getString(AppStringIds.product_list_text_sold_out)) : updateMessage.replace("£#$", String.valueOf(updatedQuantities.get(id))).replace("$#£", String.valueOf(quantity)));
                        } else {
                            basketHolder.oldAmountTv.setVisibility(View.GONE);
                        }
                    } else {
                        basketHolder.oldAmountTv.setVisibility(View.GONE);
                    }
                    // The first image URL is loaded, with Glide's DATA disk cache strategy keeping
                    // the fetched source data and with no animation. A line with no images shows
                    // the no-product drawable.
                    if (cartLine.getImages() != null && cartLine.getImages().size() > 0) {
                        RequestBuilder imageRequest = Glide.with(context).load(((ArticleAuthorRealm) cartLine.getImages().get(0)).getUrl());
                        imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                        imageRequest.dontAnimate();
                        imageRequest.into(basketHolder.productImage);
                    } else {
                        Glide.with(context).load(AppDrawableIds.no_product_icon).into(basketHolder.productImage);
                    }

                    // New listeners are built on every bind, each holding this adapter, the
                    // bind-time position and this row's cart line.
                    basketHolder.plusButton.setOnClickListener(new QuantityIncreaseListener(this, position, basketHolder, cartLine));
                    basketHolder.amountTv.setOnClickListener(new QuantityClickListener(this, position, cartLine));
                    basketHolder.minusButton.setOnClickListener(new QuantityDecreaseListener(this, position, basketHolder, cartLine));
                    basketHolder.rootLayout.setOnClickListener(new ActionClickListener(this, cartLine, 0));
                    basketHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, cartLine));
                }

                break;

            default: break;
        }
    }

    /**
     * Holds the basket row views, looked up once per inflated view. The root view is cast to
     * LinearLayout, so the item_basket layout's root must be one.
     */
    public static class BasketHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public BelritoTextView variantsTv;
        public BelritoTextView quantityTv;
        public ImageView productImage;
        public ImageView deleteButton;
        public ImageView plusButton;
        public ImageView minusButton;
        public BelritoTextView productNameTv;
        public BelritoTextView storeNameTv;
        public BelritoTextView priceTv;
        public BelritoTextView amountTv;
        public BelritoTextView oldAmountTv;
        public Context context;

        /**
         * Fonts are set here once per holder, not per bind: MEDIUM for price, amount and product
         * name, DEFAULT for the other text views.
         */
        public BasketHolder(View view, Context context) {
            super(view);
            this.rootLayout = (LinearLayout) view;
            this.variantsTv = view.findViewById(ResourceIds.productVariantsName);
            this.productImage = view.findViewById(ResourceIds.product_image);
            this.storeNameTv = view.findViewById(ResourceIds.store_name);
            this.productNameTv = view.findViewById(ResourceIds.product_name);
            this.priceTv = view.findViewById(ResourceIds.price);
            this.amountTv = view.findViewById(ResourceIds.amount);
            this.oldAmountTv = view.findViewById(ResourceIds.oldAmount);
            this.quantityTv = view.findViewById(ResourceIds.quantity_tv);
            this.minusButton = view.findViewById(ResourceIds.minus);
            this.plusButton = view.findViewById(ResourceIds.plus);
            this.deleteButton = view.findViewById(ResourceIds.delete);
            this.context = context;

            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, context, this.variantsTv, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, this.context, this.priceTv, this.context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, this.context, this.amountTv, this.context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, this.context, this.oldAmountTv, this.context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, this.context, this.quantityTv, this.context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, this.context, this.productNameTv, this.context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, this.context, this.storeNameTv, this.context);
        }
    }

    /**
     * Looks up the three empty-state text views and sets their fonts once at creation. The button
     * is passed a 0.125 spacing value alongside the MEDIUM font.
     */
    public static class EmptyBasketHolder extends RecyclerView.ViewHolder {
        public EmptyBasketHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            BelritoTextView noProductTv = itemView.findViewById(ResourceIds.noProductTv);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, itemView.getContext(), noProductTv, itemView.getContext());
            BelritoTextView noProductInfoTv = itemView.findViewById(ResourceIds.noProductInfoTv);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, itemView.getContext(), noProductInfoTv, itemView.getContext());
            BelritoTextView noProductBtnTv = itemView.findViewById(ResourceIds.noProductBtn);
            androidx.constraintlayout.core.state.k_2.applyFontAndSpacing(FontType.MEDIUM, itemView.getContext(), noProductBtnTv, itemView.getContext(), 0.125f);
        }
    }

    /**
     * The three widget holders differ only by class, which keeps the casts in onBindViewHolder
     * tied to the view type. As inner classes they also keep a reference to this adapter.
     * bindWidget configures the widget RecyclerView during binding.
     */
    public class RecentlyProductHolder extends RecyclerView.ViewHolder {
        public RecentlyProductHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(ResourceIds.widgetRv);
        }
    }

    /**
     * Holder for the favorites widget row. Its title and product list are set in onBindViewHolder.
     */
    public class FavoritesProductsHolder extends RecyclerView.ViewHolder {
        public FavoritesProductsHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(ResourceIds.widgetRv);
        }

    }

    /**
     * Holder for the featured widget row. Its title view and the holder itself are handed to the
     * featured product updater.
     */
    public class FeaturedProductHolder extends RecyclerView.ViewHolder {
        public FeaturedProductHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(ResourceIds.widgetRv);
        }

    }
}
