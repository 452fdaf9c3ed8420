// Stand-in for the crypto library's secret-key access token (app-named here; own code, written
// from its callers): require refuses a missing token.
package keys;

import java.security.GeneralSecurityException;

public final class KeyAccessToken {
    public static void require(KeyAccessToken token) throws GeneralSecurityException {
        if (token == null) {
            throw new GeneralSecurityException("Access token required");
        }
    }
}
