/*
 * Declares the account calls: login, registration, SMS code, logout, password reset and change,
 * and third-party login with phone binding. Most send fixed @Field names. The two third-party
 * methods take a @FieldMap instead, so the caller must put the keys listed in their Javadoc into
 * the map, and Retrofit encodes each entry as one form field. Retrofit rejects a map entry whose
 * value is null, so absent options have to be left out of the map rather than set to null.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The form key is what reaches the server, not the Java parameter name. For example,
 * modifyPassword's old_password parameter is sent as "oldpassword". getCode sends type as an int,
 * which is written as its decimal text.
 */
public interface LoginService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_LOGIN)
    Observable<BaseBean<UserBean>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_REGISTER)
    Observable<BaseBean<UserBean>> register(@Field("phone") String phone,
                                            @Field("password") String password,
                                            @Field("code") String code);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_SENDSMS)
    Observable<BaseBean<String>> getCode(@Field("phone") String phone,
                                         @Field("type") int type);

    /**
     * 退出登录
     */
    @POST(HostUrl.LOGIN_LOGINOUT)
    Observable<BaseBean<Object>> loginOut();

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_RESET_PASSWORD)
    Observable<BaseBean<Object>> resetPassword(@Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("code") String code);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_MODIFY_PASSWORD)
    Observable<BaseBean<String>> modifyPassword(@Field("oldpassword") String old_password, @Field("password") String password);

    /**
     * 微信、qq、微博快捷登录
     * openid 第三方登录id
     * auth	Int	1微信2qq3微博
     * level	Int	1用户2商家3骑手（不传默认用户）
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_SOCIALITE)
    Observable<BaseBean<UserBean>> loginThird(@FieldMap Map<String, String> params);

    /**
     * 微信、qq、微博快捷登录绑定手机
     * openid 第三方登录id
     * auth	Int	1微信2qq3微博
     * level	Int	1用户2商家3骑手（不传默认用户）
     * phone	String	手机号
     * code	Int	验证码
     */
    @FormUrlEncoded
    @POST(HostUrl.LOGIN_SOCIALITEPHONE)
    Observable<BaseBean<UserBean>> loginThirdBindPhone(@FieldMap Map<String, String> params);
}
