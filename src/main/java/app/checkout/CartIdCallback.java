/*
 * Turns a query response into a callback result. When the payload and its n() node are both
 * present, it reports success with the node's id value and its title field, and otherwise it
 * reports failure.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartIdCallback implements Function1 {

    public final ResultCallback callback;

    public CartIdCallback(ResultCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultCallback checkoutCallback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            ca.b_2.b_3 success = (ca.b_2.b_3) response;
            fa.a_2 data = success.a.b;
            // A non-b_3 response, a null payload or a null node all reach the single failure call
            // at the end.
            if (!(data == null || ((ca.o_2.ea_2) data).n() == null)) {
                ca.o_2.r_2 node = ((ca.o_2.ea_2) success.a.b).n();
                checkoutCallback.onResult(true, node.getId().a, (String) node.e("title"));
                return Unit.INSTANCE;
            }
        }
        checkoutCallback.onResult(false);
        return Unit.INSTANCE;
    }
}
