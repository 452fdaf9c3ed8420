// Stand-in for the media player's argument checks (app-named here; own code, written from its callers).
package playerutil;

public final class Checks {
    public static void checkArgument(boolean expression) {
        z4.a_2.d(expression);
    }
}
