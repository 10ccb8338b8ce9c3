/*
 * Both permission groups share one check loop and one request path. granted tests each permission
 * with ContextCompat and stops at the first one not held. request reuses that test one permission
 * at a time to build the array passed to ActivityCompat.
 */
package com.dorrivex.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests the app's permissions: the main ones (storage) and those of taking and
 * picking pictures (camera and storage). A request's answer comes back to the activity's
 * onRequestPermissionsResult with the request code.
 */
public class RxPermissionsUtil {

    /**
     * Storage read and write, the group tested by checkPermition and asked for by
     * requestMainPermision.
     */
    private static final String[] MAIN = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Camera plus the same two storage permissions, for taking and picking pictures.
     */
    private static final String[] CAMERA_STORAGE = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkPermition(Context context) {
        return granted(context, MAIN);
    }

    /**
     * The context only checks what is already granted; the activity is the one that receives the
     * answer.
     */
    public static void requestMainPermision(Activity activity, int requestCode, Context context) {
        request(activity, requestCode, context, MAIN);
    }

    public static boolean checkPermitionCamaraStorage(Context context) {
        return granted(context, CAMERA_STORAGE);
    }

    public static void requestCamaraStoragePermision(Activity activity, int requestCode, Context context) {
        request(activity, requestCode, context, CAMERA_STORAGE);
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks only for the permissions not yet granted. */
    private static void request(Activity activity, int requestCode, Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Wraps the single permission in an array so the group check can be reused for it.
            if (!granted(context, new String[]{permission})) {
                missing.add(permission);
            }
        }
        // When all are already held the array is empty. The request code comes back unchanged to
        // the activity, so callers can tell the two groups apart by the code they pass.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }
}
