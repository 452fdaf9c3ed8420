package app.checkout;

import java.util.ArrayList;

import app.model.CategoryRealm;

// Writes a GraphQL node(id:...){ ... on Collection { ... } } selection whose collection
// fields come from a CollectionsQueryWriter.
public final class CollectionNodeWriter implements ca.o_2.ga {
    public final String id;
    public final ArrayList items;
    public final Object cursor;
    public final CategoryRealm filter;

    /**
     * builder and query.a are the same StringBuilder, so both closing braces land in one
     * text. Together with the brace opened after the id, they must match what the fragment and
     * products builders open.
     */
    @Override
    public void g(ca.o_2.fa_2 query) {
        String id = this.id;
        ArrayList items = this.items;
        String cursor = (String) this.cursor;
        CategoryRealm filter = this.filter;
        query.b("node");
        query.a.append("(id:");
        // The id goes through the escaper, so it is written as a quoted literal.
        fa.g_2.a(query.a, id);
        query.a.append(')');
        query.a.append('{');
        StringBuilder builder;
        new ca.o_2.y7_2(builder = query.a).c("Collection");
        new ca.o_2.v2_2(builder).products(new CollectionsQueryWriter(items, cursor, filter), androidx.constraintlayout.core.state.ProductPageFields.productPageFields);
        builder.append('}');
        query.a.append('}');
    }

    public CollectionNodeWriter(String id, ArrayList items, String cursor, CategoryRealm filter) {
        this.id = id;
        this.items = items;
        this.cursor = cursor;
        this.filter = filter;
    }
}
