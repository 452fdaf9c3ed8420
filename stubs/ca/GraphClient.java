// Stand-in for the storefront client (a small replacement written from its callers): sends
// query and mutation text to the shop's storefront endpoint on a background thread and reads
// the JSON answer into response nodes.
package ca;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function1;

public final class GraphClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storefront");
        thread.setDaemon(true);
        return thread;
    });

    private final Supplier<String> domain;
    private final Supplier<String> accessToken;

    /**
     * @param domain      the shop domain, read at each call; one that contains "://" is the base
     *                    itself (e.g. "http://127.0.0.1:8080"), else "https://" goes before it
     * @param accessToken the storefront access token, read at each call
     */
    public GraphClient(Supplier<String> domain, Supplier<String> accessToken) {
        this.domain = domain;
        this.accessToken = accessToken;
    }

    /** A call that sends the mutation. */
    public da.e_2 b(o_2.v7_2 mutation) {
        return new da.e_2(this, mutation);
    }

    /** A call that sends the query. */
    public l_2 c(o_2.fa_2 query) {
        return new da.f_2(this, query);
    }

    /** The storefront GraphQL endpoint of the shop. */
    public String url() {
        String shop = domain.get();
        String base = shop.contains("://") ? shop : "https://" + shop;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/api/graphql";
    }

    /**
     * Sends the text on a background thread, again while the retry handler asks for it, then
     * hands the result to the callback: on the handler's thread when one is given, else on the
     * background thread.
     */
    public void enqueue(String text, boolean mutation, Handler handler, n_2 retry, Function1 callback) {
        EXECUTOR.execute(() -> {
            b_2 result = execute(text, mutation);
            while (retry != null && retry.retry(result)) {
                try {
                    Thread.sleep(retry.nextDelay());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                result = execute(text, mutation);
            }
            b_2 last = result;
            if (handler != null) {
                handler.post(() -> callback.invoke(last));
            } else {
                callback.invoke(last);
            }
        });
    }

    /** Sends the text now and reads the answer. */
    public b_2 execute(String text, boolean mutation) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url()).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestProperty("Content-Type", "application/graphql");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("X-Shopify-Storefront-Access-Token", accessToken.get());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    return new b_2.a_2(new IOException("HTTP " + status + " from " + url()));
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = read(in);
                }
                return new b_2.b_3(parse(body, mutation));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new b_2.a_2(e);
        }
    }

    /** Reads an answer {"data": {...}, "errors": [{"message": ...}]}. */
    static g_2 parse(String body, boolean mutation) throws org.json.JSONException {
        JSONObject json = new JSONObject(body);
        fa.a_2 data = null;
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = (mutation ? new o_2.u7_2() : new o_2.ea_2()).read(dataJson);
        }
        List<fa.d_2> errors = new ArrayList<>();
        JSONArray errorsJson = json.optJSONArray("errors");
        if (errorsJson != null) {
            for (int i = 0; i < errorsJson.length(); i++) {
                JSONObject error = errorsJson.optJSONObject(i);
                errors.add(new fa.d_2(error != null ? error.optString("message") : errorsJson.optString(i)));
            }
        }
        return new g_2(data, errors);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
