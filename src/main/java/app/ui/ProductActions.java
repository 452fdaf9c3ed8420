/*
 * Shows a home showcase as a list of rows and routes their clicks. The constructor keeps the items
 * not marked hidden and orders them by numeric position, and onBindViewHolder sets each row's
 * title, subtitle, button, scan button, countdown and an inner list whose OptionsAdapter shows
 * stored products or the item's details. Cell clicks go to handleItemClick or openProduct, which
 * start an activity or pass a shop link to AppNavigationUtils. selectOption and removeSelections
 * change the shown data and then redraw every row.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.view.ShopneyCountdownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.OptionItem;
import app.model.ProductInfo;
import app.model.ProductItem;
import app.model.ProductVariant;
import app.model.ShowcaseDetail;
import app.model.ShowcaseProduct;
import io.realm.Realm;

/**
 * The rows of one home showcase as the startup sync stored them: titles, banners and sliders,
 * category tiles, discounts, countdowns, product rows and the search row (its scan button starts
 * the barcode scanner). A click opens what the item or its
 * detail targets: a product, a collection's product list, a page or a link.
 */
public class ProductActions extends RecyclerView.Adapter<ProductActions.RowHolder> {
    public final FragmentActivity activity;
    /**
     * Filled once by the constructor; removeSelections is the only shown code that shrinks it, and
     * getItemCount and onBindViewHolder read it by index.
     */
    public final List<ProductItem> items = new ArrayList<>();
    /** The adapter that row callbacks (HideAndRefreshCallback) refresh: the rows' own. */
    public final RecyclerView.Adapter<RowHolder> adapter = this;
    /** The share type a product cell's share is tracked under (ProductShareClickListener). */
    public final String shareKey = "SHARE";

    /** The visible items of the showcase, in their position order. */
    public ProductActions(FragmentActivity activity, List<ProductItem> showcaseItems) {
        this.activity = activity;
        if (showcaseItems != null) {
            for (ProductItem item : showcaseItems) {
                // hidden is a Boolean: null counts as visible, so only an explicit true drops the
                // item.
                if (item.hidden == null || !item.hidden) {
                    items.add(item);
                }
            }
        }
        // Collections.sort is stable, so equal positions keep their input order; e.g. positions
        // "2", "" and "1" end as "1", "2", "" because the empty one sorts as Integer.MAX_VALUE.
        Collections.sort(items, (a, b) -> Integer.compare(position(a), position(b)));
    }

    private static int position(ProductItem item) {
        // Empty or non-digit positions such as "-1" or "a3" map to Integer.MAX_VALUE, which puts
        // them after every numbered item.
        return TextUtils.isEmpty(item.position) || !TextUtils.isDigitsOnly(item.position) ? Integer.MAX_VALUE
                : Integer.parseInt(item.position);
    }

    /**
     * Empty input, or a value Color.parseColor rejects such as "#12", gives the fallback instead
     * of an exception.
     */
    private static int color(String value, int fallback) {
        try {
            return TextUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The detail page of a product the app has stored (the sync stores the rows' products). */
    public void openProduct(String productId) {
        // Without a product id nothing opens, so a cell whose product lacks an id stays inert.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Intent intent = new Intent(activity, AppNavigationUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    /** An item's title or button: the item opens its own target, else its link. */
    public void onItemSelected(String id, String name, String type, ProductItem item) {
        // The item's own value wins and its linkUrl is only the fallback when getValue is empty;
        // the type comes from the caller, not from the item.
        handleItemClick(type, TextUtils.isEmpty(item.getValue()) ? item.linkUrl : item.getValue(), name, item);
    }

    /**
     * Opens value by its type: a link, a page handle, a product (a product id, or a detail typed
     * PRODUCT), or else a collection: a product row, category, banner or slider opens the product
     * list of its collection. Handles go through the link router, which finds the stored product
     * or collection.
     */
    public void handleItemClick(String type, String value, String title, ProductItem item) {
        // Empty values and the DISCOUNT and NONE types do nothing, so such cells stay inert even
        // when they carry a target.
        if (TextUtils.isEmpty(value) || "DISCOUNT".equals(type) || "NONE".equals(type)) {
            return;
        }
        boolean id = value.startsWith("gid://") || TextUtils.isDigitsOnly(value);
        // Full http or https links win over every type and go straight to the link router.
        if (value.startsWith("http://") || value.startsWith("https://")) {
            AppNavigationUtils.handleLink(activity, value);
        } else if ("PAGE".equals(type)) {
            AppNavigationUtils.handleLink(activity, shopLink("pages", value));
        } else if (value.contains("/Product/") || ("PRODUCT".equals(type) && !type.equals(item.getType()))) {
            // Ids open the detail screen directly after encodeProductId; handles go through a
            // products link so the router finds the stored product.
            if (id) {
                openProduct(AppNavigationUtils.encodeProductId(value));
            } else {
                AppNavigationUtils.handleLink(activity, shopLink("products", value));
            }
        } else if (id) {
            AppNavigationUtils.openProductList(activity, "TYPE1", AppNavigationUtils.resolveId(value), title, null, null,
                    "CATEGORY");
        } else {
            // Any other handle becomes a collections link.
            AppNavigationUtils.handleLink(activity, shopLink("collections", value));
        }
    }

    private static String shopLink(String kind, String handle) {
        // Reads the shop domain through OrderReviewPrefs from the default Realm on each call.
        return "https://" + OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getDomain() + "/" + kind + "/"
                + handle;
    }

    /** A variant of an item opens its product. */
    public void handleVariantClick(ProductVariant variant, ProductItem item) {
        // Only the variant's product id decides what opens.
        openProduct(variant.getProductId());
    }

    /** An option of a row's list becomes its one chosen option; the rows draw again. */
    public void selectOption(OptionItem option, List<Object> options) {
        // Compares by reference, so only the same instance becomes selected and every other
        // OptionItem, even an equal one, is cleared; cells of other types are skipped.
        for (Object cell : options) {
            if (cell instanceof OptionItem) {
                ((OptionItem) cell).selected = cell == option;
            }
        }
        // Redraws all rows, since the option list is not tied to a row position here.
        notifyDataSetChanged();
    }

    /** The items with the given ids leave the rows. */
    public void removeSelections(String[] ids) {
        List<String> removed = java.util.Arrays.asList(ids);
        // Matches by item id; ids that are not present change nothing.
        items.removeIf(item -> removed.contains(item.id));
        // Everything is redrawn, even when nothing was removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout and viewType is not consulted; onBindViewHolder shows or hides
        // parts by item type.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ProductItem item = items.get(position);
        // A null type becomes "" so the equals checks below need no null test.
        String type = item.getType() == null ? "" : item.getType();
        // Rows without a usable backgroundColor are transparent.
        holder.itemView.setBackgroundColor(color(item.backgroundColor, Color.TRANSPARENT));
        // TITLE rows always offer the title, other rows only when showTitle is set; either way an
        // empty title or subtitle stays hidden.
        boolean showTitle = type.equals("TITLE") || item.showTitle;
        holder.title.setVisibility(showTitle && !TextUtils.isEmpty(item.title) ? View.VISIBLE : View.GONE);
        holder.title.setText(item.title);
        // The title color falls back from titleColor to textColor to the view's current color,
        // e.g. titleColor "bad" with textColor "#000000" gives black.
        holder.title.setTextColor(color(item.titleColor, color(item.textColor, holder.title.getCurrentTextColor())));
        holder.subtitle.setVisibility(showTitle && !TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
        holder.subtitle.setText(item.subtitle);
        holder.subtitle.setTextColor(color(item.textColor, holder.subtitle.getCurrentTextColor()));
        // A row opens something when it has a value or a link; without one the button is hidden
        // and the title gets no listener.
        boolean opens = !TextUtils.isEmpty(item.getValue()) || !TextUtils.isEmpty(item.linkUrl);
        holder.button.setVisibility(opens && !TextUtils.isEmpty(item.buttonText) ? View.VISIBLE : View.GONE);
        holder.button.setText(item.buttonText);
        holder.button.setOnClickListener(new ItemActionClickListener(this, item));
        // Setting null clears a listener left by an earlier item, since holders are reused across
        // rows.
        holder.title.setOnClickListener(opens ? new ItemActionClickListener(this, item) : null);
        holder.scan.setVisibility(type.equals("SEARCH") ? View.VISIBLE : View.GONE);
        // the search row opens the search screen
        holder.itemView.setOnClickListener(type.equals("SEARCH") ? v -> AppNavigationUtils.openProductList(activity, "TYPE1",
                null, null, null, null, "SEARCH") : null);
        // Resetting clickability keeps a reused holder from staying clickable after it showed a
        // search row.
        holder.itemView.setClickable(type.equals("SEARCH"));
        // The scan listener is attached on every row, but only the search row shows the button, so
        // only there can it be tapped.
        holder.scan.setOnClickListener(new ScanButtonListener((ViewGroup) holder.itemView, item));
        String timerDate = item.timerDate;
        // When no timerDate text is given, endDate is formatted in the pattern
        // yyyy-MM-dd'T'HH:mm:ssZ with the US locale so the digits stay ASCII.
        if (TextUtils.isEmpty(timerDate) && item.endDate != null) {
            timerDate = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(item.endDate);
        }
        // The countdown shows only for SHOWCASE_COUNTDOWNTIMER rows with a date, colored by
        // timerColor else textColor; all other rows hide it so a reused holder drops an old timer.
        if (type.equals("SHOWCASE_COUNTDOWNTIMER") && !TextUtils.isEmpty(timerDate)) {
            holder.timer.setVisibility(View.VISIBLE);
            holder.timer.setTextColor(TextUtils.isEmpty(item.timerColor) ? item.textColor : item.timerColor);
            holder.timer.startCountdown(timerDate);
        } else {
            holder.timer.setVisibility(View.GONE);
        }
        List<Object> cells = new ArrayList<>();
        // Product rows look each entry up among the stored products; entries without a stored
        // product are skipped, so a row can show fewer cells than it lists.
        if (type.equals("PRODUCT") && item.items != null && !item.items.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            for (ShowcaseProduct entry : item.items) {
                ProductInfo product = OrderReviewPrefs.findProduct(realm, entry.getProductId());
                if (product != null) {
                    cells.add(product);
                }
            }
        } else if (item.details != null) {
            for (ShowcaseDetail detail : item.details) {
                // A detail is kept when it is enabled, or when it has no target.
                if (detail.enabled || detail.target == null) {
                    cells.add(detail);
                }
            }
        }
        // With no cells the inner list is hidden, but it still gets a layout manager and an empty
        // adapter below.
        holder.list.setVisibility(cells.isEmpty() ? View.GONE : View.VISIBLE);
        // Banners, sliders and videos are wide: they never use the grid and their cells take
        // nearly the screen width.
        boolean wide = type.equals("BANNER") || type.equals("SLIDER") || type.equals("VIDEO");
        // GRID gives a two-column grid, anything else scrolls horizontally; a new layout manager
        // and adapter are built on every bind.
        if ("GRID".equals(item.viewType) && !wide) {
            holder.list.setLayoutManager(new GridLayoutManager(activity, 2));
        } else {
            holder.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
        holder.list.setAdapter(new OptionsAdapter(item, cells, wide));
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView button;
        public final ImageView scan;
        public final ShopneyCountdownTimer timer;
        public final RecyclerView list;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titleTv);
            subtitle = view.findViewById(R.id.contentTv);
            button = view.findViewById(R.id.nextBtn);
            scan = view.findViewById(R.id.scanBtn);
            timer = view.findViewById(R.id.countdownTimer);
            list = view.findViewById(R.id.widgetRv);
            // Nested scrolling is off so the inner list does not share the outer list's scrolling.
            list.setNestedScrollingEnabled(false);
            // Each inner list gets a HorizontalSwipeInterceptor built with this adapter.
            list.addOnItemTouchListener(new HorizontalSwipeInterceptor(ProductActions.this));
        }
    }

    /** The cells of one row: the item's details, or the products of a product row. */
    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionHolder> {
        public final ProductActions outer = ProductActions.this;
        public final ProductItem item;
        public final List<Object> list;
        public final boolean wide;

        public OptionsAdapter(ProductItem item, List<Object> list, boolean wide) {
            this.item = item;
            this.list = list;
            this.wide = wide;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_cell, parent, false);
            if (wide) {
                // Wide cells take the screen width less 32dp, e.g. where 32dp is 96px a 1080px
                // screen gives 984px.
                view.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels
                        - AppNavigationUtils.dpToPx(activity, 32);
            } else if (!(item.items == null || item.items.isEmpty()) && "GRID".equals(item.viewType)) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return new OptionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            Object cell = list.get(position);
            // A product cell shows its title and price and opens its detail screen; the return
            // skips the detail code below.
            if (cell instanceof ProductInfo) {
                ProductInfo product = (ProductInfo) cell;
                holder.title.setText(product.getTitle());
                // The price text is the formatted price when present, else displayPrice formatted
                // with the currency code, else null, which leaves the view empty.
                holder.price.setText(TextUtils.isEmpty(product.getFormattedPrice()) ? (product.getDisplayPrice() == null ? null : AppNavigationUtils.formatPrice(product.getDisplayPrice(), product.getCurrencyCode()))
                        : product.getFormattedPrice());
                holder.itemView.setOnClickListener(v -> openProduct(product.getId()));
                return;
            }
            // Any other cell is a ShowcaseDetail, as the row bind puts only ProductInfo or
            // ShowcaseDetail objects in the list.
            ShowcaseDetail detail = (ShowcaseDetail) cell;
            holder.title.setText(detail.title);
            // Same color fallback as the row title: titleColor, then textColor, then the current
            // color.
            holder.title.setTextColor(color(detail.titleColor, color(detail.textColor, holder.title.getCurrentTextColor())));
            // Discount details show their code in the price slot; others show their subtitle.
            holder.price.setText("DISCOUNT".equals(detail.type) ? detail.discountCode : detail.subtitle);
            // Without a usable backgroundColor the image area takes the base_divider color.
            holder.image.setBackgroundColor(color(detail.backgroundColor, activity.getResources().getColor(R.color.base_divider)));
            // Details without a target get no click; URL details with a linkUrl open that link,
            // others their target, and the row item is passed so handleItemClick can compare
            // types.
            holder.itemView.setOnClickListener(detail.target == null ? null
                    : v -> handleItemClick(detail.type, "URL".equals(detail.type) && !TextUtils.isEmpty(detail.linkUrl)
                    ? detail.linkUrl : detail.target, detail.title, item));
        }

        public class OptionHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final TextView title;
            public final TextView price;

            public OptionHolder(View view) {
                super(view);
                image = view.findViewById(R.id.item_img);
                title = view.findViewById(R.id.itemTitleTv);
                price = view.findViewById(R.id.priceTv);
            }
        }
    }

    /** A row of a chosen product; its remove control is a SelectionClickListener. */
    public class SelectedHolder extends RecyclerView.ViewHolder {
        public final ProductActions outer = ProductActions.this;

        public SelectedHolder(View view) {
            super(view);
        }
    }

    /** A value row of a filter page: a tap (ItemClickListener) chooses or drops the value on its list. */
    public static class OptionHolder extends RecyclerView.ViewHolder {
        public final CommonFiltersActivity.Rows outer;
        public int index;

        public OptionHolder(View view, CommonFiltersActivity.Rows outer) {
            super(view);
            this.outer = outer;
        }
    }

    /** A value row of a hierarchy filter's page: a tap goes through MultiClickListener. */
    public static class GroupHolder extends OptionHolder {
        public GroupHolder(View view, CommonFiltersActivity.Rows outer) {
            super(view, outer);
        }
    }
}
