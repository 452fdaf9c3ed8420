package app.checkout;

/** The emptied showcases' outcome: nothing to sync, the load's marker leaves the pending list. */
public class ShowcaseClearCallback extends ShowcaseSaveCallback {
    public ShowcaseClearCallback(AppInitializer outer, String marker) {
        super(outer, marker);
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (outer.pendingTasks.remove(marker)) {
            outer.finishIfReady();
        }
    }
}
