package androidx.constraintlayout.core.state;

import app.checkout.ProductFieldsQuery;

/** The fields of a page of products: whether a page follows, each product with its cursor, and the filters offered. */
public final class ProductPageFields {

    public static final ca.o_2.ProductConnectionQueryDefinition productPageFields = connection -> {
        connection.b("pageInfo");
        connection.a.append("{hasNextPage}");
        connection.b("edges");
        connection.a.append("{cursor,node{");
        new ProductFieldsQuery().appendFields(new ca.o_2.p9_2(connection.a));
        connection.a.append("}}");
        connection.b("filters");
        connection.a.append("{id,label,type,values{id,label,count,input}}");
    };

    /** The SearchSpring search's cancel filter: every queued request. */
    public static final com.android.volley.RequestQueue.RequestFilter searchSpringCancelFilter = app.async.DefaultRequestCallbacks.instanceB;

    private ProductPageFields() {
    }
}
