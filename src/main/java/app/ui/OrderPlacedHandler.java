/*
 * Kotlin function callback that records an order-placed analytics event and then tells the
 * checkout client the cart was updated. A b_3 response passes the e("order") value only when a.a
 * is false and a.b has a non-null q(). A b_3 response that fails these checks records nothing. Any
 * other response type records null. Unit is returned.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderPlacedHandler
    implements Function1 {
  public final CheckoutWebViewClient client;

  public OrderPlacedHandler(CheckoutWebViewClient webViewClient) {
    client = webViewClient;
  }

  @Override
  public final Object invoke(Object response) {
    ca.b_2 result = (ca.b_2) response;
    if (result instanceof ca.b_2.b_3) {
      ca.b_2.b_3 success =
          (ca.b_2.b_3) result;
      if (!success.a.a &&
          success.a.b != null &&
          ((ca.o_2.ea_2) success.a.b)
                  .q() != null) {
        ca.o_2.a8_2 order = (ca.o_2.a8_2)
            ((ca.o_2.l1_2)
                 ((ca.o_2.ea_2) success.a.b)
                     .q())
                .e("order");
        AnalyticsEvents.getInstance().trackOrderPlaced(order);
      }
      client.notifyCartUpdated();
    } else {
      AnalyticsEvents.getInstance().trackOrderPlaced(null);
      client.notifyCartUpdated();
    }
    return Unit.INSTANCE;
  }
}
