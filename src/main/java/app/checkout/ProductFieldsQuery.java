package app.checkout;

/**
 * The product fields that product lists ask for: ids and texts, availability, tags, the first
 * picture, the lowest price with its compare-at price, and the variants with their options (which
 * the quick add to cart chooses from).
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
        product.b("variants");
        builder.append("(first:100){edges{node{id,title,availableForSale,quantityAvailable,price{amount},selectedOptions{name,value}}}}");
    }
}
