// Stand-in for the crypto library's AES-GCM parameters (app-named here; own code, written from its
// callers): key, IV and tag sizes in bytes and the variant.
package aead;

public final class GcmParameters {
    public enum Variant { TINK, CRUNCHY, NO_PREFIX }

    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Variant variant;

    public GcmParameters(int keySize, int ivSize, int tagSize, Variant variant, Object unused) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
