package com.dravevik.loggsdk.utils;

import android.util.Log;

/**
 * SDK log under one tag; DlogSdk.init switches it on or off.
 */
public class LogUtil {
    private static final String TAG = "DlogSdk";
    /**
     * Off by default, so nothing is logged until enableLog is called.
     */
    private static boolean enabled = false;

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
