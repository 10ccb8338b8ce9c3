/* Stand-in for the shop server (not served here): helpers shared by the services' handlers. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** Base of the service classes: store look-ups, record building, paging. */
abstract class Api {
    final ShopServer s;
    final JsonObject db;

    Api(ShopServer s) {
        this.s = s;
        this.db = s.db;
    }

    static JsonArray table(JsonObject db, String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static JsonObject find(JsonObject db, String table, String key, Object value) {
        for (JsonElement e : table(db, table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonArray table(String name) {
        return table(db, name);
    }

    JsonObject find(String table, String key, Object value) {
        return find(db, table, key, value);
    }

    /** The record, or a failure "<what>不存在". */
    JsonObject get(String table, String key, Object value, String what) {
        JsonObject o = value == null ? null : find(table, key, value);
        if (o == null) throw new ShopServer.Fail(0, what + "不存在");
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Records of the table whose key equals the value. */
    List<JsonObject> where(String table, String key, Object value) {
        return where(table, o -> String.valueOf(value).equals(s(o, key)));
    }

    void remove(String table, JsonObject o) {
        table(table).remove(o);
    }

    /** A new JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Copies the named fields of a record into a new object. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, o.has(k) ? o.get(k).deepCopy() : JsonNull.INSTANCE);
        return out;
    }

    /** The request's page (1-based, field page) of the list, pageSize per page (default 10). */
    static <T> List<T> page(List<T> list, ShopServer.Req r) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 10));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static ShopServer.Fail fail(String info) {
        return new ShopServer.Fail(0, info);
    }

    void on(String path, ShopServer.Handler h) {
        s.on(path, h);
    }
}
