package io.swagger.client.model;

/**
 * The shop's store settings from the initial data.
 */
public class StoreConfigDto {
    /** ISO code of the shop's currency, e.g. EUR. */
    public String currencyCode;
    public String shopName;
    /** The shop's storefront domain and access token, read by the storefront client. */
    public String domain;
    public String storefrontToken;
    /** The shop's web site. */
    public String shopWebUrl;
    /** The web site a preview shows. */
    public String webUrl;
}
