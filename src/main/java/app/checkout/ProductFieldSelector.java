package app.checkout;

/** The product fields of the product lists, written into a product selection. */
public final class ProductFieldSelector {

    public void select(ca.o_2.p9_2 product) {
        new ProductFieldsQuery().appendFields(product);
    }
}
