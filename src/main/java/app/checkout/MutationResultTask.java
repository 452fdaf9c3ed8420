package app.checkout;

import com.belrito.BelritoApplication;

import java.util.List;

/**
 * On the main thread: a mutation's answer goes to the callback. The payload's checkout, when it
 * has one, becomes the application's; a user error or an error of the answer reports false with
 * its message.
 */
public final class MutationResultTask implements Runnable {
    public final ca.b_2 response;
    public final ca.o_2.v7_2 mutation;
    public final ResultCallback callback;

    public MutationResultTask(ca.b_2 response, ca.o_2.v7_2 mutation, ResultCallback callback) {
        this.response = response;
        this.mutation = mutation;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!(response instanceof ca.b_2.b_3)) {
            ShopifyErrorLogger.logError(mutation, response, "Shopify", "mutation", null);
            callback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
            return;
        }
        ca.g_2 answer = ((ca.b_2.b_3) response).a;
        if (answer.a) {
            ShopifyErrorLogger.logError(mutation, response, "Shopify", "mutation", null);
            callback.onResult(false, answer.c.get(0).a);
            return;
        }
        ca.o_2.Payload payload = ((ca.o_2.u7_2) answer.b).getPayload();
        List<ca.o_2.n4_2> errors = payload == null ? null : payload.getUserErrors();
        if (errors != null && !errors.isEmpty()) {
            ShopifyErrorLogger.logError(mutation, response, "Shopify", "mutation", null);
            callback.onResult(false, errors.get(0).n());
            return;
        }
        if (payload != null && payload.n() != null) {
            BelritoApplication.instance.setCheckout(payload.n());
        }
        callback.onResult(true, payload);
    }
}
