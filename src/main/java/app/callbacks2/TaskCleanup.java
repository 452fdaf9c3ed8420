/*
 * invoke reads first and second as an AnalyticsListener.a_2 and a
 * com.google.android.exoplayer2.b0_2 for the listener. then reads them as PendingRequests and a
 * key, and drops that key from the pending entries once the task completes.
 */
package app.callbacks2;

import app.messaging.PendingRequests;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskCleanup implements ListenerRegistry.Event, Continuation {
    public final Object first;
    public final Object second;

    public TaskCleanup(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        com.google.android.exoplayer2.b0_2 parameters = (com.google.android.exoplayer2.b0_2) this.second;
        ((AnalyticsListener) listener).v(eventTime, parameters);
    }

    @Override
    public Object then(Task task) {
        PendingRequests requests = (PendingRequests) this.first;
        String key = (String) this.second;
        // The removal holds the PendingRequests lock, so other code that synchronizes on the same
        // instance never sees the change half done.
        synchronized (requests) {
            requests.pending.remove(key);
        }
        // The original task is returned unchanged as the continuation's result.
        return task;
    }
}
