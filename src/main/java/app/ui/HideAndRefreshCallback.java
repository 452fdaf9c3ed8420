package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Refreshes the owner's adapter, then hides both views.
 */
public final class HideAndRefreshCallback
        implements RefreshAction {
  public final ProductActions owner;
  public final ViewGroup container;
  public final FrameLayout placeholder;

  public HideAndRefreshCallback(ProductActions o, ViewGroup c, FrameLayout p) {
    owner = o;
    container = c;
    placeholder = p;
  }

  @Override
  public final void hideAndRefresh() {
    ProductActions actions = owner;
    ViewGroup containerView = container;
    FrameLayout placeholderView = placeholder;
    // With no adapter the refresh is skipped, but both views are still hidden.
    if (actions.adapter != null) {
      actions.adapter.notifyDataSetChanged();
    }
    containerView.setVisibility(View.GONE);
    placeholderView.setVisibility(View.GONE);
  }
}
