package app.filters;

import androidx.fragment.app.Fragment;

import com.belrito.base.fragment.filters.FilterCategoriesFragment;

/** A filter page's answer on the UI thread; kind 0: the categories page shows its counts. */
public final class FilterStateRunnable implements Runnable {
    public final Fragment fragment;
    public final boolean success;
    public final int kind;

    public FilterStateRunnable(Fragment fragment, boolean success, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((FilterCategoriesFragment) fragment).showState(success);
                return;
            default:
        }
    }
}
