package app.model;

import java.io.Serializable;

/**
 * A currency the shop sells in, with the country whose prices come in it (one per country of the
 * storefront's localization).
 */
public class ShopCurrency implements Serializable {
    public String code;
    public String symbol;
    public String countryCode;
    public String countryName;
}
