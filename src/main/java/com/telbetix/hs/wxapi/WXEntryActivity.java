package com.telbetix.hs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录 分享 回调结果类
 */
public class WXEntryActivity extends WXCallbackActivity {
}
