// Stand-in for the crypto library's ChaCha20-Poly1305 parameters (app-named here; own code).
package aead;

public final class ChaChaParameters {
    public enum Variant { TINK, CRUNCHY, NO_PREFIX }

    public final Variant variant;

    public ChaChaParameters(Variant variant) {
        this.variant = variant;
    }
}
