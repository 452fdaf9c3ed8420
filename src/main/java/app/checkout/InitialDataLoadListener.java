/*
 * Moves the end of initial data loading onto the main thread. When the loader finishes, it posts a
 * DeepLinkRunnable built from the loader plus the initializer, initial config, theme config and
 * theme record captured at construction. No other work is done here; all further handling belongs
 * to the posted runnable.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

import loader.InitialDataLoader;
import app.model.ThemeRealm;

public final class InitialDataLoadListener implements InitialDataLoader.InitialDataListener {
    public final AppInitializer initializer;
    public final InitialDataConfigDto initialData;
    public final ThemeConfigDTO themeConfig;
    public final ThemeRealm themeRealm;

    @Override
    public final void onInitialDataLoaded(InitialDataLoader dataLoader) {
        AppInitializer appInitializer = this.initializer;
        InitialDataConfigDto initialData = this.initialData;
        ThemeConfigDTO themeConfig = this.themeConfig;
        ThemeRealm themeRealm = this.themeRealm;
        new Handler(Looper.getMainLooper()).post(new DeepLinkRunnable(appInitializer, dataLoader, initialData, themeConfig, themeRealm));
    }

    public InitialDataLoadListener(AppInitializer appInitializer, InitialDataConfigDto initialData, ThemeConfigDTO themeConfig, ThemeRealm themeRealm) {
        this.initializer = appInitializer;
        this.initialData = initialData;
        this.themeConfig = themeConfig;
        this.themeRealm = themeRealm;
    }
}
