/*
 * Runs one start-up step that either opens a deferred deep link or continues with the loaded
 * configuration. A VIEW intent for the link's URI is tried only while the fb_deffered_deeplink
 * preference is unset, and the flag is then set whether or not the intent started. In every other
 * case the initial data, the theme and the theme record go to AppInitializer.applyConfig.
 */
package app.checkout;

import android.content.Intent;

import com.belrito.BelritoApplication;

import app.model.ThemeRealm;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

public final class DeepLinkRunnable implements Runnable {
    public final AppInitializer initializer;
    public final c2.a_2 deepLink;
    public final InitialDataConfigDto initialData;
    public final ThemeConfigDTO theme;
    public final ThemeRealm themeRealm;

    public DeepLinkRunnable(AppInitializer appInitializer, c2.a_2 deferredLink, InitialDataConfigDto home, ThemeConfigDTO themeConfigDto, ThemeRealm themeRealm) {
        this.initializer = appInitializer;
        this.deepLink = deferredLink;
        this.initialData = home;
        this.theme = themeConfigDto;
        this.themeRealm = themeRealm;
    }

    @Override
    public final void run() {
        AppInitializer appInitializer = this.initializer;
        c2.a_2 deepLink = this.deepLink;
        InitialDataConfigDto initialData = this.initialData;
        ThemeConfigDTO theme = this.theme;
        ThemeRealm themeRealm = this.themeRealm;
        // The deferred deep link is opened only once; otherwise startup continues normally.
        if (BelritoApplication.instance.sharedPreferences.getBoolean("fb_deffered_deeplink", false) || deepLink == null || deepLink.a == null) {
            // This branch covers a set flag, a null link, and a link whose field a is null.
            appInitializer.applyConfig(initialData, theme, themeRealm);
        } else {
            // If the activity cannot start, startup continues through applyConfig. The flag is
            // still set, so the link is never tried again.
            try {
                // The intent names no component, so the system chooses the app that handles the
                // URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(deepLink.a);
                // When the activity starts, applyConfig is not called from here.
                AppInitializer.context.startActivity(intent);
            } catch (Exception e) {
                appInitializer.applyConfig(initialData, theme, themeRealm);
            }
            BelritoApplication.instance.sharedPreferences.edit().putBoolean("fb_deffered_deeplink", true).apply();
        }
    }
}
