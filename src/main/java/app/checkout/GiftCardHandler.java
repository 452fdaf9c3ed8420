/*
 * Applies the result of an addGiftCard mutation. For a usable payload, it copies the payment due,
 * total price and applied gift cards into the shared BelritoApplication checkout, maps the cards
 * with ProductMapper.toGiftCardModels and writes them to Realm, then reports true with the
 * payload. Each failure is logged under addGiftCard before false is reported. The message sent
 * with false comes from the first entry of a.c, the first checkout user error, or the a_2
 * variant's exception, and there is none when processing threw.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.ui.ProductMapper;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.GiftCardRealm;

public final class GiftCardHandler implements Function1 {
    public final ca.o_2.v7_2 query;
    public final ResultCallback callback;
    public final ArrayList giftCards;

    @Override
    public final Object invoke(Object p0) {
        ca.o_2.v7_2 query = this.query;
        ResultCallback callback = this.callback;
        ArrayList giftCards = this.giftCards;
        ca.b_2 response = (ca.b_2) p0;
        if (response instanceof ca.b_2.b_3) {
            Realm realmObj = null;
            try {
                // Checked before the payload is read, so checkout user errors are inspected only
                // when a.a is false.
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                    callback.onResult(false,
                            ((fa.d_2) ((ca.b_2.b_3) response).a.c.get(0)).a);
                } else if (!((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b)
                        .getPayload().e("checkoutUserErrors")).isEmpty()) {
                    ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                    callback.onResult(false,
                            ((ca.o_2.n4_2) ((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b)
                                    .getPayload().e("checkoutUserErrors")).get(0)).n());
                } else {
                    ca.o_2.Payload checkout = ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getPayload();
                    BelritoApplication.instance.checkout.setPaymentDue(checkout.getCheckout().getPaymentDue());
                    BelritoApplication.instance.checkout.setTotalPrice(checkout.getCheckout().getTotalPrice());
                    fa.a_2 cacheStore = BelritoApplication.instance.checkout;
                    List<ca.o_2.Node> cards = checkout.getCheckout().getAppliedGiftCards();
                    cacheStore.h.put(cacheStore.g("appliedGiftCards"), cards);
                    // The giftCards list captured at construction is passed to the mapper together
                    // with the applied cards.
                    ArrayList<GiftCardRealm> gcList = ProductMapper.toGiftCardModels(checkout.getCheckout().getAppliedGiftCards(), giftCards);
                    realmObj = Realm.getDefaultInstance();
                    // Close any transaction left open before writing the gift cards
                    if (realmObj.isInTransaction()) {
                        realmObj.commitTransaction();
                    }
                    // All cards are written in one transaction, and copyToRealmOrUpdate replaces a
                    // stored card with the same primary key instead of adding a duplicate. An
                    // exception partway through leaves the transaction open for the catch to
                    // cancel.
                    realmObj.beginTransaction();
                    for (GiftCardRealm gc : gcList) {
                        realmObj.copyToRealmOrUpdate(gc);
                    }
                    realmObj.commitTransaction();
                    realmObj.close();
                    // closed: nothing is left for the catch below to cancel
                    realmObj = null;

                    // The callback runs only after the Realm write has been committed and the
                    // instance closed.
                    callback.onResult(true, ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getPayload());
                }
            } catch (Exception e) {
                if (realmObj != null) {
                    // a failed write is cancelled and the instance closed
                    if (realmObj.isInTransaction()) {
                        realmObj.cancelTransaction();
                    }
                    realmObj.close();
                }
                ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
            // A response that is not a ca.b_2.b_3 is cast to ca.b_2.a_2 to read the message of its
            // exception.
            callback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public GiftCardHandler(ca.o_2.v7_2 query, ResultCallback callback, ArrayList giftCards) {
        this.query = query;
        this.callback = callback;
        this.giftCards = giftCards;
    }
}
