// Stand-in for the crypto library's key parser (shrunk name; own code, written from its callers):
// a_2 parses a serialization into a key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import keys.CryptoKey;
import keys.KeyAccessToken;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        CryptoKey d(u_2 serialization, KeyAccessToken token) throws GeneralSecurityException;
    }
}
