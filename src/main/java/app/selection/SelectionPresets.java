package app.selection;

import app.queries.ProductQueries;

/** The node selection of a nodes(ids:) lookup (EventListTask): the product fields. */
public final class SelectionPresets {
    private SelectionPresets() {
    }

    public static final ca.o_2.z7_2 DEFAULT = ProductQueries.productFields;
}
