/*
 * Broadcast receiver that reads the headset state, name and microphone extras from each broadcast
 * and logs whether a headset is plugged in and has a microphone.
 */
package com.telbetix.hs.ui.mine.customerservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isInsert = false;
        // A missing extra defaults to 0 and counts as unplugged, and any non-zero state counts as
        // plugged in.
        if (intent.getIntExtra("state", 0) == 0) { // state - 0 for unplugged, 1 for plugged.
            isInsert = false;
        } else {
            isInsert = true;
        }
        // name - Headset type, human readable string
        String headsetName = intent.getStringExtra("name");
        boolean hasMicrophone = false;
        if (intent.getIntExtra("microphone", 0) == 0) { // microphone - 1 if headset has a microphone, 0 otherwise
            hasMicrophone = false;
        } else {
            hasMicrophone = true;
        }
        // %b prints each flag as true or false, for example "耳机插入: true, 有麦克风: false".
        String headsetString = String.format("耳机插入: %b, 有麦克风: %b", isInsert, hasMicrophone);

        EMLog.d("HeadsetReceiver", headsetString);
    }
}
