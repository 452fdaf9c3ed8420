// Stand-in for the crypto library's secret key bytes (app-named here; own code, written from its
// callers): a copy of the key material.
package keybytes;

import keys.KeyAccessToken;

public final class SecretKeyBytes {
    private final byte[] bytes;

    private SecretKeyBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecretKeyBytes copyOf(byte[] bytes, KeyAccessToken token) {
        return new SecretKeyBytes(bytes.clone());
    }
}
