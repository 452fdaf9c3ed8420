// Stand-in for the crypto library's parameters serializer under its shrunk names (own code, written
// from its callers): a_2 names the role; no member of it is called here.
package com.google.crypto.tink.internal;

public final class n_2<P, S> {
    public n_2() {
    }

    public interface a_2 {
    }
}
