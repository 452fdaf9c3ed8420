/*
 * Turns a client result into one handler call. Failures are logged with the query and reported as
 * false with a message. A b_3 answer with flag a unset, a customerAccessToken and no user errors
 * reports true with accessToken and expiresAt.
 */
package app.checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports a customerAccessTokenCreate (or Renew) answer to the handler: on success the access token and its
 * expiry, else the first error's message (or none).
 */
public final class AuthCallback implements Function1 {
    public final ResultCallback handler;
    public final ca.o_2.v7_2 query;

    public AuthCallback(ResultCallback handler, ca.o_2.v7_2 query) {
        this.handler = handler;
        this.query = query;
    }

    /** The renewal's answer (customerAccessTokenRenew) is read the same way. */
    public AuthCallback(ca.o_2.v7_2 query, ResultCallback handler) {
        this(handler, query);
    }

    @Override
    public Object invoke(Object result) {
        ca.b_2 response = (ca.b_2) result;
        // Any result that is not a b_3 is cast to a_2 and reported with its exception's message.
        if (!(response instanceof ca.b_2.b_3)) {
            ShopifyErrorLogger.logError(query, response, "Shopify", "authenticate", null);
            handler.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
            return Unit.INSTANCE;
        }
        ca.g_2 answer = ((ca.b_2.b_3) response).a;
        // Nulls carry through these steps, so a missing payload or token reaches the failure
        // branch below.
        ca.o_2.Payload payload = answer.b == null ? null : ((ca.o_2.u7_2) answer.b).getPayload();
        fa.a_2 token = payload == null ? null : (fa.a_2) payload.e("customerAccessToken");
        List<?> errors = payload == null ? null : payload.getUserErrors();
        if (!answer.a && token != null && (errors == null || errors.isEmpty())) {
            handler.onResult(true, token.e("accessToken"), token.e("expiresAt"));
            return Unit.INSTANCE;
        }
        ShopifyErrorLogger.logError(query, response, "Shopify", "authenticate", null);
        // With flag a set, the first entry of c gives the message, so c must be non-empty.
        // Otherwise the message is the first user error's, or null when there are none.
        if (answer.a) {
            handler.onResult(false, answer.c.get(0).a);
        } else {
            handler.onResult(false, errors == null || errors.isEmpty() ? null : ((ca.o_2.n4_2) errors.get(0)).n());
        }
        return Unit.INSTANCE;
    }
}
