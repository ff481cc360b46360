/*
 * Stands in for the app's cloud service (accounts, users, records, devices, plans, feedback,
 * resource pack and firmware), which can't be had here. A small working replacement on the JDK's
 * HTTP server: it stores what it is sent (in memory, and in a data folder when one is named) and
 * answers from what it stored. Paths, parameters and fields are taken from the app's own clients.
 *
 * Run:  java cloud.CloudServer <port> [--data DIR] [--files DIR]
 * In-process:  CloudServer s = CloudServer.start(0, dataDirOrNull, filesDirOrNull); ... s.stop();
 *
 * Regions: the app keeps an account in one of two regions and retries the other on 610. Both are
 * served on one port under a path prefix: <url>/intl/ (foreign) and <url>/cn/ (domestic); the
 * explorer (firmware) host is the same base. A path without a prefix counts as intl. Tokens name
 * their account, so the few paths the app writes with a leading slash work on either base.
 *
 * Envelopes: plain models are sent as they are; models that extend SNetBaseResponse also carry
 * errcode 0; the signed client's reads get {errorCode, message, data}. An error is an HTTP 4xx
 * whose body holds both {errcode, errMsg} and {errorCode, message}. Error codes chosen here:
 *   400 bad or missing parameter, 401 wrong account or password, 402 missing or unknown token,
 *   403 wrong verification code, 404 no such thing, 405 account already registered,
 *   610 the account lives in the other region, 302 nothing there (unbound device, no guide video).
 *
 * Verification codes (register, forgotten password) are made here and printed on the console.
 *
 * Wi-Fi scales post their readings themselves, in a protocol the app doesn't hold. A scale takes
 * part by this call (no token):
 *   POST <url>/data/v1/wifi/device/upload   JSON body
 *     {"deviceId":"...", "pin":"1234", "weight":72.5, "impedance":"<JSON text>", "recordTime":<ms>,
 *      "unit":0, "weightDiv":1, "weightLb":159.8, "heartRate":0, "algVersion":"", "display":"",
 *      "bodyInfo":"<JSON text>", "wifiName":"<ssid>"}
 *   impedance is the object the app reads back (SWeightUnclaimImpedanceRSO), as its own uploads
 *   carry it: {"impType":"fourElt_50K","leftRightLeg50k":510} for a four-electrode scale, the ten
 *   leftHand20k ... body100k channels with impType "" for an eight-electrode one.
 *   -> {"errcode":0, "historyId":"..."}; the reading then shows in findUnclaim for every account
 *   that has the device bound, until a user claims it (a batch upload naming its historyId).
 *
 * Files (--files DIR), each optional:
 *   DIR/sres/<appName>/<sresType>/*.sres  resource pack (or .zip); its version is packageVersion in the
 *                                         resources.config inside the zip
 *   DIR/firmware/<model>/<version>/<file> firmware for findDeviceOtaPack2 (notes.txt = updateMsg)
 *   DIR/video/<productId>.<ext>           guide video (<productId>.txt = its text)
 *   DIR/supplier/<supplierId>.json        getBanner data; images beside it for getImage
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class CloudServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String STORE_FILE = "store.json";

    final File dataDir;
    final File filesDir;
    Store store = new Store();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    private CloudServer(File dataDir, File filesDir) {
        this.dataDir = dataDir;
        this.filesDir = filesDir;
        AccountRoutes.register(this);
        RecordRoutes.register(this);
        DeviceRoutes.register(this);
        ServiceRoutes.register(this);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. Either folder may be null. */
    public static CloudServer start(int port, File dataDir, File filesDir) throws IOException {
        CloudServer server = new CloudServer(dataDir, filesDir);
        server.load();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base URL of one region, with the trailing slash Retrofit needs. */
    public String regionUrl(boolean foreign) {
        return url() + (foreign ? "/intl/" : "/cn/");
    }

    /** The last verification code made for an account (also printed on the console). */
    public synchronized String verificationCode(String account) {
        return store.codes.get(account);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: cloud.CloudServer <port> [--data DIR] [--files DIR]");
            System.exit(2);
        }
        File data = null;
        File files = null;
        for (int i = 1; i + 1 < args.length; i += 2) {
            if (args[i].equals("--data")) {
                data = new File(args[i + 1]);
            } else if (args[i].equals("--files")) {
                files = new File(args[i + 1]);
            }
        }
        CloudServer server = start(Integer.parseInt(args[0]), data, files);
        System.out.println("cloud service on " + server.regionUrl(true) + " (intl) and " + server.regionUrl(false) + " (cn)");
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r, String[] vars) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }
    }

    /** path segments written as {} match any one segment and are handed to the handler in order. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            Req r = new Req(this, ex);
            result = dispatch(r);
            if (!r.method.equals("GET") && dataDir != null) {
                save();
            }
        } catch (Fail f) {
            Map<String, Object> body = map("errcode", f.code, "errMsg", f.getMessage(), "errorCode", f.code, "message", f.getMessage());
            send(ex, f.code >= 400 && f.code < 600 ? f.code : 400, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> body = map("errcode", 400, "errMsg", String.valueOf(e), "errorCode", 400, "message", String.valueOf(e));
            send(ex, 400, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (result instanceof FileBody) {
            FileBody file = (FileBody) result;
            send(ex, 200, file.type, file.bytes, file.name);
        } else {
            send(ex, 200, "application/json", GSON.toJson(result).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private Object dispatch(Req r) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.segments.length != r.path.size()) {
                continue;
            }
            List<String> vars = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < route.segments.length && match; i++) {
                if (route.segments[i].equals("{}")) {
                    vars.add(r.path.get(i));
                } else {
                    match = route.segments[i].equals(r.path.get(i));
                }
            }
            if (!match) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(r.method)) {
                return route.handler.handle(r, vars.toArray(new String[0]));
            }
        }
        throw new Fail(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "no such path: ") + r.method + " " + String.join("/", r.path));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String fileName) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- requests ----

    /** One request: method, region, path segments (prefix stripped), query and form parameters. */
    static final class Req {
        final CloudServer server;
        final String method;
        final String region;
        final List<String> path = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String token;
        final String host;

        Req(CloudServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) {
                    path.add(URLDecoder.decode(s, "UTF-8"));
                }
            }
            if (!path.isEmpty() && (path.get(0).equals("intl") || path.get(0).equals("cn"))) {
                region = path.remove(0);
            } else {
                region = "intl";
            }
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
                params.putAll(form);
            }
            token = ex.getRequestHeaders().getFirst("token");
            host = ex.getRequestHeaders().getFirst("Host");
        }

        String p(String name) {
            return params.get(name);
        }

        String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "missing parameter " + name);
            }
            return value;
        }

        /** A form field of the body only (passwords are read so); 400 when it isn't there. */
        String field(String name) {
            String value = form.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "missing form field " + name);
            }
            return value;
        }

        int num(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "not a number: " + name);
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "body is not a JSON object");
            }
        }

        /** The base URL this request came in on, for URLs handed back to the app. */
        String base() {
            return "http://" + host + (region.equals("intl") ? "/intl" : "/cn");
        }

        /** The account of the token header; 402 when there is none. */
        Store.Account account() {
            String id = token == null ? null : server.store.tokens.get(token);
            Store.Account account = id == null ? null : server.store.accountById(id);
            if (account == null) {
                throw new Fail(402, "token invalid");
            }
            return account;
        }

        /** The parts of a multipart body, by field name. */
        Map<String, Part> parts() {
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                throw new Fail(400, "not multipart");
            }
            String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, Part> parts = new HashMap<>();
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.bytes = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        part.name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    }
                }
                if (part.name != null) {
                    parts.put(part.name, part);
                }
                pos = next;
            }
            return parts;
        }

        private static String attribute(String line, String name) {
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) {
                    return p.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }
    }

    static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    static final class FileBody {
        final byte[] bytes;
        final String type;
        final String name;

        FileBody(byte[] bytes, String type, String name) {
            this.bytes = bytes;
            this.type = type;
            this.name = name;
        }
    }

    /** An answer with an error code; see the top comment for the codes. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- shared helpers ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok() {
        return map("errcode", 0, "errMsg", "ok");
    }

    /** The signed client's envelope. */
    static Map<String, Object> xs(Object data) {
        return map("errorCode", 0, "errcode", 0, "message", "ok", "data", data);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** "yyyy-MM-dd HH:mm:ss" at GMT+8, as the app formats its times; a plain number is taken as ms. */
    static long parseTime(String text) {
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            return timeFormat().parse(text).getTime();
        } catch (ParseException e) {
            throw new Fail(400, "bad time: " + text);
        }
    }

    static String formatTime(long ms) {
        return timeFormat().format(ms);
    }

    private static SimpleDateFormat timeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    /** Whether ms lies in the begin_time/end_time range of the request (absent bounds are open). */
    static boolean inRange(Req r, String beginKey, String endKey, long ms) {
        String begin = r.p(beginKey);
        String end = r.p(endKey);
        return (begin == null || begin.isEmpty() || ms >= parseTime(begin)) && (end == null || end.isEmpty() || ms <= parseTime(end));
    }

    /** One page; first is the number of the first page (the app's callers use 1 or 0). */
    static <T> List<T> page(List<T> all, int index, int size, int first) {
        int from = Math.max(index - first, 0) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** The data parameter of a batch upload: Base64 of gzip JSON when isgzip is true, else JSON. */
    static JsonArray batchData(Req r) throws IOException {
        String data = r.need("data");
        String json = data;
        if ("true".equals(r.p("isgzip"))) {
            byte[] zipped = Base64.getMimeDecoder().decode(data.replace(' ', '+'));
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return jsonArray(json);
    }

    static JsonArray jsonArray(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "not a JSON array");
        }
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    // ---- files and persistence ----

    /** A file under the --files folder, or null. */
    File file(String... names) {
        if (filesDir == null) {
            return null;
        }
        File f = filesDir;
        for (String name : names) {
            if (name == null || name.contains("..") || name.contains("/") || name.contains("\\")) {
                return null;
            }
            f = new File(f, name);
        }
        return f.exists() ? f : null;
    }

    void putImage(String name, byte[] bytes) throws IOException {
        if (dataDir == null) {
            images.put(name, bytes);
        } else {
            File dir = new File(dataDir, "images");
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), bytes);
        }
    }

    byte[] getImage(String name) throws IOException {
        if (dataDir == null) {
            return images.get(name);
        }
        File f = new File(new File(dataDir, "images"), name);
        return name.contains("/") || name.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".zip")) {
            return "application/zip";
        }
        return "application/octet-stream";
    }

    private void load() throws IOException {
        if (dataDir == null) {
            return;
        }
        File f = new File(dataDir, STORE_FILE);
        if (f.isFile()) {
            store = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Store.class);
        }
    }

    private void save() throws IOException {
        dataDir.mkdirs();
        File tmp = new File(dataDir, STORE_FILE + ".tmp");
        Files.write(tmp.toPath(), GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(dataDir, STORE_FILE).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
