// Stand-in for the EaseMob SDK's logger (no EaseMob service here).
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
