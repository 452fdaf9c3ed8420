/*
 * Callback that receives a single CategoryRealm through onSelected.
 */
package app.ui;

import app.model.CategoryRealm;

public interface CategorySelectListener {
    void onSelected(CategoryRealm mainCategory);
}
