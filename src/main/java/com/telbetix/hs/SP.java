/*
 * Each accessor opens the private preference file "hs_sp" through the application instance and
 * reads or writes one key. Writes go through apply, so the in-memory values change at once and the
 * disk write happens in the background. A missing string reads as empty text; the int and boolean
 * reads pass their own defaults.
 */
package com.telbetix.hs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivex.baselibrary.BaseApplication;

/**
 * The app's stored settings and the signed-in user, in SharedPreferences.
 */
public class SP {

    /**
     * Looked up on every call; the framework keeps one cached instance per file name, so this does
     * not reload the file.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("hs_sp", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Never returns null: a key never stored and a stored empty text both read as "".
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply returns before the disk write, but a read right after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    private static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * setId and seteUserID write the same user id that getUserID reads.
     */
    public static void setId(String id) {
        put("user_id", id);
    }

    public static void seteUserID(String userId) {
        put("user_id", userId);
    }

    public static String getUserID() {
        // Empty until a user id has been stored by either setter.
        return get("user_id");
    }

    public static void setToken(String token) {
        // Replaces any earlier token; getToken reads "" until one is stored.
        put("token", token);
    }

    public static String getToken() {
        return get("token");
    }

    public static void setAppId(String appId) {
        put("app_id", appId);
    }

    public static void setIsLogin(boolean isLogin) {
        put("is_login", isLogin);
    }

    public static void setIsFirstEntry(boolean isFirstEntry) {
        put("is_first_entry", isFirstEntry);
    }

    public static void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public static void setUserName(String userName) {
        put("user_name", userName);
    }

    public static void setRealName(String realName) {
        put("real_name", realName);
    }

    public static void setUserNickname(String nickname) {
        put("nickname", nickname);
    }

    public static String getUserNickname() {
        return get("nickname");
    }

    public static void setHeadImg(String headImg) {
        put("head_img", headImg);
    }

    public static String getHeadImg() {
        return get("head_img");
    }

    public static void setSignature(String signature) {
        put("signature", signature);
    }

    public static String getSignature() {
        return get("signature");
    }

    public static void setSex(String sex) {
        put("sex", sex);
    }

    public static void setScore(String score) {
        put("score", score);
    }

    public static void setImUserName(String imUserName) {
        put("im_user_name", imUserName);
    }

    public static String getImUserName() {
        return get("im_user_name");
    }

    public static void setImPassword(String imPassword) {
        // Kept next to the IM user name; both read back as empty until set.
        put("im_password", imPassword);
    }

    public static String getImPassword() {
        return get("im_password");
    }

    public static void setLoginNum(int loginNum) {
        put("login_num", loginNum);
    }

    public static int getLoginNum() {
        // 0 when no login count has been stored.
        return sp().getInt("login_num", 0);
    }

    /**
     * Whether videos may play over mobile data without asking.
     */
    public static void setAllowMobilenet(boolean allow) {
        put("allow_mobilenet", allow);
    }

    public static boolean getAllowMobilenet() {
        // false until set, so by default the answer is to ask first.
        return sp().getBoolean("allow_mobilenet", false);
    }

    /**
     * The goods count multiples from the server; 1 until they arrive.
     */
    public static void setMultiple_one(int multiple) {
        // Each of the three multiples has its own int key and is written alone, so one can change
        // while the others keep older values.
        put("multiple_one", multiple);
    }

    public static int getMultiple_one() {
        return sp().getInt("multiple_one", 1);
    }

    public static void setMultiple_two(int multiple) {
        put("multiple_two", multiple);
    }

    public static int getMultiple_two() {
        return sp().getInt("multiple_two", 1);
    }

    public static void setMultiple_three(int multiple) {
        put("multiple_three", multiple);
    }

    public static int getMultiple_three() {
        return sp().getInt("multiple_three", 1);
    }
}
