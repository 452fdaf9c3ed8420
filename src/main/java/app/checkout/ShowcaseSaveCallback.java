package app.checkout;

/** The stored showcases' outcome: the load's marker leaves the pending list either way. */
public class ShowcaseSaveCallback implements ResultCallback {
    public final AppInitializer outer;
    public final String marker;

    public ShowcaseSaveCallback(AppInitializer outer, String marker) {
        this.outer = outer;
        this.marker = marker;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (outer.pendingTasks.remove(marker)) {
            outer.finishIfReady();
        }
    }
}
