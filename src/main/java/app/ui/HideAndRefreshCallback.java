/*
 * Implements RefreshAction. It refreshes the owner's adapter when one exists, then sets both the
 * container and the placeholder to GONE so they take no layout space.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class HideAndRefreshCallback
        implements RefreshAction {
  public final ProductActions owner;
  public final ViewGroup container;
  public final FrameLayout placeholder;

  public HideAndRefreshCallback(ProductActions actions, ViewGroup containerView, FrameLayout placeholderView) {
    owner = actions;
    container = containerView;
    placeholder = placeholderView;
  }

  @Override
  public final void hideAndRefresh() {
    // A null adapter skips the refresh, but both views are still hidden.
    if (owner.adapter != null) {
      owner.adapter.notifyDataSetChanged();
    }
    container.setVisibility(View.GONE);
    placeholder.setVisibility(View.GONE);
  }
}
