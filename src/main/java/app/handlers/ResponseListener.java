package app.handlers;

import app.model.CategoryRealm;
import app.ui.ProductListCallback;

/**
 * Receives a count, an id, a category and a product list callback.
 */
public interface ResponseListener {
    /**
     * Implementations receive all four values in one call; listener is the product list callback.
     */
    void onResponse(int count, String categoryId, CategoryRealm category,
                    ProductListCallback listener);
}
