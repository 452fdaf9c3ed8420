package util;

/** The kinds of catalog lists the product list screen shows, by the list type it reads ("from"). */
public final class CatalogTypes {
    private CatalogTypes() {
    }

    public enum ItemType {
        /** Every product of the shop. */
        PRODUCT("ALL_PRODUCT");

        private final String listType;

        ItemType(String listType) {
            this.listType = listType;
        }

        @Override
        public String toString() {
            return listType;
        }
    }
}
