/* Stand-in for the shop server (not served here): HTTP on 127.0.0.1, an in-memory store seeded from /seed.json. */
package com.telbetix.hs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * The shop server the app talks to, run in-process by tests and the start. Every answer is a
 * BaseBean {status, info, time, data}: status 1 success, 401 not signed in, anything else a failure.
 */
public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A route: reads the request, answers the data of a successful reply (may be null). */
    interface Handler {
        Object handle(Req r);
    }

    /** A failed request: its status and the info the app shows. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    /** The store: one array per kind of record, as read from seed.json. */
    final JsonObject db;
    final Map<String, Handler> routes = new HashMap<>();
    /** Uploaded files by path. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Last SMS code by "phone/type". */
    final Map<String, String> smsCodes = new HashMap<>();
    final Random random = new Random();
    private final OrderApi orders;
    private int nextId = 10000;
    private HttpServer http;

    private ShopServer() {
        InputStream in = ShopServer.class.getResourceAsStream("/seed.json");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        times(db, System.currentTimeMillis() / 1000);
        new LoginApi(this);
        new UserApi(this);
        new GoodsApi(this);
        new CartApi(this);
        orders = new OrderApi(this);
        new MineApi(this);
        new LiveApi(this);
    }

    /** Seed times: a *_time number below 100000 is hours from now. */
    private static void times(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) times(x, now);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement v = m.getValue();
            if (m.getKey().endsWith("_time") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && Math.abs(v.getAsDouble()) < 100000) {
                m.setValue(new com.google.gson.JsonPrimitive(now + (long) (v.getAsDouble() * 3600)));
            } else {
                times(v, now);
            }
        }
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static ShopServer start() {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for (phone, type), or null. */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** The payment provider's notify: marks the unpaid order paid. */
    public synchronized void notifyPaid(String orderId) {
        orders.paid(orderId);
    }

    /** The merchant ships a paid order with the seed's courier and tracking events. */
    public synchronized void shipOrder(String orderId) {
        orders.ship(orderId);
    }

    /** The merchant agrees to or refuses a refund request. */
    public synchronized void decideRefund(String refundId, boolean agree) {
        orders.decide(refundId, agree);
    }

    /** The shop ends a special now; specialList drops it from then on. */
    public synchronized void endSpecial(int specialId) {
        Api.find(db, "specials", "special_id", specialId).addProperty("end_time", System.currentTimeMillis() / 1000);
    }

    /** The user with this phone (a copy), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = Api.find(db, "users", "phone", phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of one store table, e.g. "orders", "feedbacks", "refunds", "merchant_applies". */
    public synchronized JsonArray table(String name) {
        return Api.table(db, name).deepCopy();
    }

    synchronized int newId() {
        return ++nextId;
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        Handler h = routes.get(path);
        if (h == null) {
            out = file(path);
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8";
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        } else {
            JsonObject reply = new JsonObject();
            int status = 1;
            String info = "操作成功";
            JsonElement data = null;
            try {
                Req r = new Req(this, ex);
                synchronized (this) {
                    data = GSON.toJsonTree(h.handle(r));
                }
            } catch (Fail f) {
                status = f.status;
                info = f.getMessage();
            }
            reply.addProperty("status", status);
            reply.addProperty("info", info);
            reply.addProperty("time", System.currentTimeMillis() / 1000);
            reply.add("data", data);
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Served files: uploads, a solid-colour PNG for any images/*.png, goods description pages. */
    private synchronized byte[] file(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        if (path.startsWith("images/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        }
        if (path.startsWith("content/goods/")) {
            JsonObject g = Api.find(db, "goods", "goods_id", path.substring(14));
            if (g != null) {
                return ("<html><body><h3>" + Api.s(g, "goods_name") + "</h3><p>" + Api.s(g, "description")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** One request: its form / query fields (and JSON body members), and its token. */
    static final class Req {
        final ShopServer s;
        final Map<String, String> form = new HashMap<>();
        JsonObject body;
        final String token;

        Req(ShopServer s, HttpExchange ex) throws IOException {
            this.s = s;
            token = ex.getRequestHeaders().getFirst("token");
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            String text = new String(bo.toByteArray(), StandardCharsets.UTF_8);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("json") && !text.isEmpty()) {
                body = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) form.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                parse(text);
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                form.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** The field, or null when absent or empty. */
        String str(String k) {
            String v = form.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String k) {
            String v = str(k);
            if (v == null) throw new Fail(0, "缺少参数 " + k);
            return v;
        }

        int num(String k, int def) {
            String v = str(k);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数 " + k + " 无效");
            }
        }

        /** The signed-in user, or null. */
        JsonObject userOrNull() {
            return token == null || token.isEmpty() ? null : Api.find(s.db, "users", "token", token);
        }

        /** The signed-in user; a 401 failure otherwise. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        int uid() {
            return Api.i(user(), "user_id");
        }
    }
}
