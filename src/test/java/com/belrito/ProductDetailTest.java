package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.MuteToggleListener;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product found by search opens its page (title, prices, variants, the reviews entry); a sold-out variant cannot
 * be added, an available one goes into the basket; its video mutes and goes full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void productPageAddsTheChosenVariantToTheBasket() throws Exception {
        Theme5ProductDetailActivity page = openClassicTee();

        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(page.detailScroll, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Tee", "$18.00", "$24.00", "Size", "Color")));
        page.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        assertEquals(CommonReviewListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppStart.withText(page.variantLayout, "M").performClick();
        AppStart.withText(page.variantLayout, "Black").performClick();
        assertEquals("SOLD OUT", page.addToCartText.getText().toString());
        page.addToCartText.performClick();
        assertTrue(BelritoApplication.instance.basketQuantities.isEmpty());

        AppStart.withText(page.variantLayout, "White").performClick();
        assertEquals("ADD TO CART", page.addToCartText.getText().toString());
        page.plusButton.performClick();
        page.addToCartText.performClick();
        String variantId = page.selectedVariant.getId();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.basketQuantities.get(variantId));
        assertNotNull(OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(), variantId));
    }

    @Test
    public void productVideoTogglesMuteAndGoesFullScreen() throws Exception {
        Theme5ProductDetailActivity page = openClassicTee();
        page.imagePager.setCurrentItem(3, false);
        AppStart.settle();
        page.imagePager.findViewById(R.id.product_video_play).performClick();
        ImageView mute = page.imagePager.findViewById(R.id.product_video_mute);
        MuteToggleListener muteToggle = (MuteToggleListener) shadowOf(mute).getOnClickListener();
        mute.performClick();
        assertEquals(0f, muteToggle.player.A, 0f);
        mute.performClick();
        assertEquals(1f, muteToggle.player.A, 0f);

        page.imagePager.findViewById(R.id.product_video_player).performClick();
        Intent fullScreen = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        Robolectric.buildActivity(VideoFullscreenActivity.class, fullScreen).setup();
    }

    /** From the start, the Search tab's first result for "classic" (the Classic Tee: three pictures and a video). */
    private static Theme5ProductDetailActivity openClassicTee() throws InterruptedException {
        Theme5CategoryFragment list = AppStart.searchResults("classic");
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list.requireActivity()).getNextStartedActivity();
        Theme5ProductDetailActivity page = Robolectric.buildActivity(Theme5ProductDetailActivity.class, opened)
                .setup().visible().get();
        AppStart.settle();
        return page;
    }
}
