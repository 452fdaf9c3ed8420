/*
 * On click, opens the share dialog for one product. It passes the row view's context, the item's
 * position and the outer share key. Each click creates a fresh one-element String array holding an
 * empty string, so nothing carries over between clicks.
 */
package app.ui;

import android.view.View;

import app.model.ProductInfo;

public final class ProductShareClickListener
    implements View.OnClickListener {
  public final ProductActions.OptionsAdapter adapterHolder;
  public final ProductActions.OptionsAdapter.OptionHolder holder;
  public final ProductInfo item;
  public final int position;

  public ProductShareClickListener(
      ProductActions.OptionsAdapter optionsAdapter,
      ProductActions.OptionsAdapter.OptionHolder optionHolder,
      ProductInfo product, int itemPosition) {
    adapterHolder = optionsAdapter;
    holder = optionHolder;
    item = product;
    position = itemPosition;
  }

  @Override
  public final void onClick(View v) {
    String[] results = {""};
    AppNavigationUtils.showShareDialog(holder.itemView.getContext(), item, position, results,
        adapterHolder.outer.shareKey);
  }
}
