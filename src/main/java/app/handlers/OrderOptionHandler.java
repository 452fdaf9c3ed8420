/*
 * Writes the checkoutShippingLineUpdate mutation, with one argument string made of the checkout id
 * argument followed by the rate's handle.
 */
package app.handlers;

import app.checkout.CheckoutFields;

/** checkoutShippingLineUpdate: the chosen shipping rate goes on the current checkout. */
public final class OrderOptionHandler implements ca.o_2.w7_2 {
    public final ca.o_2.ob_2 rate;

    public OrderOptionHandler(ca.o_2.ob_2 rate) {
        this.rate = rate;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        StringBuilder arguments = new StringBuilder(CheckoutFields.checkoutIdArgument()).append(",shippingRateHandle:");
        // The handle goes right after the shippingRateHandle label, so it ends up as the last
        // argument.
        fa.g_2.a(arguments, rate.getHandle());
        CheckoutFields.writeMutation(mutation, "checkoutShippingLineUpdate", arguments.toString());
    }
}
