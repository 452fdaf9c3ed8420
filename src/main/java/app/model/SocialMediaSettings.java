/*
 * Stores the shop's two social media accounts as one Realm record, each slot holding a linked
 * SocialAccount record.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The shop's social media accounts (one row, id 1).
 */
public class SocialMediaSettings extends RealmObject {
    /**
     * Primary key, so no two stored settings rows share an id.
     */
    @PrimaryKey
    private int id;
    /**
     * Either slot may be null when that account was never set.
     */
    private SocialAccount firstAccount;
    private SocialAccount secondAccount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SocialAccount getFirstAccount() {
        return firstAccount;
    }

    public void setFirstAccount(SocialAccount firstAccount) {
        this.firstAccount = firstAccount;
    }

    public SocialAccount getSecondAccount() {
        return secondAccount;
    }

    public void setSecondAccount(SocialAccount secondAccount) {
        this.secondAccount = secondAccount;
    }
}
