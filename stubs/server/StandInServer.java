// Backend stand-in for the app's servers (API, image upload host, SMS host, vendor host): JDK HTTP server + Gson, state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the endpoints the app calls, whatever host it called (the app rewrites its hosts to this
 * server when the system property quickidphoto.server is set): /api/... (the envelope
 * {result, msg, code, data}), /home/... (vendor host), POST / (Qiniu-style form upload with
 * token + key, answers JSON), PUT /bucket/key (Aliyun OSS object upload) and GET /files/...
 * (stored and made pictures).
 * <p>
 * Alone: {@code java -cp <classes + gson> server.StandInServer [port]} (see README).
 */
public class StandInServer {

    /** The system property that points the app at a server (ApiManager.serverUrl). */
    public static final String PROPERTY = "quickidphoto.server";
    public static final String DATA_FILE = "stubs/server/specs.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    /** The in-memory state; test code reads SMS codes and marks orders paid through it. */
    public final ServerState state;

    public StandInServer(int port) throws IOException {
        state = new ServerState(ServerState.load(
                new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts a server on a free port of 127.0.0.1 and points the app at it (the system property the
     * API, vendor, SMS and upload hosts follow).
     */
    public static StandInServer startForTests() throws IOException {
        StandInServer server = new StandInServer(0);
        pointAppAt(server.url());
        return server;
    }

    public static void pointAppAt(String url) {
        System.setProperty(PROPERTY, url);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.url() + "  (app: -D" + PROPERTY + "=" + server.url() + ")");
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/files/")) {
                byte[] file = state.file(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg",
                        file == null ? new byte[0] : file);
            } else if (ex.getRequestMethod().equals("PUT")) {
                // Aliyun OSS PutObject (path style, /bucket/key): the object is kept, answered with its ETag.
                // The OSS SDK reads the names "ETag" and "x-oss-request-id" as written, which Headers.set turns
                // into "Etag" and "X-oss-request-id", so they go into the headers' own map (opened by
                // --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED).
                Field raw = Headers.class.getDeclaredField("map");
                raw.setAccessible(true);
                Map<String, List<String>> headers = (Map<String, List<String>>) raw.get(ex.getResponseHeaders());
                headers.put("ETag", List.of("\"" + state.putObject(path.substring(1), body) + "\""));
                headers.put("x-oss-request-id", List.of(Long.toHexString(System.nanoTime())));
                send(ex, 200, "application/xml", new byte[0]);
            } else if (path.equals("/") && type.startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
                Map<String, Object> json = state.upload(text(parts.get("token")), text(parts.get("key")), parts.get("file"));
                sendJson(ex, json == null ? 401 : 200, json == null ? Map.of("error", "invalid token") : json);
            } else {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                String route = path.toLowerCase().replaceFirst("^/api/", "").replaceFirst("^/", "");
                ServerState.Reply reply = state.handle(route, params, host);
                if (reply == null) {
                    sendJson(ex, 404, Map.of("result", false, "msg", "no such endpoint: " + path));
                } else {
                    Map<String, Object> envelope = new LinkedHashMap<>();
                    envelope.put("result", reply.result);
                    envelope.put("msg", reply.msg);
                    envelope.put("code", reply.code);
                    if (reply.root) {
                        envelope.putAll(GSON.toJsonTree(reply.data).getAsJsonObject().asMap());
                    } else {
                        envelope.put("data", reply.data);
                    }
                    sendJson(ex, 200, envelope);
                }
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            e.printStackTrace();
            sendJson(ex, 500, Map.of("result", false, "msg", String.valueOf(e)));
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
