package app.ui;

/** Refreshes a list and hides the views shown while it changed. */
public interface RefreshAction {
    void hideAndRefresh();
}
