/*
 * Turns a cart into event properties in a single constructor pass. Money totals come from the cart
 * object, product lists from a first walk over the variant ids, variant lists from a second walk
 * over the same ids, and the unit count from the cart's own lines. Product ids, titles, handles
 * and variant ids are de-duplicated. Prices and variant titles are added once per matched id, so
 * the lists are not index-aligned.
 */
package app.renberix;

import app.handlers.CartItemIterables;

import android.text.TextUtils;

import com.appsflyer.internal.BasketVariantIds;
import com.google.gson.annotations.SerializedName;
import com.belrito.BelritoApplication;

import app.model.ProductInfo;
import app.model.CartLine;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import ca.o_2.CartLineItem;

public class CartProperties extends BaseProperties {

    @SerializedName("subtotal_cart_value")
    private Double subtotalCartValue;
    @SerializedName("total_cart_value")
    private Double totalCartValue;
    @SerializedName("total_cart_items_count")
    private int totalCartItemsCount;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("currency")
    private String currency;
    @SerializedName("product_handles")
    private List<String> productHandles;
    @SerializedName("product_titles")
    private List<String> productTitles;
    @SerializedName("product_ids")
    private List<String> productIds;
    @SerializedName("product_prices")
    private List<Double> productPrices;
    @SerializedName("product_count")
    private int productCount;
    @SerializedName("variant_titles")
    private List<String> variantTitles;
    @SerializedName("variant_ids")
    private List<String> variantIds;
    @SerializedName("variant_prices")
    private List<Double> variantPrices;
    @SerializedName("variant_count")
    private int variantCount;
    @SerializedName("cart_items_ids")
    private List<String> cartItemIds;


    /**
     * Summarises a cart for an event, and a null cart leaves all fields unset. Product and variant
     * data come from local records keyed by the ids that BasketVariantIds yields. Only the item count and
     * currency are read from the cart's own lines.
     */
    public CartProperties(ca.o_2.l1_2 cartWrapper){
        if(cartWrapper != null){

            // The transaction id comes from the app-wide checkout, not from the cart passed in,
            // and stays null when no checkout exists.
            if(BelritoApplication.instance.checkout != null){
                transactionId = AppNavigationUtils.extractNumericId(BelritoApplication.instance.checkout.getId());
            }

            if(cartWrapper.getSubtotal() != null){
                // A parse failure here, or for the total below, is swallowed and leaves that value
                // null, so Gson omits it.
                try {
                    subtotalCartValue = AppNavigationUtils.parseAmount(cartWrapper.getSubtotal().getAmount());
                } catch (Exception e){

                }
            }

            if(cartWrapper.getTotal() != null){
                try {
                    totalCartValue = AppNavigationUtils.parseAmount(cartWrapper.getTotal().getAmount());
                } catch (Exception e){

                }
            }

            //product lists
            List<String> tProductIds = new ArrayList<>();
            List<String> tProductTitles = new ArrayList<>();
            List<String> tProductHandles = new ArrayList<>();
            List<Double> tProductPrices = new ArrayList<>();

            //variant lists
            List<String> tVariantTitles = new ArrayList<>();
            List<String> tVariantIds = new ArrayList<>();
            List<Double> tVariantPrices = new ArrayList<>();

            // Product pass: each id is looked up as a variant, and ids with no stored product are
            // skipped.
            Iterator productKeys = BasketVariantIds.basketVariantIds(BelritoApplication.instance);
            while (productKeys.hasNext()) {
                String key = (String) productKeys.next();
                ProductInfo pInfo = OrderReviewPrefs.getProductByVariantId(key);
                if(pInfo != null) {

                    // Membership is checked on the converted id, so two variants of one product
                    // add it once; variants A and B of product P give [P].
                    if(!tProductIds.contains(AppNavigationUtils.toProductId(pInfo.getProductId()))) {
                        tProductIds.add(AppNavigationUtils.toProductId(pInfo.getProductId()));
                    }

                    if(!TextUtils.isEmpty(pInfo.getTitle()) && !tProductTitles.contains(pInfo.getTitle())) {
                        tProductTitles.add(pInfo.getTitle());
                    }


                    if (!TextUtils.isEmpty(pInfo.getHandle()) && !tProductHandles.contains(pInfo.getHandle())) {
                        tProductHandles.add(pInfo.getHandle());
                    }


                    // Prices are not de-duplicated and a missing price counts as 0.0, so the two
                    // variants of P above add two prices while productIds holds one entry.
                    if(pInfo.getPrice() != null) {
                        tProductPrices.add(pInfo.getPrice());
                    } else {
                        tProductPrices.add(0.0);
                    }
                }
            }

            productIds = tProductIds;
            productTitles = tProductTitles;
            productHandles = tProductHandles;
            productPrices = tProductPrices;
            // Counts distinct products, not cart lines or units.
            productCount = productIds.size();

            // Variant pass: a fresh iterator is needed because the product pass exhausted the
            // first one.
            Iterator variantKeys = BasketVariantIds.basketVariantIds(BelritoApplication.instance);
            while (variantKeys.hasNext()) {
                String key = (String) variantKeys.next();
                // Each id is looked up as a stored cart line in the default Realm, and ids without
                // one are skipped.
                CartLine cartLine = OrderReviewPrefs.getVariant(Realm.getDefaultInstance(), key);
                if(cartLine != null) {

                    // Only the converted variant id is de-duplicated, and empty keys are skipped;
                    // every matched line still adds its title below.
                    if(!TextUtils.isEmpty(key)&& !tVariantIds.contains(AppNavigationUtils.toVariantId(key))) {
                        tVariantIds.add(AppNavigationUtils.toVariantId(key));
                    }

                    tVariantTitles.add(cartLine.getTitle());
                    // Unlike the product pass, a null variant price is dropped rather than
                    // recorded as 0.0, so variantPrices can be shorter than variantTitles.
                    if (cartLine.getPrice() != null) {
                        tVariantPrices.add(cartLine.getPrice());
                    }
                }
            }

            variantIds = tVariantIds;
            variantTitles = tVariantTitles;
            variantPrices = tVariantPrices;
            // Counts distinct variant ids.
            variantCount = variantIds.size();

            // Units are summed over the cart's lines, so quantities 2 and 3 give 5; the sum is
            // independent of the id walks above.
            int quantity = 0;
            Iterator lineItems = CartItemIterables.lineIterator(cartWrapper);
            while (lineItems.hasNext()) {
                CartLineItem lineItem = (CartLineItem) lineItems.next();
                quantity += lineItem.getNode().getQuantity();
            }

            totalCartItemsCount = quantity;

            // The currency code object is stored in its string form.
            currency = cartWrapper.getCurrencyCode().toString();
        }
    }
}
