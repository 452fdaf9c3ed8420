/*
 * Shows a stored product so a variant and quantity can be picked and added to the cart. onCreate
 * reads the product named by the productId extra from the default Realm, then fills the photo,
 * title and price. It wires the quantity buttons and builds a CommonVariant. That CommonVariant
 * receives the add button and price view before its option selectors are added. The add button
 * hands the current selection and typed quantity to AppNavigationUtils.addToCart.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrito.R;
import com.belrito.base.CommonVariant;
import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.Glide;

import app.handlers.PhotoClickListener;
import app.model.ProductInfo;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * Choosing a product's variant and quantity (opened from the quick add sheet's photo): the photo
 * (PhotoClickListener opens the gallery), the option values (CommonVariant), the quantity and the
 * add to cart.
 */
public class ChooseVariantActivity extends BelritoBaseActivity {
    public String productId;
    public EditText quantityText;
    public CommonVariant variants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        productId = getIntent().getStringExtra("productId");
        // The product must be stored; a null here fails at the image load below.
        ProductInfo product = OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), productId);
        findViewById(R.id.chooseVariantBack).setOnClickListener(v -> onBackPressed());
        ImageView image = findViewById(R.id.chooseVariantImage);
        Glide.with(this).load(product.getImageUrl()).into(image);
        image.setOnClickListener(new PhotoClickListener(this));
        ((BelritoTextView) findViewById(R.id.chooseVariantTitle)).setText(product.getTitle());
        BelritoTextView price = findViewById(R.id.chooseVariantPrice);
        price.setText(AppNavigationUtils.formatPrice(product.getPrice(), product.getCurrencyCode()));
        quantityText = findViewById(R.id.chooseVariantQuantity);
        // Minus never goes below one: "3" becomes "2" and "1" stays "1"; text that isn't a whole
        // number throws.
        findViewById(R.id.chooseVariantMinus).setOnClickListener(v -> quantityText.setText(
                String.valueOf(Math.max(1, Integer.parseInt(quantityText.getText().toString()) - 1))));
        findViewById(R.id.chooseVariantPlus).setOnClickListener(new app.handlers.MultiClickListener(this, 0));
        variants = new CommonVariant(this, product);
        variants.addToCartButton = findViewById(R.id.chooseVariantAdd);
        variants.salePriceView = price;
        variants.addVariantSelectors((FrameLayout) findViewById(R.id.chooseVariantOptions));
        // The variant, options and quantity are read at tap time, not when the listener is set.
        variants.addToCartButton.setOnClickListener(v -> AppNavigationUtils.addToCart(this, product,
                variants.selectedVariant, null, Integer.parseInt(quantityText.getText().toString()),
                variants.selectedOptions, null, null, "chooseVariant"));
    }
}
