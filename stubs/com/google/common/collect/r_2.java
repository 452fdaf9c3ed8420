// Stand-in for Guava's empty immutable list under its shrunk name (own code, written from its
// callers): h is the empty list.
package com.google.common.collect;

public final class r_2<E> extends a_2<E> {
    public static final r_2<Object> h = new r_2<>();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size() {
        return 0;
    }
}
