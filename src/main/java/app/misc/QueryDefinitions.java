package app.misc;

import com.belrito.BelritoApplication;

/** The application's checkout with the order it became, if it was paid. */
public final class QueryDefinitions {
    private QueryDefinitions() {
    }

    public static final ca.o_2.ga CART_QUERY = query -> query.e(BelritoApplication.instance.checkout.getId(), node -> {
        node.c("Checkout");
        node.a.append("id,order{id,name,orderNumber,totalPrice{amount,currencyCode}}}");
    });
}
