/*
 * BY_ORDER orders stored categories with the single shared CategoryOrderComparator instance.
 */
package app.sort;

import java.util.Comparator;

import app.handlers.CategoryOrderComparator;
import app.model.StoredCategory;

/** The comparators lists are sorted by. */
public final class SortComparators {
    public static final Comparator<StoredCategory> BY_ORDER = CategoryOrderComparator.INSTANCE;

    private SortComparators() {
    }
}
