package app.checkout;

import api.ProductService;

/** The product fields of the product lists, written into a product selection. */
public final class ProductFieldSelector {

    public void select(ca.o_2.p9_2 product) {
        product.a.append(ProductService.NODE_FIELDS);
    }
}
