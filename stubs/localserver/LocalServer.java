/*
 * A local stand-in for the shop's storefront API: one HTTP server on this machine (127.0.0.1, the
 * port in the system property "localserver.port", else any free port). POST /api/graphql runs the
 * storefront queries and mutations against the sample shop in shop.json; GET /images/... draws
 * the pictures the data names; /backend answers the app's own backend (BackendHandler);
 * /getwidgets the shop's search service (SearchService); POST /translate translates texts by the
 * sample shop's "translations" (the translation service). More
 * handlers can be added through server().
 */
package localserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LocalServer {
    private static LocalServer running;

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
            Storefront store;
            try (Reader data = openData()) {
                store = new Storefront("http://127.0.0.1:" + http.getAddress().getPort(), data);
            }
            running = new LocalServer(http, store);
            http.createContext("/api/", running::graphql);
            http.createContext("/images/", LocalServer::image);
            http.createContext("/backend", new BackendHandler());
            http.createContext("/getwidgets", new SearchService(store));
            http.createContext("/size", running::sizeChart);
            http.createContext("/customizer", LocalServer::customizer);
            http.createContext("/translate", running::translate);
            http.start();
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** Stops the running server and starts one on the sample shop as its data file has it. */
    public static synchronized LocalServer fresh() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
        return start();
    }

    /** The sample shop: the file named by "localserver.data", else on the class path, else in the source tree. */
    private static Reader openData() throws IOException {
        String path = System.getProperty("localserver.data");
        InputStream in = path == null ? LocalServer.class.getResourceAsStream("shop.json") : null;
        if (in == null) in = Files.newInputStream(Paths.get(path != null ? path : "stubs/localserver/shop.json"));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public String baseUrl() {
        return store.base;
    }

    /**
     * Sends every https request of this JVM to this server, as there is no other network here: the
     * hosts that the app's code names reach the stand-ins. Installed once per JVM; each call points
     * it at the latest server.
     */
    public LocalServer redirectHttps() {
        synchronized (System.class) {
            if (System.getProperty("localserver.redirect") == null) {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL(System.getProperty("localserver.redirect") + url.getFile()).openConnection();
                    }
                });
            }
            System.setProperty("localserver.redirect", baseUrl());
        }
        return this;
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
        String path = ex.getRequestURI().getPath(), token = ex.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
        if (path.endsWith("/delivery_options.json") && "GET".equals(ex.getRequestMethod())) {
            send(ex, 200, "application/json", json(Map.of("pickup_locations", store.pickupLocations)));
        } else if (!path.endsWith("/graphql") && !path.endsWith("/graphql.json") || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "application/json", json(error("Not found: " + ex.getRequestMethod() + " " + path)));
        } else if (token == null || token.isBlank()) {
            send(ex, 401, "application/json", json(error("[API] Invalid API key or access token (unrecognized login or wrong password)")));
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object answer;
            try {
                if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json") || body.startsWith("{\"")) {
                    body = JsonParser.parseString(body).getAsJsonObject().get("query").getAsString();
                }
                answer = store.execute(body);
            } catch (RuntimeException e) {
                answer = error(e instanceof GraphQl.Error ? e.getMessage() : "Bad request: " + e);
            }
            send(ex, 200, "application/json", json(answer));
        }
    }

    /**
     * The translation service (POST {"to": language, "strings": [...]}): each string as the sample
     * shop's "translations" give it in that language, else unchanged, in the order sent.
     */
    private void translate(HttpExchange ex) throws IOException {
        com.google.gson.JsonObject request = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonObject dictionary;
        try (Reader data = openData()) {
            com.google.gson.JsonObject all = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("translations");
            dictionary = all == null ? null : all.getAsJsonObject(request.get("to").getAsString());
        }
        com.google.gson.JsonArray strings = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement text : request.getAsJsonArray("strings")) {
            strings.add(dictionary != null && dictionary.has(text.getAsString()) ? dictionary.get(text.getAsString()) : text);
        }
        send(ex, 200, "application/json", json(Map.of("strings", strings)));
    }

    private static Map<String, Object> error(String message) {
        return Map.of("errors", List.of(Map.of("message", message)));
    }

    private static byte[] json(Object answer) {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A checked square in a colour taken from the picture's name, so that each picture looks its own. */
    /**
     * The size-chart provider (GET /size?product=numeric id&...): the product's chart from the
     * sample data as {"sizing": chart}, or {} when it has none.
     */
    private void sizeChart(HttpExchange ex) throws IOException {
        String product = "";
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("product=")) product = pair.substring("product=".length());
        }
        Object chart = store.sizeChart("gid://shopify/Product/" + product);
        send(ex, 200, "application/json", json(chart == null ? Map.of() : Map.of("sizing", chart)));
    }

    /**
     * Stand-in for the product customizer's page (the "zakeke" integration's url): one button that
     * hands the product and variant of the query (productId, variantId) to the app's bridge.
     */
    private static void customizer(HttpExchange ex) throws IOException {
        String productId = "", variantId = "";
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("productId=")) productId = pair.substring("productId=".length()).replaceAll("\\D", "");
            if (pair.startsWith("variantId=")) variantId = pair.substring("variantId=".length()).replaceAll("\\D", "");
        }
        String page = "<html><body><h3>Your design</h3><button onclick=\"Android.addToCart('" + productId + "','"
                + variantId + "')\">Add to cart</button></body></html>";
        send(ex, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void image(HttpExchange ex) throws IOException {
        Color color = Color.getHSBColor((ex.getRequestURI().getPath().hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int k = 0; k < 200 * 200; k++) {
            img.setRGB(k % 200, k / 200, (k % 200 / 25 + k / 200 / 25) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }
}
