// Stand-in for an SDK-internal feature (app-named here; own code, written from its callers): the
// holder whose work CheckTask runs once the feature is enabled.
package checks;

public final class Checks {
    public static final Checks INSTANCE = new Checks();

    private Checks() {
    }
}
