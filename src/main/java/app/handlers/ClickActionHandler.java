/*
 * Click listener that switches on actionType. Type 0 opens the checkout screen to edit an address,
 * type 1 closes a dialog and then runs a follow-up action, and any other type forwards a product
 * item to ProductActions.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import app.model.ProductItem;
import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.ProductActions;

public final class ClickActionHandler implements View.OnClickListener {
    public final int actionType;
    public final Object first;
    public final Object second;

    public ClickActionHandler(Object first, Object second, int actionType) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) this.first;
                ca.o_2.f6_2 address = (ca.o_2.f6_2) this.second;
                // The address travels under "address" with "from" set to "addressEdit", and the
                // checkout class is resolved with the boolean argument false.
                Intent intent = new Intent(addressAdapter.activity, AppNavigationUtils.getActivityClass("checkout", false)).putExtra("address", address).putExtra("from", "addressEdit");
                // The edit event is logged and fromAccount set only when the chooser's from equals
                // "MY_ACCOUNT". A null from skips both and does not throw.
                if (addressAdapter.activity.from != null && addressAdapter.activity.from.equals("MY_ACCOUNT")) {
                    AnalyticsManager.getInstance().logEvent("address_edit", null);
                    intent.putExtra("fromAccount", true);
                }
                addressAdapter.activity.startActivity(intent);
                return;
            case 1:
                DialogHelper dialogHelper = (DialogHelper) this.first;
                Runnable runnable = (Runnable) this.second;
                // The dialog is dismissed first, and the runnable runs 500 ms later on the
                // activity's handler. The dialog context must be a BelritoBaseActivity or the cast
                // throws.
                dialogHelper.alertBuilder.dialog.dismiss();
                ((BelritoBaseActivity) dialogHelper.context).getHandler().postDelayed(runnable, 500);
                return;
            default:
                ProductActions productActions = (ProductActions) this.first;
                ProductItem productItem = (ProductItem) this.second;
                // The item is passed both whole and as its type, value and title.
                productActions.handleItemClick(productItem.getType(), productItem.getValue(), productItem.getTitle(), productItem);
                return;
        }
    }
}
