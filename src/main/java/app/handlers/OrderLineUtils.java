/*
 * Returns an iterator over an order's line item edges; both static methods give the same iterator.
 */
package app.handlers;

import java.util.Iterator;

/** Walks the line edges of an order. */
public final class OrderLineUtils {

    private OrderLineUtils() {
    }

    public static Iterator<ca.o_2.i8_2> lineItemIterator(ca.o_2.a8_2 order) {
        return order.getLineItems().getEdges().iterator();
    }

    public static Iterator<ca.o_2.i8_2> getLineItemIterator(ca.o_2.a8_2 order) {
        return lineItemIterator(order);
    }
}
