package app.handlers;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.checkout.CheckoutRequests;

/**
 * Kind 0: the address book's Next in the checkout. With local pickup chosen the checkout goes on
 * to its pickup step; else the chosen address becomes the checkout's shipping address first.
 */
public final class NextButtonClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity activity;
    public final int kind;

    public NextButtonClickListener(CommonChooseAdressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (BelritoApplication.instance.deliveryMethod != 0) {
            activity.navigateTo("shipping");
            return;
        }
        for (ca.o_2.f6_2 address : activity.adapter.addresses) {
            if (address.getId().a.equals(activity.adapter.selectedId)) {
                activity.progressBar.setVisibility(View.VISIBLE);
                CheckoutRequests.updateShippingAddress(address, new AddressResultCallback(activity, "shipping"));
            }
        }
    }
}
