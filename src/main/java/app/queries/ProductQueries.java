package app.queries;

import api.ProductService;

/** The product fields of a product looked up by id. */
public final class ProductQueries {

    public static final ca.o_2.z7_2 productFields = node -> {
        node.c("Product");
        node.a.append(ProductService.NODE_FIELDS).append('}');
    };
}
