/*
 * Stores one gift card as a Realm object keyed by id, with its last characters, balance and
 * currency, each read or written by one getter or setter.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A gift card applied to the checkout.
 */
public class GiftCardRealm extends RealmObject {
    @PrimaryKey
    private String id;
    private String lastCharacters;
    /**
     * The balance is kept as text; nothing here parses it, so callers must convert it before doing
     * any arithmetic.
     */
    private String balance;
    private String currency;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastCharacters() {
        return lastCharacters;
    }

    public void setLastCharacters(String lastCharacters) {
        this.lastCharacters = lastCharacters;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
