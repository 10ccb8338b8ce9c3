/* Stand-in for the shop server (not served here): a user's collections, footprints, coupons, addresses, wallet, messages. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** app/UserCollect/*, app/UserFootprint/*, app/UserCoupon/*, app/UserAddress/*, app/UserWallet/*, app/UserMessage/*. */
final class MineApi extends Api {

    MineApi(ShopServer s) {
        super(s);
        collect("goods", "goods_id", "goods", "商品");
        collect("merchant", "merchant_id", "merchants", "店铺");
        collect("live", "live_id", "lives", "直播");

        on("app/UserFootprint/goodsFootprintList", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newest(where("footprints", "user_id", i(u, "user_id")))) {
                out.add(GoodsApi.card(this, find("goods", "goods_id", s(f, "goods_id")), u));
            }
            return page(out, r);
        });
        on("app/UserFootprint/goodsFootprintDel", r -> {
            int uid = r.uid();
            for (String id : r.need("goods_id").split(",")) {
                for (JsonObject f : where("footprints", f -> i(f, "user_id") == uid && id.trim().equals(s(f, "goods_id")))) remove("footprints", f);
            }
            return "删除成功";
        });

        on("app/UserCoupon/couponList", r -> {
            int type = r.num("type", 1);
            if (type != 1 && type != 2) throw fail("优惠券类型无效");
            return page(coupons(this, r.uid(), type), r);
        });

        on("app/UserAddress/addressList", r -> {
            List<JsonObject> list = where("addresses", "user_id", r.uid());
            list.sort((a, b) -> i(b, "is_default") - i(a, "is_default"));
            return page(list, r);
        });
        on("app/UserAddress/addressAdd", r -> {
            JsonObject a = obj("address_id", s.newId(), "user_id", r.uid());
            fillAddress(a, r);
            table("addresses").add(a);
            return obj("address_id", s(a, "address_id"));
        });
        on("app/UserAddress/addressEdit", r -> {
            int uid = r.uid();
            JsonObject a = get("addresses", "address_id", r.need("address_id"), "地址");
            if (i(a, "user_id") != uid) throw fail("地址不存在");
            fillAddress(a, r);
            return "修改成功";
        });

        on("app/UserWallet/bankcardList", r -> page(where("bankcards", "user_id", r.uid()), r));
        on("app/UserWallet/bankcardAdd", r -> {
            int uid = r.uid();
            String card = r.need("bank_card").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            if (!r.need("phone").matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (!where("bankcards", c -> i(c, "user_id") == uid && card.equals(s(c, "bank_card"))).isEmpty()) throw fail("该银行卡已绑定");
            JsonObject bank = null;
            for (JsonElement e : table("banks")) {
                if (card.startsWith(s(e.getAsJsonObject(), "prefix"))) bank = e.getAsJsonObject();
            }
            JsonObject c = obj("bankcard_id", s.newId(), "user_id", uid, "bank_card", card, "real_name", r.need("real_name"),
                    "phone", r.need("phone"), "bank_name", bank == null ? "银行卡" : s(bank, "bank_name"),
                    "bank_icon", bank == null ? "images/bank.png" : s(bank, "bank_icon"),
                    "is_default", where("bankcards", "user_id", uid).isEmpty() ? 1 : 0);
            table("bankcards").add(c);
            return obj("bankcard_id", s(c, "bankcard_id"));
        });
        on("app/UserWallet/withdrawal", r -> {
            JsonObject u = r.user();
            JsonObject c = get("bankcards", "bankcard_id", r.need("bankcard_id"), "银行卡");
            if (i(c, "user_id") != i(u, "user_id")) throw fail("银行卡不存在");
            double money;
            try {
                money = Double.parseDouble(r.need("money"));
            } catch (NumberFormatException e) {
                throw fail("提现金额无效");
            }
            if (money <= 0) throw fail("提现金额无效");
            if (money > d(u, "balance")) throw fail("余额不足");
            u.addProperty("balance", money(d(u, "balance") - money));
            String card = s(c, "bank_card");
            bill(this, i(u, "user_id"), 1, "提现到" + s(c, "bank_name") + "(尾号" + card.substring(card.length() - 4) + ")", money);
            return "提现申请已提交";
        });
        on("app/UserWallet/bill", r -> page(newest(where("bills", "user_id", r.uid())), r));

        on("app/UserMessage/messageList", r -> {
            int uid = r.uid();
            String type = r.need("type");
            List<JsonObject> list = page(newest(where("messages", m -> i(m, "user_id") == uid && type.equals(s(m, "type")))), r);
            for (JsonObject m : list) m.addProperty("is_read", 1);
            return list;
        });
        on("app/UserMessage/unreadMsgNum", r -> obj("unread_num", unread(r.uid(), 1, 5)));
        on("app/UserMessage/unreadCateMsgNum", r -> {
            int uid = r.uid();
            return obj("logistics", unread(uid, 1, 1), "refund", unread(uid, 2, 2), "notice", unread(uid, 3, 5));
        });
    }

    /** List / add / delete of one kind of collection (kind: goods, merchant, live). */
    private void collect(String kind, String idField, String table, String what) {
        on("app/UserCollect/" + kind + "CollectList", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newest(where("collects", c -> i(c, "user_id") == i(u, "user_id") && kind.equals(s(c, "kind"))))) {
                JsonObject t = find(table, idField, s(c, "target_id"));
                if (t == null) continue;
                if (kind.equals("goods")) out.add(GoodsApi.card(this, t, u));
                else if (kind.equals("merchant")) out.add(GoodsApi.shop(this, t, u));
                else out.add(LiveApi.collected(this, t));
            }
            return page(out, r);
        });
        on("app/UserCollect/" + kind + "CollectAdd", r -> {
            int uid = r.uid();
            String id = s(get(table, idField, r.need(idField), what), idField);
            if (!isCollected(this, uid, kind, id)) {
                table("collects").add(obj("user_id", uid, "kind", kind, "target_id", id, "add_time", now()));
            }
            return "收藏成功";
        });
        on("app/UserCollect/" + kind + "CollectDel", r -> {
            int uid = r.uid();
            for (String id : r.need(idField).split(",")) {
                for (JsonObject c : where("collects", c -> i(c, "user_id") == uid && kind.equals(s(c, "kind")) && id.trim().equals(s(c, "target_id")))) {
                    remove("collects", c);
                }
            }
            return "已取消收藏";
        });
    }

    static boolean isCollected(Api a, int uid, String kind, String id) {
        return !a.where("collects", c -> i(c, "user_id") == uid && kind.equals(s(c, "kind")) && id.equals(s(c, "target_id"))).isEmpty();
    }

    /** The user's coupons: type 1 usable (unused, not ended), 2 expired. */
    static List<JsonObject> coupons(Api a, int uid, int type) {
        long now = now();
        return a.where("user_coupons", c -> i(c, "user_id") == uid && (type == 1
                ? i(c, "is_used") == 0 && d(c, "end_time") >= now && d(c, "start_time") <= now : d(c, "end_time") < now));
    }

    static void bill(Api a, int uid, int status, String info, double value) {
        a.table("bills").add(obj("bill_id", a.s.newId(), "user_id", uid, "status", status, "info", info,
                "value", money(value), "add_time", now()));
    }

    /** Records a message for a user (type 1 logistics, 2 refund, 3-5 notices). */
    static void message(Api a, int uid, int type, String title, String summary, JsonObject order, JsonArray goods) {
        a.table("messages").add(obj("message_id", a.s.newId(), "user_id", uid, "type", type, "title", title,
                "summary", summary, "image", "", "add_time", now(), "is_read", 0,
                "jump_id", order == null ? 0 : i(order, "id"), "goods", goods == null ? new JsonArray() : goods));
    }

    private int unread(int uid, int fromType, int toType) {
        return where("messages", m -> i(m, "user_id") == uid && i(m, "is_read") == 0
                && i(m, "type") >= fromType && i(m, "type") <= toType).size();
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare((long) d(b, "add_time"), (long) d(a, "add_time")));
        return list;
    }

    /** Sets the address fields from the request: region ids must form a path in the region tree. */
    private void fillAddress(JsonObject a, ShopServer.Req r) {
        String[] ids = {r.need("province"), r.need("city"), r.str("district")};
        String[] keys = {"province", "city", "district"};
        JsonArray level = db.getAsJsonArray("regions");
        for (int k = 0; k < 3; k++) {
            JsonObject found = null;
            if (level != null) for (JsonElement e : level) if (s(e.getAsJsonObject(), "id").equals(ids[k])) found = e.getAsJsonObject();
            if (found == null && (k < 2 || level != null && level.size() > 0)) throw fail("所在地区无效");
            a.addProperty(keys[k], found == null ? 0 : i(found, "id"));
            a.addProperty(keys[k] + "_name", found == null ? "" : s(found, "name"));
            level = found == null ? null : found.getAsJsonArray("data");
        }
        a.addProperty("address", r.need("address"));
        a.addProperty("postcode", r.str("postcode") == null ? "" : r.str("postcode"));
        a.addProperty("uname", r.need("uname"));
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        a.addProperty("mobile", mobile);
        int uid = i(a, "user_id");
        List<JsonObject> mine = where("addresses", "user_id", uid);
        boolean makeDefault = "1".equals(r.str("is_default")) || mine.isEmpty() || mine.size() == 1 && mine.get(0) == a;
        if (makeDefault) for (JsonObject o : mine) o.addProperty("is_default", 0);
        a.addProperty("is_default", makeDefault ? 1 : 0);
        if (!makeDefault && where("addresses", o -> i(o, "user_id") == uid && i(o, "is_default") == 1 && o != a).isEmpty()) {
            a.addProperty("is_default", 1);
        }
    }
}
