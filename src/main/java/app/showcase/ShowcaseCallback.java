package app.showcase;

import app.checkout.AppInitializer;

/**
 * The answer to a failed startup's alert: "YES" (try again) starts the sync again.
 */
public final class ShowcaseCallback {
    public final AppInitializer outer;

    public ShowcaseCallback(AppInitializer outer) {
        this.outer = outer;
    }

    public void onResult(String answer) {
        if ("YES".equals(answer)) {
            outer.start();
        }
    }
}
