// Stand-in for Guava's regular immutable list under its shrunk name (own code, written from its
// callers): the items of an array, j of them; k is the empty one.
package com.google.common.collect;

public final class j0_2<E> extends r_2<E> {
    public static final a_2<Object> k = new j0_2<>(new Object[0]);

    private final Object[] items;
    public final int j;

    public j0_2(Object[] items) {
        this.items = items;
        this.j = items.length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        if (index < 0 || index >= j) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return j;
    }
}
