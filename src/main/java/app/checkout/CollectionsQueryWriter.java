package app.checkout;

import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the collection query arguments in a fixed order: page size, optional filters, cursor,
 * reverse flag, then sort key. The options object must not be null, because its reverse flag and
 * sort key are always read.
 */
public final class CollectionsQueryWriter implements ca.o_2.v2_2.b_2 {

    public final ArrayList filters;
    public final String cursor;
    public final CategoryRealm options;

    public CollectionsQueryWriter(ArrayList list, String cursor, CategoryRealm categoryRealm) {
        this.filters = list;
        this.cursor = cursor;
        this.options = categoryRealm;
    }

    @Override
    public final void a(ca.o_2.v2_2.a_2 arguments) {
        List list = this.filters;
        String cursor = this.cursor;
        CategoryRealm categoryRealm = this.options;
        arguments.c(AppNavigationUtils.pageSize());
        // A null filter list leaves out the filters argument entirely. An empty list still writes
        // "[]".
        if (list != null) {
            // Filters are written as a comma separated list in brackets.
            arguments.a("filters");
            StringBuilder openBuilder = arguments.this$0.a;
            openBuilder.append('[');
            // The separator starts empty, so no comma comes before the first filter. For example,
            // three filters give "[f1,f2,f3]".
            String separator = "";
            for (ca.o_2.j9_2 filter : (List<ca.o_2.j9_2>) list) {
                StringBuilder itemBuilder = arguments.this$0.a;
                itemBuilder.append(separator);
                filter.a(itemBuilder);
                separator = ",";
            }
            StringBuilder closeBuilder = arguments.this$0.a;
            closeBuilder.append(']');
        }
        arguments.b(cursor);
        arguments.d(categoryRealm.reverse);
        arguments.e((ca.o_2.e9_2) categoryRealm.sortKey);
    }
}
