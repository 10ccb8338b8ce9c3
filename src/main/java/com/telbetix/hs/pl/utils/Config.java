/*
 * Builds a player cache directory path under the external storage root when the class loads.
 */
package com.telbetix.hs.pl.utils;

import android.os.Environment;

public class Config {

    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
