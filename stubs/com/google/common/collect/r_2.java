// Stand-in for Guava's immutable list under its shrunk name (own code, written from its callers):
// h is the empty one; j0_2 is the list of an array.
package com.google.common.collect;

public abstract class r_2<E> extends a_2<E> {
    public static final r_2<Object> h = new j0_2<>(new Object[0]);
}
