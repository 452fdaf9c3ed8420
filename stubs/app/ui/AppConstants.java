// Stand-in for the shrinker's class-init marker the app files read (own code, written from its
// callers): status carries no meaning.
package app.ui;

public final class AppConstants {
    public static int status;

    private AppConstants() {
    }
}
