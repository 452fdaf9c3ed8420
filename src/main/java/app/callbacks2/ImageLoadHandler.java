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

/**
 * The three fields are reinterpreted by each method: analytics values for invoke, request data for
 * onErrorResponse, and image arguments for a().
 */
public final class ImageLoadHandler implements ListenerRegistry.Event, Response.ErrorListener, cj {
    public final Object first;
    public final Object second;
    public final Object third;

    public ImageLoadHandler(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        com.google.android.exoplayer2.l_2 format = (com.google.android.exoplayer2.l_2) this.second;
        DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.third;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Every listener receives these three calls in this order.
        analyticsListener.H(eventTime, format);
        analyticsListener.W(eventTime, format, decoderReuseEvaluation);
        analyticsListener.d(eventTime, 2, format);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        JSONObject jSONObject = (JSONObject) this.first;
        String str = (String) this.second;
        ResultCallback resultCallback = (ResultCallback) this.third;
        // Every Volley error is logged under the tag "LangShop" and then reported to the callback
        // as false. The stack trace is printed last.
        ShopifyErrorLogger.logError(jSONObject, volleyError, "LangShop", str, null);
        resultCallback.onResult(false);
        volleyError.printStackTrace();
    }

    @Override
    public void a() {
        fn.b((fn) this.first, (Bitmap) this.second, (cj) this.third);
    }
}
