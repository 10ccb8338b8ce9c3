/*
 * Broadcast receiver that logs each incoming-call broadcast once the user is logged in, after
 * reading the caller name and call type extras.
 */
package com.telbetix.hs.ui.mine.customerservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // While logged out, the broadcast is ignored and nothing is logged.
        if (DemoHelper.getInstance().isLoggedIn()) {
            // 拨打方username
            String from = intent.getStringExtra("from");
            // 呼叫类型
            String type = intent.getStringExtra("type");
            EMLog.d("CallReceiver", "app received a incoming call");
        }
    }
}
