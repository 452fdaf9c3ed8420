// Stand-in for the crypto library's protobuf extension registry (shrunk name; own code, written
// from its callers): a is the empty registry.
package com.google.crypto.tink.shaded.protobuf;

public final class j_2 {
    private static final j_2 EMPTY = new j_2();

    public static j_2 a() {
        return EMPTY;
    }
}
