/*
 * Stand-in for the maker's backend (not the real service): a tiny local HTTP server on 127.0.0.1
 * that hands out the topic zips, banners and app suggestions from a data folder and records
 * feedback posts in a log file, so the app can be run and tested without the real backend.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    private final HttpServer http;
    private final File dataDir;
    private final File feedbackFile;

    private BackendServer(HttpServer http, File dataDir, File feedbackFile) {
        this.http = http;
        this.dataDir = dataDir;
        this.feedbackFile = feedbackFile;
    }

    public static BackendServer start(int port, File dataDir, File feedbackFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, dataDir, feedbackFile);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getEndpoint() { return "http://127.0.0.1:" + getPort(); }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String expected = switch (path) {
                case "/api/v1/mobile/file/get/", "/api/v1/mobile/app/suggestion" -> "GET";
                case "/api/v1/mobile/feedback/add" -> "POST";
                default -> null;
            };
            if (expected == null) { send(ex, 404, null, new byte[0]); return; }
            if (!expected.equals(method)) { send(ex, 405, null, new byte[0]); return; }
            if (path.endsWith("/file/get/")) {
                String token = parseForm(ex.getRequestURI().getRawQuery()).getOrDefault("token", "");
                File f = new File(dataDir, token);
                if (token.isEmpty() || token.contains("/") || token.contains("\\") || token.contains("..") || !f.isFile()) {
                    send(ex, 404, null, new byte[0]);
                    return;
                }
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else if (path.endsWith("/suggestion")) {
                byte[] body = Files.readAllBytes(new File(dataDir, "suggestion.json").toPath());
                send(ex, 200, "application/json; charset=utf-8", body);
            } else {
                byte[] raw;
                try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
                Map<String, String> form = parseForm(new String(raw, StandardCharsets.UTF_8));
                StringBuilder line = new StringBuilder();
                for (String key : new String[] {"app", "platform", "rating", "message", "info"}) {
                    if (line.length() > 0) line.append('\t');
                    line.append(key).append('=').append(form.getOrDefault(key, "").replaceAll("[\\t\\r\\n]", " "));
                }
                appendLine(line.append('\n').toString());
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private synchronized void appendLine(String line) throws IOException {
        File parent = feedbackFile.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer w = Files.newBufferedWriter(feedbackFile.toPath(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            w.write(line);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException badEscape) {
                out.putIfAbsent(k, v);
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        File feedback = new File(args.length > 2 ? args[2] : "target/feedback.log");
        BackendServer server = start(port, dataDir, feedback);
        System.out.println(server.getEndpoint());
    }
}
