// Stand-in for the Facebook SDK's app-settings fetcher under a shortened name: there is no Facebook
// server here, so no settings are known (null).
package core;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public static g2.s_2 queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
