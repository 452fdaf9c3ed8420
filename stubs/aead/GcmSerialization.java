// Stand-in for the crypto library's Gcm proto serialization (app-named here; own code, written
// from its callers): the parameters serializer and the output prefix type as a variant.
package aead;

import java.security.GeneralSecurityException;

public final class GcmSerialization {
    public static final com.google.crypto.tink.internal.n_2<GcmParameters, com.google.crypto.tink.internal.t_2> PARAMETERS_SERIALIZER = new com.google.crypto.tink.internal.n_2<>();

    /** Output prefix types: 1 TINK, 2 and 4 CRUNCHY, 3 RAW. */
    public static GcmParameters.Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return GcmParameters.Variant.TINK;
            case 2:
            case 4:
                return GcmParameters.Variant.CRUNCHY;
            case 3:
                return GcmParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
