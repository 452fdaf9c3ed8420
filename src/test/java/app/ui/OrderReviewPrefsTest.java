/*
 * Checks OrderReviewPrefs' storage in the default Realm: cart lines found by variant id, gift card
 * removal, favourites listed newest first with the flag kept when a product is saved again, and
 * recently viewed products capped at RECENTLY_VIEWED_LIMIT with a repeat moved to the front.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.CartLine;
import app.model.GiftCardRealm;
import app.model.ProductInfo;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderReviewPrefsTest {

    /**
     * Each field is set when JUnit creates the test object, so every test gets its own Realm
     * handle.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void savedCartLineIsFoundByItsVariantId() {
        CartLine line = new CartLine();
        line.setId("variant-7");
        line.setTitle("Linen shirt");
        OrderReviewPrefs.saveItems(Arrays.asList(line));

        assertEquals("Linen shirt", OrderReviewPrefs.findCartLine(realm, "variant-7").getTitle());
        // An id that was never saved gives null rather than throwing.
        assertNull(OrderReviewPrefs.findCartLine(realm, "variant-8"));
    }

    @Test
    public void removedGiftCardIsGone() {
        OrderReviewPrefs.saveItems(Arrays.asList(giftCard("gc-1"), giftCard("gc-2")));

        OrderReviewPrefs.removeGiftCard(realm, "gc-1");

        List<GiftCardRealm> cards = OrderReviewPrefs.getGiftCards(realm);
        assertEquals(1, cards.size());
        assertEquals("gc-2", cards.get(0).getId());
    }

    @Test
    public void favoritesAreNewestFirstAndSurviveAProductRefresh() {
        OrderReviewPrefs.setFavorite(realm, product("a"), true);
        OrderReviewPrefs.setFavorite(realm, product("b"), true);
        OrderReviewPrefs.setFavorite(realm, product("c"), true);
        // b is unfavourited through its stored copy. Then a fresh "a" whose favourite flag was
        // never set is saved, and the stored "a" must keep the flag.
        OrderReviewPrefs.setFavorite(realm, OrderReviewPrefs.findProduct(realm, "b"), false);
        OrderReviewPrefs.saveProducts(Arrays.asList(product("a")), (success, args) -> { });

        // The list is newest first, so c comes before a, and b is gone.
        assertEquals(Arrays.asList("c", "a"), ids(OrderReviewPrefs.getFavoriteProducts(realm)));
        assertTrue(OrderReviewPrefs.findProduct(realm, "a").isFavorite());
    }

    @Test
    public void recentlyViewedKeepsTheNewestTwenty() {
        // The loop adds 22 products, p0 to p21, then adds p5 again. p5 moves to the front, and p0
        // and p1 fall off past the limit of 20, leaving p5, p21, p20 … p6, p4, p3, p2, so index 19
        // is p2.
        for (int i = 0; i < 22; i++) {
            OrderReviewPrefs.addRecentlyViewed(realm, product("p" + i));
        }
        OrderReviewPrefs.addRecentlyViewed(realm, OrderReviewPrefs.findProduct(realm, "p5"));

        List<String> viewed = ids(OrderReviewPrefs.getRecentlyViewed(realm));
        assertEquals(OrderReviewPrefs.RECENTLY_VIEWED_LIMIT, viewed.size());
        assertEquals(Arrays.asList("p5", "p21", "p20"), viewed.subList(0, 3));
        assertEquals("p2", viewed.get(19));
    }

    private static ProductInfo product(String id) {
        ProductInfo product = new ProductInfo();
        product.setId(id);
        return product;
    }

    private static GiftCardRealm giftCard(String id) {
        GiftCardRealm card = new GiftCardRealm();
        card.setId(id);
        return card;
    }

    private static List<String> ids(List<ProductInfo> products) {
        List<String> ids = new ArrayList<>();
        for (ProductInfo product : products) {
            ids.add(product.getId());
        }
        return ids;
    }
}
