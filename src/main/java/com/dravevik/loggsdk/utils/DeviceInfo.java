/*
 * Collects device and app facts from the application Context that init stores; getExtraData builds
 * a new map of brand, model, OS release, screen size, Android ID and package name on each call.
 * init must run before any instance method, since until then context is null and each of them
 * throws a NullPointerException.
 */
package com.dravevik.loggsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.dravevik.loggsdk.constant.UnionCode.ServerParams;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * Device and app facts sent with every request.
 */
public class DeviceInfo {
    private static DeviceInfo mInstance = new DeviceInfo();

    private Context context;

    private DeviceInfo() {}

    public static DeviceInfo getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the caller's Activity stops the singleton
        // holding on to a finished Activity.
        this.context = context.getApplicationContext();
    }

    public HashMap<String, Object> getExtraData() {
        HashMap<String, Object> data = new HashMap<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        data.put(ServerParams.BRAND, Build.BRAND);
        data.put(ServerParams.MODEL, Build.MODEL);
        data.put(ServerParams.OS_VER, Build.VERSION.RELEASE);
        // Pixel sizes of the display as it is currently configured.
        data.put(ServerParams.SCREEN_WIDTH, metrics.widthPixels);
        data.put(ServerParams.SCREEN_HEIGHT, metrics.heightPixels);
        data.put(ServerParams.ANDROID_ID, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        data.put(ServerParams.PACKAGE_NAME, context.getPackageName());
        return data;
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name rather than an exception.
            return "";
        }
    }
}
