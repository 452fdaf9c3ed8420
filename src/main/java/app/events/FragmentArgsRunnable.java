package app.events;

import com.belrito.base.fragment.CommonOrderFragment;

import app.resources.AppStringIds;
import app.ui.DialogHelper;

/**
 * A task on a fragment with the result's values, chosen by kind. Kind 2: the orders could not be
 * read; the order list shows its empty view and the error's message (the first value) in an alert.
 */
public final class FragmentArgsRunnable implements Runnable {
    public final Object target;
    public final Object[] args;
    public final int kind;

    public FragmentArgsRunnable(Object target, Object[] args, int kind) {
        this.target = target;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonOrderFragment fragment = (CommonOrderFragment) target;
        fragment.showEmpty();
        new DialogHelper(fragment.getSafeContext()).showWarningAlert(String.valueOf(args[0]), fragment.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
    }
}
