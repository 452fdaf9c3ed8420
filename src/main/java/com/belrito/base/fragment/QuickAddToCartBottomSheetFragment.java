/*
 * Builds the quick add sheet for one product id. newInstance stores the id in the arguments, and
 * onCreateView reads the product from the default Realm and fills the title, price and photo. It
 * then hands the price view and the add button to a CommonVariant, whose selection refreshes are
 * copied into selectedVariant. The photo tap starts ChooseVariantActivity with only the product
 * id, then closes the sheet. selectedOptions holds the map reference CommonVariant had when the
 * view was built.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;
import com.belrito.base.CommonVariant;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.view.BelritoTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;

import app.handlers.ActivityClickHandler;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The quick add to cart sheet of a product cell: the product's option values to choose the
 * variant from (CommonVariant); its button (ActivityClickHandler) adds the chosen variant to the
 * basket. The photo opens the choose-variant screen, with the quantity.
 */
public class QuickAddToCartBottomSheetFragment extends BottomSheetDialogFragment {
    public ProductInfo product;
    public ProductVariant selectedVariant;
    public int quantity = 1;
    public LinkedHashMap<String, String> selectedOptions;

    /**
     * The id goes into the arguments bundle rather than a field, so the framework restores it when
     * it recreates the fragment.
     */
    public static QuickAddToCartBottomSheetFragment newInstance(String productId) {
        QuickAddToCartBottomSheetFragment fragment = new QuickAddToCartBottomSheetFragment();
        Bundle arguments = new Bundle();
        arguments.putString("productId", productId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_add_to_cart, container, false);
        // Precondition: a product must be stored under this id, because the lines below
        // dereference it with no null check.
        product = OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), requireArguments().getString("productId"));
        ((BelritoTextView) view.findViewById(R.id.quickAddTitle)).setText(product.getTitle());
        BelritoTextView price = view.findViewById(R.id.quickAddPrice);
        // This same view is given to CommonVariant as salePriceView further down, so the price
        // shown here is only the starting text.
        price.setText(AppNavigationUtils.formatPrice(product.getPrice(), product.getCurrencyCode()));
        ImageView image = view.findViewById(R.id.quickAddImage);
        Glide.with(this).load(product.getImageUrl()).into(image);
        // The sheet is dismissed after starting the activity, so it does not stay on top when the
        // user comes back.
        image.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ChooseVariantActivity.class);
            intent.putExtra("productId", product.getProductId());
            startActivity(intent);
            dismiss();
        });
        // The anonymous subclass lets super.refreshSelection do its work first. It then copies the
        // variant it sees into the fragment's field, so the fragment's selectedVariant follows
        // each refresh.
        CommonVariant variants = new CommonVariant(requireContext(), product) {
            @Override
            public void refreshSelection() {
                super.refreshSelection();
                QuickAddToCartBottomSheetFragment.this.selectedVariant = selectedVariant;
            }
        };
        selectedOptions = variants.selectedOptions;
        variants.addToCartButton = view.findViewById(R.id.quickAddButton);
        variants.salePriceView = price;
        variants.addVariantSelectors((FrameLayout) view.findViewById(R.id.quickAddVariants));
        // A view keeps a single click listener, so this replaces any listener set on the button
        // earlier, including one CommonVariant may have set.
        variants.addToCartButton.setOnClickListener(new ActivityClickHandler(this, 2));
        return view;
    }
}
