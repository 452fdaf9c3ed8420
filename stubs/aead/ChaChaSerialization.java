// Stand-in for the crypto library's ChaCha proto serialization (app-named here; own code, written
// from its callers): the parameters serializer and the output prefix type as a variant.
package aead;

import java.security.GeneralSecurityException;

public final class ChaChaSerialization {
    public static final com.google.crypto.tink.internal.n_2<ChaChaParameters, com.google.crypto.tink.internal.t_2> PARAMETERS_SERIALIZER = new com.google.crypto.tink.internal.n_2<>();

    /** Output prefix types: 1 TINK, 2 and 4 CRUNCHY, 3 RAW. */
    public static ChaChaParameters.Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return ChaChaParameters.Variant.TINK;
            case 2:
            case 4:
                return ChaChaParameters.Variant.CRUNCHY;
            case 3:
                return ChaChaParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
