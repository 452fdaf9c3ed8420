// Stand-in for the crypto library's shaded protobuf byte string (app-named here; own code,
// written from its callers): size and q (the bytes).
package keyproto;

public final class KeyValue {
    private final byte[] bytes;

    public KeyValue(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public byte[] q() {
        return bytes.clone();
    }
}
