package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * A toggle's result on the UI thread: the owner's rows are drawn again and, with the flag, the
 * message for the new state shows (first when enabled, else second).
 */
public final class ToggleRunnable implements Runnable {
    public final ProductActions owner;
    public final boolean enabled;
    public final boolean flag;
    public final String first;
    public final String second;

    public ToggleRunnable(ProductActions owner, boolean enabled, boolean flag, String first, String second) {
        this.owner = owner;
        this.enabled = enabled;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
        String message = enabled ? first : second;
        if (flag && !TextUtils.isEmpty(message)) {
            Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
