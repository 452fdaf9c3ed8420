package app.checkout;

/**
 * The product fields that product lists ask for: ids and texts, availability, tags, the first
 * picture and the lowest price with its compare-at price.
 */
public final class ProductFieldsQuery {

    public void appendFields(ca.o_2.p9_2 product) {
        StringBuilder builder = product.a;
        product.b("id");
        product.b("handle");
        product.b("title");
        product.b("vendor");
        product.b("productType");
        product.b("availableForSale");
        product.b("tags");
        product.b("featuredImage");
        builder.append("{id,url}");
        product.b("priceRange");
        builder.append("{minVariantPrice{amount,currencyCode}}");
        product.b("compareAtPriceRange");
        builder.append("{minVariantPrice{amount,currencyCode}}");
    }
}
