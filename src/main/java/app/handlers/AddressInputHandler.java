package app.handlers;

import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * customerAddressCreate: for a checkout that needs no shipping the address is kept in the
 * logged-in customer's account.
 */
public final class AddressInputHandler implements ca.o_2.w7_2 {
    public final ca.o_2.i6_2 input;

    public AddressInputHandler(ca.o_2.i6_2 input) {
        this.input = input;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        mutation.b("customerAddressCreate");
        mutation.a.append("(customerAccessToken:");
        fa.g_2.a(mutation.a, OrderReviewPrefs.checkoutFor(Realm.getDefaultInstance()).checkoutToken);
        mutation.a.append(",address:");
        input.appendTo(mutation.a);
        mutation.a.append("){customerAddress{id},customerUserErrors{code,field,message}}");
    }
}
