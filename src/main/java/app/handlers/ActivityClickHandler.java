/*
 * Implements one click listener shared by three unrelated screens, and picks its branch from the
 * actionType given at construction. The target object must have the type that the chosen branch
 * casts to, or the click throws ClassCastException. Type 0 opens the order-note screen from the
 * basket with a "slide_in_top" transition extra. Type 1 acts as the back button on the address
 * chooser. Any other value adds a quick-add bottom sheet's selection to the cart.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

import app.ui.AppNavigationUtils;

public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Selects the branch: 0 and 1 have their own cases, and any other value, such as 2 or -1, runs
     * the quick-add branch.
     */
    public final int actionType;
    public final Object target;

    public ActivityClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.target;
                Intent intent = new Intent(basketActivity, CommonOrderNoteActivity.class);
                intent.putExtra("transation", "slide_in_top");
                basketActivity.startActivity(intent);
                return;
            case 1:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                commonChooseAdressActivity.onBackPressed();
                return;
            default:
                QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment = (QuickAddToCartBottomSheetFragment) this.target;
                // Adds the fragment's chosen product, variant, options and quantity to the cart.
                // The hosting activity must be a BelritoBaseActivity, and the source is tagged
                // "QuickAddToCart".
                AppNavigationUtils.addToCart((BelritoBaseActivity) quickAddToCartBottomSheetFragment.getActivity(), quickAddToCartBottomSheetFragment.product, quickAddToCartBottomSheetFragment.selectedVariant, null, quickAddToCartBottomSheetFragment.quantity, quickAddToCartBottomSheetFragment.selectedOptions, null, null, "QuickAddToCart");
                return;
        }
    }
}
