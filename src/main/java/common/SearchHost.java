package common;

import app.model.CategoryRealm;
import app.ui.ProductListCallback;

/** An activity that runs the product search for the list it hosts, one page at a time. */
public interface SearchHost {
    void onResponse(int startPage, String pageToken, CategoryRealm sortKey, ProductListCallback callback);
}
