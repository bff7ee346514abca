// The stand-in of the app's API server (https://api.example/api/) and of the Taobao coupon gateway
// (http://gw.api.taobao.com/router/rest), which cannot be had. It serves the data file
// standin-data.json and does the real work on it: it checks request signatures, pages and sorts
// lists, searches titles, issues SMS codes, logs users in and keeps their favorites in memory.
// The app reaches it as its HTTP proxy: plain requests arrive with absolute request targets, and
// a CONNECT to the API host (api.example or test.example) is answered by terminating TLS with the
// stand-in's own self-signed certificate for these names, made by keytool at start (the private
// key stays in a temporary directory); trustStore() holds that certificate for the host to trust.
// It also stands in for the image hosts: a GET of a .jpg or .png path on any other host is answered
// with a plain placeholder PNG, one solid square whose colour is taken from the path.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StandInServer {
    public static final String API_HOST = "api.example";
    public static final String TEST_API_HOST = "test.example";
    public static final String TRUST_STORE_PASSWORD = "standin";
    public static final String GATEWAY_HOST = "gw.api.taobao.com";
    public static final String SIGN_SALT = "com.bratanor.dudu";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String COUPON_METHOD = "taobao.tbk.dg.item.coupon.get";
    private static final String[] GATEWAY_REQUIRED =
            {"app_key", "format", "v", "sign_method", "timestamp", "method", "adzone_id", "sign"};
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ServerSocket front;
    private final SSLSocketFactory tls;
    private final Path trustStore;
    private final JsonObject data;
    private final Map<String, String> issuedCodes = new HashMap<>();   // phone -> last code issued
    private final Map<String, String> pendingCodes = new HashMap<>();  // phone -> code not yet used
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<Long, LinkedHashSet<Long>> favorites = new HashMap<>(); // user id -> commodity ids
    private long nextUserId = 20001;

    /** An error answered as the own API's envelope {"code":code,"msg":msg}. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parameters of one request: query pairs and form pairs, values decoded. */
    private static final class Params {
        final List<String[]> query;
        final List<String[]> form;

        Params(List<String[]> query, List<String[]> form) {
            this.query = query;
            this.form = form;
        }

        String get(String name) {
            for (String[] p : query) if (p[0].equals(name)) return p[1];
            for (String[] p : form) if (p[0].equals(name)) return p[1];
            return null;
        }
    }

    private StandInServer(HttpServer server, ServerSocket front) throws Exception {
        this.server = server;
        this.front = front;
        Path dir = Files.createTempDirectory("standin-tls");
        Path keys = dir.resolve("keys.p12");
        trustStore = dir.resolve("trust.p12");
        for (Path p : new Path[]{dir, keys, trustStore}) p.toFile().deleteOnExit();
        char[] pass = UUID.randomUUID().toString().toCharArray();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", API_HOST, "-keyalg", "EC", "-dname", "CN=" + API_HOST, "-validity", "3650",
                "-ext", "SAN=dns:" + API_HOST + ",dns:" + TEST_API_HOST, "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", new String(pass))
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes());
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed: " + output);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry(API_HOST, store.getCertificate(API_HOST));
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            if (in == null) throw new IllegalStateException("standin-data.json is not on the class path");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            StandInServer s = new StandInServer(http, new ServerSocket(port, 50, loopback));
            http.start();
            daemon(() -> {
                while (!s.front.isClosed()) {
                    try {
                        Socket client = s.front.accept();
                        daemon(() -> s.proxy(client));
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            });
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port the app uses as its HTTP proxy. */
    public int port() {
        return front.getLocalPort();
    }

    /** A PKCS12 trust store (password TRUST_STORE_PASSWORD) holding only the server's certificate. */
    public Path trustStore() {
        return trustStore;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    /** The last SMS code issued for the phone, or null when none was. */
    public synchronized String smsCode(String phone) {
        return issuedCodes.get(phone);
    }

    /** The live data model; changes show in the next responses. */
    public JsonObject data() {
        return data;
    }

    // ---------------------------------------------------------------- HTTP

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in proxy");
        t.setDaemon(true);
        t.start();
    }

    /**
     * One proxy connection. A plain request goes on to the HTTP server as it is; a CONNECT to the
     * API host is answered, TLS is terminated here and the decrypted requests go on to the same server.
     */
    private void proxy(Socket client) {
        try (client; Socket backend = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b = 0; b != '\n' || !head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n"); ) {
                if ((b = in.read()) < 0) return;
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("[ \r\n]", 3);
            if (line[0].equalsIgnoreCase("CONNECT")) {
                String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
                if (!host.equalsIgnoreCase(API_HOST) && !host.equalsIgnoreCase(TEST_API_HOST)) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket s = (SSLSocket) tls.createSocket(client, client.getInetAddress().getHostAddress(), client.getPort(), true);
                s.setUseClientMode(false);
                in = s.getInputStream();
                out = s.getOutputStream();
            } else {
                backend.getOutputStream().write(head.toByteArray());
            }
            InputStream from = in;
            daemon(() -> {
                try {
                    from.transferTo(backend.getOutputStream());
                } catch (IOException e) {
                    // the client closed, or its TLS handshake failed
                }
                try {
                    backend.shutdownOutput();
                } catch (IOException e) {
                    // the server closed
                }
            });
            backend.getInputStream().transferTo(out);
            out.close();
        } catch (IOException e) {
            // the client or the server closed the connection
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String method = ex.getRequestMethod().toUpperCase();
            if (method.equals("GET") && !API_HOST.equalsIgnoreCase(host) && !GATEWAY_HOST.equalsIgnoreCase(host)
                    && (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".png"))) {
                send(ex, 200, "image/png", placeholderImage(path));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded");
            Params params = new Params(parsePairs(uri.getRawQuery()),
                    form ? parsePairs(new String(body, StandardCharsets.UTF_8)) : new ArrayList<>());
            synchronized (this) {
                if (GATEWAY_HOST.equalsIgnoreCase(host) || (!API_HOST.equalsIgnoreCase(host) && path.equals("/router/rest"))) {
                    if (path.equals("/router/rest")) {
                        reply = gateway(params);
                    } else {
                        status = 404;
                        reply = gatewayError(22, "Invalid method", "isv.invalid-method", "未知的路径 " + path);
                    }
                } else if (path.startsWith("/api/")) {
                    reply = api(method, path.substring("/api/".length()), params,
                            ex.getRequestHeaders().getFirst("token"), form);
                } else {
                    status = 404;
                    reply = error(404, "接口不存在");
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = error(500, "服务器错误: " + e);
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** A 64x64 PNG of one solid colour taken from the path, so that different images are told apart. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Decoded (name, value) pairs; a name without '=' has no value and is skipped, as the app's signer skips it. */
    private static List<String[]> parsePairs(String raw) {
        List<String[]> pairs = new ArrayList<>();
        if (raw == null || raw.isEmpty()) return pairs;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            if (eq >= 0) pairs.add(new String[]{decode(part.substring(0, eq)), decode(part.substring(eq + 1))});
        }
        return pairs;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- signatures

    /**
     * The own API's sign of the given (key, value) pairs, "sign" excluded by the caller: FNV-1a
     * 64 over the salt, then a 0 byte and the UTF-8 bytes of each key and value, sorted by key then
     * value.
     */
    public static String apiSign(List<String[]> pairs) {
        List<String[]> sorted = new ArrayList<>(pairs);
        sorted.sort(Comparator.<String[], String>comparing(p -> p[0]).thenComparing(p -> p[1]));
        long h = 0xcbf29ce484222325L;
        h = fnv(h, SIGN_SALT.getBytes(StandardCharsets.UTF_8));
        for (String[] p : sorted) {
            for (int i = 0; i < 2; i++) {
                h = fnv(h, new byte[]{0});
                h = fnv(h, p[i].getBytes(StandardCharsets.UTF_8));
            }
        }
        return String.format("%016x", h);
    }

    private static long fnv(long h, byte[] bytes) {
        for (byte b : bytes) {
            h ^= b & 0xff;
            h *= 0x100000001b3L;
        }
        return h;
    }

    /** The Taobao md5 sign: upper-case hex MD5 of secret + (key+value sorted by key, sign excluded) + secret. */
    public static String gatewaySign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(APP_SECRET);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(APP_SECRET);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- own API

    private JsonObject api(String method, String path, Params params, String token, boolean form) {
        try {
            List<String[]> signed = new ArrayList<>();
            for (String[] p : params.query) if (!p[0].equals("sign")) signed.add(p);
            if (form && (method.equals("POST") || method.equals("PUT"))) signed.addAll(params.form);
            String sign = null;
            for (String[] p : params.query) if (p[0].equals("sign")) sign = p[1];
            if (sign == null || !sign.equals(apiSign(signed))) throw new ApiError(403, "签名错误");
            return ok(route(method, path.split("/"), params, token));
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    private JsonElement route(String method, String[] s, Params params, String token) {
        boolean get = method.equals("GET");
        String r = String.join("/", s);
        if (s.length == 1 && s[0].equals("favorites")) return favorites(method, params, token);
        if (get && r.equals("pf/conf/app")) return data.get("config");
        if (get && r.equals("pf/channels")) {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : array("tabs")) {
                JsonObject tab = new JsonObject();
                tab.add("id", t.getAsJsonObject().get("id"));
                tab.add("name", t.getAsJsonObject().get("name"));
                tabs.add(tab);
            }
            return resultList(tabs, tabs.size(), tabs.size());
        }
        if (get && s.length == 3 && r.startsWith("pf/channels/")) return tab(intOf(s[2]), params);
        if (get && s.length == 3 && r.startsWith("pf/categories/")) return category(intOf(s[2]), params);
        if (get && s.length == 4 && r.startsWith("pf/commodity/") && s[3].equals("detail")) {
            JsonObject detail = new JsonObject();
            detail.add("detail", commodityDetail(findCommodity(longOf(s[2])), token));
            return detail;
        }
        if (get && r.equals("pf/search")) return search("commodities", params);
        if (get && r.equals("pf/search/more")) return search("moreCommodities", params);
        if (get && r.equals("pf/search/discovery")) {
            JsonObject words = new JsonObject();
            words.add("words", data.get("hotWords"));
            return words;
        }
        if (get && s.length == 2 && s[0].equals("column")) {
            JsonObject c = findColumn(intOf(s[1]));
            JsonObject column = new JsonObject();
            for (String k : new String[]{"id", "title", "description"}) column.add(k, c.get(k));
            return column;
        }
        if (get && s.length == 3 && s[0].equals("column") && s[2].equals("items")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : findColumn(intOf(s[1])).getAsJsonArray("items")) {
                JsonObject c = lookupCommodity(id.getAsLong());
                if (c != null) items.add(c);
            }
            return page(items, start(params));
        }
        if (get && r.equals("pf/sms/code")) return smsCodeRequest(params.get("phone"));
        if (method.equals("POST") && r.equals("pf/login")) return login(params.get("phone"), params.get("code"));
        if (get && r.equals("pf/rookie/guide")) return data.get("rookieGuide");
        throw new ApiError(404, "接口不存在");
    }

    private JsonElement tab(int id, Params params) {
        JsonObject tab = null;
        for (JsonElement t : array("tabs")) if (t.getAsJsonObject().get("id").getAsInt() == id) tab = t.getAsJsonObject();
        if (tab == null) throw new ApiError(404, "频道不存在");
        Set<Integer> cats = new HashSet<>();
        for (JsonElement c : array("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.has("tab") && cat.get("tab").getAsInt() == id) cats.add(cat.get("id").getAsInt());
        }
        // A pool tab (the first, 今日推荐) shows every commodity; a tab without categories shows none.
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement c : array("commodities")) {
            JsonObject o = c.getAsJsonObject();
            if (tab.has("pool") || (o.has("cat") && cats.contains(o.get("cat").getAsInt()))) items.add(o);
        }
        JsonObject category = new JsonObject();
        category.addProperty("cname", tab.has("cname") ? tab.get("cname").getAsString() : tab.get("name").getAsString());
        JsonObject home = new JsonObject();
        home.add("category", category);
        home.add("categories", tab.has("tiles") ? tab.get("tiles") : new JsonArray());
        home.add("items", page(items, start(params)));
        return home;
    }

    private JsonElement category(int id, Params params) {
        JsonObject cat = null;
        for (JsonElement c : array("categories")) if (c.getAsJsonObject().get("id").getAsInt() == id) cat = c.getAsJsonObject();
        if (cat == null) throw new ApiError(404, "分类不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement c : array("commodities")) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("cat") && o.get("cat").getAsInt() == id) items.add(o);
        }
        sort(items, params);
        JsonObject result = new JsonObject();
        result.add("categoryName", cat.get("name"));
        result.add("items", page(items, start(params)));
        return result;
    }

    private JsonElement search(String pool, Params params) {
        String word = params.get("word") == null ? "" : params.get("word").trim();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement c : array(pool)) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("title").getAsString().toLowerCase().contains(word.toLowerCase())) items.add(o);
        }
        sort(items, params);
        return page(items, start(params));
    }

    /** sort 1: price ascending, 2: price descending, anything else: the data file's order. */
    private static void sort(List<JsonObject> items, Params params) {
        String sort = params.get("sort");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(o.get("price").getAsString()));
        if ("1".equals(sort)) items.sort(byPrice);
        if ("2".equals(sort)) items.sort(byPrice.reversed());
    }

    private JsonObject commodityDetail(JsonObject c, String token) {
        long id = c.get("id").getAsLong();
        String img = c.get("img").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.add("title", c.get("title"));
        d.add("price", c.get("price"));
        d.add("couponInfo", c.get("coupon"));
        d.addProperty("couponUrl", c.has("couponUrl") ? c.get("couponUrl").getAsString()
                : "https://uland.taobao.com/coupon/edetail?itemId=" + id);
        d.addProperty("expired", c.has("expired") && c.get("expired").getAsBoolean());
        JsonObject user = token == null ? null : usersByToken.get(token);
        d.addProperty("favorited", user != null && favoritesOf(user).contains(id));
        if (c.has("photo")) {
            d.add("photo", c.get("photo"));
        } else {
            JsonArray photo = new JsonArray();
            photo.add(image(img, 800, 800));
            photo.add(image(img.replace(".jpg", "_2.jpg"), 800, 800));
            d.add("photo", photo);
        }
        if (c.has("descContentList")) {
            d.add("descContentList", c.get("descContentList"));
        } else {
            JsonArray desc = new JsonArray();
            JsonObject text = new JsonObject();
            text.addProperty("type", 1);
            text.addProperty("text", c.get("title").getAsString() + "，领券" + c.get("coupon").getAsString()
                    + "，券后到手更划算。正品保障，48小时内发货，支持七天无理由退换。");
            desc.add(text);
            for (int i = 1; i <= 2; i++) {
                JsonObject block = new JsonObject();
                block.addProperty("type", 3);
                block.add("image", image("http://img.example/desc/" + id + "_" + i + ".jpg", 750, 1000));
                desc.add(block);
            }
            d.add("descContentList", desc);
        }
        return d;
    }

    private static JsonObject image(String url, int width, int height) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("width", width);
        o.addProperty("height", height);
        return o;
    }

    private JsonElement favorites(String method, Params params, String token) {
        JsonObject user = token == null ? null : usersByToken.get(token);
        if (user == null) throw new ApiError(401, "请先登录");
        LinkedHashSet<Long> ids = favoritesOf(user);
        if (method.equals("GET")) {
            List<JsonObject> items = new ArrayList<>();
            for (Long id : ids) {
                JsonObject c = lookupCommodity(id);
                if (c != null) items.add(0, c); // newest first
            }
            return page(items, start(params));
        }
        if (!method.equals("POST") && !method.equals("DELETE")) throw new ApiError(404, "接口不存在");
        String tid = params.get("tid");
        if (tid == null) throw new ApiError(400, "缺少参数tid");
        long id = findCommodity(longOf(tid)).get("id").getAsLong();
        ids.remove(id);
        if (method.equals("POST")) ids.add(id);
        return new JsonObject();
    }

    private LinkedHashSet<Long> favoritesOf(JsonObject user) {
        return favorites.computeIfAbsent(user.get("id").getAsLong(), k -> new LinkedHashSet<>());
    }

    private JsonElement smsCodeRequest(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new ApiError(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        issuedCodes.put(phone, code);
        pendingCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return gson.toJsonTree("验证码已发送，请注意查收");
    }

    private JsonElement login(String phone, String code) {
        if (phone == null || code == null || !code.equals(pendingCodes.get(phone))) throw new ApiError(400, "验证码错误");
        pendingCodes.remove(phone);
        JsonObject user = usersByPhone.get(phone);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            user.addProperty("id", nextUserId++);
            user.addProperty("phone", phone);
            user.addProperty("name", "dudu_" + phone.substring(7));
            user.addProperty("nickName", "嘟嘟用户" + phone.substring(7));
            usersByPhone.put(phone, user);
        }
        JsonObject session = user.deepCopy();
        String token = UUID.randomUUID().toString();
        session.addProperty("token", token);
        session.addProperty("isNew", isNew);
        usersByToken.put(token, user);
        return session;
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray array(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject lookupCommodity(long id) {
        for (String pool : new String[]{"commodities", "moreCommodities"}) {
            for (JsonElement c : array(pool)) if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findCommodity(long id) {
        JsonObject c = lookupCommodity(id);
        if (c == null) throw new ApiError(404, "商品不存在");
        return c;
    }

    private JsonObject findColumn(int id) {
        for (JsonElement c : array("columns")) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        throw new ApiError(404, "专栏不存在");
    }

    private static int start(Params params) {
        String s = params.get("start");
        return s == null || s.isEmpty() ? 0 : Math.min(Math.max(0, intOf(s)), 1_000_000_000);
    }

    private static int intOf(String s) {
        long v = longOf(s);
        if (v != (int) v) throw new ApiError(400, "参数错误: " + s);
        return (int) v;
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误: " + s);
        }
    }

    /** A page of ListContent cards: items [start, start+10) of the list. */
    private static JsonObject page(List<JsonObject> commodities, int start) {
        JsonArray cards = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, commodities.size()); i++) {
            JsonObject c = commodities.get(i);
            JsonObject card = new JsonObject();
            card.add("id", c.get("id"));
            card.add("title", c.get("title"));
            card.add("imageUrl", c.get("img"));
            cards.add(card);
        }
        return resultList(cards, commodities.size(), start + PAGE_SIZE);
    }

    private static JsonObject resultList(JsonArray list, int total, int end) {
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("total", total);
        r.addProperty("isEnd", end >= total);
        return r;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("msg", "ok");
        r.add("data", payload);
        return r;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    // ---------------------------------------------------------------- Taobao coupon gateway

    private JsonObject gateway(Params params) {
        Map<String, String> p = new TreeMap<>();
        for (String[] kv : params.query) p.putIfAbsent(kv[0], kv[1]);
        for (String[] kv : params.form) p.putIfAbsent(kv[0], kv[1]);
        // Only the presence of each required parameter is checked here. The real gateway also
        // rejects a timestamp that is too far from its own clock, so a stale or badly formatted
        // timestamp passes here but fails there.
        for (String name : GATEWAY_REQUIRED) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                return gatewayError(40, "Missing required arguments", "isv.missing-parameter", "缺少必选参数 " + name);
            }
        }
        // Any method other than the coupon one gets code 25 here. The real gateway serves its
        // other methods, and answers an unknown method with code 22 Invalid Method.
        if (!COUPON_METHOD.equals(p.get("method"))) {
            return gatewayError(25, "Invalid signature", "isv.invalid-signature", "不支持的方法 " + p.get("method"));
        }
        // Only the single fixed APP_KEY is accepted, and a wrong key gets code 25. The real
        // gateway accepts any registered key, and answers an unknown key with code 29 Invalid App
        // Key.
        if (!APP_KEY.equals(p.get("app_key"))) {
            return gatewayError(25, "Invalid signature", "isv.invalid-signature", "无效的app_key " + p.get("app_key"));
        }
        // The signature is always checked as MD5, whatever sign_method says. The real gateway also
        // accepts hmac signatures when sign_method names them, so an hmac-signed request is
        // refused here but can pass there.
        if (!gatewaySign(p).equals(p.get("sign"))) {
            return gatewayError(25, "Invalid signature", "isv.invalid-signature", "签名校验失败");
        }
        String pageParam = p.get("page_no") == null ? "1" : p.get("page_no").trim();
        if (!pageParam.matches("0*[1-9]\\d{0,7}")) {
            return gatewayError(41, "Invalid arguments", "isv.invalid-parameter", "page_no无效: " + pageParam);
        }
        int pageNo = Integer.parseInt(pageParam);
        JsonArray coupons = array("coupons");
        JsonArray pageItems = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(pageNo * PAGE_SIZE, coupons.size()); i++) {
            pageItems.add(coupons.get(i));
        }
        JsonObject results = new JsonObject();
        results.add("tbk_coupon", pageItems);
        JsonObject response = new JsonObject();
        response.add("results", results);
        response.addProperty("total_results", coupons.size());
        // The answer is always JSON, whatever the format parameter asks for. The real gateway
        // answers in XML when format is xml.
        JsonObject r = new JsonObject();
        r.add("tbk_dg_item_coupon_get_response", response);
        return r;
    }

    private static JsonObject gatewayError(int code, String msg, String subCode, String subMsg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        e.addProperty("sub_code", subCode);
        e.addProperty("sub_msg", subMsg);
        JsonObject r = new JsonObject();
        r.add("error_response", e);
        return r;
    }
}
