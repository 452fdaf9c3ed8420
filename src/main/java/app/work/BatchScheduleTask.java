/*
 * Records a failed upload for a batch of events and pushes back the next allowed call for their
 * target, as a section run under SyncGuard. Both store writes happen inside one execute call.
 */
package app.work;

import app.sync.SyncGuard;
import app.transport.TransportTarget;

public final class BatchScheduleTask implements SyncGuard.Section {
    public final EventUploader uploader;
    public final Iterable events;
    public final TransportTarget target;
    public final long delayMillis;

    public BatchScheduleTask(EventUploader uploader, Iterable events, TransportTarget target, long delayMillis) {
        this.uploader = uploader;
        this.events = events;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        EventUploader uploader = this.uploader;
        Iterable events = this.events;
        TransportTarget target = this.target;
        long delayMillis = this.delayMillis;
        // The batch is marked failed before the delay is stored. For example, a clock reading of
        // 1,000 with delayMillis 30,000 stores 31,000 as the next call time.
        uploader.eventStore.markFailed(events);
        uploader.eventStore.setNextCallTime(target, uploader.clock.now() + delayMillis);
        return null;
    }
}
