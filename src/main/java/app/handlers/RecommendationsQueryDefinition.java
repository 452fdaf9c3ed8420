package app.handlers;

import app.checkout.ProductFieldsQuery;

/**
 * Writes the productRecommendations query for a product id, asking for the fields product lists
 * use plus the description (RecommendationsCallback leaves out zakeke design products by it).
 */
public final class RecommendationsQueryDefinition implements ca.o_2.ga {

    public final fa.e_2 productId;

    public RecommendationsQueryDefinition(fa.e_2 productId) {
        this.productId = productId;
    }

    @Override
    public void g(ca.o_2.fa_2 query) {
        query.b("productRecommendations");
        query.a.append("(productId:");
        fa.g_2.a(query.a, productId.a);
        query.a.append("){");
        ca.o_2.p9_2 product = new ca.o_2.p9_2(query.a);
        new ProductFieldsQuery().appendFields(product);
        product.b("description");
        query.a.append('}');
    }
}
