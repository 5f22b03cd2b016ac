// Backend stand-in for the app's server: a small working replacement that keeps everything in memory and
// serves a catalogue from its own data file (src/main/resources/catalogue.json). It is NOT the real service.
// It listens on 127.0.0.1 only. Success = HTTP 200 with the bare JSON object; errors = non-200 with
// {"resultCode":N,"resultMessages":[{"code":N,"message":"..."}]}, as the app expects (notes/inv-data-api.md §0).
package com.elsavik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Catalogue cat;

    private BackendServer(HttpServer http, ExecutorService pool, Api api) {
        this.http = http; this.pool = pool; this.api = api; this.cat = api.cat;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        BackendServer server = new BackendServer(http, pool, new Api(new Catalogue("http://127.0.0.1:" + http.getAddress().getPort())));
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Stand-in for the store confirming a payment: a later receipt with this purchaseToken is accepted. */
    public void recordStorePayment(String purchaseToken) { synchronized (api) { api.recordStorePayment(purchaseToken); } }

    /** The last email-confirmation link sent to this address (the stand-in prints it instead of mailing it), or null. */
    public String emailConfirmationLink(String email) { synchronized (api) { return api.emailLink(email); } }

    /** Makes every issued token unknown, as if they had expired (GetCustomerInfo then answers 1027). */
    public void expireTokens() { synchronized (api) { api.expireTokens(); } }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend stand-in (not the real service) listening on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try { Thread.currentThread().join(); } catch (InterruptedException e) { server.stop(); }
    }

    /** " /MobileApi//Search/Search/" and "%20/MobileApi/..." both become "/mobileapi/search/search". */
    static String normalize(String rawPath) {
        String p = URLDecoder.decode(rawPath == null ? "" : rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).trim();
        p = p.replaceAll("^[/\\s]+", "").replaceAll("/{2,}", "/").replaceAll("/+$", "");
        return "/" + p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), path = normalize(ex.getRequestURI().getRawPath());
            if (path.toLowerCase(Locale.ROOT).startsWith("/mobileapi/")) { if (!method.equals("POST")) throw Js.err(405, 1003, "Use POST"); }
            else if (method.equals("GET") || method.equals("HEAD")) { serveFile(ex, path); return; }
            if (!method.equals("POST")) throw Js.err(405, 1003, "Use POST");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body;
            try {
                JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                if (!parsed.isJsonObject()) throw Js.err(400, 1003, "The body must be a JSON object");
                body = parsed.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) { throw Js.err(400, 1003, "The body is not JSON"); }
            JsonElement out = api.call(path.toLowerCase(Locale.ROOT), body, ex.getRequestHeaders().getFirst("authorization"));
            if (out == null) throw Js.err(404, 1002, "No such endpoint: " + path);
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Js.ApiError e) {
            JsonObject err = Js.obj("resultCode", e.code, "resultMessages", List.of(Js.obj("code", e.code, "message", e.getMessage())));
            send(ex, e.status, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = Js.obj("resultCode", 1001, "resultMessages", List.of(Js.obj("code", 1001, "message", "Internal error: " + e)));
            send(ex, 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        if (path.startsWith("/media/images/") && path.endsWith(".png")) {
            String key = path.substring("/media/images/".length(), path.length() - 4);
            boolean thumb = key.endsWith("-thumb");
            String id = thumb ? key.substring(0, key.length() - 6) : key;
            JsonObject p = cat.products.get(id);
            String color = p != null ? Js.str(p, "color") : null;
            int rgb = color != null ? Integer.parseInt(color.substring(1), 16) : (id.hashCode() & 0x7F7F7F) | 0x303030;
            bytes = key.startsWith("banner") ? Media.png(720, 300, rgb) : p != null ? (thumb ? Media.png(80, 120, rgb) : Media.png(240, 360, rgb)) : Media.png(160, 160, rgb);
            type = "image/png";
        } else if (path.startsWith("/media/avatars/")) {
            String id = path.substring("/media/avatars/".length());
            synchronized (api) { bytes = api.avatarOf(id); type = bytes == null ? null : api.avatarMime(id); }
            if (bytes == null) throw Js.err(404, 1002, "No avatar");
        } else if (path.equalsIgnoreCase("/audio/sample.mp3")) { // ProductApi.downloadAudio
            bytes = cat.files.computeIfAbsent("/audio/sample.mp3", k -> Media.silentMp3(10_000, 16));
            type = "audio/mpeg";
        } else if (path.equalsIgnoreCase("/ConfirmEmail")) {
            String query = ex.getRequestURI().getRawQuery(), code = null;
            if (query != null) for (String kv : query.split("&")) if (kv.startsWith("code=")) code = kv.substring(5);
            boolean ok;
            synchronized (api) { ok = api.confirmEmail(code); }
            if (!ok) throw Js.err(404, 1016, "Unknown or used confirmation code");
            bytes = "Your email is confirmed.".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            if (path.startsWith("/" + Catalogue.BUCKET + "/")) path = path.substring(Catalogue.BUCKET.length() + 1); // a presigned S3 GET, path-style
            bytes = cat.files.get(path);
            type = cat.fileTypes.get(path);
            if (bytes == null) throw Js.err(404, 1002, "No such file: " + path);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            long len = bytes.length;
            long from = r[0].isEmpty() ? Math.max(0, len - Long.parseLong(r[1])) : Long.parseLong(r[0]);
            long to = r[0].isEmpty() || r[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r[1]));
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            send(ex, 206, type, java.util.Arrays.copyOfRange(bytes, (int) from, (int) to + 1));
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
