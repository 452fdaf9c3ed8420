/*
 * Switches the address book to its local pickup view: pickup is recorded as the delivery method,
 * the address scroll view hides, the pickup list shows, and the two section headers swap their
 * selected looks.
 */
package app.handlers;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

/** Kind 0: the address book's local pickup section: the pickup locations instead of the addresses. */
public final class PickupSectionClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity activity;
    public final int kind;

    public PickupSectionClickListener(CommonChooseAdressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // NextButtonClickListener reads this field: any nonzero value skips the shipping-address
        // update and goes straight on.
        BelritoApplication.instance.deliveryMethod = 1;
        activity.scrollView.setVisibility(View.GONE);
        activity.pickUpListRootLy.setVisibility(View.VISIBLE);
        activity.pickUpListRv.setVisibility(View.VISIBLE);
        activity.setSectionSelected(activity.sectionPickupIv, activity.sectionPickupTv);
        activity.setSectionUnselected(activity.sectionShippingIv, activity.sectionShippingTv);
    }
}
