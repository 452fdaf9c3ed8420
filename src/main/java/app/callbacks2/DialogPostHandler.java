package app.callbacks2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.checkout.ResultCallback;
import app.handlers.DialogResultTask;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Objects;

public final class DialogPostHandler implements ListenerRegistry.Event, ResultCallback {
    public final Object first;
    public final Object second;

    public DialogPostHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        int state = BelritoBaseActivity.DEFAULT_STATE;
        // Throws on the calling thread if the activity is null, before anything is posted.
        Objects.requireNonNull(belritoBaseActivity);
        // Posting to the main looper makes DialogResultTask run on the UI thread, whichever thread
        // delivered the result.
        new Handler(Looper.getMainLooper()).post(new DialogResultTask(belritoBaseActivity, alertDialog, success, results));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        Exception exc = (Exception) this.second;
        ((AnalyticsListener) obj).X(eventTime, exc);
    }
}
