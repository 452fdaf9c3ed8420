/*
 * Writes the body of a mutation by joining the shipping address input and the checkout id argument
 * into one argument string for CheckoutFields.
 */
package app.address;

import app.checkout.CheckoutFields;

/** checkoutShippingAddressUpdateV2: the address becomes the current checkout's shipping address. */
public final class AddressHandler implements ca.o_2.w7_2 {
    public final ca.o_2.i6_2 input;

    public AddressHandler(ca.o_2.i6_2 input) {
        this.input = input;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        // The string reads shippingAddress: then the input's text, a comma, then the checkout id
        // argument, in that order.
        StringBuilder arguments = new StringBuilder("shippingAddress:");
        input.appendTo(arguments);
        arguments.append(',').append(CheckoutFields.checkoutIdArgument());
        CheckoutFields.writeMutation(mutation, "checkoutShippingAddressUpdateV2", arguments.toString());
    }
}
