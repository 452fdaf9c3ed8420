// Stand-in for the crypto library's Gcm key proto (app-named here; own code, written from its
// callers): the serialized form is one version byte followed by the key bytes.
package keyproto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class GcmKeyProto {
    private final int version;
    private final KeyValue keyValue;

    private GcmKeyProto(int version, KeyValue keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    public static GcmKeyProto parse(byte[] data, com.google.crypto.tink.shaded.protobuf.j_2 registry) throws InvalidProtocolBufferException {
        if (data == null || data.length == 0) {
            throw new InvalidProtocolBufferException("empty key");
        }
        return new GcmKeyProto(data[0], new KeyValue(java.util.Arrays.copyOfRange(data, 1, data.length)));
    }

    public int getVersion() {
        return version;
    }

    public KeyValue getKeyValue() {
        return keyValue;
    }
}
