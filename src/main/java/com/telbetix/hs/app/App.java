/*
 * Application subclass that sets up the app's third-party services when the process starts: image
 * preview, Umeng and its QQ and WeChat share keys, Pgyer crash reporting, preferences, the
 * instant-messaging helper and JPush notifications. onCreate runs these steps in order, and it
 * registers the notification style just before JPush is started.
 */
package com.telbetix.hs.app;

import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.pgyersdk.crash.PgyCrashManager;
import com.previewlibrary.ZoomMediaLoader;
import com.telbetix.hs.R;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.ui.mine.customerservice.Preferences;
import com.telbetix.hs.widget.zoompreviewpicture.TestImageLoader;
import com.dorrivex.baselibrary.BaseApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class App extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes in secondary dex
        // files can load on older platforms.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //高清预览
        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        //分享
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY"
                , "umeng"
                , UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        //崩溃收集
        PgyCrashManager.register(getApplicationContext());

        Preferences.init(getApplicationContext());

        //IM
        DemoHelper.getInstance().init(getApplicationContext());

        // 关闭推送日志
        JPushInterface.setDebugMode(false);
        // 推送初始化
        setStyleBasic();
        // setStyleBasic runs before this call, so notification builder 1 is already registered
        // when JPush starts.
        JPushInterface.init(getApplicationContext());
    }


    /**
     * Builds the push notification style: launcher icon, dismissed when tapped, vibration only. It
     * is stored under builder id 1.
     */
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
                App.this);
        builder.statusBarDrawable = R.mipmap.ic_launcher_hs;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE;  //设置为震动
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
}
