// Stand-in for Guava's int helpers (shrunk name): a_3 is a list view of an int array.
package e5;

import java.util.AbstractList;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 extends AbstractList<Integer> {
        public final int[] array;

        public a_3(int[] array) {
            this.array = array;
        }

        @Override
        public Integer get(int index) {
            return array[index];
        }

        @Override
        public int size() {
            return array.length;
        }
    }
}
