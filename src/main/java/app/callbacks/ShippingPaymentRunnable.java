/*
 * Continues checkout once an earlier step reports its outcome. On success it builds a query from
 * queryFields and a CustomerAddressCallback2 holding the label and address. It sends that query
 * through the app's client and routes the response to an AddressCreateHandler that carries a
 * CheckoutCompleteCallback. On failure it posts ViewActionRunnable with kind 2 to the UI thread.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks2.CheckoutCompleteCallback;
import app.checkout.AddressCreateHandler;
import app.handlers.CustomerAddressCallback2;
import app.listeners.ViewActionRunnable;
import app.models.CustomerInfo;
import app.ui.AppNavigationUtils;

public final class ShippingPaymentRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final boolean flag;
    public final ca.o_2.i6_2 address;
    public final String label;
    public final CustomerInfo checkoutInfo;
    public final Object[] args;

    public ShippingPaymentRunnable(CommonShippingFragment fragment, boolean flag, ca.o_2.i6_2 address, String label, CustomerInfo checkoutInfo, Object[] args) {
        this.fragment = fragment;
        this.flag = flag;
        this.address = address;
        this.label = label;
        this.checkoutInfo = checkoutInfo;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        boolean flag = this.flag;
        ca.o_2.i6_2 address = this.address;
        String label = this.label;
        CustomerInfo checkoutInfo = this.checkoutInfo;
        Object[] args = this.args;

        if (flag) {
            ca.o_2.v7_2 query = ca.o_2.a(
                    AppNavigationUtils.queryFields(),
                    new CustomerAddressCallback2(label, address));
            // Built with the fragment and checkoutInfo; it is reached only through the handler and
            // is not called here.
            CheckoutCompleteCallback callback = new CheckoutCompleteCallback(fragment, checkoutInfo);
            // b must return a da.e_2, since d is reached through that cast.
            da.e_2 operation = BelritoApplication.instance.client().b(query);
            ((da.e_2) operation).d(new AddressCreateHandler(query, callback));
        } else if (fragment.getActivity() != null) {
            // The failure path passes args on unchanged, and nothing is shown when the fragment is
            // detached.
            fragment.getActivity().runOnUiThread(new ViewActionRunnable(fragment, args, 2));
        }
    }
}
