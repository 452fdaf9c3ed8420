/*
 * Takes the list of pickup locations, which may arrive off the UI thread, and posts the adapter
 * update with runOnUiThread. A failed or empty answer leaves both the list and the current pickup
 * choice as they were.
 */
package app.handlers;

import android.text.TextUtils;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;

import java.util.List;

import app.checkout.ResultCallback;
import app.model.PickupLocation;
import app.ui.AppNavigationUtils;

/** The shop's pickup locations (delivery options) into the address book's pickup list; the first is chosen when none is. */
public final class DeliveryOptionsCallback implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    public DeliveryOptionsCallback(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(boolean success, Object... args) {
        // Failures, missing arguments and an empty list all return early, so locations.get(0)
        // below never runs on an empty list.
        if (!success || args == null || args.length == 0 || ((List<?>) args[0]).isEmpty()) {
            return;
        }
        List<PickupLocation> locations = (List<PickupLocation>) args[0];
        activity.runOnUiThread(() -> {
            // An existing choice is kept; only an empty selected pickup id makes the first
            // location the choice.
            if (TextUtils.isEmpty(AppNavigationUtils.getSelectedPickupId())) {
                AppNavigationUtils.setSelectedPickup(locations.get(0));
            }
            LocalPickUpAdapter adapter = (LocalPickUpAdapter) activity.pickUpListRv.getAdapter();
            // The adapter's whole list is replaced, then notifyDataSetChanged redraws every row.
            adapter.locations = locations;
            adapter.notifyDataSetChanged();
        });
    }
}
