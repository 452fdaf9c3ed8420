package app.dispatch;

import android.content.Intent;
import android.net.Uri;

import app.ui.DialogHelper;

/** kind 6: a quick action's phone number opens in the dialer of the dialog's context. */
public final class ActionDispatcher implements Runnable {
    public final Object host;
    public final Object value;
    public final int kind;

    public ActionDispatcher(Object host, Object value, int kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((DialogHelper) host).context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
                break;
        }
    }
}
