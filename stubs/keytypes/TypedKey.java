// Stand-in for one of the crypto library's key kinds (app-named here; own code, written from its
// callers).
package keytypes;

import keys.CryptoKey;

public class TypedKey extends CryptoKey {
}
