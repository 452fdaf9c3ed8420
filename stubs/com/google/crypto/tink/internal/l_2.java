// Stand-in for the crypto library's key parser under its shrunk names (own code, written from its
// callers): a_2 names the role; no member of it is called here.
package com.google.crypto.tink.internal;

public final class l_2 {
    private l_2() {
    }

    public interface a_2 {
    }
}
