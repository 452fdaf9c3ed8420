/*
 * Groups four stateless implementations in one class, shared through four static instances that
 * behave the same whichever interface they are used through. d rebuilds a Tink ChaCha20-Poly1305
 * key from its serialized form, and e builds an x_2 from a Bundle. apply accepts every Volley
 * request, so as a RequestFilter it matches the whole queue.
 */
package app.async;

import aead.ChaChaParameters;
import aead.ChaChaKey;
import aead.ChaChaSerialization;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.f_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import keybytes.SecretKeyBytes;

import keyproto.ChaChaKeyProto;

import keys.CryptoKey;
import keys.KeyAccessToken;

import playerutil.Checks;

import session.SessionCounter;

import java.security.GeneralSecurityException;

public final class DefaultRequestCallbacks implements f_2.a_2, com.google.android.exoplayer2.drm.c.b_2, com.google.crypto.tink.internal.b_2.a_2, RequestQueue.RequestFilter {
    public static final DefaultRequestCallbacks instanceA = new DefaultRequestCallbacks();
    public static final DefaultRequestCallbacks instanceB = new DefaultRequestCallbacks();
    public static final DefaultRequestCallbacks instanceC = new DefaultRequestCallbacks();
    public static final DefaultRequestCallbacks instanceD = new DefaultRequestCallbacks();

    @Override
    public CryptoKey d(com.google.crypto.tink.internal.u_2 keySerialization, KeyAccessToken serializationRegistry) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 serialization = (com.google.crypto.tink.internal.s_2) keySerialization;
        com.google.crypto.tink.internal.n_2<ChaChaParameters, com.google.crypto.tink.internal.t_2> parametersSerializer = ChaChaSerialization.PARAMETERS_SERIALIZER;
        // The type URL must match exactly. A mismatch throws IllegalArgumentException, not
        // GeneralSecurityException, so callers that catch only the latter will not catch it.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            ChaChaKeyProto keyProto = ChaChaKeyProto.parse(serialization.c, com.google.crypto.tink.shaded.protobuf.j_2.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The variant comes from serialization.e and the id requirement from serialization.f.
            // The raw key bytes are copied after KeyAccessToken.require has been called with the
            // token.
            ChaChaParameters.Variant variant = ChaChaSerialization.toVariant(serialization.e);
            byte[] keyBytes = keyProto.getKeyValue().q();
            KeyAccessToken.require(serializationRegistry);
            return ChaChaKey.create(variant, SecretKeyBytes.copyOf(keyBytes, serializationRegistry), serialization.f);
        } catch (InvalidProtocolBufferException e) {
            // The parse exception is replaced here, so its cause and message are dropped.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    @Override
  public f_2 e(Bundle bundle) {
    // The bundle must hold 2 under the first key; a missing key reads as -1 and fails the check.
    Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.x_2.a(0), -1) == 2);
    int maxStars = bundle.getInt(com.google.android.exoplayer2.x_2.a(1), 5);
    float rating = bundle.getFloat(com.google.android.exoplayer2.x_2.a(2), -1.0F);
    // -1 is the default when no rating is stored, and it selects the constructor without a rating;
    // a bundle holding only the 2 gives x_2(5).
    return rating == -1.0F ? new com.google.android.exoplayer2.x_2(maxStars) : new com.google.android.exoplayer2.x_2(maxStars, rating);
  }

    @Override
    public boolean apply(Request request) {
        return true;
    }

    @Override
    public void release() {
        int sessionCount = SessionCounter.count;
    }
}
