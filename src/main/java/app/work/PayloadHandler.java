/*
 * Holds two values and fills four callback roles, each casting owner and payload to its own types.
 * It forwards media load info to an analytics listener, records dropped-event counts in the
 * metrics store, passes a JSON response to a result callback, and writes a query fragment for a
 * blog node by id with its articles from a cursor.
 */
package app.work;

import app.handlers.ArticlesQueryBuilder;

import com.android.volley.Response;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;

import app.events.MediaLoadInfo;

import app.listeners.ListenerHub;
import app.metrics.DroppedEvent;
import app.sync.SyncGuard;

public final class PayloadHandler implements SyncGuard.Section, ListenerHub.Callback, ca.o_2.ga, Response.Listener {
    public final Object owner;
    public final Object payload;

    public PayloadHandler(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 time = (AnalyticsListener.a_2) this.owner;
        MediaLoadInfo loadInfo = (MediaLoadInfo) this.payload;
        ((AnalyticsListener) listener).D(time, loadInfo);
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader)this.owner;
        Map droppedCounts = (Map)this.payload;
        Objects.requireNonNull(uploader);
        Set entrySet = droppedCounts.entrySet();
        // Each entry maps a String key to an Integer count, and both are recorded with the
        // invalid-payload reason; for example, {"x": 3} records 3 drops for "x". A null count
        // throws NullPointerException on unboxing.
        for(Object obj : entrySet) {
            Map.Entry entry = (Map.Entry)obj;
            uploader.metricsStore.recordDroppedEvent(((Integer)entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, ((String)entry.getKey()));
        }

        return null;
    }

    @Override
    public void onResponse(Object response) {
        ResultCallback resultCallback = (ResultCallback) this.owner;
        String url = (String) this.payload;
        JSONObject jSONObject = (JSONObject) response;
        // Exceptions thrown by the success handler itself are caught, logged with payload as the
        // request string, and turned into a false result.
        try {
            resultCallback.onResult(true, jSONObject);
        } catch (Exception e) {
            ShopifyErrorLogger.logError(url, e, "SearchSpring",
                    "searchSpring", null);
            resultCallback.onResult(false);
        }
    }

    @Override
    public void g(ca.o_2.fa_2 logBuilder) {
        String blogId = (String) this.owner;
        String cursor = (String) this.payload;
        logBuilder.b("node");
        // The blog id is written as an (id:…) argument right after the field name.
        logBuilder.a.append("(id:");
        fa.g_2.a(logBuilder.a, blogId);
        logBuilder.a.append(')');
        logBuilder.a.append('{');
        // builder and logBuilder.a are the same StringBuilder, so every append below lands in one
        // buffer in call order.
        StringBuilder builder = logBuilder.a;
        fa.g_2<ca.o_2.y7_2> nodeQuery = new ca.o_2.y7_2(builder);
        ArticlesQueryBuilder articlesQuery = new ArticlesQueryBuilder(cursor);
        nodeQuery.c("Blog");
        articlesQuery.appendArticlesArgs(new ca.o_2.u_2(builder));
        builder.append('}');
        logBuilder.a.append('}');
    }
}
