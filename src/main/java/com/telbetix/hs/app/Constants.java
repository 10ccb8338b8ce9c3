/*
 * Holds app-wide constant values: countdown seconds, an MD5 key and the WeChat app id.
 */
package com.telbetix.hs.app;

public class Constants {

    public static final int COUNT_DOWN = 5; //应用首页广告页的倒计时
    public static final int GET_CODE_TIME = 60; //获取验证码之后的倒计时
    public static final String MD5_KEY = "YOUR_MD5_KEY";//MD5的key

    public static final String WX_APPID = "YOUR_WX_APP_ID";

}
