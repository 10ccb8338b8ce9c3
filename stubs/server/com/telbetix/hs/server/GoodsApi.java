/* Stand-in for the shop server (not served here): catalogue, specials, search, goods detail, shops. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** app/Goods/*, app/GoodsCar/HotStyle and app/Order/orderNotice. */
final class GoodsApi extends Api {

    GoodsApi(ShopServer s) {
        super(s);
        on("app/Goods/specialCategory", r -> table("special_categories"));
        on("app/Goods/specialList", r -> {
            JsonObject cat = get("special_categories", "special_category_id", r.need("special_category_id"), "专题分类");
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            if (i(cat, "is_limit") == 1) {
                for (JsonObject g : where("goods", "is_limit", 1)) out.add(card(this, g, u));
                return page(out, r);
            }
            long now = now();
            for (JsonObject sp : where("specials", "special_category_id", s(cat, "special_category_id"))) {
                if (d(sp, "start_time") > now || d(sp, "end_time") <= now) continue;
                JsonObject o = pick(sp, "special_id", "title", "cover_image", "start_time", "end_time");
                JsonArray goods = new JsonArray();
                for (JsonObject g : inSpecial(s(sp, "special_id"))) if (goods.size() < 6) goods.add(card(this, g, u));
                o.add("goods", goods);
                out.add(o);
            }
            out.sort(Comparator.comparingDouble(o -> d(o, "end_time")));
            return page(out, r);
        });
        on("app/Goods/goodsList", r -> {
            JsonObject u = r.userOrNull();
            String kw = r.str("keyword");
            if (kw != null && u != null) {
                for (JsonObject h : where("search_history", h -> i(h, "user_id") == i(u, "user_id") && kw.equals(s(h, "keyword")))) {
                    remove("search_history", h);
                }
                table("search_history").add(obj("history_user_id", s.newId(), "user_id", i(u, "user_id"), "keyword", kw, "add_time", now()));
            }
            String special = r.str("special_id"), area = r.str("area_id"), brand = r.str("brand_id");
            if (special != null) get("specials", "special_id", special, "专题");
            List<JsonObject> list = where("goods", g -> {
                JsonObject m = find("merchants", "merchant_id", s(g, "merchant_id"));
                return (kw == null || s(g, "goods_name").contains(kw) || inCategory(g, kw))
                        && (special == null || inSpecial(special).contains(g))
                        && (area == null || m != null && area.equals(s(m, "area_id")))
                        && (brand == null || brand.equals(s(g, "brand_id")));
            });
            return cards(sorted(list, r), r, u);
        });
        on("app/Goods/hotGoods", r -> cards(sorted(where("goods", "is_hot", 1), r), r, r.userOrNull()));
        on("app/GoodsCar/HotStyle", r -> cards(bySales(this).subList(0, Math.min(6, table("goods").size())), r, r.userOrNull()));
        on("app/Goods/newDaily", r -> {
            int type = r.num("type", 2);
            if (type != 1 && type != 2) throw fail("类型无效");
            LocalDate day = LocalDate.now().minusDays(2 - type);
            long from = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), to = from + 86400;
            String area = r.str("area_id"), brand = r.str("brand_id");
            return cards(sorted(where("goods", g -> d(g, "add_time") >= from && d(g, "add_time") < to
                    && (area == null || area.equals(s(find("merchants", "merchant_id", s(g, "merchant_id")), "area_id")))
                    && (brand == null || brand.equals(s(g, "brand_id")))), r), r, r.userOrNull());
        });
        on("app/Goods/areaList", r -> table("areas"));
        on("app/Goods/brandList", r -> table("brands"));
        on("app/Goods/categoryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject top : where("categories", "parent_id", 0)) {
                JsonObject t = pick(top, "category_id", "category_name", "type");
                JsonArray level2 = new JsonArray();
                for (JsonObject c2 : where("categories", "parent_id", s(top, "category_id"))) {
                    JsonObject o = pick(c2, "category_id", "category_name", "type");
                    JsonArray children = new JsonArray();
                    if (i(c2, "type") == 2) {
                        for (JsonObject m : where("merchants", "category_id", s(top, "category_id"))) {
                            children.add(pick(m, "merchant_id", "merchant_name", "merchant_logo"));
                        }
                    } else {
                        for (JsonObject c3 : where("categories", "parent_id", s(c2, "category_id"))) {
                            children.add(pick(c3, "category_id", "category_name", "image"));
                        }
                    }
                    o.add("children", children);
                    level2.add(o);
                }
                t.add("children", level2);
                out.add(t);
            }
            return out;
        });
        on("app/Goods/searchKeyword", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> history = new ArrayList<>();
            if (u != null) for (JsonObject h : where("search_history", "user_id", i(u, "user_id"))) {
                history.add(0, pick(h, "history_user_id", "keyword"));
            }
            return obj("goods", where("hot_keywords", "type", "goods"), "merchant", where("hot_keywords", "type", "merchant"),
                    "history", history);
        });
        on("app/Goods/searchHistoryDel", r -> {
            int uid = r.uid();
            String type = r.need("type");
            if ("1".equals(type)) {
                JsonObject h = get("search_history", "history_user_id", r.need("history_user_id"), "搜索记录");
                if (i(h, "user_id") != uid) throw fail("搜索记录不存在");
                remove("search_history", h);
            } else if ("2".equals(type)) {
                for (JsonObject h : where("search_history", "user_id", uid)) remove("search_history", h);
            } else {
                throw fail("类型无效");
            }
            return "删除成功";
        });
        on("app/Goods/goodsDetail", r -> {
            JsonObject g = get("goods", "goods_id", r.need("goods_id"), "商品");
            JsonObject u = r.userOrNull();
            g.addProperty("views", i(g, "views") + 1);
            if (u != null) {
                int uid = i(u, "user_id");
                for (JsonObject f : where("footprints", f -> i(f, "user_id") == uid && s(g, "goods_id").equals(s(f, "goods_id")))) remove("footprints", f);
                table("footprints").add(obj("user_id", uid, "goods_id", s(g, "goods_id"), "add_time", now()));
            }
            JsonObject m = get("merchants", "merchant_id", s(g, "merchant_id"), "店铺");
            JsonObject o = card(this, g, u);
            for (String k : new String[]{"image", "video_url", "label", "attr", "fitting", "spec_list"}) o.add(k, g.get(k).deepCopy());
            JsonArray sku = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("sku")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("spec_key_name", specName(g, s(k, "spec_key")));
                sku.add(k);
            }
            o.add("sku", sku);
            o.addProperty("merchant_name", s(m, "merchant_name"));
            o.addProperty("merchant_im_username", s(m, "merchant_im_username"));
            o.addProperty("logo", s(m, "merchant_logo"));
            o.addProperty("address", s(m, "address"));
            o.addProperty("content", s.url() + "content/goods/" + s(g, "goods_id"));
            return o;
        });
        on("app/Goods/exclusive", r -> {
            JsonObject g = get("goods", "goods_id", r.need("goods_id"), "商品");
            return cards(where("goods", x -> s(x, "merchant_id").equals(s(g, "merchant_id")) && x != g), r, r.userOrNull());
        });
        on("app/Goods/merchantIndex", r -> {
            JsonObject m = get("merchants", "merchant_id", r.need("merchant_id"), "店铺");
            JsonObject u = r.userOrNull();
            m.addProperty("views", i(m, "views") + 1);
            String kw = r.str("keyword");
            List<JsonObject> goods = where("goods", g -> s(g, "merchant_id").equals(s(m, "merchant_id"))
                    && (kw == null || s(g, "goods_name").contains(kw)));
            JsonObject info = shop(this, m, u);
            for (String k : new String[]{"merchant_logo", "background_image", "introduction", "merchant_label", "merchant_tel", "address"}) {
                info.add(k, m.get(k));
            }
            info.addProperty("collect_num", where("collects", c -> "merchant".equals(s(c, "kind")) && s(m, "merchant_id").equals(s(c, "target_id"))).size());
            return obj("info", info, "goods", cards(sorted(goods, r), r, u));
        });
        on("app/Goods/merchantList", r -> {
            String kw = r.str("keyword"), area = r.str("area_id"), brand = r.str("brand_id");
            List<JsonObject> list = where("merchants", m -> (kw == null || s(m, "merchant_name").contains(kw))
                    && (area == null || area.equals(s(m, "area_id")))
                    && (brand == null || !where("goods", g -> brand.equals(s(g, "brand_id")) && s(g, "merchant_id").equals(s(m, "merchant_id"))).isEmpty()));
            if (r.str("sort_sale") != null) {
                list.sort(Comparator.comparingInt(m -> -where("goods", "merchant_id", s(m, "merchant_id")).stream().mapToInt(g -> i(g, "goods_sales")).sum()));
            } else if (r.str("sort_views") != null) {
                list.sort(Comparator.comparingInt(m -> -i(m, "views")));
            }
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(list, r)) out.add(shop(this, m, u));
            return out;
        });
        on("app/Order/orderNotice", r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject o : where("orders", o -> i(o, "status") >= 2 && i(o, "status") <= 4)) {
                JsonObject u = find("users", "user_id", s(o, "user_id"));
                String phone = u == null ? "1**********" : s(u, "phone");
                out.add(0, "用户" + phone.substring(0, 3) + "****" + phone.substring(7) + " 购买了 "
                        + s(o.getAsJsonArray("goodsList").get(0).getAsJsonObject(), "goods_name"));
            }
            for (JsonElement e : table("notices")) out.add(e.getAsString());
            return out.subList(0, Math.min(10, out.size()));
        });
    }

    /** Whether the goods' category or one above it has this name. */
    private boolean inCategory(JsonObject g, String name) {
        for (JsonObject c = find("categories", "category_id", s(g, "category_id")); c != null; c = find("categories", "category_id", s(c, "parent_id"))) {
            if (name.equals(s(c, "category_name"))) return true;
        }
        return false;
    }

    private List<JsonObject> inSpecial(String specialId) {
        return where("goods", g -> g.has("special_ids") && g.getAsJsonArray("special_ids").toString().matches(".*\\b" + specialId + "\\b.*"));
    }

    /** Sorts by the request's sort field: sort_time newest, sort_sale most, sort_price 1 low-high, 2 high-low, else sort_views most. */
    private static List<JsonObject> sorted(List<JsonObject> list, ShopServer.Req r) {
        if (r.str("sort_time") != null) list.sort(Comparator.comparingDouble(g -> -d(g, "add_time")));
        else if (r.str("sort_sale") != null) list.sort(Comparator.comparingInt(g -> -i(g, "goods_sales")));
        else if (r.str("sort_price") != null) {
            list.sort(Comparator.comparingDouble(g -> ("2".equals(r.str("sort_price")) ? -1 : 1) * d(g, "goods_price")));
        } else if (r.str("sort_views") != null) list.sort(Comparator.comparingInt(g -> -i(g, "views")));
        return list;
    }

    private List<JsonObject> cards(List<JsonObject> list, ShopServer.Req r, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : page(list, r)) out.add(card(this, g, u));
        return out;
    }

    static List<JsonObject> bySales(Api a) {
        List<JsonObject> all = a.where("goods", g -> true);
        all.sort(Comparator.comparingInt(g -> -i(g, "goods_sales")));
        return all;
    }

    /** A goods list entry, with is_collect for the signed-in user. */
    static JsonObject card(Api a, JsonObject g, JsonObject u) {
        JsonObject o = pick(g, "goods_id", "goods_name", "thumb_image", "goods_price", "market_price", "goods_ship_price",
                "goods_sales", "is_limit", "limit_num", "merchant_id");
        JsonObject m = a.find("merchants", "merchant_id", s(g, "merchant_id"));
        o.addProperty("merchant_name", m == null ? "" : s(m, "merchant_name"));
        o.addProperty("is_collect", u != null && MineApi.isCollected(a, i(u, "user_id"), "goods", s(g, "goods_id")) ? 1 : 0);
        return o;
    }

    /** A shop list entry, with is_collect for the signed-in user. */
    static JsonObject shop(Api a, JsonObject m, JsonObject u) {
        JsonObject o = pick(m, "merchant_id", "merchant_name", "merchant_cover", "merchant_sign", "merchant_logo");
        o.addProperty("is_collect", u != null && MineApi.isCollected(a, i(u, "user_id"), "merchant", s(m, "merchant_id")) ? 1 : 0);
        return o;
    }

    /** The spec item names of a SKU key ("12_15" gives "红色_M"). */
    static String specName(JsonObject g, String key) {
        StringBuilder sb = new StringBuilder();
        for (String id : key.split("_")) {
            for (JsonElement spec : g.getAsJsonArray("spec_list")) {
                for (JsonElement item : spec.getAsJsonObject().getAsJsonArray("data")) {
                    if (id.equals(s(item.getAsJsonObject(), "spec_item_id"))) {
                        sb.append(sb.length() > 0 ? "_" : "").append(s(item.getAsJsonObject(), "spec_item_name"));
                    }
                }
            }
        }
        return sb.toString();
    }
}
