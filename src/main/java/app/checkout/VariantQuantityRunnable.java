/*
 * Checks requested cart quantities against the availability of each variant in a variants-by-ids
 * response. It builds a map from variant id to the quantity still on offer, covering variants
 * asked for in larger numbers than are available and cart variants no longer for sale. The
 * callback gets true with that map, or true alone when the map is empty. A response that is not
 * ca.b_2.b_3, or that has a null payload or no nodes, is logged under getProductVariantsByIds and
 * reports false.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.OrderReviewPrefs;
import io.realm.Realm;

public final class VariantQuantityRunnable implements Runnable {
    public final ca.b_2 response;
    /**
     * Maps a variant id to its requested quantity as an Integer, and is read for each variant that
     * reaches the quantity check.
     */
    public final LinkedHashMap quantityMap;
    public final ResultCallback callback;
    public final ca.o_2.fa_2 query;

    @Override
    public final void run() {
        ca.b_2 shopifyResponse = this.response;
        LinkedHashMap quantityMap = this.quantityMap;
        ResultCallback callback = this.callback;
        ca.o_2.fa_2 query = this.query;

        if (shopifyResponse instanceof ca.b_2.b_3) {
            fa.a_2 cacheStore = ((ca.b_2.b_3) shopifyResponse).a.b;
            if ((cacheStore != null) && (((ca.o_2.ea_2) cacheStore).getNodes() != null) && (((ca.o_2.ea_2) ((ca.b_2.b_3) shopifyResponse).a.b).getNodes().size() > 0)) {
                List<ca.o_2.x7_2> variantNodes = ((ca.o_2.ea_2) ((ca.b_2.b_3) shopifyResponse).a.b).getNodes();

                // Variants whose requested quantity exceeds what is available
                Map<String, Integer> variantIdQtyAvailableMap = new HashMap<>();

                for (ca.o_2.x7_2 variantNode : variantNodes) {
                    if (variantNode == null) {
                        continue;
                    }
                    ca.o_2.Variant variantNodeObj = (ca.o_2.Variant) variantNode;
                    // Variants without a quantityAvailable value are skipped entirely, even when
                    // they are not for sale.
                    if (variantNodeObj.getQuantityAvailable() == null) {
                        continue;
                    }
                    if ((variantNodeObj.getAvailableForSale() != null) && (variantNodeObj.getAvailableForSale())) {
                        String variantId = variantNode.getId().a;
                        boolean allowsOverselling = false;
                        // Overselling is read from the stored product that the variant belongs to.
                        // If the lookup throws, the flag stays false and the quantity check
                        // applies. The Realm instance is closed after the lookup in both cases.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            allowsOverselling = OrderReviewPrefs.findProduct(realm,
                                    OrderReviewPrefs.findVariant(realm, variantId).getProductId()).allowsOverselling();
                        } catch (Exception e) {
                        }
                        realm.close();

                        if (!allowsOverselling) {
                            // A variant with fewer than one unit available is skipped here rather
                            // than added to the map.
                            if (variantNodeObj.getQuantityAvailable() != null &&
                                    variantNodeObj.getQuantityAvailable() < 1) {
                                continue;
                            }
                            Integer quantity = (Integer) quantityMap.get(variantNodeObj.getId().a);
                            // With 5 requested and 3 available, the map gets 3 for that variant.
                            // With 2 requested, nothing is added.
                            if (quantity > variantNodeObj.getQuantityAvailable()) {
                                variantIdQtyAvailableMap.put(variantNodeObj.getId().a,
                                        variantNodeObj.getQuantityAvailable() < 0 ? 0 : variantNodeObj.getQuantityAvailable());
                            }
                        }
                    } else {
                        // A variant not for sale is recorded with 0 only when it is currently in
                        // the cart. Otherwise it is ignored.
                        if (BelritoApplication.instance.getCartItems().get(variantNode.getId().a) != null) {
                            variantIdQtyAvailableMap.put(variantNodeObj.getId().a, 0);
                        }
                    }
                }

                if (variantIdQtyAvailableMap.size() > 0) {
                    callback.onResult(true, variantIdQtyAvailableMap);
                } else {
                    callback.onResult(true);
                }
            } else {
                // Empty Case
                ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getProductVariantsByIds", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(query, shopifyResponse, "Shopify", "getProductVariantsByIds", null);
            callback.onResult(false);
        }
    }

    public VariantQuantityRunnable(ca.b_2 response, LinkedHashMap quantityMap, ResultCallback callback, ca.o_2.fa_2 query) {
        this.response = response;
        this.quantityMap = quantityMap;
        this.callback = callback;
        this.query = query;
    }
}
