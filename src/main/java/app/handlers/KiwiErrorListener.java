/*
 * Volley error listener for the size-chart request: any error becomes onResult(false), and the
 * VolleyError itself is not passed on.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callbacks.KiwiCallbackHandler;

/** The size-chart provider's request failed: the callback hears false. */
public final class KiwiErrorListener implements Response.ErrorListener {
    public final KiwiCallbackHandler callback;

    public KiwiErrorListener(KiwiCallbackHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(false);
    }
}
