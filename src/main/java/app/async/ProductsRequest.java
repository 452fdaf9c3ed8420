/*
 * Writes the checkoutCreate mutation, whose only argument is input: followed by the input's own
 * text.
 */
package app.async;

import app.checkout.CheckoutFields;

/** checkoutCreate with the basket's lines and the buyer's country. */
public final class ProductsRequest implements ca.o_2.w7_2 {
    public final ca.o_2.t1_2 input;

    public ProductsRequest(ca.o_2.t1_2 input) {
        this.input = input;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        // No checkout id is added here, unlike in the address update.
        StringBuilder arguments = new StringBuilder("input:");
        input.a(arguments);
        CheckoutFields.writeMutation(mutation, "checkoutCreate", arguments.toString());
    }
}
