/* Stand-in for the shop server (not served here): checkout, orders, payment requests, shipping, refunds. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * app/Order/*. Order status: 1 unpaid, 2 paid (to ship), 3 shipped, 4 done, 9 cancelled. Refund
 * status: 1 waiting for the merchant, 2 refunding, 3 refunded, 4 closed, 5 merchant agreed.
 */
final class OrderApi extends Api {
    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "已完成", "", "", "", "", "已取消"};
    private static final String[] REFUND = {"", "待商家处理", "退款中", "退款成功", "退款关闭", "商家已同意"};
    private static final long DAY = 86400;
    private final PrivateKey alipayKey;

    OrderApi(ShopServer s) {
        super(s);
        try {
            KeyPairGenerator kg = KeyPairGenerator.getInstance("RSA");
            kg.initialize(1024);
            alipayKey = kg.generateKeyPair().getPrivate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        on("app/Order/orderPreView", r -> {
            JsonObject u = r.user();
            String addressId = r.str("address_id");
            JsonObject address = addressId != null ? address(u, addressId)
                    : first(where("addresses", a -> i(a, "user_id") == i(u, "user_id") && i(a, "is_default") == 1));
            JsonArray groups = new JsonArray();
            for (JsonObject g : groups(r.need("buys")).values()) groups.add(g);
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : MineApi.coupons(this, i(u, "user_id"), 1)) coupons.add(pick(c, "id", "coupon_name", "coupon_money", "cond_price"));
            return obj("address", address, "goodsList", groups, "couponList", coupons);
        });
        on("app/Order/orderAdd", r -> {
            JsonObject u = r.user();
            int uid = i(u, "user_id");
            JsonObject address = address(u, r.need("address_id"));
            String buys = r.need("buys");
            Map<String, JsonObject> groups = groups(buys);
            JsonObject body = r.body == null ? new JsonObject() : r.body;
            List<JsonObject> orders = new ArrayList<>();
            List<JsonObject> used = new ArrayList<>();
            for (JsonObject g : groups.values()) {
                String mid = s(g, "merchant_id");
                JsonObject ship = null;
                String shipId = member(body, "express_type_list", mid);
                for (JsonElement e : g.getAsJsonArray("shipmentList")) {
                    if (shipId == null && ship == null || s(e.getAsJsonObject(), "id").equals(shipId)) ship = e.getAsJsonObject();
                }
                if (ship == null) throw fail("配送方式无效");
                double goodsTotal = d(g, "goods_total_price"), reduce = 0;
                String couponId = member(body, "coupon_id_list", mid);
                if (couponId != null) {
                    JsonObject c = null;
                    for (JsonObject x : MineApi.coupons(this, uid, 1)) if (couponId.equals(s(x, "id"))) c = x;
                    if (c == null || used.contains(c)) throw fail("优惠券不可用");
                    if (goodsTotal < d(c, "cond_price")) throw fail("未满足优惠券使用条件");
                    used.add(c);
                    reduce = Math.min(goodsTotal, d(c, "coupon_money"));
                }
                String pack = member(body, "packing_type_list", mid);
                JsonObject o = obj("id", s.newId(), "user_id", uid, "merchant_id", i(g, "merchant_id"),
                        "merchant_name", s(g, "merchant_name"), "merchant_logo", s(g, "logo"),
                        "merchant_tel", s(find("merchants", "merchant_id", mid), "merchant_tel"),
                        "status", 1, "add_time", now(), "pay_time", 0, "addr_uname", s(address, "uname"),
                        "addr_mobile", s(address, "mobile"), "addr_province_name", s(address, "province_name"),
                        "addr_city_name", s(address, "city_name"), "addr_district_name", s(address, "district_name"),
                        "addr_address", s(address, "address"), "express_type", s(ship, "id"), "express_company", s(ship, "name"),
                        "shipment", s(ship, "shipment"), "coupon_id", couponId, "coupon_reduce", money(reduce),
                        "packing_type", pack == null ? "1" : pack, "remark", member(body, "remark", mid),
                        "goods_total_price", money(goodsTotal), "total_price", money(goodsTotal - reduce + d(ship, "shipment")),
                        "goodsCount", i(g, "goods_total_num"), "goodsList", g.get("data"));
                o.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s(o, "id"));
                o.addProperty("pay_id", orders.isEmpty() ? s(o, "id") : s(orders.get(0), "id"));
                for (JsonElement e : o.getAsJsonArray("goodsList")) {
                    JsonObject line = e.getAsJsonObject();
                    line.addProperty("id", s.newId());
                    line.addProperty("after_refund_status", 0);
                    line.addProperty("after_refund_id", 0);
                }
                orders.add(o);
            }
            for (JsonObject c : used) c.addProperty("is_used", 1);
            for (JsonObject o : orders) {
                table("orders").add(o);
                for (JsonElement e : o.getAsJsonArray("goodsList")) stock(e.getAsJsonObject(), -1);
            }
            for (String buy : buys.split("\\|")) {
                String[] p = buy.split(",");
                if (p.length > 2 && "0".equals(p[2].trim())) {
                    for (JsonObject c : where("carts", c -> i(c, "user_id") == uid && p[0].trim().equals(s(c, "sku_id")))) remove("carts", c);
                }
            }
            return obj("order_id", s(orders.get(0), "id"), "order_sn", s(orders.get(0), "order_sn"));
        });
        on("app/Order/orderPay", r -> {
            JsonObject o = own(r);
            if (i(o, "status") != 1) throw fail("订单已支付或已取消");
            String type = r.str("charge_type");
            double total = 0;
            for (JsonObject x : payGroup(o)) total += d(x, "total_price");
            String tradeNo = s(o, "order_sn");
            JsonObject out = obj("order_id", s(o, "id"), "order_sn", tradeNo, "charge_type", type, "total_price", money(total));
            if ("1".equals(type)) {
                Map<String, String> req = new TreeMap<>();
                req.put("appid", "wx_shop_standin");
                req.put("partnerid", "1900000109");
                // The prepay id is made up locally. WeChat Pay returns it from its own
                // unified-order call, so a client handing this one to WeChat Pay gets no real
                // payment.
                req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                req.put("package", "Sign=WXPay");
                req.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                req.put("timestamp", String.valueOf(now()));
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : req.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                req.put("sign", md5(sb.append("key=shop_standin_key").toString()).toUpperCase());
                out.add("wechat", ShopServer.GSON.toJsonTree(req));
                o.addProperty("prepay_id", req.get("prepayid"));
            } else if ("2".equals(type)) {
                out.addProperty("alipay", alipay(tradeNo, total));
                o.addProperty("prepay_id", tradeNo);
            } else {
                throw fail("请选择支付方式");
            }
            o.addProperty("charge_type", type);
            return out;
        });
        on("app/Order/orderList", r -> {
            int uid = r.uid(), type = r.num("order_list_type", 0);
            if (type < 0 || type > 5) throw fail("订单类型无效");
            int status = type == 5 ? 9 : type;
            return views(where("orders", o -> i(o, "user_id") == uid && i(o, "is_del") == 0 && (type == 0 || i(o, "status") == status)), r);
        });
        on("app/Order/orderSearchList", r -> {
            int uid = r.uid();
            String kw = r.need("order_sn");
            return views(where("orders", o -> i(o, "user_id") == uid && i(o, "is_del") == 0
                    && (s(o, "order_sn").contains(kw) || o.getAsJsonArray("goodsList").toString().contains(kw))), null);
        });
        on("app/Order/orderDetail", r -> view(own(r)));
        on("app/Order/orderCancel", r -> {
            JsonObject o = own(r);
            if (i(o, "status") != 1) throw fail("只能取消待付款的订单");
            o.addProperty("status", 9);
            for (JsonElement e : o.getAsJsonArray("goodsList")) stock(e.getAsJsonObject(), 1);
            JsonObject c = find("user_coupons", "id", s(o, "coupon_id"));
            if (c != null) c.addProperty("is_used", 0);
            return null;
        });
        on("app/Order/orderDel", r -> {
            JsonObject o = own(r);
            if (i(o, "status") != 4 && i(o, "status") != 9) throw fail("只能删除已完成或已取消的订单");
            o.addProperty("is_del", 1);
            return null;
        });
        on("app/Order/callSendGoods", r -> {
            JsonObject o = own(r);
            if (i(o, "status") != 2) throw fail("只有待发货的订单可以提醒发货");
            o.addProperty("remind_num", i(o, "remind_num") + 1);
            return null;
        });
        on("app/Order/acceptGoods", r -> {
            JsonObject o = own(r.need("id"), r.uid());
            if (i(o, "status") != 3) throw fail("订单未发货");
            o.addProperty("status", 4);
            o.addProperty("finish_time", now());
            return "已确认收货";
        });
        on("app/Order/orderExpress", r -> {
            JsonObject o = own(r);
            if (i(o, "status") != 3 && i(o, "status") != 4) throw fail("订单尚未发货");
            JsonObject out = pick(o, "order_sn", "goodsCount", "express_company", "express_sn", "ischeck");
            out.addProperty("thumb_image", s(o.getAsJsonArray("goodsList").get(0).getAsJsonObject(), "thumb_image"));
            out.add("data", o.get("traces"));
            return out;
        });
        on("app/Order/expressCompanyList", r -> {
            Map<String, JsonObject> byLetter = new TreeMap<>();
            for (JsonObject c : where("express_companies", c -> true)) {
                byLetter.computeIfAbsent(s(c, "letter"), k -> obj("str", k, "data", new JsonArray()))
                        .getAsJsonArray("data").add(pick(c, "id", "name", "code"));
            }
            return byLetter.values();
        });
        on("app/Order/orderRefundIndex", r -> refundIndex(r, false));
        on("app/Order/orderRefundEditIndex", r -> refundIndex(r, true));
        on("app/Order/orderRefund", r -> {
            JsonObject[] ol = refundable(r, false);
            JsonObject f = obj("id", s.newId(), "user_id", r.uid(), "order_id", s(ol[0], "id"), "order_goods_id", s(ol[1], "id"),
                    "add_time", now(), "send_goods_status", i(ol[0], "status") >= 3 ? 1 : 0);
            fillRefund(f, ol, r);
            table("refunds").add(f);
            return "退款申请已提交";
        });
        on("app/Order/orderRefundEdit", r -> {
            JsonObject[] ol = refundable(r, true);
            fillRefund(get("refunds", "id", s(ol[1], "after_refund_id"), "售后记录"), ol, r);
            return "退款申请已修改";
        });
        on("app/Order/orderRefundList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> list = where("refunds", "user_id", uid);
            list.sort((a, b) -> Long.compare((long) d(b, "add_time"), (long) d(a, "add_time")));
            for (JsonObject f : page(list, r)) {
                JsonObject o = find("orders", "id", s(f, "order_id"));
                JsonObject v = pick(o, "id", "order_sn", "merchant_name", "merchant_logo");
                JsonObject line = line(o, s(f, "order_goods_id"));
                v.addProperty("refund_id", s(f, "id"));
                v.addProperty("status_text", REFUND[i(f, "refund_status")]);
                v.addProperty("goodsCount", i(line, "num"));
                v.addProperty("total_price", s(f, "refund_money"));
                JsonArray goods = new JsonArray();
                goods.add(line.deepCopy());
                v.add("goodsList", goods);
                out.add(v);
            }
            return out;
        });
        on("app/Order/refundDetail", r -> {
            JsonObject f = get("refunds", "id", r.need("after_refund_id"), "售后记录");
            if (i(f, "user_id") != r.uid() || r.str("order_id") != null && !r.str("order_id").equals(s(f, "order_id"))) throw fail("售后记录不存在");
            return f;
        });
        on("app/Order/refundExpress", r -> {
            JsonObject o = own(r);
            JsonObject line = line(o, r.need("order_goods_id"));
            JsonObject f = get("refunds", "id", s(line, "after_refund_id"), "售后记录");
            if (i(f, "refund_status") != 5 || i(f, "type") != 1) throw fail("商家同意退货后才能填写物流");
            for (String k : new String[]{"express_company", "express_code", "return_tel", "return_policy", "return_imges"}) {
                f.addProperty(k, r.str(k));
            }
            f.addProperty("express_sn", r.need("express_sn"));
            if (r.str("express_company") == null) throw fail("请选择快递公司");
            return "物流信息已提交";
        });
        on("app/Order/refundExpressView", r -> {
            JsonObject f = get("refunds", "id", r.need("id"), "售后记录");
            if (i(f, "user_id") != r.uid()) throw fail("售后记录不存在");
            if (s(f, "express_sn") == null) throw fail("尚未填写退货物流");
            JsonObject o = find("orders", "id", s(f, "order_id"));
            JsonObject line = line(o, s(f, "order_goods_id"));
            JsonArray data = new JsonArray();
            data.add(trace(now(), "买家已寄出退货，快递单号 " + s(f, "express_sn")));
            return obj("com", s(f, "express_code"), "express_company", s(f, "express_company"), "express_sn", s(f, "express_sn"),
                    "nu", s(f, "express_sn"), "order_sn", s(o, "order_sn"), "thumb", s(line, "thumb_image"),
                    "goodsCount", s(line, "num"), "ischeck", "0", "data", data);
        });
    }

    /** Groups "sku,num,src|..." by merchant: goods rows, totals, shipping options. */
    private Map<String, JsonObject> groups(String buys) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (String buy : buys.split("\\|")) {
            String[] p = buy.split(",");
            if (p.length < 2) throw fail("参数 buys 无效");
            JsonObject[] gk = CartApi.sku(this, p[0].trim());
            int num;
            try {
                num = Integer.parseInt(p[1].trim());
            } catch (NumberFormatException e) {
                throw fail("购买数量无效");
            }
            if (num < 1) throw fail("购买数量无效");
            if (num > i(gk[1], "stock")) throw fail(s(gk[0], "goods_name") + " 库存不足");
            JsonObject m = find("merchants", "merchant_id", s(gk[0], "merchant_id"));
            JsonObject g = groups.computeIfAbsent(s(m, "merchant_id"), k -> obj("merchant_id", i(m, "merchant_id"),
                    "merchant_name", s(m, "merchant_name"), "logo", s(m, "merchant_logo"), "goods_total_num", 0,
                    "goods_total_price", "0.00", "ship_price", 0, "data", new JsonArray()));
            double price = d(gk[1], "price");
            g.getAsJsonArray("data").add(obj("sku_id", s(gk[1], "sku_id"), "goods_id", s(gk[0], "goods_id"),
                    "goods_name", s(gk[0], "goods_name"), "thumb_image", s(gk[0], "thumb_image"),
                    "spec_key_name", GoodsApi.specName(gk[0], s(gk[1], "spec_key")), "goods_price", money(price),
                    "price", money(price), "num", num, "total_price", money(price * num)));
            g.addProperty("goods_total_num", i(g, "goods_total_num") + num);
            g.addProperty("goods_total_price", money(d(g, "goods_total_price") + price * num));
            g.addProperty("ship_price", Math.max(d(g, "ship_price"), d(gk[0], "goods_ship_price")));
        }
        for (JsonObject g : groups.values()) {
            JsonArray ships = new JsonArray();
            for (JsonObject x : where("shipments", x -> true)) {
                JsonObject o = pick(x, "id", "name");
                o.addProperty("shipment", money(d(x, "shipment") + d(g, "ship_price")));
                ships.add(o);
            }
            g.remove("ship_price");
            g.add("shipmentList", ships);
        }
        return groups;
    }

    private JsonObject address(JsonObject u, String id) {
        JsonObject a = get("addresses", "address_id", id, "收货地址");
        if (i(a, "user_id") != i(u, "user_id")) throw fail("收货地址不存在");
        return a;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static String member(JsonObject body, String map, String key) {
        if (!body.has(map) || !body.get(map).isJsonObject()) return null;
        JsonElement v = body.getAsJsonObject(map).get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? null : v.getAsString();
    }

    /** Changes the stock of an order line's SKU by sign * num. */
    private void stock(JsonObject line, int sign) {
        JsonObject k = CartApi.sku(this, s(line, "sku_id"))[1];
        k.addProperty("stock", i(k, "stock") + sign * i(line, "num"));
    }

    private JsonObject own(ShopServer.Req r) {
        return own(r.need("order_id"), r.uid());
    }

    private JsonObject own(String id, int uid) {
        JsonObject o = get("orders", "id", id, "订单");
        if (i(o, "user_id") != uid || i(o, "is_del") == 1) throw fail("订单不存在");
        return o;
    }

    private JsonObject line(JsonObject o, String lineId) {
        for (JsonElement e : o.getAsJsonArray("goodsList")) if (s(e.getAsJsonObject(), "id").equals(lineId)) return e.getAsJsonObject();
        throw fail("订单商品不存在");
    }

    /** The order and its unpaid sibling orders of the same checkout. */
    private List<JsonObject> payGroup(JsonObject o) {
        List<JsonObject> out = where("orders", x -> x != o && i(x, "status") == 1 && s(o, "id").equals(s(x, "pay_id")));
        out.add(0, o);
        return out;
    }

    private List<JsonObject> views(List<JsonObject> list, ShopServer.Req r) {
        list.sort((a, b) -> Long.compare((long) d(b, "add_time"), (long) d(a, "add_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r == null ? list : page(list, r)) out.add(view(o));
        return out;
    }

    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("status_text", STATUS[i(o, "status")]);
        for (JsonElement e : v.getAsJsonArray("goodsList")) {
            JsonObject g = find("goods", "goods_id", s(e.getAsJsonObject(), "goods_id"));
            for (String k : new String[]{"is_limit", "limit_num", "goods_sales"}) e.getAsJsonObject().add(k, g.get(k));
        }
        v.remove("traces");
        return v;
    }

    /** Refund form: the goods line, the max money, the reasons; with refundInfo for an edit. */
    private JsonObject refundIndex(ShopServer.Req r, boolean edit) {
        JsonObject[] ol = refundable(r, edit);
        JsonArray goods = new JsonArray();
        goods.add(ol[1].deepCopy());
        JsonObject out = obj("goodsList", goods, "max_money", money(max(ol)), "order_refund_reason", table("refund_reasons"));
        if (edit) out.add("refundInfo", find("refunds", "id", s(ol[1], "after_refund_id")));
        return out;
    }

    /** {order, line} that may get a new refund (edit false) or whose refund may be changed (edit true). */
    private JsonObject[] refundable(ShopServer.Req r, boolean edit) {
        JsonObject o = own(r);
        if (i(o, "status") < 2 || i(o, "status") > 4) throw fail("该订单不能申请售后");
        String lineId = r.need("order_goods_id");
        JsonObject line = null;
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject l = e.getAsJsonObject();
            if (lineId.equals(s(l, "id")) || edit && lineId.equals(s(l, "after_refund_id"))) line = l;
        }
        if (line == null) throw fail("订单商品不存在");
        int st = i(line, "after_refund_status");
        if (!edit && st != 0) throw fail("该商品已申请售后");
        if (edit && st != 1 && st != 2 && st != 4) throw fail("该售后不能修改");
        return new JsonObject[]{o, line};
    }

    /** The line's share of what was paid for goods (coupons spread by price). */
    private static double max(JsonObject[] ol) {
        double goods = d(ol[0], "goods_total_price");
        return goods == 0 ? 0 : d(ol[1], "total_price") * (goods - d(ol[0], "coupon_reduce")) / goods;
    }

    private void fillRefund(JsonObject f, JsonObject[] ol, ShopServer.Req r) {
        double money;
        try {
            money = Double.parseDouble(r.need("refund_money"));
        } catch (NumberFormatException e) {
            throw fail("退款金额无效");
        }
        if (money <= 0) throw fail("退款金额无效");
        String reason = r.need("refund_reason");
        f.addProperty("refund_money", money(Math.min(money, max(ol))));
        f.addProperty("refund_reason", reason);
        f.addProperty("remark", r.str("problem_description") == null ? "" : r.str("problem_description"));
        f.addProperty("images", r.str("images") == null ? "" : r.str("images"));
        f.addProperty("type", r.num("type", 1));
        f.addProperty("is_goods", r.num("is_goods", 1));
        f.addProperty("refund_status", 1);
        f.addProperty("auto_check_time", now() + 3 * DAY);
        f.addProperty("auto_refund_time", 0);
        f.addProperty("refund_time", 0);
        ol[1].addProperty("after_refund_status", 1);
        ol[1].addProperty("after_refund_id", i(f, "id"));
    }

    private String alipay(String tradeNo, double total) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", "2016000000000000");
        p.put("method", "alipay.trade.app.pay");
        p.put("charset", "utf-8");
        p.put("sign_type", "RSA2");
        p.put("version", "1.0");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("notify_url", s.url() + "pay/notify");
        p.put("biz_content", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money(total)
                + "\",\"subject\":\"订单" + tradeNo + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                enc.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKey);
            sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            return enc + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sig.sign()), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject trace(long time, String context) {
        String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000));
        return obj("time", t, "ftime", t, "context", context);
    }

    /** The provider's notify: the order (and its checkout siblings) become paid. */
    void paid(String orderId) {
        JsonObject o = get("orders", "id", orderId, "订单");
        if (i(o, "status") != 1 || s(o, "prepay_id") == null) throw new IllegalStateException("order " + orderId + " has no payment waiting");
        for (JsonObject x : payGroup(o)) {
            x.addProperty("status", 2);
            x.addProperty("pay_time", now());
            for (JsonElement e : x.getAsJsonArray("goodsList")) {
                JsonObject g = find("goods", "goods_id", s(e.getAsJsonObject(), "goods_id"));
                g.addProperty("goods_sales", i(g, "goods_sales") + i(e.getAsJsonObject(), "num"));
            }
        }
    }

    /** The merchant ships a paid order: courier and tracking events from the seed. */
    void ship(String orderId) {
        JsonObject o = get("orders", "id", orderId, "订单");
        if (i(o, "status") != 2) throw new IllegalStateException("order " + orderId + " is not waiting to ship");
        JsonObject c = table("express_companies").get(0).getAsJsonObject();
        o.addProperty("status", 3);
        o.addProperty("express_company", s(c, "name"));
        o.addProperty("express_code", s(c, "code"));
        o.addProperty("express_sn", s(c, "sn_prefix") + o.get("id").getAsString() + "0001");
        o.addProperty("ischeck", "0");
        JsonArray traces = new JsonArray();
        List<JsonElement> events = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("traces")) events.add(0, e);
        long t = now();
        for (int k = 0; k < events.size(); k++) traces.add(trace(t - k * 3600L, events.get(k).getAsString()));
        o.add("traces", traces);
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject g = pick(e.getAsJsonObject(), "goods_name", "thumb_image", "price", "spec_key_name", "num");
            g.addProperty("order_sn", s(o, "order_sn"));
            goods.add(g);
        }
        MineApi.message(this, i(o, "user_id"), 1, "订单已发货", s(c, "name") + " " + s(o, "express_sn"), o, goods);
    }

    /** The merchant's decision: agree (refund-only: refunded; return: agreed, waiting for the parcel) or refuse. */
    void decide(String refundId, boolean agree) {
        JsonObject f = get("refunds", "id", refundId, "售后记录");
        int st = i(f, "refund_status");
        if (st != 1 && !(st == 5 && agree && s(f, "express_sn") != null)) throw new IllegalStateException("refund " + refundId + " is not waiting for the merchant");
        JsonObject o = find("orders", "id", s(f, "order_id"));
        JsonObject line = line(o, s(f, "order_goods_id"));
        int next = !agree ? 4 : i(f, "type") == 1 && st == 1 ? 5 : 3;
        f.addProperty("refund_status", next);
        line.addProperty("after_refund_status", next);
        if (next == 5) f.addProperty("auto_refund_time", now() + 7 * DAY);
        if (next == 3) {
            f.addProperty("refund_time", now());
            JsonObject u = find("users", "user_id", s(f, "user_id"));
            u.addProperty("balance", money(d(u, "balance") + d(f, "refund_money")));
            MineApi.bill(this, i(u, "user_id"), 2, "退款 " + s(line, "goods_name"), d(f, "refund_money"));
        }
        JsonArray goods = new JsonArray();
        JsonObject g = pick(line, "goods_name", "thumb_image", "price", "spec_key_name", "num");
        g.addProperty("order_sn", s(o, "order_sn"));
        goods.add(g);
        MineApi.message(this, i(f, "user_id"), 2, REFUND[next], "退款金额 ￥" + s(f, "refund_money"), o, goods);
    }
}
