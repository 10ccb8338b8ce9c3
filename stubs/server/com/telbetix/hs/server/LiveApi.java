/* Stand-in for the shop server (not served here): live shows, their watchers and likes, replays. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** app/Live/*: a live is on (status 1) from its show_time, upcoming (2) before. */
final class LiveApi extends Api {

    LiveApi(ShopServer s) {
        super(s);
        on("app/Live/liveList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : where("lives", l -> true)) out.add(view(l));
            out.sort(Comparator.comparingInt((JsonObject l) -> i(l, "status")).thenComparingDouble(l -> d(l, "show_time")));
            return page(out, r);
        });
        on("app/Live/enterLive", r -> {
            JsonObject l = live(r);
            JsonObject u = r.userOrNull();
            String who = u == null ? "guest" + s.newId() : s(u, "user_id");
            JsonArray watchers = l.getAsJsonArray("watchers");
            if (!watchers.toString().contains("\"" + who + "\"")) {
                watchers.add(who);
                l.addProperty("cumulative_watch_num", i(l, "cumulative_watch_num") + 1);
            }
            JsonObject v = view(l);
            v.addProperty("is_collect", u != null && MineApi.isCollected(this, i(u, "user_id"), "live", s(l, "live_id")) ? 1 : 0);
            v.addProperty("is_like", u != null && liked(l, s(u, "user_id")) ? 1 : 0);
            return v;
        });
        on("app/Live/quitLive", r -> {
            JsonObject l = live(r);
            JsonObject u = r.userOrNull();
            JsonArray watchers = l.getAsJsonArray("watchers");
            if (u != null) watchers.remove(new com.google.gson.JsonPrimitive(s(u, "user_id")));
            else if (watchers.size() > 0) watchers.remove(watchers.size() - 1);
            return pick(view(l), "live_id", "watch_num", "like_num", "cumulative_watch_num");
        });
        on("app/Live/liveLike", r -> {
            JsonObject l = live(r);
            String uid = s(r.user(), "user_id");
            if (!liked(l, uid)) l.getAsJsonArray("likes").add(uid);
            return obj("like_num", likes(l));
        });
        on("app/Live/liveLikeCancel", r -> {
            JsonObject l = live(r);
            l.getAsJsonArray("likes").remove(new com.google.gson.JsonPrimitive(s(r.user(), "user_id")));
            return obj("like_num", likes(l));
        });
        on("app/Live/liveHistoryList", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : where("live_histories", h -> true)) {
                JsonObject l = get("lives", "live_id", s(h, "live_id"), "直播");
                JsonObject m = find("merchants", "merchant_id", s(l, "merchant_id"));
                JsonObject v = pick(h, "live_history_id", "live_id", "live_name", "live_cover", "video_url", "like_num", "model", "add_time");
                v.addProperty("merchant_name", s(m, "merchant_name"));
                v.addProperty("logo", s(m, "merchant_logo"));
                v.addProperty("is_collect", u != null && MineApi.isCollected(this, i(u, "user_id"), "live", s(l, "live_id")) ? 1 : 0);
                out.add(v);
            }
            out.sort(Comparator.comparingDouble(v -> -d(v, "add_time")));
            return page(out, r);
        });
        on("app/Live/liveHistoryGoods", r -> {
            JsonObject h = get("live_histories", "live_history_id", r.need("live_history_id"), "直播回放");
            List<JsonObject> goods = goods(h);
            return obj("goods_count", goods.size(), "goods_list", r.str("page") == null ? goods : page(goods, r));
        });
    }

    private JsonObject live(ShopServer.Req r) {
        JsonObject l = get("lives", "live_id", r.need("live_id"), "直播");
        if (!l.has("watchers")) l.add("watchers", new JsonArray());
        if (!l.has("likes")) l.add("likes", new JsonArray());
        return l;
    }

    private static boolean liked(JsonObject l, String uid) {
        return l.getAsJsonArray("likes").toString().contains("\"" + uid + "\"");
    }

    private static int likes(JsonObject l) {
        return i(l, "like_num") + l.getAsJsonArray("likes").size();
    }

    /** The goods of a live or replay (its goods_ids), as {goods_id, goods_name, goods_price, thumb_image}. */
    private List<JsonObject> goods(JsonObject l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : l.getAsJsonArray("goods_ids")) {
            JsonObject g = find("goods", "goods_id", id.getAsString());
            if (g != null) out.add(pick(g, "goods_id", "goods_name", "goods_price", "thumb_image"));
        }
        return out;
    }

    /** A live as the list shows it: status from the clock, counts, merchant, goods. */
    private JsonObject view(JsonObject l) {
        JsonObject m = find("merchants", "merchant_id", s(l, "merchant_id"));
        JsonObject v = pick(l, "live_id", "live_name", "live_cover", "chat_room_id", "show_time", "merchant_id", "model", "cumulative_watch_num");
        v.addProperty("status", d(l, "show_time") <= now() ? 1 : 2);
        v.addProperty("merchant_name", s(m, "merchant_name"));
        v.addProperty("logo", s(m, "merchant_logo"));
        v.addProperty("watch_num", i(l, "watch_num") + (l.has("watchers") ? l.getAsJsonArray("watchers").size() : 0));
        v.addProperty("like_num", l.has("likes") ? likes(l) : i(l, "like_num"));
        List<JsonObject> goods = goods(l);
        v.addProperty("goods_id", goods.isEmpty() ? "" : s(goods.get(0), "goods_id"));
        v.addProperty("current_goods_id", goods.isEmpty() ? 0 : i(goods.get(0), "goods_id"));
        v.add("goods", json(goods));
        return v;
    }

    /** A collected live as the collection list shows it. */
    static JsonObject collected(Api a, JsonObject l) {
        JsonObject m = a.find("merchants", "merchant_id", s(l, "merchant_id"));
        JsonObject v = pick(l, "live_id", "live_name", "live_cover", "cumulative_watch_num");
        v.addProperty("merchant_name", s(m, "merchant_name"));
        v.addProperty("logo", s(m, "merchant_logo"));
        return v;
    }
}
