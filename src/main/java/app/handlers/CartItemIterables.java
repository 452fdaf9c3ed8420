package app.handlers;

import java.util.Iterator;

/** Walks the line edges of the current checkout. */
public final class CartItemIterables {

    private CartItemIterables() {
    }

    public static Iterator<?> iterator(ca.o_2.l1_2 checkout) {
        return checkout.getLineItems().getEdges().iterator();
    }

    public static Iterator<?> lineIterator(ca.o_2.l1_2 checkout) {
        return iterator(checkout);
    }
}
