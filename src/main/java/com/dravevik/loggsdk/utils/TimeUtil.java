/*
 * Current Unix time in whole seconds, as decimal text.
 */
package com.dravevik.loggsdk.utils;

public class TimeUtil {

    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
