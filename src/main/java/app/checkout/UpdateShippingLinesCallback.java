package app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.List;

import graphql.ApiResponse;
import graphql.GraphQlMutations.CheckoutWrapper;
import graphql.GraphQlMutations.Cart;
import graphql.GraphQlMutations.CheckoutUserError;
import graphql.GraphQlMutations.CheckoutQuery;
import graphql.GraphQlMutations.LogBuilder;
import graphqlcore.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 posts a LogBuilder result to the main thread as a QueryResultTask. kind 1 handles the
 * updateShippingLines result inline.
 */
public final class UpdateShippingLinesCallback implements Function1 {
    public final int kind;
    public final Object request;
    public final ResultCallback callback;

    /**
     * Argument order picks the mode: (CheckoutQuery, callback) gives kind 1, and (callback,
     * LogBuilder) gives kind 0.
     */
    public UpdateShippingLinesCallback(CheckoutQuery request, ResultCallback callback) {
        this.kind = 1;
        this.request = request;
        this.callback = callback;
    }

    public UpdateShippingLinesCallback(ResultCallback callback, LogBuilder request) {
        this.kind = 0;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResultCallback dispatchCallback = this.callback;
                LogBuilder logRequest = (LogBuilder) this.request;
                ApiResponse result = (ApiResponse) obj;
                new Handler(Looper.getMainLooper()).post(new QueryResultTask(result, dispatchCallback, logRequest));
                return Unit.INSTANCE;
            default:
                CheckoutQuery t = (CheckoutQuery) this.request;
                ResultCallback h = this.callback;
                ApiResponse _res = (ApiResponse) obj;
                if (_res instanceof ApiResponse.ApiSuccess) {
                    try {
                        if (((ApiResponse.ApiSuccess) _res).payload.hasErrors) {
                            ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                            // Only the first GraphQL error's message reaches the callback.
                            h.onResult(false, ((GiftCardNode) ((ApiResponse.ApiSuccess) _res).payload.errors.get(0)).message);
                        } else {
                            List<CheckoutUserError> payloadList = (List) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) _res).payload.data).getCheckout().get("checkoutUserErrors");
                            // Only the first user error's message is passed on. A null list throws
                            // and ends in the catch.
                            if (!payloadList.isEmpty()) {
                                ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                                h.onResult(false, payloadList.get(0).getMessage());
                            } else {
                                Cart checkout = (Cart) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) _res).payload.data).getCheckout().get("checkout");
                                if (checkout != null) {
                                    // The checkout is stored application-wide before the callback,
                                    // so the callback sees the updated checkout.
                                    BelritoApplication.instance.setCheckout(checkout);
                                    h.onResult(true);
                                } else {
                                    // A missing checkout reports false with an empty message. Here
                                    // the callback runs before logging.
                                    h.onResult(false, "");
                                    ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the payload reports false with no message.
                        ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                        h.onResult(false);
                    }
                } else {
                    ShopifyErrorLogger.logError(t, _res, "Shopify", "updateShippingLines", null);
                    // This branch treats every non-success response as ApiFailure.
                    h.onResult(false, (((ApiResponse.ApiFailure) _res).error).getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
