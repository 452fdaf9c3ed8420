// Stand-in for the crypto library's AES-GCM key and its builder (app-named here; own code, written
// from its callers).
package aead;

import java.security.GeneralSecurityException;

import keybytes.SecretKeyBytes;
import keys.CryptoKey;

public final class GcmKey extends CryptoKey {
    public final GcmParameters parameters;
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;

    private GcmKey(Builder builder) {
        parameters = builder.parameters;
        keyBytes = builder.keyBytes;
        idRequirement = builder.idRequirement;
    }

    public static final class Builder {
        public GcmParameters parameters;
        public SecretKeyBytes keyBytes;
        public Integer idRequirement;

        public Builder(Object unused) {
        }

        /**
         * This stub rejects only missing parameters or key bytes, unlike Tink, which also rejects
         * mismatched key sizes or ID requirements.
         */
        public GcmKey build() throws GeneralSecurityException {
            if (parameters == null || keyBytes == null) {
                throw new GeneralSecurityException("Cannot build without parameters and key material");
            }
            return new GcmKey(this);
        }
    }
}
