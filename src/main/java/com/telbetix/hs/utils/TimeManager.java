/*
 * Lazily created singleton that tracks server time. initServerTime records the offset between the
 * server clock and SystemClock.elapsedRealtime, and getServiceTime adds that offset back. Until
 * the first initialisation, getServiceTime falls back to the device wall clock.
 */
package com.telbetix.hs.utils;

import android.os.SystemClock;

import com.telbetix.hs.app.App;

public class TimeManager {
    private static TimeManager mInstance;//单例

    private long differenceTime;//服务器时间与开机时长的差值

    private boolean isServerTime;//是否已获取过服务器时间

    private TimeManager() {
    }

    //获取单例
    public static TimeManager getInstance() {
        if (mInstance == null) {
            synchronized (App.class) {
                if (mInstance == null) {
                    mInstance = new TimeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取当前时间（假如没获取过服务器时间，返回本地时间）
     */
    public synchronized long getServiceTime() {
        return isServerTime ? SystemClock.elapsedRealtime() + differenceTime : System.currentTimeMillis();
    }

    /**
     * 用服务器时间初始化当前时间
     */
    public synchronized long initServerTime(long serviceTime) {
        // For example, a server time of 1,000,000 ms at 400 ms since boot stores 999,600; at 1,400
        // ms since boot getServiceTime then returns 1,001,000. elapsedRealtime is unaffected by
        // changes to the device clock.
        differenceTime = serviceTime - SystemClock.elapsedRealtime();
        isServerTime = true;
        return serviceTime;
    }
}
