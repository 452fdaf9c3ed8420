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
    private static final Set<String> INTERFACES = Set.of("Node", "HasMetafields", "Media", "DiscountApplication");
    private static final List<String> ADDRESS = List.of("firstName", "lastName", "company", "address1", "address2",
            "city", "province", "zip", "country", "phone");
    private static final Map<String, String> SORT_FIELDS = Map.of("TITLE", "title", "CREATED", "createdAt",
            "CREATED_AT", "createdAt", "UPDATED_AT", "updatedAt", "PUBLISHED_AT", "publishedAt", "PROCESSED_AT",
            "processedAt", "TOTAL_PRICE", "totalPrice", "PRODUCT_TYPE", "productType", "VENDOR", "vendor");
    private static final Pattern TERM = Pattern.compile("(-|NOT\\s+)?(?:(\\w+):)?(\"[^\"]*\"|\\S+)");
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An amount in the shop's currency; served in the currency of the request or of the checkout. */
    static final class Money {
        final BigDecimal v;

        Money(BigDecimal v) {
            this.v = v.setScale(2, RoundingMode.HALF_UP);
        }
    }

    final String base;
    private final String currency, country;
    private final Map<String, Object> shop;
    /** The shop's local pickup locations (the checkout's delivery options). */
    final List<Object> pickupLocations;
    private final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> countries = new LinkedHashMap<>(), nodes = new HashMap<>(),
            tokens = new HashMap<>();
    private final List<Object> languages = new ArrayList<>(), products = new ArrayList<>(),
            collections = new ArrayList<>(), blogs = new ArrayList<>(), pages = new ArrayList<>(),
            customers = new ArrayList<>(), shipping, discounts, giftCards;
    private final Map<String, Integer> counters = new HashMap<>();
    private int orderNumber = 1001;
    /** The currency of the request being run. */
    private String cur;

    Storefront(String base, Reader data) {
        this.base = base;
        Map<String, Object> d = new Gson().fromJson(data, Map.class), s = map(d.get("shop")), money = new HashMap<>();
        currency = str(s.get("currency"));
        country = str(s.get("country"));
        map(d.get("languages")).forEach((k, v) ->
                languages.add(obj("Language", "isoCode", k, "name", list(v).get(0), "endonymName", list(v).get(1))));
        map(d.get("currencies")).forEach((k, v) -> {
            money.put(k, obj("Currency", "isoCode", k, "name", list(v).get(0), "symbol", list(v).get(1)));
            rates.put(k, dec(list(v).get(2)));
        });
        map(d.get("countries")).forEach((k, v) -> countries.put(k, obj("Country", "isoCode", k, "name", list(v).get(0),
                "currency", money.get(list(v).get(1)), "availableLanguages", languages,
                "unitSystem", list(v).size() > 2 ? list(v).get(2) : "METRIC_SYSTEM")));
        shop = node("Shop", "name", s.get("name"), "description", s.get("description"), "moneyFormat", s.get("moneyFormat"),
                "primaryDomain", obj("Domain", "host", base.substring(base.indexOf("//") + 2), "url", base),
                "shipsToCountries", new ArrayList<>(countries.keySet()),
                "paymentSettings", obj("PaymentSettings", "countryCode", country, "currencyCode", currency,
                        "acceptedCardBrands", s.get("cardBrands"),
                        "enabledPresentmentCurrencies", new ArrayList<>(rates.keySet())));
        map(s.get("policies")).forEach((k, v) -> {
            String title = str(list(v).get(0)), handle = title.toLowerCase().replace(' ', '-');
            shop.put(k, node("ShopPolicy", "title", title, "handle", handle, "body", list(v).get(1), "url", base + "/policies/" + handle));
        });
        shipping = list(d.get("shipping"));
        pickupLocations = list(s.get("pickupLocations"));
        discounts = list(d.get("discounts"));
        giftCards = list(d.get("giftCards"));
        for (Object p : list(d.get("products"))) products.add(product(map(p)));
        for (Object o : list(d.get("collections"))) {
            Map<String, Object> c = map(o);
            String handle = str(c.get("handle")), tag = str(c.get("tag"));
            List<Object> items = new ArrayList<>();
            for (Object h : list(c.get("products"))) items.add(find(products, null, h));
            for (Object p : products) if (list(map(p).get("tags")).contains(tag)) items.add(p);
            Map<String, Object> col = node("Collection", "handle", handle, "title", c.get("title"), "description", c.get("description"),
                    "descriptionHtml", "<p>" + c.get("description") + "</p>", "onlineStoreUrl", base + "/collections/" + handle,
                    "image", image("collection-" + handle, c.get("title")), "products", items);
            for (Object p : items) list(map(p).get("collections")).add(col);
            collections.add(col);
        }
        for (Object o : list(d.get("blogs"))) {
            Map<String, Object> b = map(o);
            String url = base + "/blogs/" + b.get("handle");
            Map<String, Object> blog = node("Blog", "handle", b.get("handle"), "title", b.get("title"), "onlineStoreUrl", url);
            List<Object> articles = new ArrayList<>(), authors = new ArrayList<>();
            for (Object x : list(b.get("articles"))) {
                Map<String, Object> a = map(x), author = obj("ArticleAuthor", "name", a.get("author"));
                String handle = str(a.get("handle")), text = str(a.get("content"));
                authors.add(author);
                articles.add(node("Article", "handle", handle, "title", a.get("title"), "content", text,
                        "contentHtml", "<p>" + text + "</p>", "excerpt", text.substring(0, text.indexOf('.') + 1),
                        "publishedAt", date(a.get("published")), "tags", a.get("tags"), "authorV2", author, "author", author,
                        "image", image("article-" + handle, a.get("title")), "blog", blog, "onlineStoreUrl", url + "/" + handle));
            }
            blog.put("articles", articles);
            blog.put("authors", authors);
            blogs.add(blog);
        }
        for (Object o : list(d.get("pages"))) {
            Map<String, Object> p = map(o);
            pages.add(node("Page", "handle", p.get("handle"), "title", p.get("title"), "body", "<p>" + p.get("body") + "</p>",
                    "bodySummary", p.get("body"), "onlineStoreUrl", base + "/pages/" + p.get("handle")));
        }
        for (Object o : list(d.get("customers"))) customer(map(o));
    }

    private Map<String, Object> product(Map<String, Object> p) {
        String handle = str(p.get("handle")), title = str(p.get("title")), text = str(p.get("description"));
        Map<String, Object> pr = node("Product", "handle", handle, "title", title, "description", text,
                "descriptionHtml", "<p>" + text + "</p>", "vendor", p.get("vendor"), "productType", p.get("type"),
                "tags", p.get("tags"), "createdAt", date(p.get("created")), "updatedAt", date(p.get("created")),
                "onlineStoreUrl", base + "/products/" + handle, "collections", new ArrayList<>(), "metafields", new ArrayList<>());
        List<Object> images = new ArrayList<>(), media = new ArrayList<>(), options = new ArrayList<>(),
                variants = new ArrayList<>(), stock = list(p.get("stock")), prices = list(p.get("prices"));
        for (int k = 1; k <= num(p.get("images")); k++) {
            Map<String, Object> img = image(handle + "-" + k, title);
            images.add(img);
            media.add(node("MediaImage", "mediaContentType", "IMAGE", "alt", title, "image", img, "previewImage", img));
        }
        if (p.get("video") != null) {
            Map<String, Object> preview = images.isEmpty() ? null : map(images.get(0));
            media.add(node("Video", "mediaContentType", "VIDEO", "alt", title, "previewImage", preview,
                    "sources", List.of(obj("VideoSource", "url", p.get("video"), "mimeType", "video/mp4", "format", "mp4"))));
        }
        pr.put("sizeChart", p.get("sizeChart"));
        pr.put("images", images);
        pr.put("media", media);
        pr.put("featuredImage", images.isEmpty() ? null : images.get(0));
        Map<String, Object> opts = p.containsKey("options") ? map(p.get("options")) : Map.of("Title", List.of("Default Title"));
        List<List<Object>> combos = List.of(List.of());
        for (Map.Entry<String, Object> e : opts.entrySet()) {
            options.add(node("ProductOption", "name", e.getKey(), "values", e.getValue()));
            List<List<Object>> next = new ArrayList<>();
            for (List<Object> c : combos) {
                for (Object value : list(e.getValue())) {
                    next.add(new ArrayList<>(c));
                    next.get(next.size() - 1).add(value);
                }
            }
            combos = next;
        }
        List<String> names = new ArrayList<>(opts.keySet());
        for (int k = 0; k < combos.size(); k++) {
            List<Object> c = combos.get(k), selected = new ArrayList<>();
            for (int i = 0; i < c.size(); i++) selected.add(obj("SelectedOption", "name", names.get(i), "value", c.get(i)));
            int first = list(opts.get(names.get(0))).indexOf(c.get(0));
            variants.add(node("ProductVariant", "title", String.join(" / ", (List) c), "sku", handle.toUpperCase() + "-" + (k + 1),
                    "price", money(k < prices.size() ? prices.get(k) : p.get("price")), "compareAtPrice", money(p.get("compareAt")),
                    "quantityAvailable", k < stock.size() ? num(stock.get(k)) : 10, "selectedOptions", selected,
                    "requiresShipping", true, "image", images.isEmpty() ? null : images.get(first % images.size()), "product", pr));
        }
        pr.put("options", options);
        pr.put("variants", variants);
        if (p.get("metafields") != null) {
            map(p.get("metafields")).forEach((k, v) -> list(pr.get("metafields")).add(node("Metafield", "namespace",
                    k.substring(0, k.indexOf('.')), "key", k.substring(k.indexOf('.') + 1), "value", v, "type", "single_line_text_field")));
        }
        derive(pr);
        return pr;
    }

    /** The size chart the sample data gives the product, or null. */
    Object sizeChart(String productId) {
        Map<String, Object> p = nodes.get(productId);
        return p == null ? null : p.get("sizeChart");
    }

    /** Sets the fields that follow from the variants: stock, availability and price ranges. */
    private void derive(Map<String, Object> p) {
        int total = 0;
        Money min = null, max = null, cmin = null, cmax = null;
        for (Object o : list(p.get("variants"))) {
            Map<String, Object> v = map(o);
            total += Math.max(num(v.get("quantityAvailable")), 0);
            v.put("availableForSale", num(v.get("quantityAvailable")) > 0);
            Money price = (Money) v.get("price"), compare = (Money) v.get("compareAtPrice");
            if (min == null || price.v.compareTo(min.v) < 0) min = price;
            if (max == null || price.v.compareTo(max.v) > 0) max = price;
            if (compare != null && (cmin == null || compare.v.compareTo(cmin.v) < 0)) cmin = compare;
            if (compare != null && (cmax == null || compare.v.compareTo(cmax.v) > 0)) cmax = compare;
        }
        p.put("totalInventory", total);
        p.put("availableForSale", total > 0);
        p.put("priceRange", obj("ProductPriceRange", "minVariantPrice", min, "maxVariantPrice", max));
        p.put("compareAtPriceRange", obj("ProductPriceRange", "minVariantPrice", cmin == null ? money(0) : cmin,
                "maxVariantPrice", cmax == null ? money(0) : cmax));
    }

    private Map<String, Object> image(String name, Object alt) {
        return node("Image", "url", base + "/images/" + name + ".png", "altText", alt, "width", 200, "height", 200);
    }

    /** A sample customer; the sample orders are placed through a checkout like any other. */
    private void customer(Map<String, Object> c) {
        Map<String, Object> cu = node("Customer", "createdAt", date(c.get("created")), "addresses", new ArrayList<>(),
                "orders", new ArrayList<>());
        updateCustomer(cu, c);
        for (Object a : list(c.get("addresses"))) list(cu.get("addresses")).add(address(map(a), null));
        cu.put("defaultAddress", list(cu.get("addresses")).get(0));
        customers.add(cu);
        for (Object o : list(c.get("orders"))) {
            Map<String, Object> in = map(o), ch = newCheckout(currency);
            List<Object> lines = new ArrayList<>(), track = list(in.get("tracking"));
            for (Object l : list(in.get("lines"))) {
                Object variant = list(find(products, null, list(l).get(0)).get("variants")).get(num(list(l).get(1)));
                lines.add(obj(null, "variantId", map(variant).get("id"), "quantity", list(l).get(2)));
            }
            addLines(ch, lines, new ArrayList<>(), "lineItems");
            ch.put("email", cu.get("email"));
            ch.put("_customer", cu);
            ch.put("shippingAddress", address(map(list(c.get("addresses")).get(0)), null));
            ch.put("_shipping", in.get("shipping"));
            recalc(ch);
            Map<String, Object> order = placeOrder(ch, str(in.get("processedAt")));
            order.put("fulfillmentStatus", "FULFILLED");
            list(order.get("successfulFulfillments")).add(obj("Fulfillment", "trackingCompany", track.get(0),
                    "trackingInfo", List.of(obj("FulfillmentTrackingInfo", "number", track.get(1)))));
        }
    }

    // ---- running a request ----

    synchronized Map<String, Object> execute(String document) {
        GraphQl.Operation op = GraphQl.parse(document);
        Map<String, Object> context = op.directives.getOrDefault("inContext", Map.of());
        Map<String, Object> here = countries.getOrDefault(str(context.get("country")), countries.get(country));
        cur = str(map(here.get("currency")).get("isoCode"));
        Map<String, Object> data = new LinkedHashMap<>(), answer = obj(null, "data", data);
        List<Object> errors = new ArrayList<>();
        boolean mutation = op.kind.equals("mutation");
        if (!mutation && !op.kind.equals("query")) throw new GraphQl.Error(op.kind + " is not supported");
        for (GraphQl.Field f : op.sel) {
            try {
                Object value = f.name.equals("__typename") ? (mutation ? "Mutation" : "QueryRoot")
                        : mutation ? mutate(f) : root(f, here, context.get("language"));
                data.put(f.key(), complete(value, f, cur));
            } catch (GraphQl.Error e) {
                data.put(f.key(), null);
                errors.add(obj(null, "message", e.getMessage(), "path", List.of(f.key())));
            }
        }
        if (!errors.isEmpty()) answer.put("errors", errors);
        return answer;
    }

    /** Shapes a resolved value after the field's selection; money is served in currency c. */
    private Object complete(Object v, GraphQl.Field f, String c) {
        if (v instanceof Supplier) v = ((Supplier<?>) v).get();
        if (v instanceof Money) {
            String amount = ((Money) v).v.multiply(rates.get(c)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            if (f.sel == null) return amount;
            v = obj("MoneyV2", "amount", amount, "currencyCode", c);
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
        if (m.containsKey("_inCurrency")) c = str(m.get("currencyCode"));
        select(m, type, f.sel, out, c);
        return out;
    }

    private void select(Map<String, Object> m, String type, List<GraphQl.Field> sel, Map<String, Object> out, String c) {
        for (GraphQl.Field s : sel) {
            if (s.name != null) out.put(s.key(), complete(field(m, type, s), s, c));
            else if (type == null || type.equals(s.on) || INTERFACES.contains(s.on)) select(m, type, s.sel, out, c);
        }
    }

    /** One field of an object: stored, an older name of a stored one, or worked out from its arguments. */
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
            case "articleByHandle":
                return find(list(m.get("articles")), null, f.arg("handle"));
            case "src": case "originalSrc": case "transformedSrc":
                return m.get("url");
            default:
        }
        if (!m.containsKey(n) && n.endsWith("V2")) return m.get(n.substring(0, n.length() - 2));
        return m.get(n);
    }

    private Object root(GraphQl.Field f, Map<String, Object> here, Object language) {
        switch (f.name) {
            case "shop": return shop;
            case "localization":
                Object lang = languages.get(0);
                for (Object l : languages) if (map(l).get("isoCode").equals(language)) lang = l;
                return obj("Localization", "availableCountries", new ArrayList<>(countries.values()),
                        "availableLanguages", languages, "country", here, "language", lang);
            case "products": return products;
            case "product": case "productByHandle": return find(products, f.arg("id"), f.arg("handle"));
            case "productRecommendations":
                Map<String, Object> p = typed(f.arg("productId"), "Product");
                if (p == null) return null;
                List<Object> near = new ArrayList<>();
                for (Object o : products) {
                    if (o != p && (map(o).get("productType").equals(p.get("productType"))
                            || !Collections.disjoint(list(map(o).get("collections")), list(p.get("collections"))))) near.add(o);
                }
                return near;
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
            case "search":
                List<Object> types = f.arg("types") == null ? List.of("PRODUCT", "ARTICLE", "PAGE") : list(f.arg("types")),
                        items = new ArrayList<>();
                if (types.contains("PRODUCT")) items.addAll(products);
                if (types.contains("ARTICLE")) items.addAll(articles());
                if (types.contains("PAGE")) items.addAll(pages);
                return items;
            case "predictiveSearch": return predictive(f);
            default: throw new GraphQl.Error("Field '" + f.name + "' doesn't exist on type 'QueryRoot'");
        }
    }

    // ---- lists: connections, search, filters ----

    /** A page of the list after the arguments: query, product filters, sortKey, reverse, first/after, last/before. */
    private Map<String, Object> connection(List<Object> all, Map<String, Object> args) {
        String query = str(args.get("query")), sortKey = str(args.get("sortKey"));
        Object filters = args.containsKey("filters") ? args.get("filters") : args.get("productFilters"),
                unavailable = args.get("unavailableProducts");
        List<Object> items = new ArrayList<>(), matched = new ArrayList<>();
        for (Object o : all) {
            if (query != null && !matches(o, query)) continue;
            if (o instanceof Map && "Product".equals(map(o).get("__typename"))) {
                matched.add(o);
                if (!filtered(map(o), filters) || "HIDE".equals(unavailable) && soldOut(o)) continue;
            }
            items.add(o);
        }
        if (sortKey != null) items.sort((a, b) -> {
            Comparable<Object> x = sortValue(a, sortKey), y = sortValue(b, sortKey);
            return x == null ? (y == null ? 0 : 1) : y == null ? -1 : x.compareTo(y);
        });
        if (Boolean.TRUE.equals(args.get("reverse"))) Collections.reverse(items);
        if ("LAST".equals(unavailable)) items.sort((a, b) -> Boolean.compare(soldOut(a), soldOut(b)));
        int from = 0, to = items.size();
        if (args.get("after") != null) from = Math.min(cursor(args.get("after")) + 1, to);
        if (args.get("before") != null) to = Math.max(Math.min(cursor(args.get("before")), to), from);
        if (args.get("first") != null) to = Math.min(to, from + num(args.get("first")));
        if (args.get("last") != null) from = Math.max(from, to - num(args.get("last")));
        List<Object> edges = new ArrayList<>();
        for (int k = from; k < to; k++) edges.add(obj(null, "cursor", cursor(k), "node", items.get(k)));
        Map<String, Object> page = obj("PageInfo", "hasNextPage", to < items.size(), "hasPreviousPage", from > 0,
                "startCursor", from < to ? cursor(from) : null, "endCursor", from < to ? cursor(to - 1) : null);
        Supplier<List<Object>> facets = () -> facets(matched);
        return obj(null, "edges", edges, "nodes", new ArrayList<>(items.subList(from, to)), "pageInfo", page,
                "totalCount", items.size(), "filters", facets, "productFilters", facets);
    }

    private static boolean soldOut(Object o) {
        return o instanceof Map && Boolean.FALSE.equals(map(o).get("availableForSale"));
    }

    private static String cursor(int index) {
        return Base64.getEncoder().encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8));
    }

    private static int cursor(Object text) {
        try {
            return Integer.parseInt(new String(Base64.getDecoder().decode(str(text)), StandardCharsets.UTF_8).substring(7));
        } catch (RuntimeException e) {
            throw new GraphQl.Error("Invalid cursor: " + text);
        }
    }

    private Comparable<Object> sortValue(Object o, String key) {
        if (!(o instanceof Map)) return key.equals("TITLE") ? (Comparable<Object>) o : null;
        Map<String, Object> m = map(o);
        Object v = SORT_FIELDS.containsKey(key) ? m.get(SORT_FIELDS.get(key))
                : key.equals("PRICE") ? (m.containsKey("priceRange") ? map(m.get("priceRange")).get("minVariantPrice") : m.get("price"))
                : key.equals("BEST_SELLING") ? (Object) (-num(m.get("_sold")))
                : key.equals("ID") ? (Object) Integer.parseInt(str(m.get("id")).replaceAll(".*/(\\d+).*", "$1")) : null;
        return (Comparable<Object>) (v instanceof Money ? ((Money) v).v : v instanceof String ? str(v).toLowerCase() : v);
    }

    /** The products whose text matches the search (every product for an empty one), for the search service. */
    List<Map<String, Object>> searchProducts(String query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : products) if (query == null || query.isBlank() || matches(o, query)) found.add(map(o));
        return found;
    }

    /** A product's field in plain form: money as its amount, an image as its URL. */
    static Object plain(Object value) {
        return value instanceof Money ? ((Money) value).v.toPlainString() : value instanceof Map ? map(value).get("url") : value;
    }

    /** Search text: terms ANDed, groups split by OR, "-" or NOT negates, field:value looks in one field. */
    private boolean matches(Object o, String query) {
        for (String group : query.split("\\s+OR\\s+")) {
            Matcher t = TERM.matcher(group);
            boolean all = true;
            while (all && t.find()) {
                String value = t.group(3).replaceAll("[\"*]", "").toLowerCase();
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
        switch (field == null ? "" : field) {
            case "title": return str(m.get("title")).toLowerCase().contains(value);
            case "tag": return list(m.get("tags")).stream().anyMatch(x -> x.toString().equalsIgnoreCase(value));
            case "product_type": return value.equalsIgnoreCase(str(m.get("productType")));
            case "vendor": return value.equalsIgnoreCase(str(m.get("vendor")));
            case "available_for_sale": return value.equals(String.valueOf(m.get("availableForSale")));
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
        for (Object f : list(filters)) map(f).forEach((k, v) -> kinds.merge(k, filter(p, k, v), Boolean::logicalOr));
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
        List<Object> out = new ArrayList<>(), types = new ArrayList<>(), vendors = new ArrayList<>();
        Map<String, List<Object>> options = new LinkedHashMap<>();
        BigDecimal top = BigDecimal.ZERO;
        for (Object p : found) {
            Map<String, Object> m = map(p);
            top = top.max(shown((Money) map(m.get("priceRange")).get("maxVariantPrice")));
            if (!types.contains(m.get("productType"))) types.add(m.get("productType"));
            if (!vendors.contains(m.get("vendor"))) vendors.add(m.get("vendor"));
            for (Object o : list(m.get("options"))) {
                List<Object> values = options.computeIfAbsent(str(map(o).get("name")), k -> new ArrayList<>());
                for (Object v : list(map(o).get("values"))) {
                    Map<String, Object> input = obj(null, "name", map(o).get("name"), "value", v);
                    if (!values.contains(input)) values.add(input);
                }
            }
        }
        facet(out, found, "filter.v.availability", "Availability", "LIST", "available", List.of(true, false));
        if (!found.isEmpty()) facet(out, found, "filter.v.price", "Price", "PRICE_RANGE", "price",
                List.of(obj(null, "min", 0, "max", top.setScale(0, RoundingMode.CEILING))));
        facet(out, found, "filter.p.product_type", "Product type", "LIST", "productType", types);
        facet(out, found, "filter.p.vendor", "Brand", "LIST", "productVendor", vendors);
        options.remove("Title");
        options.forEach((name, vs) -> facet(out, found, "filter.v.option." + name.toLowerCase(), name, "LIST", "variantOption", vs));
        return out;
    }

    private void facet(List<Object> out, List<Object> found, String id, String label, String type, String kind, List<Object> inputs) {
        List<Object> values = new ArrayList<>();
        for (Object v : inputs) {
            long count = found.stream().filter(p -> filter(map(p), kind, v)).count();
            String name = v instanceof Boolean ? ((Boolean) v ? "In stock" : "Out of stock")
                    : kind.equals("price") ? label : v instanceof Map ? str(map(v).get("value")) : str(v);
            if (count > 0) values.add(obj("FilterValue", "id", id + "." + name.toLowerCase().replace(' ', '-'), "label", name,
                    "count", count, "input", JSON.toJson(obj(null, kind, v))));
        }
        if (!values.isEmpty()) out.add(obj("Filter", "id", id, "label", label, "type", type, "values", values));
    }

    /** Suggestions while typing: each word typed starts a word of the result; the last may be partial. */
    private Map<String, Object> predictive(GraphQl.Field f) {
        String q = str(f.arg("query")).trim().toLowerCase();
        int limit = f.arg("limit") == null ? 10 : num(f.arg("limit"));
        List<Object> types = f.arg("types") == null ? List.of("QUERY", "PRODUCT", "COLLECTION", "PAGE", "ARTICLE") : list(f.arg("types")),
                found = new ArrayList<>(), queries = new ArrayList<>();
        for (Object p : products) {
            Map<String, Object> m = map(p);
            if ("HIDE".equals(f.arg("unavailableProducts")) && soldOut(p)) continue;
            StringBuilder text = new StringBuilder(m.get("title") + " " + m.get("productType") + " " + m.get("vendor"));
            for (Object v : list(m.get("variants"))) text.append(' ').append(map(v).get("title"));
            if (startsWords(text.toString(), q)) found.add(p);
            for (Object s : List.of(m.get("title"), m.get("productType"))) {
                String t = str(s).toLowerCase();
                Map<String, Object> suggestion = obj("SearchQuerySuggestion", "text", t,
                        "styledText", t.substring(0, Math.min(q.length(), t.length())) + "<mark>" + t.substring(Math.min(q.length(), t.length())) + "</mark>");
                if (t.startsWith(q) && !queries.contains(suggestion)) queries.add(suggestion);
            }
        }
        Map<String, Object> out = obj("PredictiveSearchResult", "queries", queries, "products", found,
                "collections", titled(collections, q), "pages", titled(pages, q), "articles", titled(articles(), q));
        int left = limit;
        for (Object type : List.of("QUERY", "PRODUCT", "COLLECTION", "PAGE", "ARTICLE")) {
            String key = type.equals("QUERY") ? "queries" : str(type).toLowerCase() + "s";
            List<Object> l = list(out.get(key));
            if (!types.contains(type)) l.clear();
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
        if (n.startsWith("customer")) return customerMutation(n, f, errs, out);
        if (!n.startsWith("checkout")) throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
        Map<String, Object> c = n.equals("checkoutCreate") ? null : typed(f.arg("checkoutId"), "Checkout");
        if (!n.equals("checkoutCreate") && c == null) {
            err(errs, "INVALID", "Checkout does not exist", "checkoutId");
        } else if (c != null && c.get("completedAt") != null) {
            err(errs, "ALREADY_COMPLETED", "Checkout is already completed.", "checkoutId");
        } else {
            c = checkout(n, f, c, errs, out);
            recalc(c);
            if (n.equals("checkoutCreate") && !errs.isEmpty()) nodes.remove(str(c.get("id")));
            else out.put("checkout", c);
        }
        return out;
    }

    private Map<String, Object> checkout(String n, GraphQl.Field f, Map<String, Object> c, List<Object> errs,
                                         Map<String, Object> out) {
        switch (n) {
            case "checkoutCreate":
                Map<String, Object> in = map(f.arg("input")), who = map(in.getOrDefault("buyerIdentity", Map.of()));
                String iso = str(who.get("countryCode")), shown = str(in.get("presentmentCurrencyCode"));
                c = newCheckout(countries.containsKey(iso) ? str(map(countries.get(iso).get("currency")).get("isoCode"))
                        : rates.containsKey(shown) ? shown : currency);
                map(c.get("buyerIdentity")).put("countryCode", iso);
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
                    Object before = line.get("quantity");
                    if (u.get("variantId") != null) {
                        Map<String, Object> v = typed(u.get("variantId"), "ProductVariant");
                        if (v == null) err(errs, "INVALID", "Variant is invalid", "lineItems.variantId");
                        else line.put("variant", v);
                    }
                    if (u.get("quantity") != null) line.put("quantity", num(u.get("quantity")));
                    if (num(line.get("quantity")) <= 0) list(c.get("lineItems")).remove(line);
                    else if (!inStock(line, errs, "lineItems.quantity")) line.put("quantity", before);
                }
                return c;
            case "checkoutLineItemsRemove":
                for (Object id : list(f.arg("lineItemIds"))) list(c.get("lineItems")).remove(line(c, id, errs));
                return c;
            case "checkoutDiscountCodeApplyV2":
                Object discount = null;
                for (Object d : discounts) if (str(map(d).get("code")).equalsIgnoreCase(str(f.arg("discountCode")).trim())) discount = d;
                if (discount == null) err(errs, "DISCOUNT_NOT_FOUND", "Unable to find a valid discount matching the code entered", "discountCode");
                else c.put("_discount", discount);
                return c;
            case "checkoutDiscountCodeRemove":
                c.remove("_discount");
                return c;
            case "checkoutGiftCardsAppend":
                for (Object code : list(f.arg("giftCardCodes"))) giftCard(c, str(code).trim(), errs);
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
                if (list(map(c.get("availableShippingRates")).get("shippingRates")).stream()
                        .noneMatch(r -> map(r).get("handle").equals(f.arg("shippingRateHandle")))) {
                    err(errs, "INVALID", "Shipping rate is not available", "shippingRateHandle");
                } else {
                    c.put("_shipping", f.arg("shippingRateHandle"));
                }
                return c;
            case "checkoutCustomerAssociateV2":
                Map<String, Object> cu = customerFor(f.arg("customerAccessToken"));
                if (cu == null) {
                    err(errs, "INVALID", "Customer access token is invalid", "customerAccessToken");
                    return c;
                }
                c.put("_customer", cu);
                c.putIfAbsent("email", cu.get("email"));
                cu.put("lastIncompleteCheckout", c);
                out.put("customer", cu);
                return c;
            case "checkoutCompleteWithCreditCardV2": case "checkoutCompleteWithTokenizedPaymentV3": case "checkoutCompleteFree":
                completeCheckout(c, f, errs, out);
                return c;
            default:
                throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
        }
    }

    private Map<String, Object> newCheckout(String money) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> c = obj("Checkout", "id", "gid://shopify/Checkout/" + token + "?key=" + UUID.randomUUID().toString().replace("-", ""),
                "webUrl", base + "/checkouts/" + token, "ready", true, "createdAt", now(), "currencyCode", money, "_inCurrency", true,
                "customAttributes", new ArrayList<>(), "lineItems", new ArrayList<>(), "appliedGiftCards", new ArrayList<>(),
                "taxExempt", false, "taxesIncluded", false, "buyerIdentity", obj("CheckoutBuyerIdentity"));
        nodes.put(str(c.get("id")), c);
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
            int before = line == null ? 0 : num(line.get("quantity"));
            if (line == null) {
                line = node("CheckoutLineItem", "title", map(v.get("product")).get("title"), "variant", v,
                        "customAttributes", attrs, "discountAllocations", List.of());
                lines.add(line);
            }
            line.put("quantity", before + (in.get("quantity") == null ? 1 : num(in.get("quantity"))));
            if (!inStock(line, errs, path + "." + k + ".quantity")) {
                if (before == 0) lines.remove(line);
                line.put("quantity", before);
            }
        }
    }

    private boolean inStock(Map<String, Object> line, List<Object> errs, String path) {
        int have = num(map(line.get("variant")).get("quantityAvailable"));
        if (num(line.get("quantity")) <= have) return true;
        err(errs, "NOT_ENOUGH_IN_STOCK", have <= 0 ? "This item is sold out" : "Only " + have + " left in stock", path);
        return false;
    }

    private Map<String, Object> line(Map<String, Object> c, Object id, List<Object> errs) {
        for (Object o : list(c.get("lineItems"))) if (map(o).get("id").equals(id)) return map(o);
        err(errs, "LINE_ITEM_NOT_FOUND", "Line item was not found in checkout", "lineItems.id");
        return null;
    }

    private static boolean email(Map<String, Object> target, Object email, List<Object> errs, String path) {
        if (email != null && str(email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            if (target != null) target.put("email", email);
            return true;
        }
        err(errs, "INVALID", "Email is invalid", path);
        return false;
    }

    private static void attributes(Map<String, Object> c, Map<String, Object> in) {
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
                String label = k.substring(1).replaceAll("([A-Z\\d])", " $1").toLowerCase();
                err(errs, "BLANK", Character.toUpperCase(k.charAt(0)) + label + " can't be blank", path + "." + k);
            }
        }
        if (a.get("country") != null && a.get("countryCode") == null) err(errs, "NOT_SUPPORTED", "Country is not supported", path + ".country");
        if (errs.size() == before) c.put("shippingAddress", a);
    }

    private void giftCard(Map<String, Object> c, String code, List<Object> errs) {
        List<Object> applied = list(c.get("appliedGiftCards"));
        for (Object card : giftCards) {
            if (!str(map(card).get("code")).equalsIgnoreCase(code)) continue;
            if (applied.stream().anyMatch(g -> map(g).get("_card") == card)) {
                err(errs, "GIFT_CARD_ALREADY_APPLIED", "Gift card has already been applied", "giftCardCodes");
            } else if (dec(map(card).get("balance")).signum() <= 0) {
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
        List<Object> lines = list(c.get("lineItems")), applications = new ArrayList<>(), rates = null;
        for (Object o : lines) {
            Money price = (Money) map(map(o).get("variant")).get("price");
            sub = sub.add(price.v.multiply(BigDecimal.valueOf(num(map(o).get("quantity")))));
        }
        Map<String, Object> d = map(c.get("_discount")), chosen = null;
        if (d != null) {
            boolean applicable = d.get("min") == null || sub.compareTo(dec(d.get("min"))) >= 0;
            Object value = d.get("percent") != null ? obj("PricingPercentageValue", "percentage", d.get("percent")) : money(d.get("amount"));
            if (applicable) off = d.get("percent") != null ? sub.multiply(dec(d.get("percent"))).movePointLeft(2) : dec(d.get("amount")).min(sub);
            applications.add(obj("DiscountCodeApplication", "code", d.get("code"), "applicable", applicable,
                    "allocationMethod", "ACROSS", "targetSelection", "ALL", "targetType", "LINE_ITEM", "value", value));
        }
        BigDecimal subtotal = sub.subtract(off);
        if (!lines.isEmpty() && c.get("shippingAddress") != null) {
            rates = new ArrayList<>();
            for (Object o : shipping) {
                Map<String, Object> r = map(o);
                boolean free = r.get("freeAbove") != null && subtotal.compareTo(dec(r.get("freeAbove"))) >= 0;
                Map<String, Object> rate = obj("ShippingRate", "handle", r.get("handle"), "title", r.get("title"),
                        "price", free ? money(0) : money(r.get("price")));
                if (rate.get("handle").equals(c.get("_shipping"))) chosen = rate;
                rates.add(rate);
            }
        }
        BigDecimal total = subtotal.add(chosen == null ? BigDecimal.ZERO : ((Money) chosen.get("price")).v), due = total;
        for (Object o : list(c.get("appliedGiftCards"))) {
            Map<String, Object> g = map(o);
            BigDecimal balance = dec(map(g.get("_card")).get("balance")), used = balance.min(due);
            due = due.subtract(used);
            g.put("amountUsed", new Money(used));
            g.put("presentmentAmountUsed", new Money(used));
            g.put("balance", new Money(balance.subtract(used)));
        }
        c.putAll(obj(null, "lineItemsSubtotalPrice", new Money(sub), "discountApplications", applications,
                "subtotalPrice", new Money(subtotal), "requiresShipping", !lines.isEmpty(),
                "availableShippingRates", obj("AvailableShippingRates", "ready", true, "shippingRates", rates),
                "shippingLine", chosen, "totalTax", money(0), "totalPrice", new Money(total), "paymentDue", new Money(due),
                "updatedAt", now()));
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
        Money amount = (Money) c.get("paymentDue");
        BigDecimal due = amount.v.multiply(rates.get(str(c.get("currencyCode")))).setScale(2, RoundingMode.HALF_UP);
        if (pay == null && due.signum() > 0) err(errs, "INVALID", "Checkout is not free", "checkoutId");
        if (pay != null && dec(map(pay.get("paymentAmount")).get("amount")).compareTo(due) != 0) {
            err(errs, "TOTAL_PRICE_MISMATCH", "Payment amount does not match the amount due", "payment.paymentAmount");
        }
        if (pay != null && f.name.contains("CreditCard") && str(pay.getOrDefault("vaultId", "")).isBlank()) {
            err(errs, "BLANK", "Vault id can't be blank", "payment.vaultId");
        }
        if (!errs.isEmpty()) return;
        placeOrder(c, now());
        boolean test = pay != null && Boolean.TRUE.equals(pay.get("test"));
        out.put("payment", node("Payment", "currencyCode", c.get("currencyCode"), "_inCurrency", true, "ready", true, "test", test,
                "amount", amount, "idempotencyKey", pay == null ? null : pay.get("idempotencyKey"), "checkout", c,
                "transaction", obj("Transaction", "kind", "SALE", "statusV2", "SUCCESS", "amount", amount, "test", test)));
    }

    /** Turns the checkout into an order: stock and gift cards go down, the customer gets the order. */
    private Map<String, Object> placeOrder(Map<String, Object> c, String when) {
        List<Object> lines = new ArrayList<>();
        for (Object o : list(c.get("lineItems"))) {
            Map<String, Object> v = map(map(o).get("variant")), p = map(v.get("product"));
            int q = num(map(o).get("quantity"));
            Money total = new Money(((Money) v.get("price")).v.multiply(BigDecimal.valueOf(q)));
            lines.add(obj("OrderLineItem", "title", map(o).get("title"), "quantity", q, "currentQuantity", q, "variant", v,
                    "customAttributes", map(o).get("customAttributes"), "originalTotalPrice", total, "discountedTotalPrice", total));
            v.put("quantityAvailable", num(v.get("quantityAvailable")) - q);
            p.put("_sold", num(p.get("_sold")) + q);
            derive(p);
        }
        for (Object g : list(c.get("appliedGiftCards"))) {
            map(map(g).get("_card")).put("balance", ((Money) map(g).get("balance")).v.toPlainString());
        }
        Map<String, Object> line = map(c.get("shippingLine")), address = map(c.get("shippingAddress")), cu = map(c.get("_customer"));
        int number = orderNumber++;
        Map<String, Object> order = node("Order", "name", "#" + number, "orderNumber", number, "processedAt", when,
                "email", c.get("email"), "phone", address.get("phone"), "currencyCode", c.get("currencyCode"), "_inCurrency", true,
                "financialStatus", "PAID", "fulfillmentStatus", "UNFULFILLED", "shippingAddress", address, "lineItems", lines,
                "statusUrl", base + "/orders/" + UUID.randomUUID().toString().replace("-", ""),
                "subtotalPrice", c.get("subtotalPrice"), "totalTax", c.get("totalTax"), "totalPrice", c.get("totalPrice"),
                "totalShippingPrice", line == null ? money(0) : line.get("price"), "totalRefunded", money(0),
                "discountApplications", c.get("discountApplications"), "successfulFulfillments", new ArrayList<>());
        for (Object o : customers) if (cu == null && str(map(o).get("email")).equalsIgnoreCase(str(c.get("email")))) cu = map(o);
        if (cu != null) {
            list(cu.get("orders")).add(0, order);
            cu.remove("lastIncompleteCheckout", c);
        }
        c.putAll(obj(null, "completedAt", now(), "order", order, "orderStatusUrl", order.get("statusUrl")));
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
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, obj("CustomerAccessToken", "accessToken", token, "_customer", o));
                        return renew(token, out);
                    }
                }
                err(errs, "UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input");
                return out;
            case "customerAccessTokenRenew":
                return renew(str(f.arg("customerAccessToken")), out);
            case "customerCreate":
                String email = str(in.get("email"));
                if (email(null, email, errs, "input.email") && customers.stream().anyMatch(o -> str(map(o).get("email")).equalsIgnoreCase(email))) {
                    err(errs, "TAKEN", "Email has already been taken", "input.email");
                }
                if (str(in.getOrDefault("password", "")).length() < 5) {
                    err(errs, "TOO_SHORT", "Password is too short (minimum is 5 characters)", "input.password");
                }
                if (errs.isEmpty()) {
                    cu = node("Customer", "createdAt", now(), "addresses", new ArrayList<>(), "orders", new ArrayList<>());
                    updateCustomer(cu, in);
                    customers.add(cu);
                    out.put("customer", cu);
                }
                return out;
            case "customerRecover":
                if (customers.stream().noneMatch(o -> str(map(o).get("email")).equalsIgnoreCase(str(f.arg("email"))))) {
                    err(errs, "UNIDENTIFIED_CUSTOMER", "Could not find customer", "email");
                }
                return out;
            case "customerAddressCreate": case "customerAddressUpdate":
                List<Object> addresses = list(cu.get("addresses"));
                Map<String, Object> a = n.equals("customerAddressCreate") ? null : own(cu, f.arg("id"), errs, "id"),
                        input = map(f.arg("address"));
                if (a == null && !errs.isEmpty()) return out;
                if (input.get("country") != null && countryOf(input.get("country")) == null) {
                    err(errs, "INVALID", "Country is invalid", "address.country");
                    return out;
                }
                a = address(input, a);
                if (!addresses.contains(a)) addresses.add(a);
                cu.putIfAbsent("defaultAddress", a);
                out.put("customerAddress", a);
                return out;
            case "customerAddressDelete":
                Map<String, Object> gone = own(cu, f.arg("id"), errs, "id");
                if (gone != null) {
                    list(cu.get("addresses")).remove(gone);
                    nodes.remove(str(gone.get("id")));
                    if (cu.get("defaultAddress") == gone) cu.put("defaultAddress", list(cu.get("addresses")).stream().findFirst().orElse(null));
                    out.put("deletedCustomerAddressId", gone.get("id"));
                }
                return out;
            case "customerDefaultAddressUpdate":
                Map<String, Object> chosen = own(cu, f.arg("addressId"), errs, "addressId");
                if (chosen != null) cu.put("defaultAddress", chosen);
                out.put("customer", cu);
                return out;
            default:
                throw new GraphQl.Error("Field '" + n + "' doesn't exist on type 'Mutation'");
        }
    }

    /** Gives the token a new lifetime of 30 days and puts it in the payload. */
    private Object renew(String token, Map<String, Object> out) {
        Map<String, Object> t = tokens.get(token);
        t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        out.put("customerAccessToken", t);
        return out;
    }

    private Map<String, Object> own(Map<String, Object> cu, Object id, List<Object> errs, String field) {
        for (Object o : list(cu.get("addresses"))) if (map(o).get("id").equals(id)) return map(o);
        err(errs, "NOT_FOUND", "Address does not exist", field);
        return null;
    }

    private static void updateCustomer(Map<String, Object> cu, Map<String, Object> in) {
        for (String k : List.of("email", "firstName", "lastName", "phone", "acceptsMarketing")) cu.put(k, in.get(k));
        cu.put("_password", in.get("password"));
        String name = join(" ", cu.get("firstName"), cu.get("lastName"));
        cu.put("displayName", name.isEmpty() ? cu.get("email") : name);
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
        for (String k : ADDRESS) if (in.containsKey(k) || into == null) a.put(k, in.get(k));
        Map<String, Object> c = countryOf(a.get("country"));
        if (c != null) a.put("country", c.get("name"));
        a.put("countryCode", c == null ? null : c.get("isoCode"));
        a.put("name", join(" ", a.get("firstName"), a.get("lastName")));
        a.put("formattedArea", join(", ", a.get("city"), a.get("province"), a.get("country")));
        List<Object> lines = new ArrayList<>();
        for (Object l : List.of(join("", a.get("company")), join("", a.get("address1")), join("", a.get("address2")),
                join(" ", a.get("city"), a.get("province"), a.get("zip")), join("", a.get("country")))) {
            if (!str(l).isEmpty()) lines.add(l);
        }
        a.put("formatted", lines);
        return a;
    }

    // ---- small helpers ----

    private static Map<String, Object> find(List<Object> items, Object id, Object handle) {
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

    /** The amount in the request's currency. */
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
        for (Object p : parts) if (p != null && !p.toString().isBlank()) b.append(b.length() > 0 ? sep : "").append(p);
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

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }
}
