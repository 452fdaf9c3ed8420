package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.Map;

import app.model.ProductVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A product cell's Add to cart on a product with several variants opens the quick add sheet; the
 * variant chosen there goes to the basket.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

    @Test
    public void quickAddSheetAddsTheChosenVariant() throws Exception {
        Theme5CategoryFragment list = AppStart.searchResults("classic");
        IntegrationSearchFilterActivity search = (IntegrationSearchFilterActivity) list.requireActivity();
        RecyclerView.ViewHolder cell = list.recyclerView.findViewHolderForAdapterPosition(0);
        ((Theme5ItemListAdapter.ItemListHolder) cell).quickAddToCartTv.performClick();
        AppStart.settle();

        QuickAddToCartBottomSheetFragment sheet = (QuickAddToCartBottomSheetFragment)
                search.getSupportFragmentManager().findFragmentByTag("QuickAddToCart");
        assertEquals("Classic Tee", sheet.product.getTitle());
        AppStart.withText(sheet.getView(), "L").performClick();
        AppStart.withText(sheet.getView(), "Black").performClick();
        sheet.getView().findViewById(R.id.quickAddButton).performClick();

        ProductVariant chosen = sheet.selectedVariant;
        assertEquals("L / Black", chosen.getTitle());
        Map<String, Integer> basket = BelritoApplication.instance.getBasketQuantities();
        assertEquals(Map.of(chosen.getId(), 1), basket);
    }
}
