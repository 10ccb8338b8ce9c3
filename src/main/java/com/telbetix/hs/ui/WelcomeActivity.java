/*
 * Splash screen that shows a full-screen layout, checks permissions, then opens MainActivity after
 * 500 ms and finishes itself. If permissions are missing it requests them first, and the result
 * handler goes on to the same delayed entry. A separate Timer countdown (startTimer,
 * RegisterTimerTask, cancelTimer) shares mTimer and mGetCodeTimeDelay. It ticks once a second on
 * the UI thread and, on reaching zero, enters the main screen through cancelTimer.
 */
package com.telbetix.hs.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.telbetix.hs.R;
import com.telbetix.hs.app.App;
import com.telbetix.hs.ui.main.MainActivity;
import com.dorrivex.baselibrary.utils.RxPermissionsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Request code passed to requestMainPermision and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMITION = 0;
    private ImageView view;
    private Timer mTimer;
    private AppCompatTextView countDown;
    /**
     * Seconds left in the Timer countdown. startTimer sets it to 6, and each tick decrements
     * before display, so the text runs 5, 4, 3, 2, 1, 0 over about five seconds.
     */
    private int mGetCodeTimeDelay = 0;
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        // 添加沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        view = findViewById(R.id.welcome_content);


        // 隐藏状态栏
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // This is the only call in onCreate that leads to the main screen, either directly or
        // after the permission dialog returns.
        checkPermissionBefore();
    }

    /**
     * 判断权限
     */
    private void checkPermissionBefore() {
        if (!RxPermissionsUtil.checkPermition(App.getInstance())) {
            RxPermissionsUtil.requestMainPermision(this, REQUEST_PERMITION, App.getInstance());
        } else {
            //倒计时进入主界面
            enterMainCountDown();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the default back handling, which runs on key
        // release, from closing the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The app goes on to the main screen even if permission is denied; only a toast warns
            // the user.
            case REQUEST_PERMITION:
                // 判断权限是否正常
                if (!RxPermissionsUtil.checkPermition(App.getInstance())) {
                    Toast.makeText(WelcomeActivity.this,
                            "请前往设置允许权限,否则部分功能将无法正常使用",
                            Toast.LENGTH_SHORT).show();
                }
                // 进入到主界面
                enterMainCountDown();
                break;
            default: {
            }
        }
        // Forwarded to super for every request code, including ones this switch ignores.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 延迟0.5秒进入主页面
     */
    @SuppressLint("CheckResult")
    private void enterMainCountDown() {
        // The timer emits once after 500 ms and observeOn moves the result to the main thread, so
        // startActivity and finish run on the UI thread. The returned Disposable is not kept,
        // which the CheckResult suppression allows.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> enterMain());
    }

    /**
     * 进入主页面
     */
    private void enterMain() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * 开启倒计时
     */
    private void startTimer() {
        // Stops any earlier timer first; because cancelTimer also calls enterMain, this enters the
        // main screen if a timer was already running.
        cancelTimer();
        mGetCodeTimeDelay = 6;
        mTimer = new Timer();
        // The first run is immediate (delay 0), then one every 1000 ms on the Timer's own
        // background thread.
        mTimer.schedule(new RegisterTimerTask(), 0, 1000);  //计时器
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        // Only acts when a timer exists, so the enterMain call here runs at most once per timer.
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field makes later calls skip this block.
            mTimer = null;
            mGetCodeTimeDelay = 0;
            countDown.setText("");
            enterMain();
        }
    }

    /**
     * 倒计时线程
     */
    private class RegisterTimerTask extends TimerTask {

        @Override
        public void run() {
            // Timer runs off the UI thread, so the counter change and the text update are posted
            // to the UI thread, which also keeps mGetCodeTimeDelay on one thread.
            runOnUiThread(() -> {
                mGetCodeTimeDelay--;
                countDown.setText(
                        String.format(getString(R.string.s_count_down), "" + mGetCodeTimeDelay));
                // At zero, cancelTimer stops the timer, clears the text and opens the main screen.
                if (mGetCodeTimeDelay == 0) {
                    cancelTimer();
                }
            });
        }
    }
}
