// Stand-in for the crypto library's ChaCha20-Poly1305 key (app-named here; own code, written from
// its callers).
package aead;

import keybytes.SecretKeyBytes;
import keys.CryptoKey;

public final class ChaChaKey extends CryptoKey {
    public final ChaChaParameters parameters;
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;

    private ChaChaKey(ChaChaParameters parameters, SecretKeyBytes keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static ChaChaKey create(ChaChaParameters.Variant variant, SecretKeyBytes keyBytes, Integer idRequirement) {
        return new ChaChaKey(new ChaChaParameters(variant), keyBytes, idRequirement);
    }
}
