// Stand-in for the storefront client's response (a small replacement written from its callers):
// the data and errors of one answer.
package ca;

import java.util.List;

public final class g_2 {

    /** True when the answer carries errors. */
    public final boolean a;
    /** The data: the query or mutation root, or null. */
    public final fa.a_2 b;
    /** The errors, empty when there are none. */
    public final List<fa.d_2> c;

    public g_2(fa.a_2 data, List<fa.d_2> errors) {
        this.a = !errors.isEmpty();
        this.b = data;
        this.c = errors;
    }
}
