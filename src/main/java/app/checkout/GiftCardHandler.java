package app.checkout;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.ui.ProductMapper;
import graphql.CacheStore;
import graphql.GiftCardNode;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.GiftCardRealm;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

/**
 * Handles the add-gift-card checkout response. It passes either the checkout payload or the first
 * error message to the callback.
 */
public final class GiftCardHandler implements Function1 {
    public final GraphQlMutations.CheckoutQuery condition;
    public final ResultCallback resultCallback;
    public final ArrayList items;

    @Override
    public final Object invoke(Object p0) {
        GraphQlMutations.CheckoutQuery query = (GraphQlMutations.CheckoutQuery) this.condition;
        ResultCallback callback = (ResultCallback) this.resultCallback;
        ArrayList user = (ArrayList) this.items;
        ApiResponse response = (ApiResponse) p0;
        if (response instanceof ApiResponse.ApiSuccess) {
            try {
                // Top-level GraphQL errors are checked before checkout user errors. In each case
                // only the first message in the list is passed on.
                if (((ApiResponse.ApiSuccess) response).response.hasErrors) {
                    ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                    callback.onResult(false,
                            ((GiftCardNode) ((ApiResponse.ApiSuccess) response).response.errors.get(0)).message);
                } else if (!((List) ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) response).response.data)
                        .getPayload().getField("checkoutUserErrors")).isEmpty()) {
                    ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                    callback.onResult(false,
                            ((GraphQlMutations.CheckoutUserError) ((List) ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) response).response.data)
                                    .getPayload().getField("checkoutUserErrors")).get(0)).getMessage());
                } else {
                    GraphQlMutations.CheckoutData checkout = ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) response).response.data).getPayload();
                    // The shared current checkout is updated with payment due, total and applied
                    // cards before the callback runs, so the callback already sees the new totals.
                    BelritoApplication.instance.currentCheckout.setPaymentDue(checkout.getCheckout().getPaymentDue());
                    BelritoApplication.instance.currentCheckout.setTotalPrice(checkout.getCheckout().getTotalPrice());
                    CacheStore cacheStore = BelritoApplication.instance.currentCheckout;
                    List<GraphQlMutations.AppliedGiftCard> cards = checkout.getCheckout().getAppliedGiftCards();
                    cacheStore.fieldValues.put(cacheStore.fieldKey("appliedGiftCards"), cards);
                    ArrayList<GiftCardRealm> gcList = ProductMapper.toGiftCardModels(checkout.getCheckout().getAppliedGiftCards(), user);
                    Realm realmObj = Realm.getDefaultInstance();
                    // Close any transaction left open before writing the gift cards
                    if (realmObj.isInTransaction()) {
                        realmObj.commitTransaction();
                    }
                    // All cards are written in one transaction. With an empty list the transaction
                    // still opens and commits without writing anything.
                    realmObj.beginTransaction();
                    for (GiftCardRealm gc : gcList) {
                        realmObj.O(gc);
                    }
                    realmObj.commitTransaction();

                    callback.onResult(true, ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) response).response.data).getPayload());
                }
            } catch (Exception e) {
                // Any exception while reading the payload or writing to Realm ends here and
                // reports failure with no message.
                ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "addGiftCard", null);
            // Any response that is not ApiSuccess is cast to ApiFailure, and its error message is
            // passed on.
            callback.onResult(false, ((ApiResponse.ApiFailure) response).error.getMessage());
        }
        // Function1 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }

    public GiftCardHandler(GraphQlMutations.CheckoutQuery query, ResultCallback callback, ArrayList user) {
        this.condition = query;
        this.resultCallback = callback;
        this.items = user;
    }
}
