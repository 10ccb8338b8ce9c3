/*
 * Handles broadcasts from the push SDK: each one's extras are logged through printBundle, and then
 * its action picks the branch. A custom message is turned into a REFRESH_OPEN broadcast for other
 * parts of the app. A tapped notification has its EXTRA JSON read by Gson into JpushMsgTypeBean,
 * and the type chooses which message screen to start. Registration, connection and rich-push
 * callbacks are only logged, nothing is kept between calls, and a new Gson is built for each
 * parsed message.
 */
package com.telbetix.hs.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telbetix.hs.ui.message.logistics.MessageLogisticsActivity;
import com.telbetix.hs.ui.message.notice.MessageNoticeActivity;
import com.telbetix.hs.ui.message.refund.MessageRefundActivity;
import com.dorrivex.baselibrary.utils.L;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Action of the plain broadcast sent when a custom message arrives; any receiver registered
     * for this string gets it.
     */
    public final static String REFRESH_OPEN = "com.telbetix.hs.refresh";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything runs inside one try, so any exception is caught, logged and the broadcast is
        // dropped without further handling. A missing bundle, for example, fails first in printBundle.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so an exception there ends the whole
            // broadcast, not just the log line.
            L.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here; nothing stores it.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The new intent carries no extras, so listeners learn only that a message came,
                // not its content.
                context.sendBroadcast(new Intent(REFRESH_OPEN));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt gives 0 when the notification id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                String extras = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extras)) {
                    JpushMsgTypeBean msgTypeBean = new Gson().fromJson(extras, JpushMsgTypeBean.class);
                    if (msgTypeBean != null && msgTypeBean.getType() != 0) {
                        switch (msgTypeBean.getType()) {
                            default:
                                break;
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户点击打开了通知");

                String extras = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(extras)) {
                    // Malformed JSON makes Gson throw, which the outer catch logs; a type of 0
                    // opens nothing.
                    JpushMsgTypeBean msgTypeBean = new Gson().fromJson(extras, JpushMsgTypeBean.class);
                    if (msgTypeBean != null && msgTypeBean.getType() != 0) {
                        // A receiver's context has no task of its own: each screen starts in a new one.
                        Context starter = new ContextWrapper(context) {
                            @Override
                            public void startActivity(Intent intent) {
                                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        };
                        // 1 opens logistics, 2 opens refunds, and 3, 4 and 5 open the notice
                        // screen with 0, 1 and 3; any other type, such as 6, opens no screen.
                        switch (msgTypeBean.getType()) {
                            case 1:
                                MessageLogisticsActivity.start(starter);
                                break;
                            case 2:
                                MessageRefundActivity.start(starter);
                                break;
                            case 3:
                                MessageNoticeActivity.start(starter, 0);
                                break;
                            case 4:
                                MessageNoticeActivity.start(starter, 1);
                                break;
                            case 5:
                                MessageNoticeActivity.start(starter, 3);
                                break;
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Other actions reach this branch and are only logged.
                L.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            L.e(TAG, "[MyReceiver] " + intent.getAction() + " failed: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key, such as "\nkey:cn.jpush.android.NOTIFICATION_ID, value:7",
        // reading the id as an int and the connection flag as a boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds nothing to the output and only logs an info line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON field gets its own line, so EXTRA {"type":1} prints
                        // "key:cn.jpush.android.EXTRA, value: [type - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure skips only the EXTRA key; the loop goes on with the other
                    // keys.
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Other keys use the untyped get, so a null value prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
