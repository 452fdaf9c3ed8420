package io.swagger.client.model;

/**
 * The shop's store settings from the initial data.
 */
public class StoreConfigDto {
    /** ISO code of the shop's currency, e.g. EUR. */
    public String currencyCode;
}
