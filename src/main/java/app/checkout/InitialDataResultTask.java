package app.checkout;

import java.util.List;

import io.swagger.client.model.InitialDataConfigDto;

/**
 * The start's translated category titles, on the main looper: the menu's category entries are stored
 * under them (the untranslated ones when the translation failed) and the start goes on.
 */
public final class InitialDataResultTask implements Runnable {
    public final AppInitializer owner;
    public final boolean success;
    public final Object[] result;
    public final List items;
    public final InitialDataConfigDto config;

    public InitialDataResultTask(AppInitializer owner, boolean success, Object[] result, List items, InitialDataConfigDto config) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.items = items;
        this.config = config;
    }

    @Override
    public void run() {
        owner.storeCategoryTitles(items);
    }
}
