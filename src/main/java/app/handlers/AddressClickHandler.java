/*
 * Click listener that switches on actionType over two object slots. With type 0 the slots are an
 * address adapter and an address, and selection is handed to an AddressSelectTask run on the
 * adapter's activity UI thread. With any other type they are product actions and a product item,
 * and the click is forwarded as the item's type, value and title.
 */
package app.handlers;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.model.ProductItem;
import app.ui.ProductActions;

public final class AddressClickHandler implements View.OnClickListener {
    public final int actionType;
    public final Object first;
    public final Object second;

    public AddressClickHandler(Object first, Object second, int actionType) {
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
                addressAdapter.activity.runOnUiThread(new AddressSelectTask(addressAdapter, address, 0));
                return;
            default:
                ProductActions productActions = (ProductActions) this.first;
                ProductItem productItem = (ProductItem) this.second;
                productActions.handleItemClick(productItem.getType(), productItem.getValue(), productItem.getTitle(), productItem);
                return;
        }
    }
}
