package app.model;

import android.content.Context;

/**
 * Tells the shipping form that the country changed.
 */
public class CountryChangedEvent {
    public final Context context;
    public final String countryCode;

    public CountryChangedEvent(Context context, String countryCode) {
        this.context = context;
        this.countryCode = countryCode;
    }
}
