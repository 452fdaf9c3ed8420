/*
 * Writes a predictiveSearch field, with its arguments and its selection, into the query text held
 * by the search builder. Arguments go in a fixed order: query, limit, limitScope and
 * unavailableProducts, then searchableFields and types when those lists are given. The selection
 * asks for collection title, handle and description, the product fields from ProductFieldsQuery,
 * and query text with trackingParameters.
 */
package app.checkout;

import app.ui.OrderReviewPrefs;

import java.util.HashSet;
import java.util.List;

public final class PredictiveSearchQuery implements ca.o_2.ga {

    public final String query;
    public final List searchableFields;
    public final List types;

    public PredictiveSearchQuery(String str, List fieldList, List typeList) {
        this.query = str;
        this.searchableFields = fieldList;
        this.types = typeList;
    }

    @Override
    public final void g(ca.o_2.fa_2 search) {
        String str = this.query;
        List fieldList = this.searchableFields;
        List typeList = this.types;
        search.b("predictiveSearch");
        search.a.append("(query:");
        // A null query string throws NullPointerException at toString(), after the opening text
        // has been written.
        fa.g_2.a(search.a, str.toString());
        ca.o_2.fa_2.a_2 arguments = search.new a_2(search.a);
        Integer num = 5;
        if (num != null) {
            arguments.a("limit");
            search.a.append(num);
        }
        ca.o_2.w8_2 limitScope = ca.o_2.w8_2.EACH;
        if (limitScope != null) {
            arguments.a("limitScope");
            search.a.append(limitScope.toString());
        }
        ca.o_2.sa_2 unavailableProducts;
        // Reads the stored hideUnavailableProducts setting from Realm: only an explicit TRUE gives
        // HIDE, and false or null gives SHOW.
        if (Boolean.TRUE.equals(OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).getHideUnavailableProducts())) {
            unavailableProducts = ca.o_2.sa_2.HIDE;
        } else {
            unavailableProducts = ca.o_2.sa_2.SHOW;
        }
        if (unavailableProducts != null) {
            arguments.a("unavailableProducts");
            search.a.append(unavailableProducts.toString());
        }
        String fieldSeparator = "";
        // Each list is written in brackets with commas between items, using each item's toString.
        // A null list leaves the argument out, while an empty list writes [].
        if (fieldList != null) {
            arguments.a("searchableFields");
            search.a.append('[');
            for (ca.o_2.ta_2 field : (List<ca.o_2.ta_2>) fieldList) {
                search.a.append(fieldSeparator);
                search.a.append(field.toString());
                fieldSeparator = ",";
            }
            search.a.append(']');
        }
        if (typeList != null) {
            arguments.a("types");
            String typeSeparator = "";
            search.a.append('[');
            for (ca.o_2.y8_2 type : (List<ca.o_2.y8_2>) typeList) {
                search.a.append(typeSeparator);
                search.a.append(type.toString());
                typeSeparator = ",";
            }
            search.a.append(']');
        }
        // Closes the argument list and opens the selection set, which the last append of this
        // method closes.
        search.a.append(')');
        search.a.append('{');
        StringBuilder builder = search.a;
        builder.append("collections");
        builder.append('{');
        // The collections fields are written through a v2_2 built on the same StringBuilder, so
        // they land inside these braces.
        fa.g_2<ca.o_2.v2_2> collectionQuery = new ca.o_2.v2_2(builder);
        collectionQuery.b("title");
        collectionQuery.b("handle");
        collectionQuery.b("description");
        new HashSet<>();
        builder.append('}');
        ProductFieldsQuery productFields = new ProductFieldsQuery();
        builder.append(',');
        builder.append("products");
        builder.append('{');
        productFields.appendFields(new ca.o_2.p9_2(builder));
        builder.append('}');
        builder.append(',');
        builder.append("queries");
        builder.append('{');
        builder.append("text").append(',');
        builder.append("trackingParameters");
        builder.append('}');
        search.a.append('}');
    }
}
