// Stand-in for Guava's regular immutable list under its shrunk name (own code, written from its
// callers): k is the empty one.
package com.google.common.collect;

public final class j0_2 {
    public static final a_2<Object> k = r_2.h;

    private j0_2() {
    }
}
