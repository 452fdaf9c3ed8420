package app.model;

import java.util.List;

/**
 * The product page's info tabs (theme setting "productTabConfig"): each a shop page by id
 * (PAGEID), or the page a product metafield refers to (PAGEREF_METAFIELD).
 */
public class ProductTabConfig {
    private List<Tab> tabs;

    public List<Tab> getTabs() {
        return tabs;
    }

    public static class Tab {
        private String type;
        private String title;
        private Content content;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public Content getContent() {
            return content;
        }
    }

    public static class Content {
        private String pageId;
        private String metafieldKey;
        private String metafieldNamespace;

        public String getPageId() {
            return pageId;
        }

        public String getMetafieldKey() {
            return metafieldKey;
        }

        public String getMetafieldNamespace() {
            return metafieldNamespace;
        }
    }
}
