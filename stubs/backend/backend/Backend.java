// Stand-in for the app's real backend server (which can't be had here): a small JSON-over-HTTP
// server on 127.0.0.1 serving seeded data with real state, for the app's tests and its start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final String staffId;

        Request(String path, JsonObject body, String staffId) {
            this.path = path;
            this.body = body;
            this.staffId = staffId;
        }

        @Override
        public String toString() {
            return path + " " + body + " staff=" + staffId;
        }
    }

    interface Route {
        JsonObject run(String me, JsonObject q);
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static final int PAGE = 10;
    private static final String JSON = "application/json; charset=utf-8";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("protocol", "用户服务协议");
        TITLES.put("privacy_protocol", "隐私协议");
        TITLES.put("privacy_policy", "隐私政策");
        TITLES.put("help", "帮助");
    }

    final String base;
    final long started = System.currentTimeMillis() / 1000;
    final Random rnd = new Random();
    final Map<String, JsonObject> staffs = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Request> log = new ArrayList<>();
    private final Orders orders;
    private final Messages messages;
    private String version = "1.0.1";
    private String token;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        addStaff("1", "13800000001", "张三", "1", "1", "城东配送组").addProperty("intro", "准时送达，服务周到");
        addStaff("2", "13800000002", "李四", "2", "1", "城西配送组");
        addStaff("3", "13800000003", "王五", "1", "0", "城东配送组");
        entryRoutes();
        accountRoutes();
        orders = new Orders(this);
        messages = new Messages(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }

    public synchronized JsonObject lastBody(String path) {
        String p = normalise(path);
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).path.equals(p)) return log.get(i).body;
        }
        return null;
    }

    public synchronized String smsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized JsonObject order(String orderId) {
        return orders.all.get(orderId);
    }

    public synchronized JsonObject staff(String staffId) {
        return staffs.get(staffId);
    }

    public synchronized JsonObject comment(String commentId) {
        return messages.comments.get(commentId);
    }

    public synchronized void setVersion(String v) {
        version = v;
    }

    /** A fresh valid token for the staff member, as a login would give. */
    public synchronized String tokenFor(String staffId) {
        String t = staffId + "-" + Long.toHexString(rnd.nextLong() | Long.MIN_VALUE);
        tokens.put(t, staffId);
        return t;
    }

    // ---- plumbing

    void route(String path, Route r) {
        routes.put(path, r);
    }

    private String normalise(String p) {
        return p.replaceAll("^/+|/+$", "");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+|/+$", "");
            boolean get = "GET".equalsIgnoreCase(ex.getRequestMethod());
            if (get && path.endsWith(".html")) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
                String t = TITLES.containsKey(name) ? TITLES.get(name) : name.replace("&", "&amp;").replace("<", "&lt;");
                String html = "<html><head><title>" + t + "</title></head><body><h1>" + t + "</h1><p>"
                        + t + "的内容（测试服务器）。</p></body></html>";
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (get && path.endsWith(".png")) {
                send(ex, "image/png", PNG);
            } else {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject out = call(path, text, ex.getRequestHeaders().getFirst("token"));
                send(ex, JSON, out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    synchronized JsonObject call(String rawPath, String text, String tok) {
        String path = normalise(rawPath);
        token = tok == null ? "" : tok.trim();
        String me = tokens.get(token);
        JsonObject body = new JsonObject();
        boolean bad = false;
        if (!text.trim().isEmpty()) {
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
                else bad = true;
            } catch (JsonParseException e) {
                bad = true;
            }
        }
        log.add(new Request(path, body.deepCopy(), me));
        JsonObject out = new JsonObject();
        JsonObject data = null;
        try {
            Route r = routes.get(path);
            if (r == null) throw new Fail("404", "接口不存在");
            if (me == null && !path.startsWith("staff/entry/")) throw new Fail("401", "请先登录");
            if (bad) throw fail("请求格式错误");
            data = r.run(me, body);
            out.addProperty("error", "0");
            out.addProperty("message", "");
        } catch (Fail f) {
            data = null;
            out.addProperty("error", f.code);
            out.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            data = null;
            out.addProperty("error", "500");
            out.addProperty("message", "服务器错误");
        }
        out.add("data", data == null ? new JsonObject() : data);
        return out;
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static void need(JsonObject q, String message, String... keys) {
        for (String k : keys) if (str(q, k).isEmpty()) throw fail(message);
    }

    static long num(String s, long dflt) {
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject page(List<JsonObject> rows, JsonObject q) {
        long p = Math.max(1, num(str(q, "page"), 1));
        JsonArray items = new JsonArray();
        for (long i = (p - 1) * PAGE; i < Math.min(rows.size(), p * PAGE); i++) items.add(rows.get((int) i));
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(rows.size()));
        return d;
    }

    // ---- staff

    private JsonObject addStaff(String id, String mobile, String name, String sex, String status, String group) {
        JsonObject s = new JsonObject();
        for (String k : new String[] {"staff_id", "mobile", "passwd", "name", "sex", "face", "intro", "status",
                "verify", "id_name", "id_number", "id_photo", "bank_name", "bank_user", "bank_number", "group_name",
                "register_id"}) {
            s.addProperty(k, "");
        }
        s.addProperty("staff_id", id);
        s.addProperty("mobile", mobile);
        s.addProperty("passwd", "123456");
        s.addProperty("name", name);
        s.addProperty("sex", sex);
        s.addProperty("status", status);
        s.addProperty("verify", "0");
        s.addProperty("group_name", group);
        staffs.put(id, s);
        return s;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject s : staffs.values()) if (str(s, "mobile").equals(mobile)) return s;
        return null;
    }

    private static JsonObject view(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.remove("passwd");
        v.remove("id_photo");
        return v;
    }

    private String checkCode(JsonObject q) {
        String m = str(q, "mobile");
        String c = codes.get(m);
        if (c == null || !c.equals(str(q, "code"))) throw fail("验证码错误");
        return m;
    }

    private void entryRoutes() {
        route("staff/entry/login", (me, q) -> {
            JsonObject s = byMobile(str(q, "mobile"));
            if (s == null || !str(s, "passwd").equals(str(q, "passwd"))) throw fail("账号或密码错误");
            if (!str(q, "register_id").isEmpty()) s.addProperty("register_id", str(q, "register_id"));
            JsonObject d = view(s);
            d.addProperty("token", tokenFor(str(s, "staff_id")));
            d.addProperty("from", "staff");
            return d;
        });
        route("staff/entry/logout", (me, q) -> {
            tokens.remove(token);
            return null;
        });
        route("staff/entry/protocol", (me, q) -> {
            JsonObject d = new JsonObject();
            for (String k : new String[] {"protocol", "privacy_protocol", "privacy_policy"}) d.addProperty(k, base + k + ".html");
            return d;
        });
        route("staff/entry/version", (me, q) -> {
            JsonObject d = new JsonObject();
            d.addProperty("version", version);
            d.addProperty("download", base + "app.apk");
            d.addProperty("intro", "修复已知问题");
            return d;
        });
        route("staff/entry/sms_code", (me, q) -> {
            String m = str(q, "mobile");
            if (!m.matches("\\d{11}")) throw fail("手机号码不正确");
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(m, c);
            lastCodes.put(m, c);
            System.out.println("[sms] " + m + " " + c);
            return null;
        });
        route("staff/entry/register", (me, q) -> {
            String m = checkCode(q);
            if (byMobile(m) != null) throw fail("该手机号已注册");
            need(q, "请设置密码", "passwd");
            codes.remove(m);
            int id = 0;
            for (String k : staffs.keySet()) id = Math.max(id, Integer.parseInt(k));
            JsonObject s = addStaff(String.valueOf(id + 1), m, m, "1", "0", "");
            s.addProperty("passwd", str(q, "passwd"));
            return view(s);
        });
        route("staff/entry/forget", (me, q) -> {
            String m = checkCode(q);
            JsonObject s = byMobile(m);
            if (s == null) throw fail("该手机号未注册");
            need(q, "请设置密码", "passwd");
            codes.remove(m);
            s.addProperty("passwd", str(q, "passwd"));
            return null;
        });
    }

    private void accountRoutes() {
        route("staff/account/index", (me, q) -> view(staffs.get(me)));
        route("staff/account/update", (me, q) -> {
            if (q.has("name") && str(q, "name").isEmpty()) throw fail("姓名不能为空");
            return set(me, q, "name", "sex", "intro", "face");
        });
        route("staff/account/update_mobile", (me, q) -> {
            String m = checkCode(q);
            JsonObject other = byMobile(m);
            if (other != null && other != staffs.get(me)) throw fail("该手机号已被使用");
            codes.remove(m);
            return set(me, q, "mobile");
        });
        route("staff/account/set_identity", (me, q) -> {
            need(q, "请完整填写实名信息", "id_name", "id_number", "id_photo");
            staffs.get(me).addProperty("verify", "1");
            return set(me, q, "id_name", "id_number", "id_photo");
        });
        route("staff/account/set_bank", (me, q) -> {
            need(q, "请完整填写银行卡信息", "bank_name", "bank_user", "bank_number");
            return set(me, q, "bank_name", "bank_user", "bank_number");
        });
        route("staff/account/set_status", (me, q) -> {
            if (!str(q, "status").matches("[01]")) throw fail("状态不正确");
            return set(me, q, "status");
        });
        route("staff/account/set_register_id", (me, q) -> set(me, q, "register_id"));
    }

    private JsonObject set(String me, JsonObject q, String... keys) {
        JsonObject s = staffs.get(me);
        for (String k : keys) if (q.has(k)) s.addProperty(k, str(q, k));
        return view(s);
    }
}
