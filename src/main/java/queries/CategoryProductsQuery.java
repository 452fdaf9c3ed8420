package queries;

import app.ui.AppNavigationUtils;

/**
 * The selection of one collection by id for the basket's featured widget: its title and a page of
 * its products (read back through QueryRoot.getCategory()).
 */
public final class CategoryProductsQuery implements ca.o_2.ga {
    public final String categoryId;

    public CategoryProductsQuery(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void g(ca.o_2.fa_2 query) {
        query.b("collection");
        query.a.append("(id:");
        fa.g_2.a(query.a, categoryId);
        query.a.append("){");
        ca.o_2.v2_2 collection = new ca.o_2.v2_2(query.a);
        collection.b("title");
        collection.products(arguments -> arguments.c(AppNavigationUtils.pageSize()), androidx.constraintlayout.core.state.ProductPageFields.productPageFields);
        query.a.append('}');
    }
}
