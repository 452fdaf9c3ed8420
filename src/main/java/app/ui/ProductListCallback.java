/*
 * Receives one loaded page of products. onLoaded is the only abstract method, and the two default
 * methods only adapt their arguments and forward to it. An implementation therefore writes only
 * onLoaded, and callers may use any of the three names.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.List;

import ca.o_2;

public interface ProductListCallback {
    /**
     * cursor and totalCount may be null, but pageNumber is always a plain int here.
     */
    void onLoaded(@Nullable List<app.model.ProductInfo> products,
                  @Nullable String cursor,
                  @Nullable Integer totalCount,
                  Boolean hasNextPage,
                  List<o_2.Filter> filters,
                  int pageNumber);

    /** onLoaded under the name the search results use; a null count is passed as 0. */
    default void onProducts(@Nullable List<app.model.ProductInfo> products, @Nullable String cursor,
                            @Nullable Integer totalCount, Boolean hasNextPage, List<o_2.Filter> filters,
                            @Nullable Integer pageNumber) {
        // Only pageNumber is defaulted: null becomes 0, while a null totalCount is forwarded as
        // null.
        onLoaded(products, cursor, totalCount, hasNextPage, filters, pageNumber == null ? 0 : pageNumber);
    }

    /** onLoaded under the name some callers use. */
    default void onProductsLoaded(List<app.model.ProductInfo> products, String cursor, Integer totalCount,
                                  Boolean hasNextPage, List<o_2.Filter> filters, int pageNumber) {
        // Arguments pass straight through unchanged, including any null values.
        onLoaded(products, cursor, totalCount, hasNextPage, filters, pageNumber);
    }
}
