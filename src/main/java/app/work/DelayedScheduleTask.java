/*
 * Pushes back the next allowed upload call for one target, as a SyncGuard section; unlike the
 * batch variant it marks no events.
 */
package app.work;

import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class DelayedScheduleTask implements SyncGuard.Section {
    public final EventUploader uploader;
    public final TransportTarget target;
    public final long delayMillis;

    public DelayedScheduleTask(EventUploader uploader, TransportTarget target, long delayMillis) {
        this.uploader = uploader;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        EventUploader uploader = this.uploader;
        TransportTarget target = this.target;
        long delayMillis = this.delayMillis;
        // The stored time is the clock's now plus delayMillis, so 5,000 and 60,000 give 65,000.
        uploader.eventStore.setNextCallTime(target, uploader.clock.now() + delayMillis);
        return null;
    }
}
