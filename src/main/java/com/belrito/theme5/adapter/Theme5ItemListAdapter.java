/*
 * Shows a list of products in a RecyclerView, one cell per ProductInfo, with title, vendor, image,
 * price, a sold-out badge and a favorite toggle. Settings from the default Realm decide whether
 * sold-out labels, vendor names and the quick-add button appear. onCreateViewHolder sizes each
 * image cell from the active theme name and the static BaseListFragment.productListImageType,
 * which it fills the first time it is null. onBindViewHolder then copies one item into the holder
 * and stores it in holder.product. A tap opens product detail if the product is in Realm,
 * otherwise it shows a loading dialog and fetches the product first.
 */
package com.belrito.theme5.adapter;

import app.handlers.ResourceTextHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.QuickAddClickListener;
import com.google.android.exoplayer2.ui.g0_2;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.BaseListAdapter;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import app.model.FontType;
import app.model.ProductInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callbacks2.ItemListCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.checkout.AppInitializer;

import app.ui.AppNavigationUtils;
import app.ui.AnalyticsManager;
import app.ui.OrderReviewPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import theme5res.ColorResources;
import theme5res.DrawableResources;
import theme5res.IdResources;
import theme5res.LayoutResources;
import theme5res.StringResources;

import baseres.ResourceIds;


public class Theme5ItemListAdapter extends BaseListAdapter {

    /**
     * The list is stored by reference, so addItems and clear change the same list the caller
     * passed in; getItemCount reports 0 when it is null.
     */
    public ArrayList<ProductInfo> items;

    public Context context;

    /**
     * Passed to logProductClick on each cell tap to identify the list the click came from.
     */
    public String cacheKey;
    /**
     * Read once at construction; because it is a boxed Boolean, onBindViewHolder checks it for
     * null before using it.
     */
    public Boolean soldOutEnabled;
    public boolean showVendor;

    /**
     * Both flags come from settings at construction time, so a settings change only shows up in a
     * newly created adapter.
     */
    public Theme5ItemListAdapter(Context context, ArrayList<ProductInfo> items, String cacheKey) {
        this.soldOutEnabled = OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isSoldOutLabelEnabled();
        this.showVendor = false;
        this.context = context;
        this.items = items;
        this.cacheKey = cacheKey;
        this.showVendor = OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isVendorEnabled();
    }

    /**
     * A null list is ignored; otherwise the items are appended and the whole list is redrawn, not
     * only the new range.
     */
    public void addItems(List<ProductInfo> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the first item whose id matches, replaces it with the current Realm copy and, if
     * notify is true, redraws only that row. For items [A, B, C] and productId "B" the position is
     * 1. An empty list or no match changes nothing.
     */
    public void updateItem(String productId, boolean notify) {

        if (this.items == null || this.items.size() <= 0) {
            return;
        }

        int positionToUpdate = -1;
        for(ProductInfo item : this.items) {
            // Each stored item must have a non-null product id, since equals is called on it.
            if (item.getProductId().equals(productId)) {
                positionToUpdate = this.items.indexOf(item);
                break;
            }
        }

        if (positionToUpdate >= 0) {

            ProductInfo latestProduct = OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), productId);
            this.items.set(positionToUpdate, latestProduct);
            if (notify) {
                notifyItemChanged(positionToUpdate);
            }
            // The shared marker is cleared only when a matching row was found and refreshed.
            Theme5CategoryFragment.updatedProductId = null;
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemListHolder itemHolder = ((ItemListHolder) holder);
        itemHolder.titleTv.setText(this.items.get(position).getTitle());

        // Holders are recycled, so an empty or null vendor must clear the text or the previous
        // product's vendor would still show.
        if(!TextUtils.isEmpty(this.items.get(position).getVendor())){
            itemHolder.vendorTv.setText(this.items.get(position).getVendor());
        }else {
            itemHolder.vendorTv.setText("");
        }



        ItemListHolder productHolder = (ItemListHolder)holder;
        productHolder.product = this.items.get(position);
        String url = "";

        // With a URL, Glide loads without animation, shows the placeholder while loading and on
        // error, and caches the fetched data on disk. Without a URL the placeholder drawable is
        // loaded into the view directly.
        if (productHolder.product.getImageUrl() != null) {
            url = productHolder.product.getImageUrl();
            RequestBuilder request = Glide.with(this.context).load(url);
            request.dontAnimate();
            int placeholder = DrawableResources.no_product_icon;
            request.placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.DATA);
            request.error(placeholder);
            request.into(productHolder.imageView);
        } else {
            Glide.with(this.context).load(DrawableResources.no_product_icon).into(productHolder.imageView);
        }

        // The price row is hidden only when both the price and the compare price are null.
        productHolder.priceTv.setText(AppNavigationUtils.formatPrice(productHolder.product.getPrice(), productHolder.product.getComparePrice(), null, null, true, false));
        if (productHolder.product.getPrice() == null
            && productHolder.product.getComparePrice() == null) {
            productHolder.priceTv.setVisibility(View.GONE);
        } else {
            productHolder.priceTv.setVisibility(View.VISIBLE);
        }

        // The badge is shown only for unavailable products when the setting is true. INVISIBLE
        // keeps the badge's space, so cells keep the same layout whether or not it shows.
        if (!productHolder.product.isAvailable() && this.soldOutEnabled != null && this.soldOutEnabled) {
            productHolder.stockTv.setVisibility(View.VISIBLE);
            productHolder.stockTv.setBackgroundColor(this.context.getResources().getColor(ColorResources.color_39));
            productHolder.stockTv.setTextColor(Color.WHITE);
            ResourceTextHelper.setText(BelritoApplication.instance.getResources(), StringResources.product_list_text_sold_out, productHolder.stockTv);
        } else {
            productHolder.stockTv.setVisibility(View.INVISIBLE);
        }

        productHolder.favoriteView.setFavorite(productHolder.product.isFavorite());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the image view's height, and for theme7 also its width, are set here. Every holder
        // is created with the same size.
        View view = LayoutInflater.from(this.context).inflate(LayoutResources.item_product_theme5, parent, false);
        View itemImage = view.findViewById(IdResources.item_img);
        int width = 0;
        int height = 0;

        String themeName = BelritoApplication.instance.getThemeName();
        if (BaseListFragment.productListImageType == null) {
            BaseListFragment.productListImageType = OrderReviewPrefs.getProductListImageType();
        }
        boolean isSquare = BaseListFragment.productListImageType.equals("SQUARE");

        Objects.requireNonNull(themeName);
        // Image cell size depends on the active theme layout
        switch (themeName) {
            case "theme3":
            case "theme5":
            case "theme8":
                // Two columns with three 10dp gaps. On a 1080px screen where 10dp is 30px: (1080 -
                // 90) / 2 = 495 wide and (495 / 5) * 7 = 693 high. The integer division truncates
                // before the multiply.
                width = ((AppNavigationUtils.getScreenWidth(BelritoApplication.instance) - AppNavigationUtils.dpToPx(BelritoApplication.instance, 10) * 3) / 2);
                height = (width / 5) * 7;
                break;
            case "theme4":
                // Four 4dp gaps, so at 12px per gap (1080 - 48) / 2 = 516 wide and (516 / 5) * 6 =
                // 618 high.
                width = (AppNavigationUtils.getScreenWidth(BelritoApplication.instance) - AppNavigationUtils.dpToPx(BelritoApplication.instance, 4) * 4)/2;
                height = (width / 5) * 6;
                break;
            case "theme6":
                // Full width at 16:9: 1080 gives (1080 / 16) * 9 = 603.
                width = AppNavigationUtils.getScreenWidth(BelritoApplication.instance);
                height = (width / 16) * 9;
                break;
            case "theme7":
                // Fixed 125dp height, with width equal to it when square or 2:3 otherwise. At
                // 375px that gives 250 wide. When the inflated view's id differs from
                // ResourceIds.item_img, 8dp is added to both sides.
                height =  AppNavigationUtils.dpToPx(BelritoApplication.instance, 125);
                if (isSquare) {
                    width = height;
                } else {
                    width = (height / 3) * 2;
                }
                if (itemImage.getId() != ResourceIds.item_img) {
                    width = width + AppNavigationUtils.dpToPx(itemImage.getContext(), 8);
                    height = height + AppNavigationUtils.dpToPx(itemImage.getContext(), 8);
                }
                itemImage.getLayoutParams().width = width;
                break;
            default:
                // Half the screen width at 2:3, so 540 wide gives 810 high.
                width = AppNavigationUtils.getScreenWidth(BelritoApplication.instance)/2;
                height = (width / 2) * 3;
                break;
        }

        // Square mode runs after the switch, so it overrides the height for any theme. theme4
        // subtracts another 16dp, and for theme7 width and height are already equal.
        if (isSquare) {
            height = width;
            if (themeName.equals("theme4")) {
                height = width - AppNavigationUtils.dpToPx(BelritoApplication.instance, 4) * 4;
            }
        }

        itemImage.getLayoutParams().height = height;

        return new ItemListHolder(view);

    }

    public class ItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int ITEM_TYPE = 0;

        public BelritoTextView titleTv;
        public BelritoTextView priceTv;
        public BelritoTextView stockTv;
        public BelritoTextView vendorTv;
        public BelritoTextView quickAddToCartTv;
        public View quickAddToCartView;
        public ImageView imageView;
        public ShopneyFavoriteView favoriteView;
        public ProductInfo product;
        /**
         * Lets code that is given only the holder reach the enclosing adapter.
         */
        public Theme5ItemListAdapter adapter = Theme5ItemListAdapter.this;

        public ItemListHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(IdResources.itemTitleTv);
            imageView = itemView.findViewById(IdResources.item_img);
            BaseListFragment.setupProductImage(this.imageView);
            View bottomView = itemView.findViewById(IdResources.layout);
            LinearLayout bottomLayout = itemView.findViewById(IdResources.buttomLy);

            titleTv = itemView.findViewById(IdResources.itemTitleTv);
            priceTv = itemView.findViewById(IdResources.priceTv);
            stockTv = itemView.findViewById(IdResources.stockTv);
            vendorTv = itemView.findViewById(IdResources.vendorTv);
            quickAddToCartTv = itemView.findViewById(IdResources.quickAddToCartTv);
            quickAddToCartView = itemView.findViewById(IdResources.quickAddToCartView);
            // The setting is read from Realm each time a holder is created. When it is enabled the
            // button shows and quickAddToCartView stays INVISIBLE, keeping its space; when it is
            // disabled both are GONE.
            if (OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isQuickAddToCartEnabled()) {
                quickAddToCartTv.setVisibility(View.VISIBLE);
                quickAddToCartView.setVisibility(View.INVISIBLE);
            } else {
                quickAddToCartTv.setVisibility(View.GONE);
                quickAddToCartView.setVisibility(View.GONE);
            }
            quickAddToCartTv.setTextColor(AppNavigationUtils.getThemeColor());
            AppNavigationUtils.applyStroke(context, quickAddToCartTv.getBackground(), AppNavigationUtils.getThemeColor(), 1);
            AppNavigationUtils.applyTextColor(quickAddToCartTv, AppNavigationUtils.getThemeTextColor());
            k_2.applyFontAndSpacing(FontType.MEDIUM, context, quickAddToCartTv, context, 0.075f);
            quickAddToCartTv.setOnClickListener(new QuickAddClickListener(this, 5));
            // Uses showVendor, which the adapter read at construction, so every holder from one
            // adapter agrees.
            if(showVendor){
                vendorTv.setVisibility(View.VISIBLE);
            }else {
                vendorTv.setVisibility(View.GONE);
            }
            // The sold-out badge gets 12dp horizontal and 4dp vertical padding around its text.
            int horizontalPadding = AppNavigationUtils.dpToPx(context, 12);
            int verticalPadding = AppNavigationUtils.dpToPx(context, 4);
            stockTv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, context, titleTv, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.MEDIUM, context, priceTv, context);
            androidx.emoji2.text.flatbuffer.a_2.applyFont(FontType.DEFAULT, context, vendorTv, context);
            stockTv.applyFont(context, AppNavigationUtils.getFont(context,FontType.DEFAULT.toString()));
            // The whole cell handles taps, while the favorite and quick-add views have their own
            // listeners set here.
            itemView.setOnClickListener(this);
            favoriteView = itemView.findViewById(IdResources.favoriteLv);
            favoriteView.setOnClickListener(new g0_2(this, 4));
        }

        @Override
        public void onClick(View view) {
            // Relies on holder.product having been set by onBindViewHolder. The Realm lookup
            // decides the path: if the product is stored, the click is logged and the detail
            // screen opens with productId and position 0; if not, a loading dialog is shown and
            // handed with this holder to ItemListCallback while the product is fetched.
            ProductInfo storedProduct = OrderReviewPrefs.findProduct( Realm.getDefaultInstance(), product.getProductId());
            if (storedProduct != null) {
                AnalyticsManager.getInstance().logProductClick(Theme5ItemListAdapter.this.cacheKey, product);
                Intent intent = new Intent(context, AppNavigationUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getProductId());
                intent.putExtra("position", 0);
                context.startActivity(intent);
            } else {
                AlertDialog progress = AppNavigationUtils.createLoadingDialog(context);
                progress.show();
                AppInitializer.fetchProduct(new fa.e_2(product.getProductId()), new ItemListCallback(ItemListHolder.this, progress));
            }
        }
    }

}
