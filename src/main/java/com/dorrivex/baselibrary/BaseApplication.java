package com.dorrivex.baselibrary;

import android.app.Application;

/**
 * The application base: keeps the running instance for the utilities that need a context.
 */
public class BaseApplication extends Application {

    /**
     * Null until Application.onCreate runs; content providers are created before it.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
