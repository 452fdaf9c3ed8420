package app.checkout;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

import loader.InitialDataLoader;
import app.model.ThemeRealm;

/**
 * Carries the config, theme config and theme record captured at construction, together with the
 * finished loader, to InitialDataRunnable.
 */
public final class InitialDataLoadListener implements InitialDataLoader.InitialDataListener {
    public final AppInitializer condition;
    public final InitialDataConfigDto resultCallback;
    public final ThemeConfigDTO items;
    public final ThemeRealm user;

    @Override
    public final void onInitialDataLoaded(InitialDataLoader dataLoader) {
        AppInitializer appInitializer = (AppInitializer) this.condition;
        InitialDataConfigDto initialData = (InitialDataConfigDto) this.resultCallback;
        ThemeConfigDTO themeConfig = (ThemeConfigDTO) this.items;
        ThemeRealm themeRealm = (ThemeRealm) this.user;
        // The result is posted rather than run directly, so InitialDataRunnable always runs on the
        // main thread whatever thread the loader reports from.
        new Handler(Looper.getMainLooper()).post(new DeepLinkRunnable(appInitializer, dataLoader, initialData, themeConfig, themeRealm));
    }

    public InitialDataLoadListener(AppInitializer appInitializer, InitialDataConfigDto initialData, ThemeConfigDTO themeConfig, ThemeRealm themeRealm) {
        this.condition = appInitializer;
        this.resultCallback = initialData;
        this.items = themeConfig;
        this.user = themeRealm;
    }
}
