/*
 * A local stand-in for the shop's storefront API: holds the sample shop (shop.json) as live data
 * and runs the storefront queries and mutations against it. Objects are maps keyed by their
 * GraphQL field names; a selection reads those fields, and the fields that take arguments or
 * change data (root fields, connections, mutations) are worked out here. Keys starting with "_"
 * are internal and never served.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Storefront {
    private static final Set<String> CONNECTION = Set.of("edges", "nodes", "pageInfo", "totalCount");
    private static final Set<String> INTERFACES = Set.of("Node", "HasMetafields", "Media", "OnlineStorePublishable",
            "DiscountApplication", "DisplayableError", "Trackable", "SearchResultItem");
    private static final List<String> ADDRESS = List.of("firstName", "lastName", "company", "address1", "address2",
            "city", "province", "zip", "country", "phone");
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern TERM = Pattern.compile("(-|NOT\\s+)?(?:([\\w.]+):)?(\"[^\"]*\"|\\S+)");

    /** An amount in the shop's currency; shown in the currency of the request or the checkout. */
    static final class Money {
        final BigDecimal v;

        Money(BigDecimal v) {
            this.v = v.setScale(2, RoundingMode.HALF_UP);
        }
    }

    final String base;
    private final String currency, country, started = now();
    private final Map<String, Object> shop;
    private final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> countries = new LinkedHashMap<>();
    private final List<Object> languages = new ArrayList<>(), products = new ArrayList<>(),
            collections = new ArrayList<>(), blogs = new ArrayList<>(), pages = new ArrayList<>(),
            customers = new ArrayList<>(), shipping, discounts, giftCards;
    private final Map<String, Map<String, Object>> nodes = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private int orderNumber = 1001;
    private String cur;

    Storefront(String base, Reader data) {
        this.base = base;
        Map<String, Object> d = new Gson().fromJson(data, Map.class);
        Map<String, Object> s = map(d.get("shop"));
        currency = str(s.get("currency"));
        country = str(s.get("country"));
        map(d.get("languages")).forEach((k, v) ->
                languages.add(obj("Language", "isoCode", k, "name", list(v).get(0), "endonymName", list(v).get(1))));
        Map<String, Object> currencies = new LinkedHashMap<>();
        map(d.get("currencies")).forEach((k, v) -> {
            currencies.put(k, obj("Currency", "isoCode", k, "name", list(v).get(0), "symbol", list(v).get(1)));
            rates.put(k, dec(list(v).get(2)));
        });
        map(d.get("countries")).forEach((k, v) -> countries.put(k, obj("Country", "isoCode", k, "name", list(v).get(0),
                "currency", currencies.get(list(v).get(1)), "availableLanguages", languages,
                "unitSystem", k.equals("US") ? "IMPERIAL_SYSTEM" : "METRIC_SYSTEM")));
        shop = node("Shop", "name", s.get("name"), "description", s.get("description"), "email", s.get("email"),
                "moneyFormat", s.get("moneyFormat"), "currencyCode", currency,
                "primaryDomain", obj("Domain", "host", base.substring(base.indexOf("//") + 2), "url", base, "sslEnabled", false),
                "shipsToCountries", new ArrayList<>(countries.keySet()),
                "paymentSettings", obj("PaymentSettings", "countryCode", country, "currencyCode", currency,
                        "acceptedCardBrands", List.of("VISA", "MASTERCARD", "AMERICAN_EXPRESS"),
                        "supportedDigitalWallets", List.of(), "enabledPresentmentCurrencies", new ArrayList<>(rates.keySet())));
        map(s.get("policies")).forEach((k, v) -> {
            String title = str(list(v).get(0)), handle = title.toLowerCase().replace(' ', '-');
            shop.put(k, node("ShopPolicy", "title", title, "handle", handle, "body", list(v).get(1), "url", base + "/policies/" + handle));
        });
        shipping = list(d.get("shipping"));
        discounts = list(d.get("discounts"));
        giftCards = list(d.get("giftCards"));
        for (Object p : list(d.get("products"))) products.add(product(map(p)));
        for (Object o : list(d.get("collections"))) {
            Map<String, Object> c = map(o);
            String handle = str(c.get("handle")), title = str(c.get("title")), tag = str(c.get("tag"));
            List<Object> items = new ArrayList<>();
            for (Object h : list(c.get("products"))) items.add(find(products, null, h));
            for (Object p : products) if (tag != null && list(map(p).get("tags")).contains(tag)) items.add(p);
            Map<String, Object> col = node("Collection", "handle", handle, "title", title, "description", c.get("description"),
                    "descriptionHtml", "<p>" + c.get("description") + "</p>", "updatedAt", started,
                    "onlineStoreUrl", base + "/collections/" + handle, "image", image("collection-" + handle, title), "products", items);
            for (Object p : items) list(map(p).get("collections")).add(col);
            collections.add(col);
        }
        for (Object o : list(d.get("blogs"))) {
            Map<String, Object> b = map(o);
            String url = base + "/blogs/" + b.get("handle");
            Map<String, Object> blog = node("Blog", "handle", b.get("handle"), "title", b.get("title"), "onlineStoreUrl", url);
            List<Object> articles = new ArrayList<>(), authors = new ArrayList<>();
            for (Object x : list(b.get("articles"))) {
                Map<String, Object> a = map(x);
                String handle = str(a.get("handle")), text = str(a.get("content")), title = str(a.get("title"));
                String excerpt = text.substring(0, text.indexOf('.') + 1);
                Map<String, Object> author = obj("ArticleAuthor", "name", a.get("author"));
                authors.add(author);
                articles.add(node("Article", "handle", handle, "title", title, "content", text, "contentHtml", "<p>" + text + "</p>",
                        "excerpt", excerpt, "excerptHtml", "<p>" + excerpt + "</p>", "publishedAt", date(a.get("published")),
                        "tags", a.get("tags"), "authorV2", author, "author", author, "image", image("article-" + handle, title),
                        "blog", blog, "onlineStoreUrl", url + "/" + handle, "seo", obj("SEO", "title", title, "description", excerpt)));
            }
            blog.put("articles", articles);
            blog.put("authors", authors);
            blogs.add(blog);
        }
        for (Object o : list(d.get("pages"))) {
            Map<String, Object> p = map(o);
            pages.add(node("Page", "handle", p.get("handle"), "title", p.get("title"), "body", "<p>" + p.get("body") + "</p>",
                    "bodySummary", p.get("body"), "createdAt", started, "updatedAt", started,
                    "onlineStoreUrl", base + "/pages/" + p.get("handle")));
        }
        for (Object o : list(d.get("customers"))) customer(map(o));
    }

    // ---- loading the sample shop ----

    private Map<String, Object> product(Map<String, Object> p) {
        String handle = str(p.get("handle")), title = str(p.get("title")), text = str(p.get("description"));
        Map<String, Object> pr = node("Product", "handle", handle, "title", title, "description", text,
                "descriptionHtml", "<p>" + text + "</p>", "vendor", p.get("vendor"), "productType", p.get("type"),
                "tags", p.get("tags"), "createdAt", date(p.get("created")), "updatedAt", date(p.get("created")),
                "publishedAt", date(p.get("created")), "onlineStoreUrl", base + "/products/" + handle, "isGiftCard", false,
                "requiresSellingPlan", false, "seo", obj("SEO", "title", title, "description", text),
                "collections", new ArrayList<>(), "metafields", new ArrayList<>(), "_sold", 0);
        List<Object> images = new ArrayList<>(), media = new ArrayList<>();
        for (int k = 1; k <= num(p.get("images"), 0); k++) {
            Map<String, Object> img = image(handle + "-" + k, title);
            images.add(img);
            media.add(node("MediaImage", "mediaContentType", "IMAGE", "alt", title, "image", img, "previewImage", img));
        }
        pr.put("images", images);
        pr.put("media", media);
        pr.put("featuredImage", images.isEmpty() ? null : images.get(0));
        Map<String, Object> opts = p.containsKey("options") ? map(p.get("options")) : Map.of("Title", List.of("Default Title"));
        List<Object> options = new ArrayList<>();
        List<List<String>> combos = List.of(List.of());
        for (Map.Entry<String, Object> e : opts.entrySet()) {
            options.add(node("ProductOption", "name", e.getKey(), "values", e.getValue()));
            List<List<String>> next = new ArrayList<>();
            for (List<String> c : combos) {
                for (Object value : list(e.getValue())) {
                    List<String> longer = new ArrayList<>(c);
                    longer.add(str(value));
                    next.add(longer);
                }
            }
            combos = next;
        }
        List<Object> variants = new ArrayList<>(), stock = list(p.get("stock")), prices = list(p.get("prices"));
        List<String> names = new ArrayList<>(opts.keySet());
        for (int k = 0; k < combos.size(); k++) {
            List<String> c = combos.get(k);
            List<Object> selected = new ArrayList<>();
            for (int i = 0; i < c.size(); i++) selected.add(obj("SelectedOption", "name", names.get(i), "value", c.get(i)));
            int first = list(opts.get(names.get(0))).indexOf(c.get(0));
            variants.add(node("ProductVariant", "title", String.join(" / ", c), "sku", handle.toUpperCase() + "-" + (k + 1),
                    "price", money(k < prices.size() ? prices.get(k) : p.get("price")), "compareAtPrice", money(p.get("compareAt")),
                    "quantityAvailable", k < stock.size() ? num(stock.get(k), 0) : 10, "selectedOptions", selected,
                    "requiresShipping", true, "image", images.isEmpty() ? null : images.get(first % images.size()), "product", pr));
        }
        pr.put("options", options);
        pr.put("variants", variants);
        if (p.get("metafields") != null) {
            map(p.get("metafields")).forEach((k, v) -> list(pr.get("metafields")).add(node("Metafield",
                    "namespace", k.substring(0, k.indexOf('.')), "key", k.substring(k.indexOf('.') + 1), "value", v,
                    "type", "single_line_text_field")));
        }
        derive(pr);
        return pr;
    }

    /** Sets the fields that follow from the variants: stock, availability and price ranges. */
    private void derive(Map<String, Object> p) {
        int total = 0;
        Money min = null, max = null, cmin = null, cmax = null;
        for (Object o : list(p.get("variants"))) {
            Map<String, Object> v = map(o);
            int q = num(v.get("quantityAvailable"), 0);
            total += Math.max(q, 0);
            v.put("availableForSale", q > 0);
            v.put("currentlyNotInStock", q <= 0);
            Money price = (Money) v.get("price"), compare = (Money) v.get("compareAtPrice");
            if (min == null || price.v.compareTo(min.v) < 0) min = price;
            if (max == null || price.v.compareTo(max.v) > 0) max = price;
            if (compare != null && (cmin == null || compare.v.compareTo(cmin.v) < 0)) cmin = compare;
            if (compare != null && (cmax == null || compare.v.compareTo(cmax.v) > 0)) cmax = compare;
        }
        p.put("totalInventory", total);
        p.put("availableForSale", total > 0);
        p.put("priceRange", obj("ProductPriceRange", "minVariantPrice", min, "maxVariantPrice", max));
        Money zero = new Money(BigDecimal.ZERO);
        p.put("compareAtPriceRange", obj("ProductPriceRange", "minVariantPrice", cmin == null ? zero : cmin,
                "maxVariantPrice", cmax == null ? zero : cmax));
    }

    private Map<String, Object> image(String name, String alt) {
        return node("Image", "url", base + "/images/" + name + ".png", "altText", alt, "width", 200, "height", 200);
    }

    private void customer(Map<String, Object> c) {
        Map<String, Object> cu = node("Customer", "createdAt", date(c.get("created")), "updatedAt", date(c.get("created")),
                "addresses", new ArrayList<>(), "defaultAddress", null, "orders", new ArrayList<>());
        updateCustomer(cu, c);
        for (Object a : list(c.get("addresses"))) list(cu.get("addresses")).add(address(map(a), null));
        cu.put("defaultAddress", list(cu.get("addresses")).get(0));
        customers.add(cu);
        for (Object o : list(c.get("orders"))) {
            Map<String, Object> in = map(o), ch = newCheckout(currency);
            List<Object> lines = new ArrayList<>();
            for (Object l : list(in.get("lines"))) {
                Map<String, Object> p = find(products, null, list(l).get(0));
                lines.add(obj(null, "variantId", map(list(p.get("variants")).get(num(list(l).get(1), 0))).get("id"),
                        "quantity", list(l).get(2)));
            }
            addLines(ch, lines, new ArrayList<>(), "lineItems");
            ch.put("email", cu.get("email"));
            ch.put("_customer", cu);
            ch.put("shippingAddress", address(map(list(c.get("addresses")).get(0)), null));
            ch.put("_shipping", in.get("shipping"));
            recalc(ch);
            Map<String, Object> order = placeOrder(ch, str(in.get("processedAt")));
            List<Object> track = list(in.get("tracking"));
            order.put("fulfillmentStatus", "FULFILLED");
            list(order.get("successfulFulfillments")).add(obj("Fulfillment", "trackingCompany", track.get(0),
                    "trackingInfo", List.of(obj("FulfillmentTrackingInfo", "number", track.get(1), "url", null))));
        }
    }

    // ---- running a request ----

    synchronized Map<String, Object> execute(String document) {
        GraphQl.Operation op = GraphQl.parse(document);
        Map<String, Object> context = op.directives.getOrDefault("inContext", Map.of());
        String iso = str(context.get("country"));
        Map<String, Object> here = countries.getOrDefault(iso, countries.get(country));
        cur = str(map(here.get("currency")).get("isoCode"));
        Map<String, Object> data = new LinkedHashMap<>(), answer = new LinkedHashMap<>();
        List<Object> errors = new ArrayList<>();
        boolean mutation = op.kind.equals("mutation");
        if (!mutation && !op.kind.equals("query")) throw new GraphQl.Error(op.kind + " is not supported");
        for (GraphQl.Field f : op.sel) {
            try {
                Object value = f.name.equals("__typename") ? (mutation ? "Mutation" : "QueryRoot")
                        : mutation ? mutate(f) : root(f, here, str(context.get("language")));
                data.put(f.key(), complete(value, f, cur));
            } catch (GraphQl.Error e) {
                data.put(f.key(), null);
                errors.add(obj(null, "message", e.getMessage(), "path", List.of(f.key())));
            }
        }
        answer.put("data", data);
        if (!errors.isEmpty()) answer.put("errors", errors);
        return answer;
    }

    /** Shapes a resolved value after the field's selection; money is shown in currency c. */
    private Object complete(Object v, GraphQl.Field f, String c) {
        if (v instanceof Supplier) v = ((Supplier<?>) v).get();
        if (v instanceof Money) {
            BigDecimal amount = ((Money) v).v.multiply(rates.get(c)).setScale(2, RoundingMode.HALF_UP);
            if (f.sel == null) return amount.toPlainString();
            v = obj("MoneyV2", "amount", amount.toPlainString(), "currencyCode", c);
        }
        if (v == null) return null;
        if (f.sel == null) {
            if (v instanceof Map || v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof Map) {
                throw new GraphQl.Error("Field '" + f.name + "' needs a selection of subfields");
            }
            return v;
        }
        if (v instanceof List) {
            for (GraphQl.Field s : f.sel) {
                if (s.name != null && CONNECTION.contains(s.name)) return complete(connection((List<Object>) v, f.args), f, c);
            }
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(complete(o, f, c));
            return out;
        }
        if (!(v instanceof Map)) throw new GraphQl.Error("Field '" + f.name + "' has no subfields");
        Map<String, Object> m = map(v), out = new LinkedHashMap<>();
        String type = str(m.get("__typename"));
        if (type != null && List.of("Checkout", "Order", "Payment").contains(type)) c = str(m.get("currencyCode"));
        select(m, type, f.sel, out, c);
        return out;
    }

    private void select(Map<String, Object> m, String type, List<GraphQl.Field> sel, Map<String, Object> out, String c) {
        for (GraphQl.Field s : sel) {
            if (s.name == null) {
                if (type == null || type.equals(s.on) || INTERFACES.contains(s.on)) select(m, type, s.sel, out, c);
            } else {
                out.put(s.key(), complete(field(m, type, s), s, c));
            }
        }
    }

    /** One field of an object: stored, an alias of a stored one, or worked out from arguments. */
    private Object field(Map<String, Object> m, String type, GraphQl.Field f) {
        String n = f.name;
        if (n.equals("__typename")) return type;
        if (n.startsWith("_")) return null;
        switch (n) {
            case "metafield":
                for (Object o : list(m.get("metafields"))) {
                    if (map(o).get("namespace").equals(f.arg("namespace")) && map(o).get("key").equals(f.arg("key"))) return o;
                }
                return null;
            case "metafields":
                if (f.arg("identifiers") == null) break;
                List<Object> found = new ArrayList<>();
                for (Object id : list(f.arg("identifiers"))) {
                    GraphQl.Field one = new GraphQl.Field();
                    one.name = "metafield";
                    one.args.putAll(map(id));
                    found.add(field(m, type, one));
                }
                return found;
            case "variantBySelectedOptions":
                for (Object v : list(m.get("variants"))) {
                    boolean all = true;
                    for (Object want : list(f.arg("selectedOptions"))) {
                        all &= list(map(v).get("selectedOptions")).contains(
                                obj("SelectedOption", "name", map(want).get("name"), "value", map(want).get("value")));
                    }
                    if (all) return v;
                }
                return null;
            case "articleByHandle":
                return find(list(m.get("articles")), null, f.arg("handle"));
            case "src": case "originalSrc": case "transformedSrc":
                if ("Image".equals(type)) return m.get("url");
                break;
            default:
        }
        if (!m.containsKey(n) && n.endsWith("V2")) return m.get(n.substring(0, n.length() - 2));
        return m.get(n);
    }

    private Object root(GraphQl.Field f, Map<String, Object> here, String language) {
        switch (f.name) {
            case "shop": return shop;
            case "localization":
                Object lang = languages.get(0);
                for (Object l : languages) if (map(l).get("isoCode").equals(language)) lang = l;
                return obj("Localization", "availableCountries", new ArrayList<>(countries.values()),
                        "availableLanguages", languages, "country", here, "language", lang);
            case "products": return products;
            case "product": case "productByHandle": return find(products, f.arg("id"), f.arg("handle"));
            case "productRecommendations": return recommendations(typed(f.arg("productId"), "Product"));
            case "productTags": case "productTypes":
                List<Object> words = new ArrayList<>();
                for (Object p : products) {
                    Object w = map(p).get(f.name.equals("productTags") ? "tags" : "productType");
                    for (Object x : w instanceof List ? (List<Object>) w : List.of(w)) if (!words.contains(x)) words.add(x);
                }
                Collections.sort((List) words);
                return words;
            case "collections": return collections;
            case "collection": case "collectionByHandle": return find(collections, f.arg("id"), f.arg("handle"));
            case "blogs": return blogs;
            case "blog": case "blogByHandle": return find(blogs, f.arg("id"), f.arg("handle"));
            case "articles": return articles();
            case "article": return find(articles(), f.arg("id"), null);
            case "pages": return pages;
            case "page": case "pageByHandle": return find(pages, f.arg("id"), f.arg("handle"));
            case "customer": return customerFor(f.arg("customerAccessToken"));
            case "node": return nodes.get(str(f.arg("id")));
            case "nodes":
                List<Object> found = new ArrayList<>();
                for (Object id : list(f.arg("ids"))) found.add(nodes.get(str(id)));
                return found;
            case "search": return searchable(f.arg("types"));
            case "predictiveSearch": return predictive(f);
            default: throw new GraphQl.Error("Field '" + f.name + "' doesn't exist on type 'QueryRoot'");
        }
    }

    // ---- lists: connections, search, filters ----

    /** A page of the list after the arguments: query, product filters, sortKey, reverse, first/after, last/before. */
    private Map<String, Object> connection(List<Object> all, Map<String, Object> args) {
        String query = str(args.get("query")), sortKey = str(args.get("sortKey"));
        Object filters = args.containsKey("filters") ? args.get("filters") : args.get("productFilters");
        Object unavailable = args.get("unavailableProducts");
        List<Object> items = new ArrayList<>(), matched = new ArrayList<>();
        for (Object o : all) {
            if (query != null && !query.isBlank() && !matches(o, query)) continue;
            if (o instanceof Map && "Product".equals(map(o).get("__typename"))) {
                matched.add(o);
                if (!filtered(map(o), filters)) continue;
                if ("HIDE".equals(unavailable) && !truthy(map(o).get("availableForSale"))) continue;
            }
            items.add(o);
        }
        if (sortKey != null) items.sort((a, b) -> {
            Comparable<Object> x = sortValue(a, sortKey), y = sortValue(b, sortKey);
            return x == null ? (y == null ? 0 : 1) : y == null ? -1 : x.compareTo(y);
        });
        if (truthy(args.get("reverse"))) Collections.reverse(items);
        if ("LAST".equals(unavailable)) {
            items.sort((a, b) -> Boolean.compare(soldOut(a), soldOut(b)));
        }
        int from = 0, to = items.size();
        if (args.get("after") != null) from = Math.min(cursor(args.get("after")) + 1, to);
        if (args.get("before") != null) to = Math.max(Math.min(cursor(args.get("before")), to), from);
        if (args.get("first") != null) to = Math.min(to, from + num(args.get("first"), 0));
        if (args.get("last") != null) from = Math.max(from, to - num(args.get("last"), 0));
        List<Object> edges = new ArrayList<>();
        for (int k = from; k < to; k++) edges.add(obj(null, "cursor", cursor(k), "node", items.get(k)));
        Map<String, Object> page = obj("PageInfo", "hasNextPage", to < items.size(), "hasPreviousPage", from > 0,
                "startCursor", from < to ? cursor(from) : null, "endCursor", from < to ? cursor(to - 1) : null);
        Supplier<List<Object>> facets = () -> facets(matched);
        return obj(null, "edges", edges, "nodes", new ArrayList<>(items.subList(from, to)), "pageInfo", page, "totalCount", items.size(),
                "filters", facets, "productFilters", facets);
    }

    private static boolean soldOut(Object o) {
        return o instanceof Map && Boolean.FALSE.equals(map(o).get("availableForSale"));
    }

    private static String cursor(int index) {
        return Base64.getEncoder().encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8));
    }

    private static int cursor(Object text) {
        try {
            String s = new String(Base64.getDecoder().decode(str(text)), StandardCharsets.UTF_8);
            return Integer.parseInt(s.substring(s.indexOf(':') + 1));
        } catch (RuntimeException e) {
            throw new GraphQl.Error("Invalid cursor: " + text);
        }
    }

    private Comparable<Object> sortValue(Object o, String key) {
        if (!(o instanceof Map)) return key.equals("TITLE") ? (Comparable) o : null;
        Map<String, Object> m = map(o);
        Object v;
        switch (key) {
            case "TITLE": v = str(m.get("title")).toLowerCase(); break;
            case "PRICE": v = m.containsKey("priceRange") ? map(m.get("priceRange")).get("minVariantPrice") : m.get("price"); break;
            case "TOTAL_PRICE": v = m.get("totalPrice"); break;
            case "BEST_SELLING": v = -num(m.get("_sold"), 0); break;
            case "CREATED": case "CREATED_AT": v = m.get("createdAt"); break;
            case "UPDATED_AT": v = m.get("updatedAt"); break;
            case "PUBLISHED_AT": v = m.get("publishedAt"); break;
            case "PROCESSED_AT": v = m.get("processedAt"); break;
            case "PRODUCT_TYPE": v = m.get("productType"); break;
            case "VENDOR": v = m.get("vendor"); break;
            case "AUTHOR": v = m.containsKey("authorV2") ? map(m.get("authorV2")).get("name") : null; break;
            case "ID": String id = str(m.get("id")); v = Integer.parseInt(id.replaceAll(".*/(\\d+).*", "$1")); break;
            default: v = null;
        }
        return (Comparable<Object>) (v instanceof Money ? ((Money) v).v : v);
    }

    /** Shopify-style search text: terms ANDed, groups split by OR, "-"/NOT negates, field:value for fields. */
    private boolean matches(Object o, String query) {
        for (String group : query.split("\\s+OR\\s+")) {
            Matcher t = TERM.matcher(group);
            boolean all = true;
            while (all && t.find()) {
                String value = t.group(3).replace("\"", "").replace("*", "").toLowerCase();
                if (t.group(2) == null && value.equals("and")) continue;
                all = term(o, t.group(2), value) != (t.group(1) != null);
            }
            if (all) return true;
        }
        return false;
    }

    private boolean term(Object o, String field, String value) {
        if (!(o instanceof Map)) return String.valueOf(o).toLowerCase().contains(value);
        Map<String, Object> m = map(o);
        List<Object> tags = list(m.get("tags"));
        switch (field == null ? "" : field) {
            case "title": return str(m.get("title")).toLowerCase().contains(value);
            case "handle": return value.equals(m.get("handle"));
            case "tag": return tags.stream().anyMatch(x -> x.toString().equalsIgnoreCase(value));
            case "tag_not": return tags.stream().noneMatch(x -> x.toString().equalsIgnoreCase(value));
            case "product_type": return value.equalsIgnoreCase(str(m.get("productType")));
            case "vendor": return value.equalsIgnoreCase(str(m.get("vendor")));
            case "available_for_sale": return value.equals(String.valueOf(m.get("availableForSale")));
            case "id": return str(m.get("id")).endsWith("/" + value);
            case "price": case "variants.price":
                Matcher op = Pattern.compile("([<>]=?)?([\\d.]+)").matcher(value);
                if (!op.matches() || !m.containsKey("priceRange")) return false;
                int c = shown((Money) map(m.get("priceRange")).get("minVariantPrice")).compareTo(new BigDecimal(op.group(2)));
                String how = op.group(1) == null ? "=" : op.group(1);
                return how.equals("=") ? c == 0 : how.equals(">") ? c > 0 : how.equals("<") ? c < 0 : how.equals(">=") ? c >= 0 : c <= 0;
            default:
                StringBuilder text = new StringBuilder();
                for (String k : List.of("title", "description", "content", "bodySummary", "productType", "vendor", "tags")) {
                    text.append(' ').append(m.get(k));
                }
                return text.toString().toLowerCase().contains(value);
        }
    }

    /** ProductFilter inputs: kinds ANDed, values of one kind ORed. */
    private boolean filtered(Map<String, Object> p, Object filters) {
        Map<String, Boolean> kinds = new HashMap<>();
        for (Object f : list(filters)) {
            map(f).forEach((k, v) -> kinds.merge(k, filter(p, k, v), Boolean::logicalOr));
        }
        return !kinds.containsValue(false);
    }

    private boolean filter(Map<String, Object> p, String kind, Object v) {
        switch (kind) {
            case "available": return p.get("availableForSale").equals(v);
            case "productType": return v.equals(p.get("productType"));
            case "productVendor": return v.equals(p.get("vendor"));
            case "tag": return list(p.get("tags")).contains(v);
            case "variantOption":
                Map<String, Object> want = obj("SelectedOption", "name", map(v).get("name"), "value", map(v).get("value"));
                return list(p.get("variants")).stream().anyMatch(x -> list(map(x).get("selectedOptions")).contains(want));
            case "price":
                BigDecimal min = dec(map(v).getOrDefault("min", 0)), max = dec(map(v).getOrDefault("max", Long.MAX_VALUE));
                return list(p.get("variants")).stream().map(x -> shown((Money) map(x).get("price")))
                        .anyMatch(x -> x.compareTo(min) >= 0 && x.compareTo(max) <= 0);
            default: return true;
        }
    }

    /** The filters a shopper can choose from for these products, each value with its product count. */
    private List<Object> facets(List<Object> found) {
        List<Object> out = new ArrayList<>();
        facet(out, found, "filter.v.availability", "Availability", "available", List.of(true, false));
        BigDecimal top = BigDecimal.ZERO;
        for (Object p : found) top = top.max(shown((Money) map(map(p).get("priceRange")).get("maxVariantPrice")));
        if (!found.isEmpty()) {
            Map<String, Object> range = obj(null, "price", obj(null, "min", 0, "max", top.setScale(0, RoundingMode.CEILING)));
            out.add(obj("Filter", "id", "filter.v.price", "label", "Price", "type", "PRICE_RANGE", "values", List.of(obj("FilterValue",
                    "id", "filter.v.price", "label", "Price", "count", found.size(), "input", JSON.toJson(range)))));
        }
        facet(out, found, "filter.p.product_type", "Product type", "productType", values(found, "productType"));
        facet(out, found, "filter.p.vendor", "Brand", "productVendor", values(found, "vendor"));
        Map<String, List<Object>> options = new LinkedHashMap<>();
        for (Object p : found) {
            for (Object o : list(map(p).get("options"))) {
                for (Object v : list(map(o).get("values"))) {
                    List<Object> vs = options.computeIfAbsent(str(map(o).get("name")), k -> new ArrayList<>());
                    Map<String, Object> input = obj(null, "name", map(o).get("name"), "value", v);
                    if (!vs.contains(input) && !"Title".equals(input.get("name"))) vs.add(input);
                }
            }
        }
        options.forEach((name, vs) -> facet(out, found, "filter.v.option." + name.toLowerCase(), name, "variantOption", vs));
        return out;
    }

    private static List<Object> values(List<Object> found, String key) {
        List<Object> vs = new ArrayList<>();
        for (Object p : found) if (!vs.contains(map(p).get(key))) vs.add(map(p).get(key));
        return vs;
    }

    private void facet(List<Object> out, List<Object> found, String id, String label, String kind, List<Object> inputs) {
        List<Object> values = new ArrayList<>();
        for (Object v : inputs) {
            long count = found.stream().filter(p -> filter(map(p), kind, v)).count();
            String name = v instanceof Boolean ? ((Boolean) v ? "In stock" : "Out of stock")
                    : v instanceof Map ? str(map(v).get("value")) : str(v);
            if (count > 0) values.add(obj("FilterValue", "id", id + "." + name.toLowerCase().replace(' ', '-'), "label", name,
                    "count", count, "input", JSON.toJson(obj(null, kind, v))));
        }
        if (!values.isEmpty()) out.add(obj("Filter", "id", id, "label", label, "type", "LIST", "values", values));
    }

    private List<Object> searchable(Object types) {
        List<Object> kinds = types == null ? List.of("PRODUCT", "ARTICLE", "PAGE") : list(types), items = new ArrayList<>();
        if (kinds.contains("PRODUCT")) items.addAll(products);
        if (kinds.contains("ARTICLE")) items.addAll(articles());
        if (kinds.contains("PAGE")) items.addAll(pages);
        return items;
    }

    /** Suggestions as the shopper types: the words typed so far match at word starts; the last may be partial. */
    private Map<String, Object> predictive(GraphQl.Field f) {
        String q = str(f.arg("query")).trim().toLowerCase();
        int limit = num(f.arg("limit"), 10);
        List<Object> fields = f.arg("searchableFields") == null ? List.of("TITLE", "PRODUCT_TYPE", "VARIANTS_TITLE", "VENDOR")
                : list(f.arg("searchableFields"));
        List<Object> types = f.arg("types") == null ? List.of("PRODUCT", "COLLECTION", "PAGE", "ARTICLE", "QUERY") : list(f.arg("types"));
        List<Object> found = new ArrayList<>(), queries = new ArrayList<>();
        for (Object p : products) {
            Map<String, Object> m = map(p);
            if ("HIDE".equals(f.arg("unavailableProducts")) && !truthy(m.get("availableForSale"))) continue;
            StringBuilder text = new StringBuilder();
            if (fields.contains("TITLE")) text.append(' ').append(m.get("title"));
            if (fields.contains("PRODUCT_TYPE")) text.append(' ').append(m.get("productType"));
            if (fields.contains("VENDOR")) text.append(' ').append(m.get("vendor"));
            if (fields.contains("TAG")) text.append(' ').append(String.join(" ", (List<String>) m.get("tags")));
            if (fields.contains("BODY")) text.append(' ').append(m.get("description"));
            for (Object v : list(m.get("variants"))) {
                if (fields.contains("VARIANTS_TITLE")) text.append(' ').append(map(v).get("title"));
                if (fields.contains("VARIANTS_SKU")) text.append(' ').append(map(v).get("sku"));
            }
            if (startsWords(text.toString(), q)) found.add(p);
            for (String s : List.of(str(m.get("title")), str(m.get("productType")))) {
                String text2 = s.toLowerCase();
                if (text2.startsWith(q) && queries.stream().noneMatch(x -> map(x).get("text").equals(text2))) {
                    queries.add(obj("SearchQuerySuggestion", "text", text2,
                            "styledText", text2.substring(0, q.length()) + "<mark>" + text2.substring(q.length()) + "</mark>"));
                }
            }
        }
        Map<String, Object> out = obj("PredictiveSearchResult", "queries", queries, "products", found,
                "collections", titled(collections, q), "pages", titled(pages, q), "articles", titled(articles(), q));
        int left = limit;
        for (String k : List.of("queries", "products", "collections", "pages", "articles")) {
            List<Object> l = list(out.get(k));
            if (!types.contains(k.equals("queries") ? "QUERY" : k.substring(0, k.length() - 1).toUpperCase())) l.clear();
            int keep = "EACH".equals(f.arg("limitScope")) ? limit : left;
            if (l.size() > keep) l.subList(keep, l.size()).clear();
            left -= l.size();
        }
        return out;
    }

    private static List<Object> titled(List<Object> items, String q) {
        List<Object> found = new ArrayList<>();
        for (Object o : items) if (startsWords(str(map(o).get("title")), q)) found.add(o);
        return found;
    }

    private static boolean startsWords(String text, String q) {
        String t = " " + text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ");
        for (String w : q.split("\\s+")) if (!t.contains(" " + w)) return false;
        return true;
    }

    private List<Object> recommendations(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        if (p == null) return null;
        for (Object o : products) {
            Map<String, Object> m = map(o);
            boolean near = m.get("productType").equals(p.get("productType"))
                    || !Collections.disjoint(list(m.get("collections")), list(p.get("collections")));
            if (m != p && near) out.add(o);
        }
        return out;
    }

    private List<Object> articles() {
        List<Object> all = new ArrayList<>();
        for (Object b : blogs) all.addAll(list(map(b).get("articles")));
        return all;
    }

    // ---- mutations ----

    private Object mutate(GraphQl.Field f) {
        List<Object> errs = new ArrayList<>();
        String n = f.name;
        Map<String, Object> out = obj(Character.toUpperCase(n.charAt(0)) + n.substring(1) + "Payload",
                "checkoutUserErrors", errs, "customerUserErrors", errs, "userErrors", errs);
        if (n.startsWith("checkout")) {
            Map<String, Object> c = n.equals("checkoutCreate") ? null : typed(f.arg("checkoutId"), "Checkout");
            if (!n.equals("checkoutCreate") && c == null) {
                err(errs, "INVALID", "Checkout does not exist", "checkoutId");
            } else if (c != null && c.get("completedAt") != null) {
                err(errs, "ALREADY_COMPLETED", "Checkout is already completed.", "checkoutId");
            } else {
                out.put("checkout", c = checkout(n, f, c, errs, out));
                if (c != null) recalc(c);
                if (!errs.isEmpty() && c != null && n.equals("checkoutCreate")) nodes.remove(str(c.get("id")));
            }
            if (!errs.isEmpty() && n.equals("checkoutCreate")) out.put("checkout", null);
            return out;
        }
        if (n.startsWith("customer")) return customerMutation(n, f, errs, out);
        throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
    }

    private Map<String, Object> checkout(String n, GraphQl.Field f, Map<String, Object> c, List<Object> errs,
                                         Map<String, Object> out) {
        switch (n) {
            case "checkoutCreate":
                Map<String, Object> in = map(f.arg("input"));
                Map<String, Object> who = map(in.get("buyerIdentity"));
                Object iso = who == null ? null : who.get("countryCode");
                String money = countries.containsKey(str(iso)) ? str(map(countries.get(str(iso)).get("currency")).get("isoCode"))
                        : rates.containsKey(str(in.get("presentmentCurrencyCode"))) ? str(in.get("presentmentCurrencyCode")) : currency;
                c = newCheckout(money);
                if (iso != null) map(c.get("buyerIdentity")).put("countryCode", iso);
                if (in.get("email") != null) email(c, in.get("email"), errs, "input.email");
                attributes(c, in);
                if (in.get("shippingAddress") != null) shipTo(c, map(in.get("shippingAddress")), errs, "input.shippingAddress");
                addLines(c, list(in.get("lineItems")), errs, "input.lineItems");
                return c;
            case "checkoutLineItemsReplace":
                list(c.get("lineItems")).clear();
                // fall through
            case "checkoutLineItemsAdd":
                addLines(c, list(f.arg("lineItems")), errs, "lineItems");
                return c;
            case "checkoutLineItemsUpdate":
                for (Object o : list(f.arg("lineItems"))) {
                    Map<String, Object> u = map(o), line = line(c, u.get("id"), errs);
                    if (line == null) continue;
                    if (u.get("variantId") != null) {
                        Map<String, Object> v = typed(u.get("variantId"), "ProductVariant");
                        if (v == null) err(errs, "INVALID", "Variant is invalid", "lineItems.variantId");
                        else line.put("variant", v);
                    }
                    if (u.get("quantity") != null) line.put("quantity", num(u.get("quantity"), 0));
                    if (num(line.get("quantity"), 0) <= 0) list(c.get("lineItems")).remove(line);
                    else inStock(line, errs, "lineItems.quantity");
                }
                return c;
            case "checkoutLineItemsRemove":
                for (Object id : list(f.arg("lineItemIds"))) {
                    Map<String, Object> line = line(c, id, errs);
                    if (line != null) list(c.get("lineItems")).remove(line);
                }
                return c;
            case "checkoutDiscountCodeApplyV2":
                Object discount = null;
                for (Object d : discounts) {
                    if (str(map(d).get("code")).equalsIgnoreCase(str(f.arg("discountCode")).trim())) discount = d;
                }
                if (discount == null) {
                    err(errs, "DISCOUNT_NOT_FOUND", "Unable to find a valid discount matching the code entered", "discountCode");
                } else {
                    c.put("_discount", discount);
                }
                return c;
            case "checkoutDiscountCodeRemove":
                c.put("_discount", null);
                return c;
            case "checkoutGiftCardsAppend":
                for (Object code : list(f.arg("giftCardCodes"))) giftCard(c, str(code).replace(" ", ""), errs);
                return c;
            case "checkoutGiftCardRemoveV2":
                if (!list(c.get("appliedGiftCards")).removeIf(g -> map(g).get("id").equals(f.arg("appliedGiftCardId")))) {
                    err(errs, "GIFT_CARD_NOT_FOUND", "Gift card was not found", "appliedGiftCardId");
                }
                return c;
            case "checkoutAttributesUpdateV2":
                attributes(c, map(f.arg("input")));
                return c;
            case "checkoutEmailUpdateV2":
                email(c, f.arg("email"), errs, "email");
                return c;
            case "checkoutShippingAddressUpdateV2":
                shipTo(c, map(f.arg("shippingAddress")), errs, "shippingAddress");
                return c;
            case "checkoutShippingLineUpdate":
                recalc(c);
                Object offered = map(c.get("availableShippingRates")).get("shippingRates");
                if (list(offered).stream().noneMatch(r -> map(r).get("handle").equals(f.arg("shippingRateHandle")))) {
                    err(errs, "INVALID", "Shipping rate is not available", "shippingRateHandle");
                } else {
                    c.put("_shipping", f.arg("shippingRateHandle"));
                }
                return c;
            case "checkoutCustomerAssociateV2":
                Map<String, Object> cu = customerFor(f.arg("customerAccessToken"));
                if (cu == null) {
                    err(errs, "INVALID", "Customer access token is invalid", "customerAccessToken");
                } else {
                    c.put("_customer", cu);
                    if (c.get("email") == null) c.put("email", cu.get("email"));
                    cu.put("lastIncompleteCheckout", c);
                    out.put("customer", cu);
                }
                return c;
            case "checkoutCustomerDisassociateV2":
                c.put("_customer", null);
                return c;
            case "checkoutCompleteWithCreditCardV2":
            case "checkoutCompleteWithTokenizedPaymentV3":
            case "checkoutCompleteFree":
                completeCheckout(c, f, errs, out);
                return c;
            default:
                throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
        }
    }

    private Map<String, Object> newCheckout(String money) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> c = obj("Checkout", "id", "gid://shopify/Checkout/" + token + "?key=" + UUID.randomUUID().toString().replace("-", ""),
                "webUrl", base + "/checkouts/" + token, "ready", true, "createdAt", now(), "completedAt", null,
                "currencyCode", money, "email", null, "note", null, "customAttributes", new ArrayList<>(),
                "lineItems", new ArrayList<>(), "shippingAddress", null, "appliedGiftCards", new ArrayList<>(),
                "order", null, "orderStatusUrl", null, "taxExempt", false, "taxesIncluded", false,
                "buyerIdentity", obj("CheckoutBuyerIdentity", "countryCode", null));
        nodes.put(str(c.get("id")), c);
        recalc(c);
        return c;
    }

    private void addLines(Map<String, Object> c, List<Object> input, List<Object> errs, String path) {
        List<Object> lines = list(c.get("lineItems"));
        for (int k = 0; k < input.size(); k++) {
            Map<String, Object> in = map(input.get(k)), v = typed(in.get("variantId"), "ProductVariant"), line = null;
            if (v == null) {
                err(errs, "INVALID", "Variant is invalid", path + "." + k + ".variantId");
                continue;
            }
            List<Object> attrs = attributeList(in.get("customAttributes"));
            for (Object o : lines) if (map(o).get("variant") == v && map(o).get("customAttributes").equals(attrs)) line = map(o);
            int before = line == null ? 0 : num(line.get("quantity"), 0);
            if (line == null) {
                line = node("CheckoutLineItem", "title", map(v.get("product")).get("title"), "variant", v,
                        "customAttributes", attrs, "discountAllocations", List.of());
                lines.add(line);
            }
            line.put("quantity", before + num(in.getOrDefault("quantity", 1), 1));
            if (!inStock(line, errs, path + "." + k + ".quantity")) {
                if (before == 0) lines.remove(line);
                line.put("quantity", before);
            }
        }
    }

    private boolean inStock(Map<String, Object> line, List<Object> errs, String path) {
        int have = num(map(line.get("variant")).get("quantityAvailable"), 0);
        if (num(line.get("quantity"), 0) <= have) return true;
        err(errs, "NOT_ENOUGH_IN_STOCK", have <= 0 ? "This item is sold out" : "Only " + have + " left in stock", path);
        return false;
    }

    private Map<String, Object> line(Map<String, Object> c, Object id, List<Object> errs) {
        for (Object o : list(c.get("lineItems"))) if (map(o).get("id").equals(id)) return map(o);
        err(errs, "LINE_ITEM_NOT_FOUND", "Line item was not found in checkout", "lineItems.id");
        return null;
    }

    private void email(Map<String, Object> c, Object email, List<Object> errs, String path) {
        if (email == null || !str(email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) err(errs, "INVALID", "Email is invalid", path);
        else c.put("email", email);
    }

    private void attributes(Map<String, Object> c, Map<String, Object> in) {
        if (in.containsKey("note")) c.put("note", in.get("note"));
        if (in.containsKey("customAttributes")) c.put("customAttributes", attributeList(in.get("customAttributes")));
    }

    private static List<Object> attributeList(Object in) {
        List<Object> out = new ArrayList<>();
        for (Object a : list(in)) out.add(obj("Attribute", "key", map(a).get("key"), "value", map(a).get("value")));
        return out;
    }

    private void shipTo(Map<String, Object> c, Map<String, Object> in, List<Object> errs, String path) {
        Map<String, Object> a = address(in, null);
        int before = errs.size();
        for (String k : List.of("lastName", "address1", "city", "zip", "country")) {
            if (a.get(k) == null || str(a.get(k)).isBlank()) {
                err(errs, "BLANK", k.replaceAll("([A-Z0-9])", " $1").toLowerCase().replaceFirst("^.", k.substring(0, 1).toUpperCase())
                        + " can't be blank", path + "." + k);
            }
        }
        if (a.get("country") != null && a.get("countryCode") == null) err(errs, "NOT_SUPPORTED", "Country is not supported", path + ".country");
        nodes.remove(str(a.get("id")));
        if (errs.size() == before) c.put("shippingAddress", a);
    }

    private void giftCard(Map<String, Object> c, String code, List<Object> errs) {
        List<Object> applied = list(c.get("appliedGiftCards"));
        for (Object o : giftCards) {
            Map<String, Object> card = map(o);
            if (!str(card.get("code")).equalsIgnoreCase(code)) continue;
            if (applied.stream().anyMatch(g -> map(g).get("_card") == card)) {
                err(errs, "GIFT_CARD_ALREADY_APPLIED", "Gift card has already been applied", "giftCardCodes");
            } else if (dec(card.get("balance")).signum() <= 0) {
                err(errs, "GIFT_CARD_DEPLETED", "Gift card has no funds left", "giftCardCodes");
            } else {
                applied.add(node("AppliedGiftCard", "lastCharacters", code.substring(Math.max(0, code.length() - 4)), "_card", card));
            }
            return;
        }
        err(errs, "GIFT_CARD_NOT_FOUND", "Gift card was not found", "giftCardCodes");
    }

    /** Works out the totals from the lines, discount, shipping and gift cards. */
    private void recalc(Map<String, Object> c) {
        BigDecimal sub = BigDecimal.ZERO, off = BigDecimal.ZERO;
        List<Object> lines = list(c.get("lineItems")), applications = new ArrayList<>();
        for (Object o : lines) {
            Money price = (Money) map(map(o).get("variant")).get("price");
            sub = sub.add(price.v.multiply(BigDecimal.valueOf(num(map(o).get("quantity"), 0))));
        }
        c.put("lineItemsSubtotalPrice", new Money(sub));
        Map<String, Object> d = map(c.get("_discount"));
        if (d != null) {
            boolean applicable = d.get("min") == null || sub.compareTo(dec(d.get("min"))) >= 0;
            Object value;
            if (d.get("percent") != null) {
                value = obj("PricingPercentageValue", "percentage", d.get("percent"));
                off = sub.multiply(dec(d.get("percent"))).divide(BigDecimal.valueOf(100));
            } else {
                value = new Money(dec(d.get("amount")));
                off = dec(d.get("amount")).min(sub);
            }
            if (!applicable) off = BigDecimal.ZERO;
            applications.add(obj("DiscountCodeApplication", "code", d.get("code"), "applicable", applicable,
                    "allocationMethod", "ACROSS", "targetSelection", "ALL", "targetType", "LINE_ITEM", "value", value));
        }
        c.put("discountApplications", applications);
        BigDecimal subtotal = sub.subtract(off);
        c.put("subtotalPrice", new Money(subtotal));
        c.put("requiresShipping", !lines.isEmpty());
        List<Object> rates = null;
        Map<String, Object> chosen = null;
        if (!lines.isEmpty() && c.get("shippingAddress") != null) {
            rates = new ArrayList<>();
            for (Object o : shipping) {
                Map<String, Object> r = map(o);
                boolean free = r.get("freeAbove") != null && subtotal.compareTo(dec(r.get("freeAbove"))) >= 0;
                Map<String, Object> rate = obj("ShippingRate", "handle", r.get("handle"), "title", r.get("title"),
                        "price", new Money(free ? BigDecimal.ZERO : dec(r.get("price"))));
                if (rate.get("handle").equals(c.get("_shipping"))) chosen = rate;
                rates.add(rate);
            }
        }
        c.put("availableShippingRates", obj("AvailableShippingRates", "ready", true, "shippingRates", rates));
        c.put("shippingLine", chosen);
        BigDecimal total = subtotal.add(chosen == null ? BigDecimal.ZERO : ((Money) chosen.get("price")).v), due = total;
        c.put("totalTax", new Money(BigDecimal.ZERO));
        c.put("totalPrice", new Money(total));
        for (Object o : list(c.get("appliedGiftCards"))) {
            Map<String, Object> g = map(o);
            BigDecimal balance = dec(map(g.get("_card")).get("balance")), used = balance.min(due);
            due = due.subtract(used);
            g.put("amountUsed", new Money(used));
            g.put("presentmentAmountUsed", new Money(used));
            g.put("balance", new Money(balance.subtract(used)));
        }
        c.put("paymentDue", new Money(due));
        c.put("updatedAt", now());
    }

    private void completeCheckout(Map<String, Object> c, GraphQl.Field f, List<Object> errs, Map<String, Object> out) {
        recalc(c);
        List<Object> lines = list(c.get("lineItems"));
        if (lines.isEmpty()) err(errs, "INVALID", "Line items can't be blank", "lineItems");
        if (c.get("email") == null) err(errs, "BLANK", "Email can't be blank", "email");
        if (c.get("shippingAddress") == null) err(errs, "BLANK", "Shipping address can't be blank", "shippingAddress");
        else if (c.get("shippingLine") == null) err(errs, "BLANK", "Shipping line can't be blank", "shippingLine");
        for (Object l : lines) inStock(map(l), errs, "lineItems.quantity");
        Map<String, Object> pay = map(f.arg("payment"));
        BigDecimal due = ((Money) c.get("paymentDue")).v.multiply(rates.get(str(c.get("currencyCode")))).setScale(2, RoundingMode.HALF_UP);
        if (pay == null && due.signum() > 0) err(errs, "INVALID", "Checkout is not free", "checkoutId");
        if (pay != null && dec(map(pay.get("paymentAmount")).get("amount")).compareTo(due) != 0) {
            err(errs, "TOTAL_PRICE_MISMATCH", "Payment amount does not match the amount due", "payment.paymentAmount");
        }
        if (pay != null && f.name.contains("CreditCard") && (pay.get("vaultId") == null || str(pay.get("vaultId")).isBlank())) {
            err(errs, "BLANK", "Vault id can't be blank", "payment.vaultId");
        }
        if (!errs.isEmpty()) return;
        Money amount = (Money) c.get("paymentDue");
        placeOrder(c, now());
        boolean test = pay != null && truthy(pay.get("test"));
        out.put("payment", node("Payment", "currencyCode", c.get("currencyCode"), "ready", true, "test", test, "errorMessage", null, "amount", amount,
                "idempotencyKey", pay == null ? null : pay.get("idempotencyKey"), "checkout", c,
                "transaction", obj("Transaction", "kind", "SALE", "statusV2", "SUCCESS", "amount", amount, "test", test)));
    }

    private Map<String, Object> placeOrder(Map<String, Object> c, String when) {
        List<Object> lines = new ArrayList<>();
        for (Object o : list(c.get("lineItems"))) {
            Map<String, Object> v = map(map(o).get("variant")), p = map(v.get("product"));
            int q = num(map(o).get("quantity"), 0);
            Money total = new Money(((Money) v.get("price")).v.multiply(BigDecimal.valueOf(q)));
            lines.add(obj("OrderLineItem", "title", map(o).get("title"), "quantity", q, "currentQuantity", q, "variant", v,
                    "customAttributes", map(o).get("customAttributes"), "originalTotalPrice", total, "discountedTotalPrice", total));
            v.put("quantityAvailable", num(v.get("quantityAvailable"), 0) - q);
            p.put("_sold", num(p.get("_sold"), 0) + q);
            derive(p);
        }
        for (Object g : list(c.get("appliedGiftCards"))) {
            map(map(g).get("_card")).put("balance", ((Money) map(g).get("balance")).v.toPlainString());
        }
        Map<String, Object> line = map(c.get("shippingLine")), address = map(c.get("shippingAddress"));
        int number = orderNumber++;
        Map<String, Object> order = node("Order", "name", "#" + number, "orderNumber", number, "processedAt", when,
                "email", c.get("email"), "phone", address == null ? null : address.get("phone"), "currencyCode", c.get("currencyCode"),
                "financialStatus", "PAID", "fulfillmentStatus", "UNFULFILLED", "canceledAt", null, "cancelReason", null,
                "statusUrl", base + "/orders/" + UUID.randomUUID().toString().replace("-", ""), "shippingAddress", address,
                "lineItems", lines, "subtotalPrice", c.get("subtotalPrice"), "totalTax", c.get("totalTax"),
                "totalShippingPrice", line == null ? new Money(BigDecimal.ZERO) : line.get("price"),
                "totalPrice", c.get("totalPrice"), "totalRefunded", new Money(BigDecimal.ZERO),
                "discountApplications", c.get("discountApplications"), "successfulFulfillments", new ArrayList<>());
        Map<String, Object> cu = map(c.get("_customer"));
        for (Object o : customers) if (cu == null && str(map(o).get("email")).equalsIgnoreCase(str(c.get("email")))) cu = map(o);
        if (cu != null) {
            list(cu.get("orders")).add(0, order);
            if (cu.get("lastIncompleteCheckout") == c) cu.put("lastIncompleteCheckout", null);
        }
        c.put("completedAt", now());
        c.put("order", order);
        c.put("orderStatusUrl", order.get("statusUrl"));
        return order;
    }

    private Object customerMutation(String n, GraphQl.Field f, List<Object> errs, Map<String, Object> out) {
        Map<String, Object> in = map(f.arg("input")), cu = null;
        if (!List.of("customerAccessTokenCreate", "customerCreate", "customerRecover").contains(n)) {
            cu = customerFor(f.arg("customerAccessToken"));
            if (cu == null) {
                err(errs, "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken");
                return out;
            }
        }
        switch (n) {
            case "customerAccessTokenCreate":
                for (Object o : customers) {
                    if (str(map(o).get("email")).equalsIgnoreCase(str(in.get("email"))) && map(o).get("_password").equals(in.get("password"))) {
                        out.put("customerAccessToken", token(map(o)));
                        return out;
                    }
                }
                err(errs, "UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input");
                return out;
            case "customerAccessTokenRenew":
                Map<String, Object> t = tokens.get(str(f.arg("customerAccessToken")));
                t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
                out.put("customerAccessToken", t);
                return out;
            case "customerAccessTokenDelete":
                tokens.remove(str(f.arg("customerAccessToken")));
                out.put("deletedAccessToken", f.arg("customerAccessToken"));
                return out;
            case "customerCreate":
                if (checkCustomer(null, in, errs)) {
                    cu = node("Customer", "createdAt", now(), "addresses", new ArrayList<>(), "defaultAddress", null,
                            "orders", new ArrayList<>());
                    updateCustomer(cu, in);
                    customers.add(cu);
                    out.put("customer", cu);
                }
                return out;
            case "customerUpdate":
                Map<String, Object> changes = map(f.arg("customer")), me = cu;
                if (checkCustomer(me, changes, errs)) {
                    updateCustomer(me, changes);
                    if (changes.get("password") != null) {
                        tokens.values().removeIf(x -> x.get("_customer") == me);
                        out.put("customerAccessToken", token(me));
                    }
                    out.put("customer", me);
                }
                return out;
            case "customerRecover":
                if (customers.stream().noneMatch(o -> str(map(o).get("email")).equalsIgnoreCase(str(f.arg("email"))))) {
                    err(errs, "UNIDENTIFIED_CUSTOMER", "Could not find customer", "email");
                }
                return out;
            case "customerAddressCreate":
            case "customerAddressUpdate":
                List<Object> addresses = list(cu.get("addresses"));
                Map<String, Object> a = null, input = map(f.arg("address"));
                if (n.equals("customerAddressUpdate")) {
                    for (Object o : addresses) if (map(o).get("id").equals(f.arg("id"))) a = map(o);
                    if (a == null) {
                        err(errs, "NOT_FOUND", "Address does not exist", "id");
                        return out;
                    }
                }
                if (input.get("country") != null && countryOf(input.get("country")) == null) {
                    err(errs, "INVALID", "Country is invalid", "address.country");
                    return out;
                }
                a = address(input, a);
                if (!addresses.contains(a)) addresses.add(a);
                if (cu.get("defaultAddress") == null) cu.put("defaultAddress", a);
                out.put("customerAddress", a);
                return out;
            case "customerAddressDelete":
            case "customerDefaultAddressUpdate":
                Object id = f.arg(n.equals("customerAddressDelete") ? "id" : "addressId");
                Map<String, Object> found = null;
                for (Object o : list(cu.get("addresses"))) if (map(o).get("id").equals(id)) found = map(o);
                if (found == null) {
                    err(errs, "NOT_FOUND", "Address does not exist", n.equals("customerAddressDelete") ? "id" : "addressId");
                } else if (n.equals("customerAddressDelete")) {
                    list(cu.get("addresses")).remove(found);
                    nodes.remove(str(id));
                    if (cu.get("defaultAddress") == found) {
                        cu.put("defaultAddress", list(cu.get("addresses")).isEmpty() ? null : list(cu.get("addresses")).get(0));
                    }
                    out.put("deletedCustomerAddressId", id);
                } else {
                    cu.put("defaultAddress", found);
                    out.put("customer", cu);
                }
                return out;
            default:
                throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
        }
    }

    private boolean checkCustomer(Map<String, Object> cu, Map<String, Object> in, List<Object> errs) {
        String prefix = cu == null ? "input." : "customer.", email = str(in.get("email"));
        if (cu == null || email != null) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                err(errs, "INVALID", "Email is invalid", prefix + "email");
            } else if (customers.stream().anyMatch(o -> o != cu && str(map(o).get("email")).equalsIgnoreCase(email))) {
                err(errs, "TAKEN", "Email has already been taken", prefix + "email");
            }
        }
        if ((cu == null || in.get("password") != null) && str(in.getOrDefault("password", "")).length() < 5) {
            err(errs, "TOO_SHORT", "Password is too short (minimum is 5 characters)", prefix + "password");
        }
        return errs.isEmpty();
    }

    private static void updateCustomer(Map<String, Object> cu, Map<String, Object> in) {
        for (String k : List.of("email", "firstName", "lastName", "phone", "acceptsMarketing")) {
            if (in.containsKey(k) || !cu.containsKey(k)) cu.put(k, in.get(k));
        }
        if (in.get("password") != null) cu.put("_password", in.get("password"));
        cu.put("displayName", join(" ", cu.get("firstName"), cu.get("lastName")));
        if (str(cu.get("displayName")).isEmpty()) cu.put("displayName", cu.get("email"));
        cu.put("updatedAt", now());
    }

    private Map<String, Object> token(Map<String, Object> cu) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> t = obj("CustomerAccessToken", "accessToken", token,
                "expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(), "_customer", cu);
        tokens.put(token, t);
        return t;
    }

    private Map<String, Object> customerFor(Object token) {
        Map<String, Object> t = tokens.get(str(token));
        return t == null || Instant.parse(str(t.get("expiresAt"))).isBefore(Instant.now()) ? null : map(t.get("_customer"));
    }

    private Map<String, Object> countryOf(Object name) {
        for (Map<String, Object> c : countries.values()) {
            if (c.get("isoCode").equals(name) || str(c.get("name")).equalsIgnoreCase(str(name))) return c;
        }
        return null;
    }

    private Map<String, Object> address(Map<String, Object> in, Map<String, Object> into) {
        Map<String, Object> a = into != null ? into : node("MailingAddress");
        for (String k : ADDRESS) if (in.containsKey(k) || !a.containsKey(k)) a.put(k, in.get(k));
        Map<String, Object> c = countryOf(a.get("country"));
        if (c != null) a.put("country", c.get("name"));
        a.put("countryCode", c == null ? null : c.get("isoCode"));
        a.put("name", join(" ", a.get("firstName"), a.get("lastName")));
        a.put("formattedArea", join(", ", a.get("city"), a.get("province"), a.get("country")));
        List<Object> lines = new ArrayList<>();
        for (Object l : List.of(join(" ", a.get("company")), join(" ", a.get("address1")), join(" ", a.get("address2")),
                join(" ", a.get("city"), a.get("province"), a.get("zip")), join(" ", a.get("country")))) {
            if (!str(l).isEmpty()) lines.add(l);
        }
        a.put("formatted", lines);
        return a;
    }

    // ---- small helpers ----

    private Map<String, Object> find(List<Object> items, Object id, Object handle) {
        for (Object o : items) {
            if (id != null && id.equals(map(o).get("id")) || handle != null && handle.equals(map(o).get("handle"))) return map(o);
        }
        return null;
    }

    private Map<String, Object> typed(Object id, String type) {
        Map<String, Object> m = nodes.get(str(id));
        return m != null && type.equals(m.get("__typename")) ? m : null;
    }

    private static void err(List<Object> errs, String code, String message, String field) {
        errs.add(obj(null, "field", List.of(field.split("\\.")), "message", message, "code", code));
    }

    private static Map<String, Object> obj(String type, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (type != null) m.put("__typename", type);
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private Map<String, Object> node(String type, Object... kv) {
        Map<String, Object> m = obj(type, kv);
        String id = "gid://shopify/" + type + "/" + counters.merge(type, 1, Integer::sum);
        m.put("id", id);
        nodes.put(id, m);
        return m;
    }

    /** The amount as shown in the request's currency. */
    private BigDecimal shown(Money m) {
        return m.v.multiply(rates.get(cur)).setScale(2, RoundingMode.HALF_UP);
    }

    private static Money money(Object amount) {
        return amount == null ? null : new Money(dec(amount));
    }

    private static BigDecimal dec(Object o) {
        return new BigDecimal(str(o));
    }

    private static String join(String sep, Object... parts) {
        StringBuilder b = new StringBuilder();
        for (Object p : parts) {
            if (p != null && !p.toString().isBlank()) b.append(b.length() > 0 ? sep : "").append(p);
        }
        return b.toString();
    }

    private static String date(Object day) {
        return day == null ? null : str(day).length() == 10 ? day + "T09:00:00Z" : str(day);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? null : o.toString();
    }

    private static boolean truthy(Object o) {
        return Boolean.TRUE.equals(o);
    }

    private static int num(Object o, int otherwise) {
        return o instanceof Number ? ((Number) o).intValue() : otherwise;
    }
}
