/*
 * Three Object fields are cast to different types by each interface method. invoke reads an
 * AnalyticsListener.a_2, a format and a DecoderReuseEvaluation. onErrorResponse reads a request
 * JSONObject, an endpoint String and a ResultCallback. a() passes the three fields to fn.b.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.util.ListenerRegistry;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.uxcam.internals.cj;
import com.uxcam.internals.fn;

import org.json.JSONObject;

public final class ImageLoadHandler implements ListenerRegistry.Event, Response.ErrorListener, cj {
    public final Object first;
    public final Object second;
    public final Object third;

    public ImageLoadHandler(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        com.google.android.exoplayer2.l_2 format = (com.google.android.exoplayer2.l_2) this.second;
        DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.H(eventTime, format);
        analyticsListener.W(eventTime, format, decoderReuseEvaluation);
        // Same three-call order as EventInvoker, but the last call passes 2 instead of 1.
        analyticsListener.d(eventTime, 2, format);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        JSONObject request = (JSONObject) this.first;
        String endpoint = (String) this.second;
        ResultCallback resultCallback = (ResultCallback) this.third;
        // The error is logged with the request and endpoint before the callback learns of the
        // failure. The callback gets only false, with no results array.
        ShopifyErrorLogger.logError(request, volleyError, "LangShop", endpoint, null);
        resultCallback.onResult(false);
        volleyError.printStackTrace();
    }

    @Override
    public void a() {
        fn.b((fn) this.first, (Bitmap) this.second, (cj) this.third);
    }
}
