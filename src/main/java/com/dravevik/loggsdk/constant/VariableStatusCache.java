package com.dravevik.loggsdk.constant;

/**
 * Moments, in whole seconds, that role online time is counted from.
 */
public class VariableStatusCache {
    // set by DlogSdk.init
    public static int SDK_INIT_TIME;
    // set by DlogSdk.login
    public static int SDK_LOGIN_TIME;
}
