// Stand-in for the storefront client's schema (a small replacement written from its callers):
// the query and mutation text builders, the query definitions the app implements, the response
// nodes (map-backed, with the getters the app calls), the inputs and the enums.
// Classes the app names only under its own words carry those words here.
package ca;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Builds GraphQL query and mutation text by appending into one shared StringBuilder: each builder
 * writes a field name and its arguments, then a definition callback fills the braces. It reads
 * answers into map-backed nodes that take a nested object's class from its __typename, then from
 * the node's own field hook, then from the field-name table. The storefront SDK generates one
 * typed class per schema type, so the shared classes, raw input text and plain enums here are
 * where this stub behaves differently.
 */
public final class o_2 {

    private o_2() {
    }

    // ---- operations ----

    /** A mutation: "mutation", the directives, then the definition's selection in braces. */
    public static v7_2 a(List<fa.c> directives, w7_2 definition) {
        StringBuilder builder = new StringBuilder("mutation");
        appendDirectives(builder, directives);
        builder.append('{');
        v7_2 mutation = new v7_2(builder);
        definition.d(mutation);
        builder.append('}');
        return mutation;
    }

    /** A query without directives. */
    public static fa_2 b(ga definition) {
        return c(null, definition);
    }

    /** A query: "query", the directives, then the definition's selection in braces. */
    public static fa_2 c(List<fa.c> directives, ga definition) {
        StringBuilder builder = new StringBuilder("query");
        appendDirectives(builder, directives);
        builder.append(" {");
        fa_2 query = new fa_2(builder);
        definition.g(query);
        builder.append('}');
        return query;
    }

    private static void appendDirectives(StringBuilder builder, List<fa.c> directives) {
        if (directives != null) {
            for (fa.c directive : directives) {
                builder.append(' ').append(directive);
            }
        }
    }

    static void appendIds(StringBuilder builder, List<fa.e_2> ids) {
        builder.append('[');
        String separator = "";
        for (fa.e_2 id : ids) {
            builder.append(separator);
            fa.g_2.a(builder, id.a);
            separator = ",";
        }
        builder.append(']');
    }

    // ---- definitions the app implements ----

    /** Query root definition. */
    public interface ga {
        void g(fa_2 query);
    }

    /** Mutation definition. */
    public interface w7_2 {
        void d(v7_2 mutation);
    }

    /** Node definition: the fields asked of a node, through inline fragments. */
    public interface z7_2 {
        void h(y7_2 node);
    }

    public interface CustomerQueryDefinition {
        void define(CustomerQuery query);
    }

    /** Checkout definition: the fields asked of a checkout. */
    public interface FieldsProvider {
        void addFields(FieldCollector checkout);
    }

    /** A function from one value to another. */
    public interface ResultMapper {
        Object apply(Object value);
    }

    // ---- query builders ----

    /** Query root. */
    public static class fa_2 extends fa.g_2<fa_2> {
        public fa_2(StringBuilder builder) {
            super(builder);
        }

        /** customer(customerAccessToken:) */
        public fa_2 d(String customerAccessToken, CustomerQueryDefinition definition) {
            b("customer");
            a.append("(customerAccessToken:");
            fa.g_2.a(a, customerAccessToken);
            a.append("){");
            definition.define(new CustomerQuery(a));
            a.append('}');
            return this;
        }

        /** customer(customerAccessToken:), under the name the order holder calls. */
        public fa_2 field(String customerAccessToken, CustomerQueryDefinition definition) {
            return d(customerAccessToken, definition);
        }

        /** node(id:) */
        public fa_2 e(fa.e_2 id, z7_2 definition) {
            b("node");
            a.append("(id:");
            fa.g_2.a(a, id.a);
            a.append("){");
            definition.h(new y7_2(a));
            a.append('}');
            return this;
        }

        /** nodes(ids:) */
        public fa_2 f(List<fa.e_2> ids, z7_2 definition) {
            b("nodes");
            a.append("(ids:");
            appendIds(a, ids);
            a.append("){");
            definition.h(new y7_2(a));
            a.append('}');
            return this;
        }

        /** nodes(ids:), as f. */
        @SuppressWarnings("unchecked")
        public fa_2 appendList(java.util.ArrayList ids, z7_2 definition) {
            return f(ids, definition);
        }

        /** Arguments after one already written (the caller opens and closes the parentheses). */
        public class a_2 extends fa.b_2 {
            public a_2(StringBuilder builder) {
                super(builder, false);
            }
        }
    }

    /** Mutation root. */
    public static class v7_2 extends fa.g_2<v7_2> {
        public v7_2(StringBuilder builder) {
            super(builder);
        }
    }

    /** A node: asks for __typename, so that the answer can be read into its type. */
    public static class y7_2 extends fa.g_2<y7_2> {
        public y7_2(StringBuilder builder) {
            super(builder);
            b("__typename");
        }

        /** ...on Checkout with the definition's fields. */
        public y7_2 add(FieldsProvider definition) {
            c("Checkout");
            definition.addFields(new FieldCollector(a));
            a.append('}');
            return this;
        }

        /** The selection that another node definition writes, d and e alike. */
        public y7_2 d(z7_2 definition) {
            definition.h(this);
            return this;
        }

        public y7_2 e(z7_2 definition) {
            return d(definition);
        }
    }

    /** Collection: a node, so its id is always asked for. */
    public static class v2_2 extends fa.g_2<v2_2> {
        public v2_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        /** products(...) with the arguments the definition gives, and the connection's fields. */
        public v2_2 products(b_2 arguments, ProductConnectionQueryDefinition definition) {
            b("products");
            a_2 writer = new a_2(this);
            arguments.a(writer);
            writer.end();
            a.append('{');
            definition.define(new ProductConnectionQuery(a));
            a.append('}');
            return this;
        }

        public interface b_2 {
            void a(a_2 arguments);
        }

        /** Arguments of products. */
        public static class a_2 extends fa.b_2 {
            public final v2_2 this$0;

            public a_2(v2_2 query) {
                super(query.a, true);
                this$0 = query;
            }

            /** first */
            public a_2 c(Integer first) {
                if (first != null) {
                    a("first");
                    a.append(first);
                }
                return this;
            }

            /** after */
            public a_2 b(String after) {
                if (after != null) {
                    a("after");
                    fa.g_2.a(a, after);
                }
                return this;
            }

            /** reverse */
            public a_2 d(Boolean reverse) {
                if (reverse != null) {
                    a("reverse");
                    a.append(reverse);
                }
                return this;
            }

            /** sortKey */
            public a_2 e(e9_2 sortKey) {
                if (sortKey != null) {
                    a("sortKey");
                    a.append(sortKey);
                }
                return this;
            }

            @Override
            protected void end() {
                super.end();
            }
        }
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery query);
    }

    public static class ProductConnectionQuery extends fa.g_2<ProductConnectionQuery> {
        public ProductConnectionQuery(StringBuilder builder) {
            super(builder);
        }
    }

    public static class CustomerQuery extends fa.g_2<CustomerQuery> {
        public CustomerQuery(StringBuilder builder) {
            super(builder);
        }
    }

    /** Blog: a node, so its id is always asked for. */
    public static class u_2 extends fa.g_2<u_2> {
        public u_2(StringBuilder builder) {
            super(builder);
            b("id");
        }

        /** Arguments of a field, the first one opening the parentheses. */
        public class a_2 extends fa.b_2 {
            public a_2(StringBuilder builder) {
                super(builder, true);
            }
        }
    }

    /** Article: a node, so its id is always asked for. */
    public static class i_2 extends fa.g_2<i_2> {
        public i_2(StringBuilder builder) {
            super(builder);
            b("id");
        }
    }

    /** Image. */
    public static class u5_2 extends fa.g_2<u5_2> {
        public u5_2(StringBuilder builder) {
            super(builder);
        }

        /** The image's address. */
        public u5_2 d() {
            return b("url");
        }
    }

    /** Mailing address. */
    public static class j6_2 extends fa.g_2<j6_2> {
        public j6_2(StringBuilder builder) {
            super(builder);
        }

        /** The address's id. */
        public j6_2 d() {
            return b("id");
        }
    }

    /** Product. */
    public static class p9_2 extends fa.g_2<p9_2> {
        public p9_2(StringBuilder builder) {
            super(builder);
        }
    }

    /** Page. */
    public static class PageQuery extends fa.g_2<PageQuery> {
        public PageQuery(StringBuilder builder) {
            super(builder);
        }
    }

    /** Payment. */
    public static class t8_2 extends fa.g_2<t8_2> {
        public t8_2(StringBuilder builder) {
            super(builder);
        }
    }

    /** Checkout. */
    public static class m2_2 extends fa.g_2<m2_2> {
        public m2_2(StringBuilder builder) {
            super(builder);
        }
    }

    /** Checkout, its fields added by name. */
    public static class FieldCollector extends m2_2 {
        public FieldCollector(StringBuilder builder) {
            super(builder);
        }

        public FieldCollector addField(String field) {
            b(field);
            return this;
        }
    }

    /** Order. */
    public static class k8_2 extends fa.g_2<k8_2> {
        public k8_2(StringBuilder builder) {
            super(builder);
        }
    }

    // ---- response nodes ----

    /** Node types by __typename. */
    static final Map<String, Supplier<Node>> TYPES = new HashMap<>();
    /** Node types by field name, where the answer carries no __typename. */
    static final Map<String, Supplier<Node>> FIELDS = new HashMap<>();

    static {
        TYPES.put("Checkout", l1_2::new);
        TYPES.put("Blog", r_2::new);
        TYPES.put("Article", ArticleNode::new);
        TYPES.put("Collection", r2_2::new);
        TYPES.put("Product", d9_2::new);
        TYPES.put("Page", m8_2::new);
        TYPES.put("Customer", q3_2::new);
        TYPES.put("MailingAddress", f6_2::new);
        TYPES.put("Order", a8_2::new);
        TYPES.put("ProductVariant", Variant::new);
        FIELDS.put("variant", Variant::new);
        FIELDS.put("checkout", l1_2::new);
        FIELDS.put("blog", r_2::new);
        FIELDS.put("collection", r2_2::new);
        FIELDS.put("product", d9_2::new);
        FIELDS.put("productRecommendations", d9_2::new);
        FIELDS.put("customer", q3_2::new);
        FIELDS.put("defaultAddress", f6_2::new);
        FIELDS.put("customerAddress", f6_2::new);
        FIELDS.put("address", f6_2::new);
        FIELDS.put("addresses", MailingAddressConnection::new);
        FIELDS.put("localization", Localization::new);
        FIELDS.put("shippingAddress", f6_2::new);
        FIELDS.put("order", a8_2::new);
        FIELDS.put("orders", c8_2::new);
        FIELDS.put("products", f9_2::new);
        FIELDS.put("search", ma_2::new);
        FIELDS.put("pageInfo", PageInfo::new);
        FIELDS.put("customerUserErrors", n4_2::new);
        FIELDS.put("checkoutUserErrors", n4_2::new);
        FIELDS.put("userErrors", n4_2::new);
        FIELDS.put("filters", Filter::new);
        FIELDS.put("predictiveSearch", PredictiveSearchResult::new);
        FIELDS.put("shippingRates", ob_2::new);
        FIELDS.put("shippingLine", ob_2::new);
        TYPES.put("MoneyV2", Money::new);
        for (String money : new String[]{"lineItemsSubtotalPrice", "subtotalPrice", "totalPrice", "totalTax", "paymentDue", "price", "compareAtPrice", "originalTotalPrice", "totalShippingPrice"}) {
            FIELDS.put(money, Money::new);
        }
    }

    /** A response node; nested objects are read into the type their __typename or field names. */
    public static class Node extends fa.a_2 implements x7_2, la_2 {
        /**
         * A nested object whose type is known neither by __typename, nor by the node's field hook,
         * nor by the field table is read as a plain Node in this stub; the SDK's generated
         * response classes throw a schema violation on a field they don't know.
         */
        @Override
        protected fa.a_2 node(String key, JSONObject json) {
            Supplier<Node> type = TYPES.get(json.optString("__typename"));
            if (type == null) {
                type = field(key);
            }
            if (type == null) {
                type = FIELDS.get(key);
            }
            return type != null ? type.get() : new Node();
        }

        /** Shop.shipsToCountries holds CountryCode values (k3_2), as the storefront SDK reads them. */
        @Override
        protected Object value(String key, Object value) throws JSONException {
            if ("shipsToCountries".equals(key) && value instanceof String) {
                return k3_2.fromGraphQl((String) value);
            }
            return super.value(key, value);
        }

        /** The type of a nested field particular to this node's type. */
        protected Supplier<Node> field(String key) {
            return null;
        }

        public fa.e_2 getId() {
            Object id = e("id");
            return id == null ? null : new fa.e_2(id.toString());
        }
    }

    /** Node interface. */
    public interface x7_2 {
        fa.e_2 getId();
    }


    /** Search result item interface. */
    public interface la_2 {
        Object e(String field);
    }

    /** Query root. */
    public static class ea_2 extends Node {
        /** blog */
        public r_2 n() {
            return (r_2) e("blog");
        }

        /** node */
        public x7_2 q() {
            return (x7_2) e("node");
        }

        /** nodes */
        @SuppressWarnings("unchecked")
        public List<x7_2> r() {
            return (List<x7_2>) e("nodes");
        }

        /** search */
        public ma_2 s() {
            return (ma_2) e("search");
        }

        public r_2 getBlog() {
            return n();
        }

        public List<x7_2> getNodes() {
            return r();
        }

        public q3_2 getCustomer() {
            return (q3_2) e("customer");
        }

        /** collection (by id or handle) */
        public r2_2 getCollection() {
            return (r2_2) e("collection");
        }

        public r2_2 getCategory() {
            return getCollection();
        }

        public Localization getLocalization() {
            return (Localization) e("localization");
        }
    }

    /** Mutation root: every field is a payload. */
    public static class u7_2 extends Node {
        /**
         * Every mutation field is read as the one shared Payload class in this stub, whatever the
         * mutation, where the SDK gives each mutation its own payload type with its own getters.
         */
        @Override
        protected Supplier<Node> field(String key) {
            return Payload::new;
        }

        /** checkoutDiscountCodeApplyV2 */
        public Payload r() {
            return (Payload) e("checkoutDiscountCodeApplyV2");
        }

        /** checkoutDiscountCodeRemove */
        public Payload s() {
            return (Payload) e("checkoutDiscountCodeRemove");
        }

        /** checkoutEmailUpdateV2 */
        public Payload t() {
            return (Payload) e("checkoutEmailUpdateV2");
        }

        /** customerDefaultAddressUpdate */
        public Payload D() {
            return (Payload) e("customerDefaultAddressUpdate");
        }

        /** customerAddressDelete */
        public Payload removeResponse() {
            return (Payload) e("customerAddressDelete");
        }

        /** customerAddressUpdate */
        public Payload updateResponse() {
            return (Payload) e("customerAddressUpdate");
        }

        /** customerAddressCreate */
        public Payload createResponse() {
            return (Payload) e("customerAddressCreate");
        }

        /** checkoutShippingAddressUpdateV2 */
        public Payload getShippingAddressUpdate() {
            return (Payload) e("checkoutShippingAddressUpdateV2");
        }

        public Payload getShippingUpdate() {
            return getShippingAddressUpdate();
        }

        /** The payload of the one mutation that was sent. */
        public Payload getPayload() {
            for (Object value : h.values()) {
                if (value instanceof Payload) {
                    return (Payload) value;
                }
            }
            return null;
        }

        public Payload getCheckout() {
            return getPayload();
        }
    }

    /** A mutation payload. */
    public static class Payload extends Node {
        /** checkout */
        public l1_2 n() {
            return (l1_2) e("checkout");
        }

        public l1_2 getCheckout() {
            return n();
        }

        /** The id of the payload's checkout. */
        @Override
        public fa.e_2 getId() {
            // The SDK's mutation payloads have no id. Here a payload answers with its checkout's
            // id, and with the id read by Node.getId when it has no checkout.
            l1_2 checkout = n();
            return checkout != null ? checkout.getId() : super.getId();
        }

        /** checkoutUserErrors, customerUserErrors or userErrors, whichever the payload carries */
        @SuppressWarnings("unchecked")
        public List<n4_2> getUserErrors() {
            // The keys are tried in this order, and the first one the payload holds is returned,
            // even when its value is null. A payload with none of the three gives an empty list;
            // the SDK's payloads each have their own typed getter for these.
            for (String key : new String[]{"checkoutUserErrors", "customerUserErrors", "userErrors"}) {
                if (h.containsKey(key)) {
                    return (List<n4_2>) e(key);
                }
            }
            return java.util.Collections.emptyList();
        }
    }

    /** Checkout. */
    public static class l1_2 extends Node {
        /** availableShippingRates */
        public Node o() {
            return (Node) e("availableShippingRates");
        }

        /** availableShippingRates, the delivery of the checkout */
        public ShippingRates getDelivery() {
            return (ShippingRates) e("availableShippingRates");
        }

        /** requiresShipping */
        public Boolean v() {
            return (Boolean) e("requiresShipping");
        }

        /** lineItemsSubtotalPrice: the lines before discounts */
        public Money getSubtotalPrice() {
            return (Money) e("lineItemsSubtotalPrice");
        }

        /** subtotalPrice: the lines after discounts */
        public Money getDiscountedSubtotalPrice() {
            return (Money) e("subtotalPrice");
        }

        public Money getTotalPrice() {
            return (Money) e("totalPrice");
        }

        public Money getTotalTax() {
            return (Money) e("totalTax");
        }

        public boolean getTaxesIncluded() {
            return Boolean.TRUE.equals(e("taxesIncluded"));
        }

        public String getCurrencyCode() {
            return (String) e("currencyCode");
        }

        public ob_2 getShippingLine() {
            return (ob_2) e("shippingLine");
        }

        public String getEmail() {
            return (String) e("email");
        }

        public Money getPaymentDue() {
            return (Money) e("paymentDue");
        }

        public Money getSubtotal() {
            return getSubtotalPrice();
        }

        public Money getTotal() {
            return getTotalPrice();
        }

        @SuppressWarnings("unchecked")
        public List<Node> getAppliedGiftCards() {
            return (List<Node>) e("appliedGiftCards");
        }

        public f6_2 getShippingAddress() {
            return (f6_2) e("shippingAddress");
        }

        public void setAddress(f6_2 address) {
            h.put(g("shippingAddress"), address);
        }

        public void setShippingAddress(f6_2 address) {
            setAddress(address);
        }

        public void setEmail(String email) {
            h.put(g("email"), email);
        }

        public void setPaymentDue(Money amount) {
            h.put(g("paymentDue"), amount);
        }

        public void setTotalPrice(Money amount) {
            h.put(g("totalPrice"), amount);
        }

        /** availableShippingRates.shippingRates */
        public void setShippingRates(List<ob_2> rates) {
            if (o() != null) {
                o().h.put("shippingRates", rates);
            }
        }

        /** availableShippingRates.shippingRates */
        @SuppressWarnings("unchecked")
        public List<ob_2> getShippingRates() {
            Node rates = o();
            return rates == null ? null : (List<ob_2>) rates.e("shippingRates");
        }

        public LineItemConnection getLineItems() {
            return (LineItemConnection) e("lineItems");
        }

        @Override
        protected Supplier<Node> field(String key) {
            return "lineItems".equals(key) ? LineItemConnection::new
                    : "availableShippingRates".equals(key) ? ShippingRates::new : null;
        }
    }

    /** A checkout's available shipping rates. */
    public static class ShippingRates extends Node {
        @SuppressWarnings("unchecked")
        public List<ob_2> getRates() {
            return (List<ob_2>) e("shippingRates");
        }
    }

    /** Checkout line item connection. */
    public static class LineItemConnection extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? CartLineItem::new : null;
        }

        @SuppressWarnings("unchecked")
        public List<Node> getEdges() {
            return (List<Node>) e("edges");
        }
    }

    /** MoneyV2: an amount (decimal text) in a currency. */
    public static class Money extends Node {
        public String getAmount() {
            return (String) e("amount");
        }

        public String getCurrencyCode() {
            return (String) e("currencyCode");
        }
    }

    /** Blog. */
    public static class r_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "articles".equals(key) ? ArticleConnection::new : "articleByHandle".equals(key) ? ArticleNode::new : null;
        }

        public ArticleConnection getArticles() {
            return (ArticleConnection) e("articles");
        }
    }

    /** Article connection. */
    public static class ArticleConnection extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? ArticleEdge::new : null;
        }

        @SuppressWarnings("unchecked")
        public List<ArticleEdge> getEdges() {
            return (List<ArticleEdge>) e("edges");
        }
    }

    /** Article edge. */
    public static class ArticleEdge extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? ArticleNode::new : null;
        }

        public ArticleNode getArticle() {
            return (ArticleNode) e("node");
        }
    }

    /** Article. */
    public static class ArticleNode extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return key.equals("image") ? ImageNode::new : key.startsWith("author") ? AuthorNode::new : null;
        }

        public String getTitle() {
            return (String) e("title");
        }

        public String getContentHtml() {
            return (String) e("contentHtml");
        }

        public String getPublishedAt() {
            return (String) e("publishedAt");
        }

        public ImageNode getImage() {
            return (ImageNode) e("image");
        }

        public AuthorNode getAuthor() {
            Object author = e("authorV2");
            return (AuthorNode) (author != null ? author : e("author"));
        }

        @SuppressWarnings("unchecked")
        public List<String> getTags() {
            return (List<String>) e("tags");
        }
    }

    /** Image. */
    public static class ImageNode extends Node {
        public String getUrl() {
            return (String) e("url");
        }
    }

    /** Article author. */
    public static class AuthorNode extends Node {
        public String getName() {
            return (String) e("name");
        }
    }

    /** Collection. */
    public static class r2_2 extends Node {
        /** products */
        public f9_2 n() {
            return (f9_2) e("products");
        }

        /** title */
        public String o() {
            return (String) e("title");
        }

        public f9_2 getProducts() {
            return n();
        }
    }

    /** Product connection. */
    public static class f9_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? i9_2::new : null;
        }

        /** edges */
        public List<?> n() {
            return (List<?>) e("edges");
        }

        /** filters */
        @SuppressWarnings("unchecked")
        public List<Filter> o() {
            return (List<Filter>) e("filters");
        }

        /** pageInfo */
        public PageInfo p() {
            return (PageInfo) e("pageInfo");
        }

        public PageInfo getPageInfo() {
            return p();
        }

        @SuppressWarnings("unchecked")
        public List<i9_2> getEdges() {
            return (List<i9_2>) n();
        }

        public Integer getTotalCount() {
            Object count = e("totalCount");
            return count == null ? null : ((Number) count).intValue();
        }
    }

    /** Product edge. */
    public static class i9_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? d9_2::new : null;
        }

        /** cursor */
        public String n() {
            return (String) e("cursor");
        }

        public String getCursor() {
            return n();
        }
    }

    public static class PageInfo extends Node {
        /** hasNextPage */
        public Boolean n() {
            return (Boolean) e("hasNextPage");
        }

        public boolean getHasNextPage() {
            return Boolean.TRUE.equals(n());
        }

        public boolean hasNextPage() {
            return getHasNextPage();
        }
    }

    /** Search result connection. */
    public static class ma_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? oa_2::new : null;
        }

        /** pageInfo */
        public PageInfo n() {
            return (PageInfo) e("pageInfo");
        }

        /** totalCount */
        public Integer o() {
            Object count = e("totalCount");
            return count == null ? null : ((Number) count).intValue();
        }

        public PageInfo getPageInfo() {
            return n();
        }

        public Integer getTotalCount() {
            return o();
        }
    }

    /** Search result edge: cursor and node, as a product edge. */
    public static class oa_2 extends i9_2 {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? d9_2::new : null;
        }
    }

    /** Product. */
    public static class d9_2 extends Node {
        public String getDescription() {
            return (String) e("description");
        }
    }

    /** Page. */
    public static class m8_2 extends Node {
    }

    /** Customer. */
    public static class q3_2 extends Node {
        public String getFirstName() {
            return (String) e("firstName");
        }

        public String getLastName() {
            return (String) e("lastName");
        }

        public String getEmail() {
            return (String) e("email");
        }

        public String getPhone() {
            return (String) e("phone");
        }
    }

    /** Mailing address. */
    public static class f6_2 extends Node {
        /** lastName */
        public String n() {
            return (String) e("lastName");
        }

        /** address1 */
        public String o() {
            return (String) e("address1");
        }

        /** address2 */
        public String p() {
            return (String) e("address2");
        }

        /** firstName */
        public String q() {
            return (String) e("firstName");
        }

        /** country */
        public String r() {
            return (String) e("country");
        }

        /** countryCodeV2 */
        public String s() {
            return (String) e("countryCodeV2");
        }

        /** city */
        public String v() {
            return (String) e("city");
        }

        /** province */
        public String w() {
            return (String) e("province");
        }

        /** phone */
        public String x() {
            return (String) e("phone");
        }

        /** zip */
        public String y() {
            return (String) e("zip");
        }

        public String getFirstName() { return q(); }
        public String getLastName() { return n(); }
        public String getAddress1() { return o(); }
        public String getAddress2() { return p(); }
        public String getCity() { return v(); }
        public String getProvince() { return w(); }
        public String getCountry() { return r(); }
        public String getZip() { return y(); }
        public String getPhone() { return x(); }
        public String getCompany() { return (String) e("company"); }
    }

    /** Mailing address connection. */
    public static class MailingAddressConnection extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? MailingAddressEdge::new : null;
        }

        /** edges */
        public List<?> getNodes() {
            return (List<?>) e("edges");
        }
    }

    /** Mailing address edge. */
    public static class MailingAddressEdge extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? f6_2::new : null;
        }
    }

    /** User error. */
    public static class n4_2 extends Node {
        /** message */
        public String n() {
            return (String) e("message");
        }
    }

    /** Order connection. */
    public static class c8_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? d8_2::new : null;
        }

        @SuppressWarnings("unchecked")
        public List<d8_2> getItems() {
            return (List<d8_2>) e("edges");
        }

        public List<d8_2> getLineItems() {
            return getItems();
        }
    }

    /** Order edge. */
    public static class d8_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? a8_2::new : null;
        }

        /** node */
        public a8_2 n() {
            return (a8_2) e("node");
        }

        public a8_2 getOrder() {
            return n();
        }
    }

    /** Order. */
    public static class a8_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "lineItems".equals(key) ? OrderLineItemConnection::new : null;
        }

        /** lineItems */
        public OrderLineItemConnection p() {
            return (OrderLineItemConnection) e("lineItems");
        }

        public OrderLineItemConnection getLineItems() {
            return p();
        }

        public Money getTotalPrice() {
            return (Money) e("totalPrice");
        }

        public Money getTotalShipping() {
            return (Money) e("totalShippingPrice");
        }

        public Money getTotalTax() {
            return (Money) e("totalTax");
        }

        public String getCurrencyCode() {
            return (String) e("currencyCode");
        }
    }

    public static class OrderLineItemConnection extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "edges".equals(key) ? i8_2::new : null;
        }

        /** edges */
        public List<?> n() {
            return (List<?>) e("edges");
        }

        @SuppressWarnings("unchecked")
        public List<i8_2> getEdges() {
            return (List<i8_2>) n();
        }
    }

    /** Order line item edge. */
    public static class i8_2 extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "node".equals(key) ? OrderLineItem::new : null;
        }

        /** node */
        public OrderLineItem n() {
            return (OrderLineItem) e("node");
        }

        public OrderLineItem getNode() {
            return n();
        }
    }

    /** Checkout line item edge: the same shape as the order line edge, which the app also reads it as. */
    public static class CartLineItem extends i8_2 {
    }

    public static class OrderLineItem extends Node {
        /** variant */
        public Node q() {
            return (Node) e("variant");
        }

        public Variant getVariant() {
            return (Variant) q();
        }

        public String getTitle() {
            return (String) e("title");
        }

        /** originalTotalPrice: the line's price before discounts */
        public Money getLinePrice() {
            return (Money) e("originalTotalPrice");
        }

        public Integer getQuantity() {
            Object quantity = e("quantity");
            return quantity == null ? 0 : ((Number) quantity).intValue();
        }
    }

    /** Product variant. */
    public static class Variant extends Node {
        public Integer getQuantityAvailable() {
            Object quantity = e("quantityAvailable");
            return quantity == null ? null : ((Number) quantity).intValue();
        }

        public Boolean getAvailableForSale() {
            return (Boolean) e("availableForSale");
        }

        public Money getPrice() {
            return (Money) e("price");
        }

        public Money getCompareAtPrice() {
            return (Money) e("compareAtPrice");
        }

        public String getVariantTitle() {
            return (String) e("title");
        }

        public d9_2 getProduct() {
            return (d9_2) e("product");
        }
    }

    /** Predictive search result: lists of products and collections. */
    public static class PredictiveSearchResult extends Node {
        @Override
        protected Supplier<Node> field(String key) {
            return "products".equals(key) ? d9_2::new : "collections".equals(key) ? r2_2::new : null;
        }
    }

    /** Localization: the countries the shop sells to. */
    public static class Localization extends Node {
        /** availableCountries */
        @SuppressWarnings("unchecked")
        public List<Node> getNodes() {
            return (List<Node>) e("availableCountries");
        }
    }

    /** A product filter the shop offers. */
    public static class Filter extends Node {
    }

    // ---- inputs: each writes itself as a GraphQL input object ----

    static void appendField(StringBuilder builder, String separator, String name, fa.f_2<?> field) {
        builder.append(separator).append(name).append(':');
        Object value = field.a;
        if (value == null) {
            builder.append("null");
        } else if (value instanceof String) {
            fa.g_2.a(builder, (String) value);
        } else {
            builder.append(value);
        }
    }

    /** Checkout create input. */
    public static class t1_2 {
        /** buyerIdentity */
        public fa.f_2<p1_2> n = fa.f_2.c(null);
        /** lineItems */
        public fa.f_2<List<g2_2>> h = fa.f_2.c(null);

        /**
         * Only buyerIdentity and lineItems can be written, where the SDK's checkout create input
         * has many more fields. A field is written only when its b is true, and a field whose
         * value is null is written as null; e.g. lineItems with two items gives
         * {lineItems:[{...},{...}]}.
         */
        public void a(StringBuilder builder) {
            builder.append('{');
            String separator = "";
            if (n.b) {
                builder.append("buyerIdentity:");
                if (n.a == null) {
                    builder.append("null");
                } else {
                    n.a.a(builder);
                }
                separator = ",";
            }
            if (h.b) {
                builder.append(separator).append("lineItems:");
                if (h.a == null) {
                    builder.append("null");
                } else {
                    builder.append('[');
                    String itemSeparator = "";
                    for (g2_2 item : h.a) {
                        builder.append(itemSeparator);
                        item.a(builder);
                        itemSeparator = ",";
                    }
                    builder.append(']');
                }
            }
            builder.append('}');
        }
    }

    /** Checkout buyer identity input. */
    public static class p1_2 {
        public final k3_2 countryCode;

        public p1_2(k3_2 countryCode) {
            this.countryCode = countryCode;
        }

        public void a(StringBuilder builder) {
            builder.append("{countryCode:").append(countryCode).append('}');
        }
    }

    /** Country code. */
    public static final class k3_2 {
        private final String code;

        private k3_2(String code) {
            this.code = code;
        }

        /**
         * Any text is accepted and kept trimmed and upper-cased, so " us " gives US. The SDK's
         * CountryCode is an enum whose fromGraphQl gives UNKNOWN_VALUE for a code it does not
         * list.
         */
        public static k3_2 fromGraphQl(String value) {
            return new k3_2(value.trim().toUpperCase(java.util.Locale.ROOT));
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /** Checkout line item input. */
    public static class g2_2 {
        public final int quantity;
        public final fa.e_2 variantId;

        public g2_2(int quantity, fa.e_2 variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void a(StringBuilder builder) {
            builder.append("{quantity:").append(quantity).append(",variantId:");
            fa.g_2.a(builder, variantId.a);
            builder.append('}');
        }
    }

    /** Customer access token create input. */
    public static class s3_2 {
        public final String email;
        public final String password;

        public s3_2(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public void a(StringBuilder builder) {
            builder.append("{email:");
            fa.g_2.a(builder, email);
            builder.append(",password:");
            fa.g_2.a(builder, password);
            builder.append('}');
        }
    }

    /** Mailing address input. */
    public static class i6_2 {
        public fa.f_2<String> address1 = fa.f_2.c(null);
        public fa.f_2<String> address2 = fa.f_2.c(null);
        public fa.f_2<String> city = fa.f_2.c(null);
        public fa.f_2<String> company = fa.f_2.c(null);
        public fa.f_2<String> country = fa.f_2.c(null);
        public fa.f_2<String> firstName = fa.f_2.c(null);
        public fa.f_2<String> lastName = fa.f_2.c(null);
        public fa.f_2<String> phone = fa.f_2.c(null);
        public fa.f_2<String> province = fa.f_2.c(null);
        public fa.f_2<String> zip = fa.f_2.c(null);

        public void appendTo(StringBuilder builder) {
            builder.append('{');
            String separator = "";
            String[] names = {"address1", "address2", "city", "company", "country", "firstName", "lastName", "phone", "province", "zip"};
            fa.f_2<?>[] fields = {address1, address2, city, company, country, firstName, lastName, phone, province, zip};
            for (int i = 0; i < names.length; i++) {
                if (fields[i].b) {
                    appendField(builder, separator, names[i], fields[i]);
                    separator = ",";
                }
            }
            builder.append('}');
        }
    }

    /** Credit card payment input. */
    public static class m3_2 {
        /**
         * Unlike the SDK's credit card payment input, this class has no method that writes it as
         * GraphQL input text; it only holds the values.
         */
        public MoneyInput paymentAmount;
        public String idempotencyKey;
        public i6_2 billingAddress;
        public String vaultId;
        public fa.f_2<Boolean> test = fa.f_2.c(null);
    }

    /**
     * Holds the amount and currency and nothing writes it as input text, unlike the SDK's
     * MoneyInput, which has appendTo. The no-argument constructor leaves both fields null.
     */
    public static class MoneyInput {
        public String amount;
        public String currencyCode;

        public MoneyInput() {
        }

        public MoneyInput(String amount, String currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }
    }

    /** Product filter input: one of its fields, a value that is written as given. */
    public static class j9_2 {
        public final String field;
        public final String value;

        /** value is GraphQL input text, e.g. "true", "\"Shoes\"" or "{name:\"Size\",value:\"M\"}". */
        public j9_2(String field, String value) {
            this.field = field;
            this.value = value;
        }

        /**
         * The value is appended as given, without quoting or escaping, so it must already be valid
         * GraphQL input text; e.g. field available and value true give {available:true}. The SDK's
         * ProductFilter has a typed optional member for each filter kind and writes each one
         * itself.
         */
        public void a(StringBuilder builder) {
            builder.append('{').append(field).append(':').append(value).append('}');
        }
    }

    /** Shipping rate. */
    public static class ob_2 extends Node {
        public String getHandle() {
            return (String) e("handle");
        }

        public String getTitle() {
            return (String) e("title");
        }

        public Money getPrice() {
            return (Money) e("price");
        }
    }

    // ---- enums ----

    /** Product sort keys in a collection. */
    public enum e9_2 { TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE }

    /** Predictive search limit scope. */
    public enum w8_2 { ALL, EACH }

    /** Unavailable products in search. */
    public enum sa_2 { SHOW, HIDE, LAST }

    /** Searchable fields. */
    public enum ta_2 { AUTHOR, BODY, PRODUCT_TYPE, TAG, TITLE, VARIANTS_BARCODE, VARIANTS_SKU, VARIANTS_TITLE, VENDOR }

    /** Predictive search types. */
    public enum y8_2 { ARTICLE, COLLECTION, PAGE, PRODUCT, QUERY }

    /** Article sort keys. */
    public enum j_2 { AUTHOR, BLOG_TITLE, ID, PUBLISHED_AT, RELEVANCE, TITLE, UPDATED_AT }
}
