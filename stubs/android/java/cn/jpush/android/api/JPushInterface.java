// Stand-in for the JPush SDK (no push service here): keeps the settings and the alias in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Binds this device to the alias (sequence as in the SDK, unused here). */
    public static void setAlias(Context context, int sequence, String newAlias) {
        // The alias is set at once here, while the JPush SDK binds it asynchronously.
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias set last, null when none or deleted. */
    public static String getAlias() {
        return alias;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }
}
