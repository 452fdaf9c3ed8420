// Stand-in for the crypto library's primitive constructor under its shrunk names (own code, written
// from its callers): a_2 builds a primitive from a key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import keys.CryptoKey;

public final class p_2 {
    private p_2() {
    }

    public interface a_2 {
        Object a(CryptoKey key) throws GeneralSecurityException;
    }
}
