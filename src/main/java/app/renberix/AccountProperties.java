/*
 * Event properties for an account action: the shared base fields plus a fixed method value.
 */
package app.renberix;

import com.google.gson.annotations.SerializedName;

public class AccountProperties extends BaseProperties {

    @SerializedName("method")
    private String method = "Shopify Account";


    public AccountProperties(){
    }
}
