package app.ui;

import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;

import app.filter.FilterItem;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a DialogHelper and an optional Runnable. Any other kind expects a
        // GroupHolder and a FilterItem.
        switch (this.kind) {
            case 0:
                DialogHelper dialogHelper = (DialogHelper) this.owner;
                Runnable onConfirm = (Runnable) this.payload;
                // The dialog closes at once; the confirm action follows 500 ms later.
                dialogHelper.alertBuilder.dialog.dismiss();
                if (onConfirm != null) {
                    // If the context is not a BelritoBaseActivity, the cast exception is swallowed
                    // and the action never runs.
                    try {
                        ((BelritoBaseActivity) dialogHelper.context).getHandler()
                                .postDelayed(new tasks.CallbackTask(onConfirm, 5), 500L);
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                ProductActions.GroupHolder groupHolder = (ProductActions.GroupHolder) this.owner;
                FilterItem selectedItem = (FilterItem) this.payload;
                groupHolder.outer.selectOption(selectedItem, groupHolder.index);
                break;
        }
    }
}
