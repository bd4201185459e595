/*
 * Turns SDK events into signed form posts to the union server. active, login and payReport gather
 * each event's own fields and pass them to report, which merges them with the shared public, game,
 * channel and other parameters, adds action_type, signs the result through ServiceInfo and posts
 * it to HOST/report on a new thread. post does the HTTP work and also serves PayAgent.
 */
package com.dravevik.loggsdk.logic;

import android.content.Context;

import com.dravevik.loggsdk.constant.UnionCode.ServerParams;
import com.dravevik.loggsdk.network.ServiceInfo;
import com.dravevik.loggsdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Sends the event reports to the union server.
 */
public class Reporter {
    // the union server, set by DlogSdk.init
    public static String HOST;

    public static void active(Context context) {
        report("active", ServiceInfo.getRole());
    }

    public static void login(Context context, String uid) {
        HashMap<String, Object> fields = ServiceInfo.getRole();
        fields.put(ServerParams.USER_ID, uid);
        report("login", fields);
    }

    public static void payReport(Context context, PayInfo info) {
        HashMap<String, Object> fields = ServiceInfo.getRole(false);
        fields.put(ServerParams.ORDER, info.getOrder_id());
        fields.put(ServerParams.PRODUCT_ID, info.getProduct_id());
        fields.put(ServerParams.PRODUCT_NAME, info.getProduct_name());
        fields.put(ServerParams.PRODUCT_AMOUNT, info.getProduct_amount());
        report("pay", fields);
    }

    /**
     * Builds the signed form of one event and posts it to HOST/report from a background thread.
     */
    public static void report(final String actionType, Map<String, Object> fields) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Later maps win on a shared key, so a key from getOthers replaces the same key from the
        // event fields, and action_type, put last, replaces any earlier one.
        params.putAll(fields);
        params.putAll(ServiceInfo.getGameInfo());
        params.putAll(ServiceInfo.getChannelPlatForm());
        params.putAll(ServiceInfo.getOthers());
        params.put(ServerParams.ACTION_TYPE, actionType);
        final Map<String, Object> form = ServiceInfo.putSignAndExtraData(params);
        final String url = HOST + "/report";
        // Android forbids network calls on the main thread, so the post runs on its own thread;
        // report returns at once and the answer is only logged.
        new Thread(() -> LogUtil.d(actionType + " report answer: " + post(url, form))).start();
    }

    /**
     * POSTs the params as a url-encoded form. Returns the answer's body, or null when none comes.
     */
    public static String post(String url, Map<String, Object> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries join as key=value with "&" between them, each side URL-encoded: {a=1,
                // b="x y"} gives a=1&b=x+y, and a null value goes out as the text null.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // On an error status such as 404 or 500 getInputStream throws an IOException, so post
            // returns null then too; the \\A delimiter makes next read the whole body as one
            // token.
            try (InputStream in = connection.getInputStream()) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            LogUtil.d("post to " + url + " failed: " + e);
            return null;
        }
    }
}
