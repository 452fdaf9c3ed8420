// Stand-in for Guava's immutable collection base under its shrunk name (own code, written from
// its callers).
package com.google.common.collect;

import java.util.AbstractList;

public abstract class a_2<E> extends AbstractList<E> {
}
