// Server stand-in: the backend both programs call can't be had, so this small program answers
// their paths over the JDK's com.sun.net.httpserver, holding its data in memory, seeded from
// stubs/server/seed.json. It answers by path whatever host a URL names (the apps reach it as their
// HTTP proxy), A's /PHONE_SERVER/<name> and /UPLOAD/<name> by the last path segment, and serves
// any other /UPLOAD/ or /XGII_PIC/ (B's pictures) file from the uploads it holds, else a small
// placeholder image.
// Run: mvn -q test-compile exec:java -Dexec.mainClass=server.StubServer -Dexec.classpathScope=test [-Dexec.args=PORT]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class StubServer {
    /** One path's answer: a Map or List written as JSON, or byte[] written as a file. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A request's form fields (query, url-encoded or multipart) and uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();
    /** Each part of the backend adds its paths here. */
    private static final List<Consumer<StubServer>> MODULES = List.of(
            AccountRoutes::register,
            ShopRoutes::register,
            AccompanyRoutes::register,
            LockRoutes::register,
            WelfareRoutes::register,
            MyRoutes::register,
            GameRoutes::register,
            CentreRoutes::register,
            FriendRoutes::register);

    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public Map<String, List<Map<String, Object>>> db;
    private final HttpServer http;
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        reset();
        for (Consumer<StubServer> m : MODULES) {
            m.accept(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded data, dropping every change and upload. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            db = GSON.fromJson(text, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        }
        uploads.clear();
    }

    public List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals the value (compared as text). */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(str(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(str(row.get(field)))) {
                list.add(row);
            }
        }
        return list;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A whole number field as a long (numbers and numeric text alike). */
    public static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A value as text, whole numbers without a decimal point. */
    public static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? null : v.toString();
    }

    public static Map<String, Object> msg(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = msg("success");
        m.put("data", data);
        return m;
    }

    /** One page of rows, as the list screens read it: total and rows. */
    public static Map<String, Object> page(List<Map<String, Object>> all, int pageNo, int countPage) {
        Map<String, Object> m = msg("success");
        int from = Math.max(0, (pageNo - 1) * countPage);
        m.put("total", all.size());
        m.put("rows", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + countPage)));
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(path);
        try {
            parse(ex, req);
            String name = path.substring(path.lastIndexOf('/') + 1);
            Route route = routes.get(name);
            Object out;
            synchronized (this) {
                out = route != null ? route.handle(req) : path.matches(".*/(UPLOAD|XGII_PIC)/.*") ? file(path) : null;
            }
            if (out == null) {
                System.out.println("stub server: no answer for " + path);
                send(ex, 404, "text/plain", "not found".getBytes());
            } else if (out instanceof byte[]) {
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", (byte[]) out);
            } else {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes());
        }
    }

    private byte[] file(String path) throws IOException {
        String key = path.replaceFirst(".*?/(UPLOAD|XGII_PIC)/", "");
        byte[] data = uploads.get(key);
        if (data != null) {
            return data;
        }
        if (path.endsWith(".apk")) {
            return null;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/placeholder.png")) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req req) throws IOException {
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (body.length > 0 && !type.contains("json")) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name != null && fileName != null) {
                req.files.put(name, value);
                req.fileNames.put(name, fileName);
            } else if (name != null) {
                req.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on 127.0.0.1:" + server.port());
    }
}
