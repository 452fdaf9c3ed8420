// Stand-in for the crypto library's primitive built from a key (app-named here; own code, written
// from its callers).
package primitives;

import keytypes.TypedKey;

public final class KeyPrimitive {
    public final TypedKey key;

    public KeyPrimitive(TypedKey key) {
        this.key = key;
    }
}
