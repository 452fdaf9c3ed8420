/*
 * Stand-in for the Facebook app-events logger, which cannot run here: only the members the app
 * calls. Each event is written to the log with its value and parameters.
 */
package app.task;

import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class FacebookEventLogger {

    public void logEvent(String name, double valueToSum, Bundle params) {
        Log.i("FacebookEvents", name + " " + valueToSum + (params == null ? "" : " " + params));
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        Bundle purchase = params == null ? new Bundle() : params;
        purchase.putString("fb_currency", currency.getCurrencyCode());
        logEvent("fb_mobile_purchase", amount.doubleValue(), purchase);
    }
}
