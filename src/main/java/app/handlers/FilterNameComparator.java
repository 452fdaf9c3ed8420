/*
 * Orders categories by name using Turkish collation rules, comparing the names after lower-casing
 * them. One shared INSTANCE is used wherever this order is needed.
 */
package app.handlers;

import collation.LocaleCollator;
import app.model.CategoryRealm;

import java.util.Comparator;

public final class FilterNameComparator implements Comparator {
   public static final FilterNameComparator INSTANCE = new FilterNameComparator();

   @Override
   public final int compare(Object a, Object b) {
      CategoryRealm first = (CategoryRealm)a;
      CategoryRealm second = (CategoryRealm)b;
      return LocaleCollator.forLocale("tr", "TR").compare(first.getName().toLowerCase(), second.getName().toLowerCase());
   }
}
