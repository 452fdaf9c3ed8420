// Stand-in for a storefront node selection under an app name (own code): app.async.ModelFactory
// kind 5 writes it, but nothing in the app asks a node with that kind, so it selects nothing
// beyond the node's type.
package app.queries;

public final class SelectionQueries {
    public static final ca.o_2.z7_2 selection = node -> { };
}
