/*
 * Converts backend and storefront responses into the app's stored model objects. Each storefront
 * value is taken from a node by passing a field name to e and is then cast or turned into text.
 * toProductInfo is the shared product path: mapProducts and its aliases, mapProduct, map of a d9_2
 * node and toProductModel all end in it. connectionNodes, text and minPrice are the helpers for
 * edge lists, nullable text and the minimum variant price, and no method keeps state between
 * calls.
 */
package app.ui;

import android.text.TextUtils;

import com.belrito.base.model.Media;

import app.model.OrderOption;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.model.SocialAccount;
import io.realm.RealmList;
import io.swagger.client.model.MediaDto;
import io.swagger.client.model.SocialMediaAccountDto;

/** Turns backend and storefront answers into the stored models. */
public final class ProductMapper {
    /**
     * A private constructor means no instance can be made; every method is static.
     */
    private ProductMapper() {
    }

    /** A showcase medium as the one-entry list the models keep. */
    public static RealmList<Media> map(MediaDto dto) {
        // The DTO's type goes into mediaType and the returned list holds just this one Media.
        Media media = new Media();
        media.setUrl(dto.getUrl());
        media.setMediaType(dto.getType());
        return new RealmList<>(media);
    }

    /** A storefront country (isoCode, name, currency). */
    public static app.model.Country mapCountry(ca.o_2.Node node) {
        app.model.Country country = new app.model.Country();
        country.code = (String) node.e("isoCode");
        country.name = (String) node.e("name");
        // A missing currency leaves currencyCode null instead of failing.
        fa.a_2 currency = (fa.a_2) node.e("currency");
        country.currencyCode = currency == null ? null : (String) currency.e("isoCode");
        // states stays unset when the node has none; otherwise each entry gives one state's name
        // and code, in order.
        if (node.e("states") != null) {
            country.states = new java.util.ArrayList<>();
            for (Object item : (java.util.List<?>) node.e("states")) {
                app.model.Country.State state = new app.model.Country.State();
                state.name = (String) ((fa.a_2) item).e("name");
                state.code = (String) ((fa.a_2) item).e("code");
                country.states.add(state);
            }
        }
        return country;
    }

    /** A storefront page; withBody keeps its text as the description. */
    public static app.model.PageInfo mapPage(ca.o_2.m8_2 node, boolean withBody) {
        app.model.PageInfo page = new app.model.PageInfo();
        page.setPageId(node.getId().a);
        page.setHandle((String) node.e("handle"));
        page.setTitle((String) node.e("title"));
        page.setUrl((String) node.e("onlineStoreUrl"));
        // Without withBody no description is set on the page.
        if (withBody) {
            page.setDescription((String) node.e("body"));
        }
        return page;
    }

    public static app.model.PageInfo toPageInfo(ca.o_2.m8_2 node, boolean withBody) {
        // Same result as mapPage.
        return mapPage(node, withBody);
    }

    /** Storefront collections as the stored collections (id, handle, title, image). */
    public static java.util.List<model.CollectionInfo> mapLineItems(java.util.List<? extends ca.o_2.x7_2> nodes,
            io.swagger.client.model.StoreConfigDto storeConfig) {
        java.util.List<model.CollectionInfo> collections = new java.util.ArrayList<>();
        for (ca.o_2.x7_2 node : nodes) {
            // Null nodes are skipped, so the result can be shorter than the input.
            if (node == null) {
                continue;
            }
            fa.a_2 collection = (fa.a_2) node;
            model.CollectionInfo info = new model.CollectionInfo();
            info.setId(node.getId().a);
            info.setHandle((String) collection.e("handle"));
            info.setTitle((String) collection.e("title"));
            fa.a_2 image = (fa.a_2) collection.e("image");
            // A collection without an image gets no image object.
            if (image != null) {
                app.model.ArticleAuthorRealm picture = new app.model.ArticleAuthorRealm();
                picture.setUrl((String) image.e("url"));
                info.setImage(picture);
            }
            collections.add(info);
        }
        return collections;
    }

    /** A social media account of the initial data, at its place (1 or 2). */
    public static SocialAccount toSocialAccount(SocialMediaAccountDto dto, int id) {
        SocialAccount account = new SocialAccount();
        // The id is the place the caller passes, not a value from the DTO.
        account.setId(id);
        account.setType(dto.getType());
        account.setUrl(dto.getUrl());
        account.setTitle(dto.getTitle());
        return account;
    }

    /** The products of a page's edges (the fields ProductFieldsQuery asks for). */
    public static RealmList<ProductInfo> mapProducts(java.util.List<?> edges) {
        RealmList<ProductInfo> products = new RealmList<>();
        for (Object edge : edges) {
            // Each edge holds its product under "node"; the result keeps the edges' order.
            products.add(toProductInfo((fa.a_2) ((fa.a_2) edge).e("node")));
        }
        return products;
    }

    public static RealmList<ProductInfo> mapList(java.util.List<?> edges) {
        // Same as mapProducts.
        return mapProducts(edges);
    }

    public static RealmList<ProductInfo> toProducts(java.util.List<?> edges) {
        // Same as mapProducts.
        return mapProducts(edges);
    }

    /** One storefront product. */
    public static ProductInfo toProductInfo(fa.a_2 node) {
        ProductInfo product = new ProductInfo();
        product.setId(text(node, "id"));
        product.setTitle(text(node, "title"));
        product.setHandle(text(node, "handle"));
        product.setVendor(text(node, "vendor"));
        // Only Boolean.TRUE counts as available; null or any other value gives false.
        product.setAvailable(Boolean.TRUE.equals(node.e("availableForSale")));
        fa.a_2 image = (fa.a_2) node.e("featuredImage");
        product.setImageUrl(image == null ? null : text(image, "url"));
        // The price is the minVariantPrice of priceRange; without it price and currency stay
        // unset, and so does the formatted price below.
        fa.a_2 price = minPrice(node, "priceRange");
        if (price != null) {
            product.setPrice(Double.valueOf(text(price, "amount")));
            product.setCurrency(text(price, "currencyCode"));
        }
        fa.a_2 compare = minPrice(node, "compareAtPriceRange");
        // A compare-at price is kept only when above zero, e.g. "0.0" is dropped and "19.99" is
        // kept.
        if (compare != null && !TextUtils.isEmpty(text(compare, "amount")) && Double.parseDouble(text(compare, "amount")) > 0) {
            product.setComparePrice(Double.valueOf(text(compare, "amount")));
        }
        // Each variant gets this product's id so it can lead back to its product.
        fa.a_2 variants = (fa.a_2) node.e("variants");
        if (variants != null) {
            RealmList<ProductVariant> list = new RealmList<>();
            for (Object edge : (java.util.List<?>) variants.e("edges")) {
                list.add(toVariant(product.getId(), (fa.a_2) ((fa.a_2) edge).e("node")));
            }
            product.setVariants(list);
        }
        // Formatted texts are built after both prices are set, from each price and the product's
        // currency code.
        if (product.getPrice() != null) {
            product.setFormattedPrice(AppNavigationUtils.formatPrice(product.getPrice(), product.getCurrencyCode()));
        }
        if (product.getComparePrice() != null) {
            product.setFormattedCompareAtPrice(AppNavigationUtils.formatPrice(product.getComparePrice(), product.getCurrencyCode()));
        }
        product.setProductType(text(node, "productType"));
        product.setDescription(text(node, "descriptionHtml"));
        product.setUrl(text(node, "onlineStoreUrl"));
        RealmList<String> tags = new RealmList<>();
        // Tags are read only when the field is a list, each turned into text; otherwise an empty
        // list is stored.
        if (node.e("tags") instanceof java.util.List) {
            for (Object tag : (java.util.List<?>) node.e("tags")) {
                tags.add(String.valueOf(tag));
            }
        }
        product.setTags(tags);
        RealmList<String> collections = new RealmList<>();
        // Only collection ids are stored; connectionNodes gives none when the field is absent.
        for (fa.a_2 collection : connectionNodes(node, "collections")) {
            collections.add(text(collection, "id"));
        }
        product.setCollections(collections);
        RealmList<Media> media = new RealmList<>();
        for (fa.a_2 medium : connectionNodes(node, "media")) {
            Media item = new Media();
            item.setMediaType(text(medium, "mediaContentType"));
            // VIDEO media take the url of their first source, EXTERNAL_VIDEO media their embedUrl,
            // others their preview image url; a medium with none of these is still added, without
            // a url.
            if ("VIDEO".equals(item.getMediaType()) && medium.e("sources") instanceof java.util.List) {
                item.setUrl(text((fa.a_2) ((java.util.List<?>) medium.e("sources")).get(0), "url"));
            } else if ("EXTERNAL_VIDEO".equals(item.getMediaType())) {
                item.setUrl(text(medium, "embedUrl"));
            } else if (medium.e("previewImage") != null) {
                item.setUrl(text((fa.a_2) medium.e("previewImage"), "url"));
            }
            media.add(item);
        }
        product.setMedia(media);
        RealmList<OrderOption> metafields = new RealmList<>();
        // Null metafield entries are skipped; each name joins namespace and key with a dot, e.g.
        // "custom" and "size" give "custom.size".
        if (node.e("metafields") instanceof java.util.List) {
            for (Object o : (java.util.List<?>) node.e("metafields")) {
                if (o != null) {
                    OrderOption metafield = new OrderOption();
                    metafield.setName(text((fa.a_2) o, "namespace") + "." + text((fa.a_2) o, "key"));
                    metafield.setValue(text((fa.a_2) o, "value"));
                    metafields.add(metafield);
                }
            }
        }
        product.setMetafields(metafields);
        return product;
    }

    /** One variant of a product with its chosen option values. */
    private static ProductVariant toVariant(String productId, fa.a_2 node) {
        ProductVariant variant = new ProductVariant();
        variant.setId(text(node, "id"));
        variant.setProductId(productId);
        variant.setTitle(text(node, "title"));
        variant.setAvailable(Boolean.TRUE.equals(node.e("availableForSale")));
        Object quantity = node.e("quantityAvailable");
        // A missing quantity stays null rather than zero; any Number is cut to an int.
        variant.setQuantityAvailable(quantity == null ? null : ((Number) quantity).intValue());
        fa.a_2 price = (fa.a_2) node.e("price");
        // Without a price object both price and currency code are null; the amount is kept as text
        // here.
        variant.setPrice(price == null ? null : text(price, "amount"));
        variant.setCurrencyCode(price == null ? null : text(price, "currencyCode"));
        RealmList<OrderOption> options = new RealmList<>();
        // selectedOptions is read as a list of name and value pairs, kept in their order.
        for (Object value : (java.util.List<?>) node.e("selectedOptions")) {
            OrderOption option = new OrderOption();
            option.setName(text((fa.a_2) value, "name"));
            option.setValue(text((fa.a_2) value, "value"));
            options.add(option);
        }
        variant.setSelectedOptions(options);
        return variant;
    }

    /** The nodes of a connection field (edges{node{...}}); none when it was not asked for. */
    private static java.util.List<fa.a_2> connectionNodes(fa.a_2 node, String field) {
        java.util.List<fa.a_2> nodes = new java.util.ArrayList<>();
        // A field that is not a node, or a node without an edges list, yields an empty list, so
        // callers can loop without checks.
        fa.a_2 connection = node.e(field) instanceof fa.a_2 ? (fa.a_2) node.e(field) : null;
        if (connection != null && connection.e("edges") instanceof java.util.List) {
            for (Object edge : (java.util.List<?>) connection.e("edges")) {
                nodes.add((fa.a_2) ((fa.a_2) edge).e("node"));
            }
        }
        return nodes;
    }

    private static String text(fa.a_2 node, String field) {
        Object value = node.e(field);
        // Any non-null value is turned into text with toString, so numbers and ids come back as
        // strings.
        return value == null ? null : value.toString();
    }

    private static fa.a_2 minPrice(fa.a_2 node, String range) {
        fa.a_2 value = (fa.a_2) node.e(range);
        // Null when the range is missing.
        return value == null ? null : (fa.a_2) value.e("minVariantPrice");
    }

    /** The checkout's applied gift cards as the stored ones, after those already held. */
    public static java.util.ArrayList<app.model.GiftCardRealm> toGiftCardModels(java.util.List<ca.o_2.Node> cards, java.util.ArrayList held) {
        java.util.ArrayList<app.model.GiftCardRealm> models = new java.util.ArrayList<>();
        // Held cards come first and the new ones follow; nothing is de-duplicated, and a null held
        // list adds nothing.
        if (held != null) {
            models.addAll(held);
        }
        for (ca.o_2.Node card : cards) {
            app.model.GiftCardRealm model = new app.model.GiftCardRealm();
            model.setId(card.getId().a);
            model.setLastCharacters((String) card.e("lastCharacters"));
            fa.a_2 balance = (fa.a_2) card.e("balance");
            // A card without a balance keeps its balance and currency unset.
            if (balance != null) {
                model.setBalance((String) balance.e("amount"));
                model.setCurrency((String) balance.e("currencyCode"));
            }
            models.add(model);
        }
        return models;
    }

    /** A storefront product node (the fields ProductFieldsQuery asks for) as the app's product. */
    public static app.model.ProductInfo mapProduct(ca.o_2.d9_2 node) {
        // Same mapping as toProductInfo.
        return toProductInfo(node);
    }

    public static ProductInfo map(ca.o_2.d9_2 node) {
        // Same mapping as toProductInfo.
        return toProductInfo(node);
    }

    public static ProductInfo toProductModel(ca.o_2.d9_2 node) {
        // Same mapping as toProductInfo.
        return toProductInfo(node);
    }
}
