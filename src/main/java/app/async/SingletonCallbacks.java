/*
 * Groups four stateless implementations, shared through two static instances. d rebuilds a Tink
 * AES-GCM key from its serialized form, and e reads a t_2 back from a Bundle. onDone schedules
 * SearchHistoryLoader on the main thread after a success, and define lists the customer fields a
 * query selects.
 */
package app.async;

import app.handlers.SearchHistoryLoader;

import aead.GcmKey;
import aead.GcmParameters;
import aead.GcmSerialization;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.f_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import app.task.StringFieldWriter;
import app.ui.BoolCallback;

import keybytes.SecretKeyBytes;

import keyproto.GcmKeyProto;

import keys.CryptoKey;
import keys.KeyAccessToken;


import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class SingletonCallbacks implements f_2.a_2, com.google.crypto.tink.internal.b_2.a_2, BoolCallback, ca.o_2.CustomerQueryDefinition {
    public static final SingletonCallbacks mainThreadRunner = new SingletonCallbacks();
    public static final SingletonCallbacks keyParserInstance = new SingletonCallbacks();

    @Override
    public CryptoKey d(com.google.crypto.tink.internal.u_2 keySerialization, KeyAccessToken serializationRegistry) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 serialization = (com.google.crypto.tink.internal.s_2) keySerialization;
        com.google.crypto.tink.internal.n_2<GcmParameters, com.google.crypto.tink.internal.t_2> parametersSerializer = GcmSerialization.PARAMETERS_SERIALIZER;
        // Any other type URL throws IllegalArgumentException before parsing starts.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            GcmKeyProto keyProto = GcmKeyProto.parse(serialization.c, com.google.crypto.tink.shaded.protobuf.j_2.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int size = keyProto.getKeyValue().size();
            // AES accepts 16, 24 or 32 key bytes; a 20-byte key, for example, throws
            // InvalidAlgorithmParameterException with the size in its message.
            if (size != 16 && size != 24 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(size)));
            }
            Integer keySize = size;
            // The IV size of 12 and the tag size of 16 are fixed here and not read from the
            // serialization; only the key size comes from the key itself.
            Integer ivSize = 12;
            Integer tagSize = 16;
            GcmParameters.Variant variant = GcmSerialization.toVariant(serialization.e);
            if (keySize == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            if (ivSize == null) {
                throw new GeneralSecurityException("IV size is not set");
            }
            if (tagSize == null) {
                throw new GeneralSecurityException("Tag size is not set");
            }
            GcmParameters parameters = new GcmParameters(keySize, ivSize, tagSize, variant, null);
            GcmKey.Builder builder = new GcmKey.Builder(null);
            builder.parameters = parameters;
            byte[] keyBytes = keyProto.getKeyValue().q();
            KeyAccessToken.require(serializationRegistry);
            // The raw bytes are copied after KeyAccessToken.require has been called with the same
            // token, and the id requirement comes from serialization.f.
            builder.keyBytes = SecretKeyBytes.copyOf(keyBytes, serializationRegistry);
            builder.idRequirement = serialization.f;
            return builder.build();
        } catch (InvalidProtocolBufferException e) {
            // The parse failure is rethrown without its cause.
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }

    @Override
  public f_2 e(Bundle bundle) {
    com.google.android.exoplayer2.t_2 defaults = com.google.android.exoplayer2.t_2.j;
    // Integer.toString(n, 36) gives "0" and "1", the keys under which speed and pitch are read.
    // Each missing value defaults to 1.0, so an empty bundle gives t_2(1.0, 1.0).
    float speed = bundle.getFloat(Integer.toString(0, 36), 1.0F);
    float pitch = bundle.getFloat(Integer.toString(1, 36), 1.0F);
    return new com.google.android.exoplayer2.t_2(speed, pitch);
  }

    @Override // app.ui.BoolCallback
    public void onDone(boolean success) {
        if (success) {
            // The loader is posted, not run, so it runs on the main thread on a later loop pass
            // even when onDone itself is called there; a failure schedules nothing.
            new Handler(Looper.getMainLooper()).post(SearchHistoryLoader.INSTANCE);
        }
    }

    @Override // schema.GraphQlMutations.CustomerFieldsDefinition
    public void define(ca.o_2.CustomerQuery query) {
        StringFieldWriter.writeFourFields(query, "id", "email", "firstName", "lastName");
        // acceptsMarketing follows the four fields written by the helper.
        query.b("acceptsMarketing");
    }
}
