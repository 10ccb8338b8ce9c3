// Stand-in for the Pgyer SDK (no Pgyer service here): no newer version is ever published, so
// every check answers "no update".
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity, UpdateManagerListener listener) {
        // Called on the UI thread, the listener runs before register returns, unlike the SDK,
        // which answers after a network check.
        activity.runOnUiThread(listener::onNoUpdateAvailable);
    }
}
