/*
 * One click listener with two behaviours chosen by kind. Kind 0 dismisses a dialog and runs an
 * action after a delay; any other value opens a product by its id.
 */
package app.ui;

import android.view.View;

import app.model.ProductItem;
import com.belrito.base.activity.BelritoBaseActivity;

public final class DispatchClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object payload;

  public DispatchClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View v) {
    // target and payload are cast inside each branch, so their types must match kind. Kind 0 needs
    // a DialogHelper and a Runnable; any other kind needs a ProductActions and a ProductItem. A
    // mismatch throws ClassCastException.
    switch (kind) {
      case 0: {
        DialogHelper dialogHelper = (DialogHelper) target;
        Runnable action = (Runnable) payload;
        dialogHelper.alertBuilder.dialog.dismiss();
        ((BelritoBaseActivity) dialogHelper.context).getHandler().postDelayed(action, 500);
        return;
      }
      default: {
        ProductActions actions = (ProductActions) target;
        ProductItem item = (ProductItem) payload;
        actions.openProduct(item.getProductId());
        return;
      }
    }
  }
}
