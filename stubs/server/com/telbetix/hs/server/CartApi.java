/* Stand-in for the shop server (not served here): the signed-in user's shopping cart. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** app/GoodsCar/*: cart lines {car_id, user_id, sku_id, num}. */
final class CartApi extends Api {

    CartApi(ShopServer s) {
        super(s);
        on("app/GoodsCar/carList", r -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject line : where("carts", "user_id", r.uid())) {
                JsonObject v = line(this, line);
                JsonObject shop = shops.get(s(v, "merchant_id"));
                if (shop == null) {
                    JsonObject m = find("merchants", "merchant_id", s(v, "merchant_id"));
                    shop = pick(m, "merchant_id", "merchant_name", "merchant_logo");
                    shop.add("data", new JsonArray());
                    shops.put(s(v, "merchant_id"), shop);
                }
                shop.getAsJsonArray("data").add(v);
            }
            return shops.values();
        });
        on("app/GoodsCar/carAdd", r -> {
            add(r.uid(), r.need("sku_id"), r.num("num", 1));
            return "加入购物车成功";
        });
        on("app/GoodsCar/batchCarAdd", r -> {
            int uid = r.uid();
            JsonArray lines;
            try {
                lines = new JsonParser().parse(r.need("car")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail("参数 car 无效");
            }
            for (JsonElement e : lines) sku(this, s(e.getAsJsonObject(), "sku_id"));
            for (JsonElement e : lines) add(uid, s(e.getAsJsonObject(), "sku_id"), i(e.getAsJsonObject(), "num"));
            return "加入购物车成功";
        });
        on("app/GoodsCar/carEdit", r -> {
            int uid = r.uid();
            JsonObject line = get("carts", "car_id", r.need("car_id"), "购物车商品");
            if (i(line, "user_id") != uid) throw fail("购物车商品不存在");
            String skuId = s(sku(this, r.need("sku_id"))[1], "sku_id");
            int num = r.num("num", 0);
            if (num < 1) throw fail("数量至少为1");
            checkStock(skuId, num);
            for (JsonObject other : where("carts", c -> i(c, "user_id") == uid && skuId.equals(s(c, "sku_id")) && c != line)) {
                num += i(other, "num");
                remove("carts", other);
            }
            line.addProperty("sku_id", skuId);
            line.addProperty("num", num);
            return "修改成功";
        });
        on("app/GoodsCar/carDel", r -> {
            int uid = r.uid();
            for (String id : r.need("sku_id").split(",")) {
                for (JsonObject c : where("carts", c -> i(c, "user_id") == uid && id.trim().equals(s(c, "sku_id")))) remove("carts", c);
            }
            return "删除成功";
        });
        on("app/GoodsCar/carGoodsCount", r -> {
            int n = 0;
            for (JsonObject c : where("carts", "user_id", r.uid())) n += i(c, "num");
            return obj("count", String.valueOf(n));
        });
    }

    /** Adds num of the SKU to the user's cart, onto an existing line of it if any. */
    private void add(int uid, String skuId, int num) {
        if (num < 1) throw fail("数量至少为1");
        skuId = s(sku(this, skuId)[1], "sku_id");
        String id = skuId;
        List<JsonObject> have = where("carts", c -> i(c, "user_id") == uid && id.equals(s(c, "sku_id")));
        int total = num + (have.isEmpty() ? 0 : i(have.get(0), "num"));
        checkStock(skuId, total);
        if (have.isEmpty()) {
            table("carts").add(obj("car_id", s.newId(), "user_id", uid, "sku_id", skuId, "num", num, "add_time", now()));
        } else {
            have.get(0).addProperty("num", total);
        }
    }

    private void checkStock(String skuId, int num) {
        if (num > i(sku(this, skuId)[1], "stock")) throw fail("库存不足");
    }

    /** {goods, sku} of a SKU id, or a failure. */
    static JsonObject[] sku(Api a, String skuId) {
        if (skuId != null) for (JsonElement e : a.table("goods")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("sku")) {
                if (skuId.equals(s(k.getAsJsonObject(), "sku_id"))) return new JsonObject[]{e.getAsJsonObject(), k.getAsJsonObject()};
            }
        }
        throw fail("商品规格不存在");
    }

    /** A cart line as the app shows it. */
    static JsonObject line(Api a, JsonObject line) {
        JsonObject[] gk = sku(a, s(line, "sku_id"));
        JsonObject o = pick(gk[0], "goods_id", "goods_name", "thumb_image", "goods_sales", "merchant_id");
        o.addProperty("car_id", s(line, "car_id"));
        o.addProperty("sku_id", s(gk[1], "sku_id"));
        o.addProperty("spec_key", s(gk[1], "spec_key"));
        o.addProperty("spec_key_name", GoodsApi.specName(gk[0], s(gk[1], "spec_key")));
        o.addProperty("goods_price", s(gk[1], "price"));
        o.addProperty("num", i(line, "num"));
        return o;
    }
}
