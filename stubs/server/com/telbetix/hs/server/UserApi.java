/* Stand-in for the shop server (not served here): user profile, app settings, regions, uploads. */
package com.telbetix.hs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** app/User/*, app/Set/*, app/Tool/area and app/Upload/*. */
final class UserApi extends Api {

    UserApi(ShopServer s) {
        super(s);
        on("app/User/userInfo", r -> view(r.user()));
        on("app/User/infoEdit", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickname", "sign"}) if (r.form.containsKey(k)) u.addProperty(k, r.form.get(k).trim());
            if (r.str("nickname") == null && r.form.containsKey("nickname")) throw fail("昵称不能为空");
            if (r.form.containsKey("sex")) {
                int sex = r.num("sex", -1);
                if (sex < 0 || sex > 2) throw fail("性别无效");
                u.addProperty("sex", sex);
            }
            return view(u);
        });
        on("app/User/userHeadSet", r -> {
            JsonObject u = r.user();
            u.addProperty("head_image", r.need("head_image"));
            return view(u);
        });
        on("app/User/myIndex", r -> {
            JsonObject u = r.user();
            int uid = i(u, "user_id");
            int unread = where("messages", m -> i(m, "user_id") == uid && i(m, "is_read") == 0).size();
            JsonObject out = obj("unread_num", unread, "message_num", unread,
                    "collect_num", where("collects", "user_id", uid).size(),
                    "footprint_num", where("footprints", "user_id", uid).size(),
                    "coupon_num", MineApi.coupons(this, uid, 1).size(), "balance", s(u, "balance"),
                    "return_num", where("refunds", f -> i(f, "user_id") == uid && i(f, "refund_status") != 3 && i(f, "refund_status") != 4).size());
            String[] keys = {"waitpay_num", "waitdelivery_num", "waitreceived_num"};
            for (int st = 1; st <= 3; st++) {
                int status = st;
                out.addProperty(keys[st - 1], where("orders", o -> i(o, "user_id") == uid && i(o, "status") == status).size());
            }
            return out;
        });
        on("app/User/guessYouLike", r -> {
            JsonObject u = r.user();
            List<JsonObject> seen = where("footprints", "user_id", i(u, "user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : GoodsApi.bySales(this)) {
                boolean viewed = false;
                for (JsonObject f : seen) viewed |= s(f, "goods_id").equals(s(g, "goods_id"));
                if (!viewed && out.size() < 6) out.add(GoodsApi.card(this, g, u));
            }
            return out;
        });
        on("app/User/merchantApply", r -> {
            JsonObject u = r.user();
            JsonObject a = obj("apply_id", s.newId(), "user_id", i(u, "user_id"), "merchant_name", r.need("merchant_name"),
                    "area", i(get("areas", "area_id", r.need("area"), "商圈"), "area_id"), "tel", r.need("tel"),
                    "contact", r.need("contact"), "qq", r.str("qq"), "introduction", r.str("introduction"), "add_time", now());
            table("merchant_applies").add(a);
            return "申请已提交，请等待审核";
        });

        on("app/Set/ad", r -> {
            List<JsonObject> ads = where("ads", "type", r.need("type"));
            ads.sort((a, b) -> i(a, "sort") - i(b, "sort"));
            return ads;
        });
        on("app/Set/appConfig", r -> db.get("app_config"));
        on("app/Set/goodsFalseMultiple", r -> db.get("multiples"));
        on("app/Set/feedback", r -> {
            JsonObject u = r.user();
            String content = r.need("content");
            table("feedbacks").add(obj("feedback_id", s.newId(), "user_id", i(u, "user_id"), "content", content,
                    "contact", r.str("contact"), "add_time", now()));
            return "感谢您的反馈";
        });
        on("app/Tool/area", r -> db.get("regions"));

        on("app/Upload/imageUpLoad", r -> {
            r.user();
            return obj("url", store(r.need("upload")));
        });
        on("app/Upload/imageMultiUpLoad", r -> {
            r.user();
            JsonArray out = new JsonArray();
            String all = r.str("upload");
            if (all != null) for (String one : all.split("\\|")) {
                if (one.trim().isEmpty()) continue;
                String url = store(one);
                out.add(obj("url", url, "key", url.substring(url.lastIndexOf('/') + 1)));
            }
            return out;
        });
    }

    /** Decodes a Base64 image, keeps it and answers the path it is served at. */
    private String store(String base64) {
        String b = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw fail("图片数据无效");
        }
        if (bytes.length == 0) throw fail("图片数据无效");
        String path = "uploads/" + s.newId() + (bytes[0] == (byte) 0xFF ? ".jpg" : ".png");
        s.files.put(path, bytes);
        return path;
    }

    /** The user as the app sees it (no password). */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }
}
