// Stand-in for the Umeng share SDK (no Umeng service, QQ or WeChat app here): no platform's
// client is installed unless a test installs one with its user profile; getPlatformInfo then
// answers that profile to the listener, as the client would after the user agreed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The user-info action code given to onComplete. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> INSTALLED = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the platform's client counts as installed and signs in as this profile (null uninstalls). */
    public static void installClient(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            INSTALLED.remove(platform);
        } else {
            INSTALLED.put(platform, profile);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return INSTALLED.containsKey(platform);
    }

    /**
     * Ignored here; Umeng applies the config.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = INSTALLED.get(platform);
        handler.post(() -> {
            if (profile == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
            }
        });
    }

    /**
     * Empty here; Umeng hands the client's result to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the answers not yet delivered. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
