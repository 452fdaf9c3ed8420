// Stand-in for a Facebook SDK feature manager under an app name (library code that app files
// carry): enabled once its feature is on; initialize does nothing here.
package flags;

public final class Flags {
    public static final Flags INSTANCE = new Flags();
    public static boolean enabled;

    private Flags() {
    }

    public void initialize() {
    }
}
