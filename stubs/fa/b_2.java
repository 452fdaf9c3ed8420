// Stand-in for the storefront client's argument writer (a small replacement written from its
// callers): writes "(name:value,...)" into the query text.
package fa;

import java.util.HashSet;

public class b_2 {

    public final StringBuilder a;
    /** True until the first argument has been written. */
    public boolean c;
    private final HashSet<String> names = new HashSet<>();

    public b_2(StringBuilder builder, boolean first) {
        this.a = builder;
        this.c = first;
    }

    /** Starts an argument: "(" before the first, "," before the others, then "name:". */
    public void a(String name) {
        if (!names.add(name)) {
            throw new IllegalArgumentException("Already specified argument " + name);
        }
        a.append(c ? '(' : ',');
        c = false;
        a.append(name).append(':');
    }

    /** Closes the argument list if one was opened. */
    protected void end() {
        if (!c) {
            a.append(')');
        }
    }
}
