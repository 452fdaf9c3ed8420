/*
 * Turns a method, path, query map and optional body into an HTTP request against the base path,
 * and hands the decoded answer to a callback. executeAsync does its work on the caller's thread:
 * it builds the URL with buildUrl and escape, serializes the body with the shared Gson instance
 * and copies the default headers. send then runs on the shared pool, writes the payload, reads the
 * answer with read and reports through onFailure or onSuccess.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP client of the app's own backend. Requests and answers are JSON (Gson); asynchronous calls
 * run on a background thread and report to an {@link ApiCallback}.
 *
 * <p>The base path is read from the system property {@value #BASE_PATH_PROPERTY} when the client
 * is made; an app setting may replace it with {@link #setBasePath(String)}.
 */
public class ApiClient {
    public static final String BASE_PATH_PROPERTY = "belrito.backend.url";
    /** The setting that holds the app's API key, which /authenticate trades for a token. */
    public static final String API_KEY_PROPERTY = "belrito.backend.key";

    /**
     * One pool serves all clients: cached threads are made on demand and reused, and daemon
     * threads let the JVM exit while a request is still pending.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-client");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Headers sent with every request; callers add e.g. a request id before a call.
     */
    public final Map<String, String> defaultHeaderMap = new ConcurrentHashMap<>();

    /**
     * Paths are appended to this text directly, so a trailing slash here gives a double slash,
     * e.g. ".../backend/" + "/api/showcase".
     */
    private String basePath = System.getProperty(BASE_PATH_PROPERTY, "http://localhost:8080/backend");

    /**
     * DateTime values go out as their toString text and come back through DateTime.parse; an empty
     * JSON string decodes to null instead of reaching the parser.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) ->
                    json.getAsString().isEmpty() ? null : DateTime.parse(json.getAsString()))
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) ->
                    new JsonPrimitive(src.toString()))
            .create();

    /**
     * Read on each call, so a later change to the property takes effect without rebuilding the
     * client; null when the property is unset.
     */
    public String getApiKey() {
        return System.getProperty(API_KEY_PROPERTY);
    }

    public String getBasePath() {
        return basePath;
    }

    /**
     * Returns this so calls can chain. Only requests built after the change use the new path,
     * because executeAsync resolves the URL before queuing.
     */
    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Sends the token as a bearer token from now on; null stops sending one.
     */
    public void setAccessToken(String accessToken) {
        // Every later request copies this map. The entry is removed rather than set to null
        // because ConcurrentHashMap rejects null values.
        if (accessToken == null) {
            defaultHeaderMap.remove("Authorization");
        } else {
            defaultHeaderMap.put("Authorization", "Bearer " + accessToken);
        }
    }

    /**
     * Builds the request on the calling thread (so a bad base path or parameter fails at once) and
     * sends it on a background thread. The answer is decoded as returnType (null: no body).
     */
    public <T> void executeAsync(String method, String path, Map<String, Object> queryParams, Object body,
                                 Type returnType, ApiCallback<T> callback) throws ApiException {
        // Runs before anything is queued, so a malformed URL reaches the caller as a thrown
        // ApiException, not through the callback.
        URL url = buildUrl(path, queryParams);
        byte[] payload = body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        // The copy fixes the headers at call time: a token set or removed after this call does not
        // change the request already queued.
        Map<String, String> headers = new HashMap<>(defaultHeaderMap);
        EXECUTOR.execute(() -> send(method, url, headers, payload, returnType, callback));
    }

    private URL buildUrl(String path, Map<String, Object> queryParams) throws ApiException {
        StringBuilder url = new StringBuilder(basePath).append(path);
        if (queryParams != null) {
            String separator = "?";
            for (Map.Entry<String, Object> param : queryParams.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                url.append(separator).append(escape(param.getKey())).append('=').append(escape(String.valueOf(param.getValue())));
                separator = "&";
            }
        }
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Escapes a path segment or query value.
     */
    public String escape(String value) {
        try {
            // URLEncoder encodes in form style, with spaces as '+'. Swapping '+' for %20 makes the
            // result fit path segments too; a literal '+' in the input is already %2B by then, so
            // only spaces change.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            return value;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void send(String method, URL url, Map<String, String> headers, byte[] payload, Type returnType,
                          ApiCallback<T> callback) {
        // These defaults go into the failure report when no answer arrives: code 0 and null
        // headers.
        int code = 0;
        Map<String, List<String>> responseHeaders = null;
        String responseBody = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            // 15 s to connect and 30 s per read; a timeout throws an IOException and ends in
            // onFailure with code 0.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            // Applied after Accept, so a default header with the same name replaces it.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // A fixed length streams the body without buffering and sets Content-Length to the
                // byte count, not the character count.
                connection.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
                callback.b(payload.length, payload.length, true);
            }
            code = connection.getResponseCode();
            responseHeaders = new LinkedHashMap<>(connection.getHeaderFields());
            // HttpURLConnection stores the status line under a null key; dropping it leaves only
            // named headers for the callbacks.
            responseHeaders.remove(null);
            // Codes of 400 and up carry their body on the error stream, and getInputStream would
            // throw for them. The error stream can be null, which gives an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            responseBody = in == null ? "" : read(in, connection.getContentLengthLong(), callback);
            connection.disconnect();
        } catch (IOException e) {
            callback.onFailure(new ApiException(e), 0, null);
            return;
        }
        // Any code outside 200–299, 1xx and 3xx included, is a failure that carries the status,
        // headers and raw body.
        if (code < 200 || code >= 300) {
            callback.onFailure(new ApiException("HTTP " + code, code, responseHeaders, responseBody), code, responseHeaders);
            return;
        }
        T result;
        try {
            // A null return type or an empty body gives a null result, as for deleteAccount. Gson
            // parse errors are RuntimeExceptions and become failures that keep the raw body; the
            // cast to T is unchecked.
            result = returnType == null || responseBody.isEmpty() ? null : (T) gson.fromJson(responseBody, returnType);
        } catch (RuntimeException e) {
            callback.onFailure(new ApiException(e.getMessage(), code, responseHeaders, responseBody), code, responseHeaders);
            return;
        }
        callback.onSuccess(result, code, responseHeaders);
    }

    /**
     * Reads to the end of the stream whatever contentLength says (it is -1 when the server gives
     * none). The bytes are decoded as UTF-8 only at the end, so a multi-byte character split
     * across buffers stays intact.
     */
    private static String read(InputStream in, long contentLength, ApiCallback<?> callback) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        callback.d(out.size(), contentLength, true);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
