/*
 * Stand-in for the video site and for the app's own server, which cannot be reached here: one
 * HTTP server (the JDK's) on a loopback port. The app sends what would go to those hosts (and to
 * the Google hosts of suggestions and sign-in) here, path and query unchanged, with the original
 * host in the header X-Original-Host. Site.java answers the site, OwnServer.java the own server.
 * Each start loads the data files (stubs/data) anew.
 */
package com.ixvonex.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile Site site;
    private static volatile OwnServer own;

    private StubServer() {
    }

    /** Starts on the given loopback port (0: any free one) with fresh state; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Fresh state: the data files loaded anew (the port stays). */
    public static synchronized void reset() throws IOException {
        site = new Site(load("catalogue.json"));
        own = new OwnServer(load("own-server.json"));
    }

    /**
     * For tests: the server of this JVM, started once on a free port with the system property
     * ixvonex.stub set to it (the app's HTTP clients read it once); returns that base URL.
     */
    public static synchronized String base() throws IOException {
        if (server == null) {
            System.setProperty("ixvonex.stub", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + start(0));
        }
        return System.getProperty("ixvonex.stub");
    }

    private static volatile java.util.concurrent.CountDownLatch streamGate;

    /** For tests: holds the site's stream answers (true) until released (false), to see a download run. */
    public static void holdStreams(boolean hold) {
        java.util.concurrent.CountDownLatch gate = streamGate;
        streamGate = hold ? new java.util.concurrent.CountDownLatch(1) : null;
        if (gate != null) {
            gate.countDown();
        }
    }

    static void awaitStreams() throws InterruptedException {
        java.util.concurrent.CountDownLatch gate = streamGate;
        if (gate != null) {
            gate.await(30, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /**
     * For tests: the own server's config section serves the function with the given JSON; set before
     * the app starts, its first config fetch has it.
     */
    public static synchronized void config(String section, String function, String json) throws IOException {
        base();
        own.config(section, function, JsonParser.parseString(json));
    }

    /** The feedback the own server received (its form fields), oldest first. */
    public static List<Map<String, String>> feedback() {
        synchronized (own) {
            return new ArrayList<>(own.feedback);
        }
    }

    /** The names of the files uploaded to the own server. */
    public static List<String> uploads() {
        synchronized (own) {
            return new ArrayList<>(own.uploads.keySet());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server: http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port
                + " (set -Dixvonex.stub to this base URL)");
    }

    private static JsonObject load(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/" + name)) {
            if (in == null) {
                throw new IOException("missing data file stubs/" + name);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Res res;
        Site site = StubServer.site;
        OwnServer own = StubServer.own;
        try {
            Req req = new Req(exchange);
            boolean siteHost = req.host.contains("youtube") || req.host.contains("google");
            boolean ownPath = req.path.matches("/(api|sapi|vapi)/.*") && !req.path.startsWith("/api/stats/");
            if (!siteHost && ownPath) {
                synchronized (own) {
                    res = own.handle(req);
                }
            } else {
                synchronized (site) {
                    res = site.handle(req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.text(500, "text/plain", "stub error: " + e);
        }
        exchange.getResponseHeaders().putAll(res.headers);
        if (res.type != null) {
            exchange.getResponseHeaders().set("Content-Type", res.type);
        }
        byte[] body = res.body == null ? new byte[0] : res.body;
        exchange.sendResponseHeaders(res.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: path, query, body, cookies and the host it was meant for. */
    static final class Req {
        final String method;
        final String path;
        final String rawQuery;
        final String host;
        final String origin;
        final String body;
        final String contentType;
        final Map<String, String> query;
        final Map<String, String> form;
        final Map<String, String> cookies = new LinkedHashMap<>();

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            rawQuery = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
            String h = exchange.getRequestHeaders().getFirst("X-Original-Host");
            host = h == null ? "" : h.toLowerCase();
            origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            query = parseForm(rawQuery);
            form = !body.startsWith("{") && !body.startsWith("[") && body.contains("=") ? parseForm(body) : new LinkedHashMap<>();
            List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String line : cookieHeaders) {
                    for (String part : line.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0) {
                            cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        /**
         * A value the request builders put in the body (JSON at any depth, or a form field), else
         * in the query; "" if absent.
         */
        String field(String key) {
            Matcher m = Pattern.compile("\\\\?\"" + Pattern.quote(key) + "\\\\?\"\\s*:\\s*(\\\\?\"((?:[^\"\\\\]|\\\\.)*?)\\\\?\"|-?\\d+|true|false)")
                    .matcher(body);
            if (m.find()) {
                if (m.group(2) == null) {
                    return m.group(1);
                }
                String raw = m.group(2);
                try {
                    return JsonParser.parseString("\"" + raw + "\"").getAsString();
                } catch (RuntimeException e) {
                    return raw;
                }
            }
            if (form.containsKey(key)) {
                return form.get(key);
            }
            return q(key);
        }

        /** Every match of the regex in the query and the body (ids and tokens handed out earlier). */
        List<String> all(String regex) {
            List<String> found = new ArrayList<>();
            Matcher m = Pattern.compile(regex).matcher(rawQuery + "\n" + body + "\n" + decode(body));
            while (m.find()) {
                if (!found.contains(m.group())) {
                    found.add(m.group());
                }
            }
            return found;
        }

        static Map<String, String> parseForm(String s) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                map.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return map;
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** One reply. */
    static final class Res {
        int code;
        String type;
        byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        static Res text(int code, String type, String body) {
            Res r = new Res();
            r.code = code;
            r.type = type;
            r.body = body.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res json(JsonElement json) {
            return text(200, "application/json; charset=UTF-8", json.toString());
        }

        static Res bytes(String type, byte[] body) {
            Res r = new Res();
            r.code = 200;
            r.type = type;
            r.body = body;
            return r;
        }

        static Res redirect(String location) {
            Res r = text(302, "text/plain", "");
            r.header("Location", location);
            return r;
        }

        Res header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }
}
