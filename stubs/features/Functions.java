// Stand-in for an SDK's feature-check callbacks (app-named here; own code, written from its
// callers): Function is told whether a feature is enabled.
package features;

public final class Functions {
    private Functions() {
    }

    public interface Function {
        void onEnabledChanged(boolean enabled);
    }
}
