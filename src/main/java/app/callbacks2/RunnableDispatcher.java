/*
 * The target's type depends on id, and each case casts it before use, so a mismatched pair throws
 * ClassCastException when run. Ids 0 to 7 have their own cases. Any other id, including a negative
 * one, falls to the default, which passes target to dg.b.
 */
package app.callbacks2;

import android.view.View;
import android.app.Activity;

import app.analytics.ShowcaseCallback;
import app.handlers.PreviewWebViewClient;
import app.res.AppStringIds;
import app.ui.DialogHelper;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.uxcam.internals.dg;
import com.uxcam.internals.fl;

import java.util.Objects;

/**
 * Runs one of several small tasks on its target, selected by id.
 */
public final class RunnableDispatcher implements Runnable {
    public final int id;
    public final Object target;

    /**
     * The constructor takes the target first and the id second, the reverse of the field order.
     */
    public RunnableDispatcher(Object target, int index) {
        this.id = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                {
                    com.google.android.exoplayer2.analytics.a_2 collector =
                            (com.google.android.exoplayer2.analytics.a_2) this.target;
                    AnalyticsListener.a_2 eventTime = collector.l0();
                    ShowcaseCallback event = new ShowcaseCallback(eventTime);
                    // The event time is stored under key 1036 before the event is queued under the
                    // same key. The registry is then flushed and released, in that order.
                    collector.k.put(1036, eventTime);
                    ListenerRegistry listeners = collector.l;
                    listeners.queue(1036, event);
                    listeners.flush();
                    collector.l.release();
                    return;
                }
            case 1:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    // getToken() is only called when auto-init is enabled. Otherwise this case
                    // does nothing.
                    if (messaging.isAutoInitEnabled()) {
                        messaging.getToken();
                    }
                    return;
                }
            case 2:
                ((CommonBasketActivity) this.target).refreshBasket();
                return;
            case 3:
                {
                    Activity activity = (CommonChooseAdressActivity) this.target;
                    Objects.requireNonNull(activity);
                    // The warning shows the required-fields text with an uppercased OK label.
                    new DialogHelper(activity)
                            .showWarningAlert(activity.getString(AppStringIds.address_required_fields_text),
                            activity.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
                    return;
                }
            case 4:
                ((PreviewWebViewClient) this.target).activity.loadingView.setVisibility(View.GONE);
                return;
            case 5:
                {
                    app.showcase.ShowcaseCallback callback = (app.showcase.ShowcaseCallback) this.target;
                    // The callback is answered with the fixed string YES.
                    callback.onResult("YES");
                    return;
                }
            case 6:
                ((ChatScreen) this.target).actionButton.setActivated(false);
                return;
            case 7:
                {
                    Runnable runnable = (Runnable) this.target;
                    // Unlike the other numbered cases, a null target is tolerated here: the case
                    // returns without doing anything.
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
            default:
                dg.b((fl) this.target);
                return;
        }
    }
}
