package app.checkout;

/**
 * The product fields that product lists ask for: ids and texts, availability, tags, the first
 * picture, the lowest price with its compare-at price, and the variants with their options (which
 * the quick add to cart chooses from); and what the product page shows: the description, link,
 * pictures, collections and the metafields its info tabs name.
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
        product.b("descriptionHtml");
        product.b("onlineStoreUrl");
        product.b("media");
        builder.append("(first:20){edges{node{mediaContentType,previewImage{url},...on Video{sources{url}},...on ExternalVideo{embedUrl}}}}");
        product.b("collections");
        builder.append("(first:20){edges{node{id}}}");
        product.b("variants");
        builder.append("(first:100){edges{node{id,title,availableForSale,quantityAvailable,price{amount,currencyCode},selectedOptions{name,value}}}}");
        // The metafields the info tabs refer to pages by.
        app.model.AppSettings settings = app.ui.OrderReviewPrefs.getThemeConfig(io.realm.Realm.getDefaultInstance());
        if (settings != null && settings.getProductTabConfig() != null && settings.getProductTabConfig().getTabs() != null) {
            StringBuilder identifiers = new StringBuilder();
            for (app.model.ProductTabConfig.Tab tab : settings.getProductTabConfig().getTabs()) {
                if ("PAGEREF_METAFIELD".equals(tab.getType()) && tab.getContent() != null) {
                    identifiers.append(identifiers.length() == 0 ? "{namespace:" : ",{namespace:");
                    fa.g_2.a(identifiers, tab.getContent().getMetafieldNamespace());
                    identifiers.append(",key:");
                    fa.g_2.a(identifiers, tab.getContent().getMetafieldKey());
                    identifiers.append('}');
                }
            }
            if (identifiers.length() > 0) {
                product.b("metafields");
                builder.append("(identifiers:[").append(identifiers).append("]){namespace,key,value}");
            }
        }
    }
}
