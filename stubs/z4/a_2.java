// Stand-in for the player library's assertions (shrunk name).
package z4;

public final class a_2 {
    /** Same check as d. */
    public static void a(boolean expression) {
        d(expression);
    }

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
