/*
 * Builds the shared parts of request payloads. These are a base map of app id, channel and
 * timestamp, an MD5 signature over a parameter map with the app key appended, and grouped maps for
 * channel, time zone, device, game and role data. Everything is read through DlogSdk.getInstance
 * and DeviceInfo, so DlogSdk.init must run first. putSignAndExtraData must be called only after
 * every parameter that should be signed is already in the map.
 */
package com.dravevik.loggsdk.network;

import com.dravevik.loggsdk.DlogSdk;
import com.dravevik.loggsdk.constant.VariableStatusCache;
import com.dravevik.loggsdk.utils.DeviceInfo;
import com.dravevik.loggsdk.utils.EncryptUtil;
import com.dravevik.loggsdk.utils.LogUtil;
import com.dravevik.loggsdk.utils.MapUtil;
import com.dravevik.loggsdk.utils.SdkInfo;
import com.dravevik.loggsdk.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 服务器接口所需要的公共参数
 *
 */

public class ServiceInfo {

    public static Map<String, Object> getServerPublicParams() {
        // TreeMap keeps the keys in sorted order.
        Map<String, Object> params = new TreeMap<>();
        params.put("union_app_id", DlogSdk.getInstance().getAppId());
        params.put("union_channel", SdkInfo.getChannelId(DlogSdk.getInstance().getContext()));
        params.put("time", TimeUtil.unixTimeString());
        return params;
    }


    public static String getSign(Map<String, Object> toParams) {
        // Sorting by key makes the same parameters always produce the same string to sign,
        // whatever order they were inserted in.
        Map<String, Object> params = MapUtil.sortMapByKey(toParams);
        StringBuilder stringBuilder = new StringBuilder("");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            stringBuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // Removes the trailing &. An empty map leaves nothing to remove, and deleteCharAt(-1)
        // throws, so at least one parameter is required. The app key is then appended with no
        // separator: {a=1, b=2} with key K signs the string a=1&b=2K. A null value is written as
        // "null".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append(DlogSdk.getInstance().getAppKey());
        LogUtil.d("original_sign = " + stringBuilder);
        return EncryptUtil.md5(stringBuilder.toString());
    }

    public static Map<String, Object> putSignAndExtraData(Map<String, Object> params) {
        // sign is computed before extra_data is added, so the device data is not covered by the
        // signature. The map passed in is changed in place and returned.
        params.put("sign", getSign(params));
        params.put("extra_data", DeviceInfo.getInstance().getExtraData());
        return params;
    }


    /*-----------------渠道信息---------------------*/
    public static HashMap<String, Object> getChannelPlatForm() {
        HashMap<String, Object> channel_platform = new HashMap<>();
        channel_platform.put("ad_id", SdkInfo.getChannelId(DlogSdk.getInstance().getContext()));
        return channel_platform;
    }

    /*-----------------other---------------------*/
    public static HashMap<String, Object> getOthers() {
        HashMap<String, Object> other = new HashMap<>();
        other.put("client_time_zone", DeviceInfo.getCurrentTimeZone());
        // Seconds since the epoch, as a long.
        other.put("client_ts", System.currentTimeMillis() / 1000);

        return other;
    }

    /*-----------------设备信息---------------------*/
    public static HashMap<String, Object> getDeviceInfo() {
        return DeviceInfo.getInstance().getExtraData();
    }

    /*-----------------游戏信息---------------------*/
    public static HashMap<String, Object> getGameInfo() {
        HashMap<String, Object> game = new HashMap<>();
        game.put("game_id", DlogSdk.getInstance().getAppId());
        game.put("game_name", DeviceInfo.getInstance().getAppName());
        game.put("game_ver", DeviceInfo.getInstance().getVersionName());

        return game;
    }

    /*-----------------角色信息---------------------*/
    public static HashMap<String, Object> getRole() {
        return getRole(true);
    }

    public static HashMap<String, Object> getRole(boolean isFromInit) {
        HashMap<String, Object> role_info = new HashMap<>();
        // Each role field is an empty string when no role has been uploaded. Role type, gender and
        // all association fields are always empty strings.
        boolean noRole = (DlogSdk.getInstance().getRoleInfo() == null );
        role_info.put("role_name", noRole ? "" : DlogSdk.getInstance().getRoleInfo().getRole_name());
        role_info.put("role_server", noRole ? "" : DlogSdk.getInstance().getRoleInfo().getServer_name());
        role_info.put("role_server_id", noRole ? "" : DlogSdk.getInstance().getRoleInfo().getServer_id());
        role_info.put("role_id", noRole ? "" : DlogSdk.getInstance().getRoleInfo().getRole_id());
        role_info.put("role_type", "");
        role_info.put("role_gender", "");
        role_info.put("association_id", "");
        role_info.put("association_name", "");
        role_info.put("association_rank", "");
        role_info.put("role_level", noRole ? "" : DlogSdk.getInstance().getRoleInfo().getRole_level());
        // Online time counts from init when isFromInit is true, otherwise from login. For example,
        // a current time of 1,000,600 s and a start of 1,000,000 s gives 600.
        if (isFromInit) {
            role_info.put("role_online_time", System.currentTimeMillis() / 1000 - VariableStatusCache.SDK_INIT_TIME); //角色在线时间
        } else {
            role_info.put("role_online_time",System.currentTimeMillis() / 1000 - VariableStatusCache.SDK_LOGIN_TIME); //角色在线时间
        }
        return role_info;
    }

}
