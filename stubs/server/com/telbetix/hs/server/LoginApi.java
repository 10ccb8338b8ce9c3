/* Stand-in for the shop server (not served here): sign-in, registration, SMS codes, passwords. */
package com.telbetix.hs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/** app/Login/*: users sign in with phone + password or a linked social account. */
final class LoginApi extends Api {

    LoginApi(ShopServer s) {
        super(s);
        on("app/Login/login", r -> {
            JsonObject u = find("users", "phone", r.need("phone"));
            if (u == null || !r.need("password").equals(s(u, "password"))) throw fail("手机号或密码错误");
            return signIn(u);
        });
        on("app/Login/register", r -> {
            String phone = phone(r);
            String password = password(r, "password");
            checkCode(phone, 1, r.need("code"));
            if (find("users", "phone", phone) != null) throw fail("该手机号已注册");
            return signIn(newUser(phone, password, null));
        });
        on("app/Login/sendSms", r -> {
            String phone = phone(r);
            int type = r.num("type", 0);
            if (type != 1 && type != 3) throw fail("短信类型无效");
            if (type == 3 && find("users", "phone", phone) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(phone + "/" + type, code);
            // The code only goes to standard output here and no text message is sent, unlike an
            // SMS gateway, which delivers it to the phone.
            System.out.println("SMS to " + phone + ": " + code);
            return "验证码已发送";
        });
        on("app/Login/resetPassword", r -> {
            String phone = phone(r);
            String password = password(r, "password");
            checkCode(phone, 3, r.need("code"));
            get("users", "phone", phone, "用户").addProperty("password", password);
            return null;
        });
        on("app/Login/updatePassword", r -> {
            JsonObject u = r.user();
            if (!r.need("oldpassword").equals(s(u, "password"))) throw fail("原密码错误");
            u.addProperty("password", password(r, "password"));
            return "密码修改成功";
        });
        on("app/Login/loginSocialite", r -> {
            String type = r.need("type"), openid = r.need("openid");
            JsonObject link = find("socialites", "key", type + "/" + openid);
            if (link != null) {
                JsonObject out = signIn(get("users", "user_id", s(link, "user_id"), "用户"));
                out.addProperty("is_binding", 1);
                return out;
            }
            return obj("is_binding", 0, "type", type, "access_token", r.str("access_token"), "openid", openid);
        });
        on("app/Login/loginSocialitePhone", r -> {
            String type = r.need("type"), openid = r.need("openid"), phone = phone(r);
            checkCode(phone, 1, r.need("code"));
            JsonObject u = find("users", "phone", phone);
            if (u == null) u = newUser(phone, null, r.str("nickname"));
            JsonObject link = find("socialites", "key", type + "/" + openid);
            if (link == null) table("socialites").add(link = new JsonObject());
            link.addProperty("key", type + "/" + openid);
            link.addProperty("user_id", i(u, "user_id"));
            JsonObject out = signIn(u);
            out.addProperty("is_binding", 1);
            return out;
        });
        on("app/Login/loginOut", r -> {
            r.user().remove("token");
            return null;
        });
    }

    private static String phone(ShopServer.Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    private static String password(ShopServer.Req r, String field) {
        String p = r.need(field);
        if (p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    /** The code must be the last one sent to the phone for this type; it is used up. */
    private void checkCode(String phone, int type, String code) {
        if (!code.equals(s.smsCodes.get(phone + "/" + type))) throw fail("验证码错误");
        s.smsCodes.remove(phone + "/" + type);
    }

    private JsonObject newUser(String phone, String password, String nickname) {
        int id = s.newId();
        JsonObject u = obj("user_id", id, "phone", phone, "password", password,
                "nickname", nickname != null ? nickname : "用户" + phone.substring(7), "head_image", "images/head.png",
                "sign", "", "sex", 0, "status", 1, "login_num", 0, "balance", "0.00",
                "im_username", "hs_" + id, "im_password", UUID.randomUUID().toString().substring(0, 8));
        table("users").add(u);
        return u;
    }

    /** A fresh token, one more sign-in counted; answers the user as the app sees it. */
    private static JsonObject signIn(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("login_num", i(u, "login_num") + 1);
        return UserApi.view(u);
    }
}
