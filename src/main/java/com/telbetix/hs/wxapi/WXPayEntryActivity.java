/*
 * Both onCreate and onNewIntent hand the incoming intent to the WeChat API, which calls onResp
 * with the result. The listener is read from WXPayListenerManage when the reply arrives; if none
 * is registered, the result is dropped. The activity finishes after every reply, and also when the
 * API cannot handle the intent.
 */
package com.telbetix.hs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telbetix.hs.listener.WXPayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's result screen: WeChat opens it with the payment result, which goes to the listener
 * that the paying screen registered (0 success, -2 cancelled by the user, else an error); then it
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent when WeChat reopens the running activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the API does not handle gets no callback, so the activity closes here rather
        // than staying open empty.
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPayListener listener = WXPayListener.WXPayListenerManage.getmWXPayListener();
        // Only pay replies reach the listener; other reply types, or a missing listener, just
        // close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onPayCancel();
            } else {
                // A null errStr is replaced by a fixed fallback message, so the listener always
                // receives text.
                listener.onPayError(resp.errStr == null ? "支付失败" : resp.errStr);
            }
        }
        finish();
    }
}
