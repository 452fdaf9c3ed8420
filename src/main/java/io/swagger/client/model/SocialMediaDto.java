/*
 * Pairs up to two social media accounts of the shop, first and second. Either getter may return
 * null when that account is not set.
 */
package io.swagger.client.model;

/**
 * The shop's social media accounts.
 */
public class SocialMediaDto {
    private SocialMediaAccountDto firstAccount;
    private SocialMediaAccountDto secondAccount;

    public SocialMediaAccountDto getFirstAccount() {
        return firstAccount;
    }

    public SocialMediaAccountDto getSecondAccount() {
        return secondAccount;
    }
}
