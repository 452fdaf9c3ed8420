package app.queries;

import app.checkout.ProductFieldsQuery;

/** The product fields of a product looked up by id. */
public final class ProductQueries {

    public static final ca.o_2.z7_2 productFields = node -> {
        node.c("Product");
        new ProductFieldsQuery().appendFields(new ca.o_2.p9_2(node.a));
        node.a.append('}');
    };
}
