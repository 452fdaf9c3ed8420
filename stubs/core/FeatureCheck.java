// Stand-in for the Facebook SDK's feature check under a shortened name (own code, written from its
// callers): a SettingsRequester is told whether its feature is enabled.
package core;

public final class FeatureCheck {
    private FeatureCheck() {
    }

    public interface SettingsRequester {
        void requestSettings(boolean enabled);
    }
}
