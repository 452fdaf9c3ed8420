/*
 * Drives the product detail page under Robolectric, and each test reaches it the same way.
 * AppStart runs a search, the first result cell is clicked, and the intent that click started is
 * built into a visible activity. The tests then click the page's views and read the effects from
 * several places: the next started intents, the latest dialog, the application's basket quantities
 * and preferences, and the Realm records found through OrderReviewPrefs.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.MuteToggleListener;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A product found by search opens its page (title, prices, variants, the reviews entry); a sold-out variant cannot
 * be added but takes an e-mail for notify-me, an available one goes into the basket; the page's favorite, share,
 * gallery, info tab, description link and recommendations act, and the next page lists the product as recently viewed;
 * its video mutes, goes back ten seconds and goes full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /** From the start, the page of the first search result for query. */
    private static Theme5ProductDetailActivity openFromSearch(String query) throws Exception {
        // The holder at position 0 must already be laid out when the list comes back; a null
        // holder would fail the test at the click.
        Theme5CategoryFragment list = AppStart.searchResults(query);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only starts an intent. It is taken from the list activity's shadow and handed
        // to open, which builds the page itself.
        return open(shadowOf(list.requireActivity()).getNextStartedActivity());
    }

    /**
     * Runs the page through create, start, resume and attach to a window for the given intent,
     * then settles, so callers get a page whose loaded content can be asserted. It also builds a
     * page opened from another page.
     */
    private static Theme5ProductDetailActivity open(Intent intent) throws Exception {
        Theme5ProductDetailActivity page = Robolectric.buildActivity(Theme5ProductDetailActivity.class, intent)
                .setup().visible().get();
        AppStart.settle();
        return page;
    }

    @Test
    public void productPageAddsTheChosenVariantToTheBasket() throws Exception {
        Theme5ProductDetailActivity page = openFromSearch("classic");

        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(page.detailScroll, texts);
        // Passing the collected texts as the failure message shows everything visible when one
        // expected text is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Tee", "$18.00", "$24.00", "Size", "Color")));
        // The rating row should start the review list. Only the target class of that intent is
        // checked; the list is not built.
        page.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        assertEquals(CommonReviewListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Size M with colour Black is expected to be unavailable, so the button reads SOLD OUT and
        // its click must leave the basket empty.
        AppStart.withText(page.variantLayout, "M").performClick();
        AppStart.withText(page.variantLayout, "Black").performClick();
        assertEquals("SOLD OUT", page.addToCartText.getText().toString());
        page.addToCartText.performClick();
        assertTrue(BelritoApplication.instance.basketQuantities.isEmpty());

        // Only the colour changes, so size M stays chosen, and M with White is expected to be
        // addable.
        AppStart.withText(page.variantLayout, "White").performClick();
        assertEquals("ADD TO CART", page.addToCartText.getText().toString());
        // One plus click raises the quantity from 1 to 2 before adding, so the basket maps the
        // selected variant's id to 2.
        page.plusButton.performClick();
        page.addToCartText.performClick();
        String variantId = page.selectedVariant.getId();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.basketQuantities.get(variantId));
        // The add is also stored: OrderReviewPrefs finds a cart line in the Realm default instance
        // under the same variant id.
        assertNotNull(OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(), variantId));
    }

    @Test
    public void soldOutVariantTakesAnEmailForNotifyMe() throws Exception {
        Theme5ProductDetailActivity page = openFromSearch("classic");
        AppStart.withText(page.variantLayout, "M").performClick();
        AppStart.withText(page.variantLayout, "Black").performClick();
        page.addToCartText.performClick();
        // The click on the sold-out button opened the notify-me form, so the latest dialog is that
        // form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.dialogEt);
        // An address with nothing after the @ is refused, and apply leaves the form showing.
        email.setText("ann@");
        dialog.findViewById(R.id.dialogApplyBtn).performClick();
        assertTrue(dialog.isShowing());

        // A complete address closes the form after settling and is kept in the preferences under
        // the "email" key.
        email.setText("ann@example.com");
        dialog.findViewById(R.id.dialogApplyBtn).performClick();
        AppStart.settle();
        assertFalse(dialog.isShowing());
        assertEquals("ann@example.com", BelritoApplication.instance.preferences.getString("email", null));
        List<String> texts = new ArrayList<>();
        // The confirmation is a newer dialog, so getLatestDialog now returns it instead of the
        // closed form.
        AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("We will e-mail you when it is back in stock."));
    }

    @Test
    public void pageActionsFavoriteShareGalleryTabLinkAndRecommendation() throws Exception {
        Theme5ProductDetailActivity page = openFromSearch("classic");
        // The favorite click is read back from the stored product, found by the page's product id.
        page.getFavoriteView().performClick();
        assertTrue(OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), page.product.getId()).isFavorite());

        // Share goes through a chooser. The shared intent sits in the chooser's EXTRA_INTENT, and
        // its text starts with the product title and a newline.
        page.findViewById(R.id.share).performClick();
        AppStart.settle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Classic Tee\n"));

        // The first gallery page starts the photo viewer. Once built, the viewer must show the
        // product's first media URL at its current position.
        page.imagePager.getChildAt(0).performClick();
        Theme2ShowPhotoActivity photo = Robolectric.buildActivity(Theme2ShowPhotoActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(page.product.getMedia().get(0).getUrl(), photo.photos.get(photo.position));

        // The last info tab starts the description screen, and its "description" extra carries the
        // shipping text.
        page.productInfoTabs.getChildAt(page.productInfoTabs.getChildCount() - 1).performClick();
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailTabDescriptionActivity.class.getName(), tab.getComponent().getClassName());
        assertTrue(tab.getStringExtra("description").contains("Standard shipping is free"));

        // The link is passed to openDescriptionLink directly rather than through a tapped span.
        // The started page's "productId" extra must resolve in Realm to the expected product.
        page.openDescriptionLink(Uri.parse("https://northwind.example/products/chino-pants"));
        AppStart.settle();
        String linked = shadowOf(page).getNextStartedActivity().getStringExtra("productId");
        assertEquals("Chino Pants", OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), linked).getTitle());

        // The first recommendation starts another product page, which open builds and settles.
        page.relatedProductsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Theme5ProductDetailActivity next = open(shadowOf(page).getNextStartedActivity());
        assertEquals("Linen Shirt", next.productName.getText().toString());
        RecyclerView recent = next.findViewById(R.id.recentlyViewedRecycler);
        List<String> texts = new ArrayList<>();
        // Texts are read from the recycler's parent so the section heading is included. The list
        // must be exactly the heading, the product just left and its price.
        AppStart.visibleTexts((View) recent.getParent(), texts);
        assertEquals(List.of("Recently viewed", "Classic Tee", "$18.00"), texts);
    }

    @Test
    public void productVideoTogglesMuteAndGoesFullScreen() throws Exception {
        Theme5ProductDetailActivity page = openFromSearch("classic");
        // Moves the pager to index 3 without animation; the video controls are then looked up
        // inside the pager.
        page.imagePager.setCurrentItem(3, false);
        AppStart.settle();
        page.imagePager.findViewById(R.id.product_video_play).performClick();
        ImageView mute = page.imagePager.findViewById(R.id.product_video_mute);
        // The mute button's click listener is taken from its shadow and cast to
        // MuteToggleListener, so its player can be read after each click.
        MuteToggleListener muteToggle = (MuteToggleListener) shadowOf(mute).getOnClickListener();
        mute.performClick();
        // The first mute click must make A 0, and the second must make it 1 again.
        assertEquals(0f, muteToggle.player.A, 0f);
        mute.performClick();
        assertEquals(1f, muteToggle.player.A, 0f);
        // 15 seconds of idled looper time, less a ten-second step back, gives the 5000 that S() is
        // compared with, allowing 100 either way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        page.imagePager.findViewById(R.id.product_video_back).performClick();
        assertEquals(5000, muteToggle.player.S(), 100);

        // Tapping the player starts the full-screen activity. Building that activity with the same
        // intent runs it through setup with what the page passes.
        page.imagePager.findViewById(R.id.product_video_player).performClick();
        Intent fullScreen = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        Robolectric.buildActivity(VideoFullscreenActivity.class, fullScreen).setup();
    }
}
