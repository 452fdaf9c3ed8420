package com.belrito.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.OrderOption;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.ui.AppNavigationUtils;
import i9.VariantDeselectEvent;
import i9.VariantSelectEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Variant selection on a product screen: one row of option values per option name; the chosen
 * values pick the variant, whose price, stock line and add-to-cart state are shown in the views
 * the screen hands over, and a VariantSelectEvent / VariantDeselectEvent tells the screen.
 */
public class CommonVariant {

    public final Context context;
    public final ProductInfo product;
    public BelritoTextView addToCartButton;
    public BelritoTextView salePriceView;
    public BelritoTextView unitPriceView;
    public BelritoTextView priceView;
    public Drawable addToCartBackground;
    public Drawable notifyMeBackground;
    public BelritoTextView variantQuantityText;
    public ImageView variantQuantityImage;
    public BelritoTextView vendorView;
    public boolean hasInventoryText;
    public View stockLayout;
    public String variantStyle;
    /** Option name → chosen value, in the product's option order. */
    public final LinkedHashMap<String, String> selectedOptions = new LinkedHashMap<>();
    public ProductVariant selectedVariant;

    public CommonVariant(Context context, ProductInfo product) {
        this.context = context;
        this.product = product;
        // A product with one variant starts with it chosen.
        if (product.getVariants() != null && product.getVariants().size() == 1) {
            for (OrderOption option : product.getVariants().get(0).getSelectedOptions()) {
                selectedOptions.put(option.getName(), option.getValue());
            }
        }
    }

    /** The option names and their values, in the order the variants list them. */
    public LinkedHashMap<String, List<String>> optionValues() {
        LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();
        for (ProductVariant variant : product.getVariants()) {
            for (OrderOption option : variant.getSelectedOptions()) {
                List<String> list = values.get(option.getName());
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(option.getName(), list);
                }
                if (!list.contains(option.getValue())) {
                    list.add(option.getValue());
                }
            }
        }
        return values;
    }

    public void selectOption(String name, String value) {
        selectedOptions.put(name, value);
        refreshSelection();
    }

    /** Finds the variant the chosen values match and shows its state. */
    public void refreshSelection() {
        selectedVariant = null;
        for (ProductVariant variant : product.getVariants()) {
            boolean matches = variant.getSelectedOptions().size() == selectedOptions.size();
            for (OrderOption option : variant.getSelectedOptions()) {
                matches &= TextUtils.equals(option.getValue(), selectedOptions.get(option.getName()));
            }
            if (matches) {
                selectedVariant = variant;
                break;
            }
        }
        if (selectedVariant == null) {
            if (addToCartButton != null) {
                addToCartButton.setText(context.getString(R.string.product_detail_choose_variant));
            }
            if (stockLayout != null) {
                stockLayout.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new VariantDeselectEvent());
            return;
        }
        if (salePriceView != null && !TextUtils.isEmpty(selectedVariant.getPrice())) {
            salePriceView.setText(AppNavigationUtils.formatPrice(selectedVariant.getPrice(), product.getCurrencyCode()));
        }
        if (addToCartButton != null) {
            addToCartButton.setText(context.getString(selectedVariant.isAvailable()
                    ? R.string.product_detail_add_to_cart : R.string.product_detail_sold_out));
            Drawable background = selectedVariant.isAvailable() ? addToCartBackground : notifyMeBackground;
            if (background != null) {
                ((View) addToCartButton.getParent()).setBackground(background);
            }
        }
        if (stockLayout != null) {
            boolean showStock = hasInventoryText && !TextUtils.isEmpty(selectedVariant.getInventoryText());
            stockLayout.setVisibility(showStock ? View.VISIBLE : View.GONE);
            if (showStock && variantQuantityText != null) {
                variantQuantityText.setText(selectedVariant.getInventoryText());
            }
        }
        EventBus.getDefault().post(new VariantSelectEvent(selectedVariant));
    }

    /** Adds a titled row of value buttons per option name to the layout. */
    public void addVariantSelectors(FrameLayout layout) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = AppNavigationUtils.dpToPx(context, 8);
        for (String name : optionValues().keySet()) {
            TextView title = new TextView(context);
            title.setText(name);
            title.setPadding(padding, padding, padding, 0);
            rows.addView(title);
            LinearLayout values = new LinearLayout(context);
            for (String value : optionValues().get(name)) {
                TextView button = new TextView(context);
                button.setText(value);
                button.setGravity(Gravity.CENTER);
                button.setPadding(padding * 2, padding, padding * 2, padding);
                button.setOnClickListener(view -> {
                    selectOption(name, value);
                    markSelected(values, button);
                });
                if (value.equals(selectedOptions.get(name))) {
                    markSelected(values, button);
                }
                values.addView(button);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.addView(values);
            rows.addView(scroll);
        }
        layout.addView(rows);
        refreshSelection();
    }

    private static void markSelected(LinearLayout values, TextView selected) {
        for (int i = 0; i < values.getChildCount(); i++) {
            values.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        selected.setBackgroundColor(AppNavigationUtils.getThemeColor());
    }
}
