/*
 * Wraps one value whose type depends on the role: the log-builder method appends it as an
 * ArrayList with the default selection preset, and execute loads metrics from it as a
 * MetricsStore.
 */
package app.work;

import java.util.ArrayList;

import app.selection.SelectionPresets;
import app.store.MetricsStore;
import app.sync.SyncGuard;

public final class EventListTask implements SyncGuard.Section, ca.o_2.ga {
    public final Object value;

    public EventListTask(Object value) {
        this.value = value;
    }

    @Override
    public void g(ca.o_2.fa_2 logBuilder) {
        logBuilder.appendList((ArrayList) this.value, SelectionPresets.DEFAULT);
    }

    @Override
    public Object execute() {
        return ((MetricsStore) this.value).loadMetrics();
    }
}
