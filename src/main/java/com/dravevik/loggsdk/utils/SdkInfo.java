/*
 * Reads statistics_url and channel_id from the asset config; each is null when its tag or the file
 * is missing.
 */
package com.dravevik.loggsdk.utils;

import android.content.Context;

public class SdkInfo {

    public static String getStatisticsInfo(Context context) {
        return XmlTools.getXmlTagWithKey(context, "statistics_url");
    }

    public static String getChannelId(Context context) {
        return XmlTools.getXmlTagWithKey(context, "channel_id");
    }
}
