package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.AppSettings;
import app.model.CartLine;
import app.ui.OrderReviewPrefs;
import localserver.LocalServer;

/** The basket's lines through CommonBasketAdapter2: "+" on one line, delete on the other, and the total. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    @Test
    public void plusAndDeleteChangeTheBasketAndTotal() throws Exception {
        LocalServer.start().redirectHttps();
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        OrderReviewPrefs.save(settings);
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        line("gid://shopify/ProductVariant/7", "Linen Shirt", 49.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/7", 2);
        // the buyer's country: the lines' checkout is made for it when the basket shows
        BelritoApplication.instance.preferences.edit().putString("countryCode", "US").apply();

        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
        assertTrue(activity.priceSummary.totalView.getText().toString().contains("116.00"));

        row(activity, 0).plusButton.performClick();
        AppStart.settle();
        assertEquals("2", row(activity, 0).amountTv.getText().toString());
        row(activity, 1).deleteButton.performClick();
        AppStart.settle();

        assertEquals(1, BelritoApplication.instance.basketQuantities.size());
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.basketQuantities.get("gid://shopify/ProductVariant/1"));
        assertEquals(1, activity.adapter.getItemCount());
        assertTrue(activity.priceSummary.totalView.getText().toString().contains("36.00"));
    }

    private static void line(String variantId, String name, double price) {
        CartLine line = new CartLine();
        line.setId(variantId);
        line.setProductId(variantId);
        line.setName(name);
        line.setPrice(price);
        line.setCurrencyCode("USD");
        OrderReviewPrefs.save(line);
    }

    private static CommonBasketAdapter2.BasketHolder row(CommonBasketActivity activity, int position) {
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return (CommonBasketAdapter2.BasketHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
