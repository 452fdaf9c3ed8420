// Stand-in for a storefront node selection under an app name (own code): app.async.ModelFactory
// kinds 2, 3, 7 and 9 write it, but nothing in the app asks a node with those kinds, so it selects
// nothing beyond the node's type.
package app.queries;

public final class FragmentQueries {
    public static final ca.o_2.z7_2 fragmentQuery = node -> { };
}
