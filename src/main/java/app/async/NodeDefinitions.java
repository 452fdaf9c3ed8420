package app.async;

import app.checkout.CheckoutFields;

/** The node selections of the checkout queries. */
public final class NodeDefinitions {

    /** The checkout with the fields that the steps read. */
    public static final ca.o_2.z7_2 checkoutNode = node -> {
        node.c("Checkout");
        new CheckoutFields().write(node);
        node.a.append('}');
    };

    /** The checkout looked up by a given id: the same fields. */
    public static final ca.o_2.z7_2 checkoutByIdNode = checkoutNode;
}
