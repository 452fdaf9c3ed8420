/*
 * Sorts StoredCategory values ascending by their getOrder() value.
 */
package app.handlers;

import java.util.Comparator;

import app.model.StoredCategory;

/** Categories in their menu order. */
public final class CategoryOrderComparator implements Comparator<StoredCategory> {
    public static final CategoryOrderComparator INSTANCE = new CategoryOrderComparator();

    @Override
    public int compare(StoredCategory first, StoredCategory second) {
        // Integer.compare cannot overflow as a subtraction could; orders 2 then 5 give a negative
        // result.
        return Integer.compare(first.getOrder(), second.getOrder());
    }
}
