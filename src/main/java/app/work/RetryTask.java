/*
 * Hands the target back to the work scheduler with the attempt count raised by one, as a SyncGuard
 * section. ScheduleRunnable uses it when no network is connected, so attempt 2 is rescheduled as
 * attempt 3.
 */
package app.work;

import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class RetryTask implements SyncGuard.Section {
    public final EventUploader uploader;
    public final TransportTarget target;
    public final int attempt;

    public RetryTask(EventUploader uploader, TransportTarget target, int attempt) {
        this.uploader = uploader;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        EventUploader uploader = this.uploader;
        TransportTarget target = this.target;
        int attempt = this.attempt;
        uploader.workScheduler.schedule(target, attempt + 1);
        return null;
    }
}
