/*
 * Builds an ArrayList from single items and from spread sources of mixed kinds. addSpread copies,
 * in order, the elements of an object array, a Collection, any other Iterable or an Iterator. It
 * ignores null and throws UnsupportedOperationException naming the class for anything else.
 */
package app.list;

import app.handlers.StringUrlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadList {
   /**
    * Declared as Object but cast to ArrayList by each method that reads or changes it.
    */
   public final Object items;

   public SpreadList(int size) {
      this.items = new ArrayList(size);
   }

   public void add(Object item) {
      ((ArrayList)this.items).add(item);
   }

   public void addSpread(Object spreadItems) {
      if (spreadItems == null) {
         return;
      }

      if (spreadItems instanceof Object[]) {
         Object[] array = (Object[])spreadItems;
         if (array.length > 0) {
            ArrayList list = (ArrayList)this.items;
            // Grows the capacity once for the whole array instead of per element; an empty array
            // skips this entirely.
            list.ensureCapacity(list.size() + array.length);
            Collections.addAll(list, array);
         }
      } else if (spreadItems instanceof Collection) {
         ((ArrayList)this.items).addAll((Collection)spreadItems);
      } else if (spreadItems instanceof Iterable) {
         // Reached only for Iterables that are not Collections, because Collections were
         // bulk-added by the branch above.
         Iterator iterator = ((Iterable)spreadItems).iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            ((ArrayList)this.items).add(element);
         }
      } else {
         if (!(spreadItems instanceof Iterator)) {
            throw new UnsupportedOperationException(StringUrlUtils.newBuilder("Don't know how to spread ").append(spreadItems.getClass()).toString());
         }

         Iterator iterator;
         for(iterator = (Iterator)spreadItems; iterator.hasNext(); ((ArrayList)this.items).add(iterator.next())) {
         }
      }

   }

   public int size() {
      return ((ArrayList)this.items).size();
   }

   public SpreadList() {
      this.items = SpreadConstants.EMPTY;
   }
}
