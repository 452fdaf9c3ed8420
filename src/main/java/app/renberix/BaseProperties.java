/*
 * Holds the fields every property object inherits, computed once per instance: a fixed source and
 * channel, plus a language code joined as language-country, so en and US give en-US.
 */
package app.renberix;

import com.google.gson.annotations.SerializedName;

import app.ui.AppNavigationUtils;

public class BaseProperties {

    @SerializedName("source")
    private String source = "Acme Mobile App";
    @SerializedName("language_code")
    private String languageCode = AppNavigationUtils.getLocale().getLanguage() + "-" + AppNavigationUtils.getLocale().getCountry();
    @SerializedName("channel")
    private String channel = "ANDROID";

    public BaseProperties(){

    }
}
