package app.ui;

import android.view.View;

import app.model.ProductItem;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * The meaning of target and payload depends on kind.
 */
public final class DispatchClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object payload;

  public DispatchClickListener(Object t, Object p, int k) {
    kind = k;
    target = t;
    payload = p;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // Kind 0: target is a DialogHelper and payload a Runnable. The runnable runs 500 ms after
      // the dialog is dismissed.
      case 0: {
        DialogHelper h = (DialogHelper) target;
        Runnable r = (Runnable) payload;
        h.alertBuilder.dialog.dismiss();
        ((BelritoBaseActivity) h.context).getHandler().postDelayed(r, 500);
        return;
      }
      // Any other kind: target is ProductActions and payload a ProductItem.
      default: {
        ProductActions po = (ProductActions) target;
        ProductItem item = (ProductItem) payload;
        po.openProduct(item.getProductId());
        return;
      }
    }
  }
}
