/*
 * A local stand-in for the shop's storefront API: one HTTP server on this machine (127.0.0.1,
 * port from the system property "localserver.port", else any free port). POST /api/graphql runs
 * the storefront queries and mutations against the sample shop in shop.json; GET /images/...
 * draws the product pictures the data names. Further handlers can be added through server().
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LocalServer {
    private static LocalServer running;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Storefront store;

    private LocalServer(HttpServer http, Storefront store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized LocalServer start() {
        if (running != null) return running;
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress("127.0.0.1", Integer.getInteger("localserver.port", 0)), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            Storefront store;
            try (Reader data = openData()) {
                store = new Storefront(base, data);
            }
            LocalServer server = new LocalServer(http, store);
            http.createContext("/api/", server::graphql);
            http.createContext("/images/", LocalServer::image);
            http.start();
            return running = server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** The sample shop: the file named by "localserver.data", the class path, or the source tree. */
    private static Reader openData() throws IOException {
        String path = System.getProperty("localserver.data");
        InputStream in = path == null ? LocalServer.class.getResourceAsStream("shop.json") : null;
        if (in == null) {
            File file = new File(path != null ? path : "stubs/localserver/shop.json");
            in = Files.newInputStream(file.toPath());
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public String baseUrl() {
        return store.base;
    }

    /** The HTTP server itself, for registering more contexts. */
    public HttpServer server() {
        return http;
    }

    public void stop() {
        synchronized (LocalServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    private void graphql(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith("/graphql") && !path.endsWith("/graphql.json")) {
            send(ex, 404, error("Not Found"));
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, error("Use POST"));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
        if (token == null || token.isBlank()) {
            send(ex, 401, error("[API] Invalid API key or access token (unrecognized login or wrong password)"));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> answer;
        try {
            if (type != null && type.contains("json") || body.trim().startsWith("{\"")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                body = json.has("query") ? json.get("query").getAsString() : "";
            }
            answer = store.execute(body);
        } catch (RuntimeException e) {
            answer = error(e instanceof GraphQl.Error ? e.getMessage() : "Bad request: " + e);
        }
        send(ex, 200, answer);
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errors", List.of(Map.of("message", message)));
        return answer;
    }

    private static void send(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A square PNG in a colour taken from the picture's name, so each picture looks its own. */
    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath();
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                img.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
