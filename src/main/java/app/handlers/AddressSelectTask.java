package app.handlers;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.callbacks2.AddressCallback;
import app.checkout.CheckoutMutationHandler;
import app.checkout.CheckoutRequests;
import app.checkout.CustomerDefaultAddressMutation;
import app.ui.AppNavigationUtils;

/**
 * Mode 0: the chosen address of the address book becomes the customer's default address
 * (customerDefaultAddressUpdate), then the list is read again and shows it chosen; from the
 * review, AddressCallback puts it on the checkout and goes back there.
 */
public final class AddressSelectTask implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final ca.o_2.f6_2 address;
    public final int mode;

    public AddressSelectTask(CommonChooseAdressActivity.AddressAdapter adapter, ca.o_2.f6_2 address, int mode) {
        this.adapter = adapter;
        this.address = address;
        this.mode = mode;
    }

    @Override
    public void run() {
        CommonChooseAdressActivity activity = adapter.activity;
        adapter.selectedId = address.getId().a;
        adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.VISIBLE);
        if ("review".equals(activity.fromScreen)) {
            // from the review the chosen address also goes onto the checkout, then back there
            CheckoutRequests.refreshCheckout(address, new AddressCallback(activity, "review"));
            return;
        }
        ca.o_2.v7_2 mutation = ca.o_2.a(AppNavigationUtils.queryFields(),
                new CustomerDefaultAddressMutation(AppNavigationUtils.getCustomerToken(), address.getId()));
        BelritoApplication.instance.client().b(mutation)
                .d(new CheckoutMutationHandler(mutation, (success, results) -> activity.runOnUiThread(activity::loadAddresses), 0));
    }
}
