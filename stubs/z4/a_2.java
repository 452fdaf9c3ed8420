// Stand-in for the player library's assertions (shrunk name).
package z4;

public final class a_2 {
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
