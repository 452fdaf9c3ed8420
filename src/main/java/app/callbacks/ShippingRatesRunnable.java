/*
 * After an earlier request, chooses between reporting an error and updating the customer's
 * address. When message is non-null and the flag is true, it builds a query from queryFields and
 * an AddressUpdateDefinition holding the store id, the fragment's current address and the new
 * address. It sends the query through the app's client and routes the response to
 * CustomerAddressUpdateHandler with a ResultCallbackPair. Otherwise it posts TaskRunnable with
 * kind 2 to the UI thread.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.CustomerAddressUpdateHandler;
import app.handlers.ResultCallbackPair;
import app.models.CustomerInfo;
import app.queries.AddressUpdateDefinition;
import app.async.TaskRunnable;
import app.ui.AppNavigationUtils;

public final class ShippingRatesRunnable implements Runnable {

    public final CommonShippingFragment fragment;
    public final String message;
    public final boolean flag;
    public final ca.o_2.i6_2 address;
    public final String storeId;
    public final CustomerInfo checkoutInfo;
    public final Object[] args;

    public ShippingRatesRunnable(CommonShippingFragment fragment, String message, boolean flag, ca.o_2.i6_2 address, String storeId, CustomerInfo checkoutInfo, Object[] args) {
        this.fragment = fragment;
        this.message = message;
        this.flag = flag;
        this.address = address;
        this.storeId = storeId;
        this.checkoutInfo = checkoutInfo;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        String message = this.message;
        boolean flag = this.flag;
        ca.o_2.i6_2 address = this.address;
        String storeId = this.storeId;
        CustomerInfo checkoutInfo = this.checkoutInfo;
        Object[] args = this.args;

        // A null message takes the failure path even when flag is true; its text is not read
        // anywhere else.
        if (message == null || !flag) {
            if (fragment.getActivity() != null) {
                // Nothing is shown when the fragment has no activity, and args is passed on as
                // given.
                fragment.getActivity().runOnUiThread(new TaskRunnable(fragment, args, 2));
            }
        } else {
            // Read when this runs rather than when the runnable was created, so any change to
            // currentAddress made in between is used.
            ca.o_2.f6_2 customerAddress = fragment.currentAddress;
            ca.o_2.v7_2 query = ca.o_2.a(
                    AppNavigationUtils.queryFields(),
                    new AddressUpdateDefinition(storeId, customerAddress, address));
            // The pair carries the fragment and checkoutInfo and is reached only through the
            // handler.
            ResultCallbackPair callbackPair = new ResultCallbackPair(fragment, checkoutInfo);
            // b must return a da.e_2, since d is reached through that cast.
            da.e_2 operation = BelritoApplication.instance.client().b(query);
            ((da.e_2) operation).d(new CustomerAddressUpdateHandler(query, callbackPair));
        }
    }
}
