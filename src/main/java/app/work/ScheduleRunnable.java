/*
 * Runs one upload attempt for a target. It first has the event store cleaned up under the guard,
 * then checks connectivity and either uploads now or reschedules with the next attempt number. The
 * callback runs last, whatever the outcome.
 */
package app.work;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

import app.cleanup.StoreCleanupSection;
import app.store.EventStorage;
import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class ScheduleRunnable implements Runnable {
    public final EventUploader uploader;
    public final TransportTarget target;
    public final int attempt;
    public final Runnable callback;

    public ScheduleRunnable(EventUploader uploader, TransportTarget target, int attempt, Runnable callback) {
        this.uploader = uploader;
        this.target = target;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public void run() {
        EventUploader uploader = this.uploader;
        TransportTarget target = this.target;
        int attempt = this.attempt;
        Runnable callback = this.callback;
        Objects.requireNonNull(uploader);
        try {
            SyncGuard guard = uploader.guard;
            EventStorage eventStore = uploader.eventStore;
            Objects.requireNonNull(eventStore);
            // Cleanup runs before the connectivity check, so it happens even when no upload
            // follows.
            guard.runGuarded(new StoreCleanupSection(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // Without a connection the upload is postponed to the next attempt
                uploader.guard.runGuarded(new RetryTask(uploader, target, attempt));
            }
            else {
                uploader.upload(target, attempt);
            }
        }
        catch(SynchronizationException e) {
            // A SynchronizationException from any step in the try block reschedules with attempt +
            // 1 directly on the scheduler rather than through a guarded section.
            uploader.workScheduler.schedule(target, attempt + 1);
        }
        finally {
            // Because the callback sits in finally, it fires after an upload, a reschedule or any
            // thrown exception.
            callback.run();
        }
    }
}
