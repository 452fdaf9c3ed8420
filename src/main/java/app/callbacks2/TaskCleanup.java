package app.callbacks2;

import app.messaging.PendingRequests;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskCleanup implements ListenerRegistry.Event, Continuation {
    public final Object first;
    public final Object second;

    public TaskCleanup(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        com.google.android.exoplayer2.b0_2 parameters = (com.google.android.exoplayer2.b0_2) this.second;
        ((AnalyticsListener) obj).v(eventTime, parameters);
    }

    @Override
    public Object then(Task task) {
        PendingRequests requests = (PendingRequests) this.first;
        String str = (String) this.second;
        // Locks the PendingRequests instance so this removal does not interleave with other code
        // that synchronizes on the same object.
        synchronized (requests) {
            requests.pending.remove(str);
        }
        // The entry is removed whether the task succeeded or failed. The original task is returned
        // as the continuation's result.
        return task;
    }
}
