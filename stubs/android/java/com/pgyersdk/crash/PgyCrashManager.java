// Stand-in for the Pgyer SDK (no Pgyer service here): crashes are left to the system.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
