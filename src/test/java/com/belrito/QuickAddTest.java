/*
 * Reaches a search result list for "classic" through AppStart and clicks the first cell's Add to
 * cart, which opens the quick add sheet by tag in the search activity. One test chooses options in
 * the sheet and adds. The other opens the variant screen from the sheet's photo and adds from
 * there. Both compare the application's whole basket map with a single expected entry.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.Map;

import app.model.ProductVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product cell's Add to cart on a product with several variants opens the quick add sheet; the
 * variant chosen there goes to the basket.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

    @Test
    public void quickAddSheetAddsTheChosenVariant() throws Exception {
        // The search activity is the host of the result fragment, so its fragment manager holds
        // both the list and the sheet.
        IntegrationSearchFilterActivity search = searchClassicTee();
        QuickAddToCartBottomSheetFragment sheet = openQuickAdd(search);
        assertEquals("Classic Tee", sheet.product.getTitle());
        // Size L and colour Black are clicked in the sheet's own view, and the chosen variant's
        // title joins them as "L / Black".
        AppStart.withText(sheet.getView(), "L").performClick();
        AppStart.withText(sheet.getView(), "Black").performClick();
        sheet.getView().findViewById(R.id.quickAddButton).performClick();

        ProductVariant chosen = sheet.selectedVariant;
        assertEquals("L / Black", chosen.getTitle());
        Map<String, Integer> basket = BelritoApplication.instance.getBasketQuantities();
        // Comparing whole maps also proves nothing else is in the basket: one entry, the chosen
        // id, quantity 1.
        assertEquals(Map.of(chosen.getId(), 1), basket);
    }

    /** The sheet's photo opens the variant screen, whose "+" raises the quantity that goes to the basket. */
    @Test
    public void chooseVariantPlusRaisesTheQuantity() throws Exception {
        IntegrationSearchFilterActivity search = searchClassicTee();
        // The photo click starts the variant screen from the search activity, so that activity's
        // shadow holds the intent.
        openQuickAdd(search).getView().findViewById(R.id.quickAddImage).performClick();
        ChooseVariantActivity choose = Robolectric.buildActivity(ChooseVariantActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().visible().get();
        View content = choose.findViewById(android.R.id.content);
        AppStart.withText(content, "L").performClick();
        AppStart.withText(content, "Black").performClick();
        choose.findViewById(R.id.chooseVariantPlus).performClick();
        // One plus click takes the shown quantity from 1 to 2, and that count is what the add puts
        // in the basket.
        assertEquals("2", choose.quantityText.getText().toString());
        choose.findViewById(R.id.chooseVariantAdd).performClick();

        assertEquals(Map.of(choose.variants.selectedVariant.getId(), 2), BelritoApplication.instance.getBasketQuantities());
    }

    private static IntegrationSearchFilterActivity searchClassicTee() throws Exception {
        return (IntegrationSearchFilterActivity) AppStart.searchResults("classic").requireActivity();
    }

    /** The first result's Add to cart opens the quick add sheet. */
    private static QuickAddToCartBottomSheetFragment openQuickAdd(IntegrationSearchFilterActivity search) throws Exception {
        // The holder at position 0 is cast to the adapter's ItemListHolder to reach its Add to
        // cart view.
        Theme5CategoryFragment list = (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView.ViewHolder cell = list.recyclerView.findViewHolderForAdapterPosition(0);
        ((Theme5ItemListAdapter.ItemListHolder) cell).quickAddToCartTv.performClick();
        AppStart.settle();
        // The sheet is looked up only after settling, by the tag "QuickAddToCart".
        return (QuickAddToCartBottomSheetFragment) search.getSupportFragmentManager().findFragmentByTag("QuickAddToCart");
    }
}
