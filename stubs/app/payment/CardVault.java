// Stand-in for the card vault, the payment service that keeps the buyer's card and answers with
// the token a checkout is paid by (no such service can be had here, and no card is charged): each
// call hands out a new token.
package app.payment;

import java.util.UUID;

public final class CardVault {
    private CardVault() {
    }

    public static String vault() {
        return UUID.randomUUID().toString();
    }
}
