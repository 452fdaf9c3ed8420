package app.work;

import java.util.ArrayList;

import app.graphql.GraphQlMutations;
import app.selection.SelectionPresets;
import app.store.MetricsStore;
import app.sync.SyncGuard;

/**
 * value is an ArrayList when used as a FullscreenListener and a MetricsStore when executed as a
 * guarded section.
 */
public final class EventListTask implements SyncGuard.Section, GraphQlMutations.FullscreenListener {
    public final Object value;

    public EventListTask(Object value) {
        this.value = value;
    }

    @Override
    public void appendTo(GraphQlMutations.LogBuilder logBuilder) {
        logBuilder.appendList((ArrayList) this.value, SelectionPresets.DEFAULT);
    }

    @Override
    public Object execute() {
        return ((MetricsStore) this.value).loadMetrics();
    }
}
