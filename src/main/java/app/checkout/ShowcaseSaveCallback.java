package app.checkout;

import java.util.List;

/**
 * The stored showcases' outcome: their product rows get their products (AppInitializer's
 * showcase sync), whose end takes the load's marker off the pending list.
 */
public class ShowcaseSaveCallback implements ResultCallback {
    public final AppInitializer outer;
    public final String marker;

    public ShowcaseSaveCallback(AppInitializer outer, String marker) {
        this.outer = outer;
        this.marker = marker;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        AppInitializer.syncShowcases(outer, marker, (List) args[0]);
    }
}
