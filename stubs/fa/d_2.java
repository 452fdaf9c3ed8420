// Stand-in for the storefront client's GraphQL error (a small replacement written from its
// callers): one entry of "errors" in the answer.
package fa;

public class d_2 {

    /** The error message. */
    public final String a;

    public d_2(String message) {
        this.a = message;
    }

    @Override
    public String toString() {
        return a;
    }
}
