/*
 * Passes a failed Volley request to a ResultCallback as false, with the error's message as the
 * only argument.
 */
package androidx.core.view.inputmethod;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.checkout.ResultCallback;

/** A failed request reports false with the error's message. */
public final class RequestErrorListener implements Response.ErrorListener {
    public final ResultCallback callback;

    public RequestErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without this check, a null callback would throw, so the error is dropped instead.
        if (callback != null) {
            callback.onResult(false, error.getMessage());
        }
    }
}
