/*
 * Stand-in for the app's back ends (the park platform, the peoface attendance service, the IoT and
 * drone services and the camera cloud's encrypt-off path), which cannot be had here. It listens on
 * loopback only, on the ports that the app's base URLs name (8029, 8030, 8032, 8077, 8083, and 8080
 * for the one URL without a port), and answers in each family's envelope from its data, which starts
 * from seed.json and changes with what the app writes, for the run. Files (uploads, the update APK,
 * videos, and the camera cloud's alarm pictures) come from port 8090, as a web server gives them: with
 * Content-Length and byte ranges. Point the app at it with -Dtalmevio.server=127.0.0.1 (read by
 * HttpRequestClient).
 */
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.videogo.openapi.EZOpenSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {
    /** The loopback address it listens on: the app's setting talmevio.server, else 127.0.0.1. */
    public static final String HOST = System.getProperty("talmevio.server", "127.0.0.1");
    public static final int[] PORTS = {8029, 8030, 8032, 8077, 8083, 8080};
    /** The port of the files: /files/NAME from filesDir, /ezviz/NAME from the camera cloud stand-in's pictures. */
    public static final int FILE_PORT = 8090;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /** The reply families: the platform's {code:10000,msg,data} and the others' {code:200,message,data}. */
    enum Family { PLATFORM, WD }

    interface Handler { JsonElement handle(Request r) throws ApiError; }

    static class Route {
        final Family family; final boolean login; final Handler handler;
        Route(Family family, boolean login, Handler handler) { this.family = family; this.login = login; this.handler = handler; }
    }

    /** A refusal that the app shows: its message goes out with the family's error code. */
    public static class ApiError extends Exception {
        final int code;
        public ApiError(String msg) { this(500, msg); }
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public final Store store;
    public final File filesDir;
    private final PrintStream log;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private static StandInServer running;

    private StandInServer(File logFile, File filesDir) throws IOException {
        this.store = new Store();
        this.filesDir = filesDir;
        filesDir.mkdirs();
        logFile.getParentFile().mkdirs();
        this.log = new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8");
        AccountApi.routes(this);
        HomeApi.routes(this);
        SupplyApi.routes(this);
        AttendanceApi.routes(this);
        ControlApi.routes(this);
        CameraApi.routes(this);
    }

    /** Starts the server once per JVM (tests share it) and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            File target = new File("target");
            StandInServer s = new StandInServer(new File(target, "stand-in-server.log"), new File(target, "stand-in-files"));
            for (int port : PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
                http.createContext("/", ex -> s.serve(ex, port));
                http.setExecutor(Executors.newFixedThreadPool(4));
                http.start();
                s.servers.add(http);
            }
            MockWebServer files = new MockWebServer();
            files.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return s.file(request);
                }
            });
            files.start(InetAddress.getByName(HOST), FILE_PORT);
            s.log("stand-in server on " + HOST + " ports 8029 8030 8032 8077 8083 8080, files on " + FILE_PORT + "; seed " + Store.SEED);
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server running on " + HOST + "; log: target/stand-in-server.log");
        Thread.currentThread().join();
    }

    void log(String line) {
        log.println(line);
    }

    void platform(String path, Handler h) { routes.put(path, new Route(Family.PLATFORM, true, h)); }
    void platformOpen(String path, Handler h) { routes.put(path, new Route(Family.PLATFORM, false, h)); }
    void wd(String path, Handler h) { routes.put(path, new Route(Family.WD, true, h)); }
    /** A route that only one port serves (the same path means another thing elsewhere). */
    void platformAt(int port, String path, Handler h) { routes.put(port + path, new Route(Family.PLATFORM, true, h)); }
    void wdAt(int port, String path, Handler h) { routes.put(port + path, new Route(Family.WD, true, h)); }

    private void serve(HttpExchange ex, int port) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        String path = ex.getRequestURI().getPath();
        try {
            Route route = routes.get(port + path);
            if (route == null) route = routes.get(path);
            Request r = new Request(this, ex);
            log(ex.getRequestMethod() + " :" + port + " " + ex.getRequestURI() + (r.bodyText.isEmpty() || r.bodyText.length() > 400 ? "" : " " + r.bodyText));
            if (route == null) {
                status = 404;
                body = "{\"error\":\"no such path\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject reply = new JsonObject();
                String msgKey = route.family == Family.PLATFORM ? "msg" : "message";
                if (route.login && r.user() == null) {
                    reply.addProperty("code", 401);
                    reply.addProperty(msgKey, "登录已经过期");
                    reply.add("data", JsonNull.INSTANCE);
                } else {
                    try {
                        JsonElement data = route.handler.handle(r);
                        reply.addProperty("code", route.family == Family.PLATFORM ? 10000 : 200);
                        // a plain text answer is also the message that the app shows
                        boolean text = data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString();
                        reply.addProperty(msgKey, text ? data.getAsString() : "操作成功");
                        reply.add("data", data == null ? JsonNull.INSTANCE : data);
                    } catch (ApiError e) {
                        reply.addProperty("code", e.code);
                        reply.addProperty(msgKey, e.getMessage());
                        reply.add("data", JsonNull.INSTANCE);
                    }
                }
                body = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
                log("  -> " + (body.length > 600 ? new String(body, 0, 600, StandardCharsets.UTF_8) + "..." : new String(body, StandardCharsets.UTF_8)));
            }
        } catch (RuntimeException e) {
            log("  !! " + e);
            status = 500;
            body = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        reply(ex, status, type, body);
    }

    /** A file, whole or the byte range asked for (206 with Content-Range), or 404. */
    private MockResponse file(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        log(request.getMethod() + " :" + FILE_PORT + " " + path + (request.getHeader("Range") == null ? "" : " " + request.getHeader("Range")));
        File f = null;
        if (path.startsWith("/files/")) {
            f = new File(filesDir, path.substring("/files/".length()));
        } else if (path.startsWith("/ezviz/")) {
            f = EZOpenSDK.pictureFile(path.substring("/ezviz/".length()));
        }
        if (f == null || !f.isFile()) return new MockResponse().setResponseCode(404).setBody("not found");
        try {
            byte[] bytes = Files.readAllBytes(f.toPath());
            MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream").setHeader("Accept-Ranges", "bytes");
            Matcher range = RANGE.matcher(String.valueOf(request.getHeader("Range")));
            // A suffix range such as bytes=-500, or a list of several ranges, gets the whole file
            // with status 200 here, whereas common web servers answer a suffix range with the
            // file's last bytes and status 206.
            if (!range.matches() || range.group(1).isEmpty()) return response.setBody(new Buffer().write(bytes));
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
            return response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length)
                    .setBody(new Buffer().write(bytes, from, to - from + 1));
        } catch (IOException e) {
            log("  !! " + e);
            return new MockResponse().setResponseCode(500);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** One request: its query, its JSON or form body, its uploaded file, and the user its token names. */
    public static class Request {
        final StandInServer server;
        final HttpExchange ex;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final String bodyText;
        byte[] fileBytes;
        String fileName;
        private JsonObject json;

        Request(StandInServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9));
                bodyText = "(multipart " + (fileName == null ? "" : fileName) + ")";
            } else {
                bodyText = new String(raw, StandardCharsets.UTF_8);
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parse(bodyText, form);
            }
        }

        /** The JSON body (an object, or an empty one). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = bodyText.isEmpty() ? null : JsonParser.parseString(bodyText);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** The JSON body when it is an array. */
        public com.google.gson.JsonArray jsonArray() {
            JsonElement e = JsonParser.parseString(bodyText);
            return e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
        }

        /** A parameter from the query, the form or the JSON body, or null. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (!bodyText.isEmpty() && bodyText.trim().startsWith("{")) {
                JsonElement e = json().get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String required(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError("缺少参数 " + name);
            return v.trim();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        /** The logged-in user's record, from the Authorization header "<tokenHead> <token>". */
        public JsonObject user() {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null) return null;
            String[] parts = auth.trim().split(" ");
            return server.store.userByToken(parts[parts.length - 1], parts.length > 1 ? parts[0] : "");
        }

        /** The address under which this server serves files to the one who asked. */
        public String fileUrl(String name) {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host == null ? HOST : host.replaceAll(":\\d+$", "")) + ":" + FILE_PORT + "/files/" + name;
        }

        private static void parse(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                int fn = headers.indexOf("filename=\"");
                int nm = headers.indexOf("name=\"");
                if (fn >= 0) {
                    fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                    fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (nm >= 0) {
                    form.put(headers.substring(nm + 6, headers.indexOf('"', nm + 6)), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
