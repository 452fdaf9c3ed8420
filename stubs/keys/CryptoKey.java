// Stand-in for the crypto library's key type (app-named here; own code, written from its callers).
package keys;

public abstract class CryptoKey {
}
