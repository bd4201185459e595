/*
 * Acts as the game's single entry point. init stores the app id, key and context, picks the sdk
 * type from an XML setting, points Reporter at the statistics host and starts the analysis
 * manager. Later login, pay, register, lifecycle and role calls are forwarded to Reporter,
 * AnalysisManager, OurAnalysisManager or PayAgent. All state lives in one shared instance.
 * ServiceInfo reads the id, key, context and role info back through getInstance, so init must run
 * before any request is built.
 */
package com.dravevik.loggsdk;

import android.app.Activity;
import android.content.Context;

import com.dravevik.loggsdk.analysis.AnalysisManager;
import com.dravevik.loggsdk.analysis.OurAnalysisManager;
import com.dravevik.loggsdk.common.LogGameInfo;
import com.dravevik.loggsdk.constant.VariableStatusCache;
import com.dravevik.loggsdk.iapi.YUnionCallBack;
import com.dravevik.loggsdk.logic.PayInfo;
import com.dravevik.loggsdk.logic.Reporter;
import com.dravevik.loggsdk.utils.DeviceInfo;
import com.dravevik.loggsdk.utils.LogUtil;
import com.dravevik.loggsdk.utils.SdkInfo;
import com.dravevik.loggsdk.utils.XmlTools;
import com.dravevik.loggsdk.ysdk.PayAgent;

import org.json.JSONObject;

public class DlogSdk {

    public static final String SDK_FLAG = "7";
    public static final String CREATE_ROLE = "create_role";
    public static final String ENTER_SERVER = "enter_server";
    public static final String UPLOAD_ROLE = "upload_role";

    public static int mEntertime;

    /**
     * Built when the class loads, through the private constructor below, so getInstance never
     * returns null. The id, key and context fields stay null until init runs.
     */
    private static DlogSdk mInstance = new DlogSdk();

    private String appId;
    private String appKey;
    private Context context;
    // 1 = default sdk, 2 = ysdk
    private int sdk_type = 1;
    /**
     * Null until uploadUserData runs. While it is null, ServiceInfo.getRole sends empty strings
     * for the role fields.
     */
    private LogGameInfo mRoleInfo;

    private DlogSdk() {}

    public static DlogSdk getInstance() {
        return mInstance;
    }

    public void login(String uid) {
        LogUtil.d( "login report");
        Reporter.login(context, uid);
        AnalysisManager.getInstance().login("login");
        // Stored in whole seconds after both reports have been sent. ServiceInfo.getRole(false)
        // subtracts it from the current time to get the role online time.
        VariableStatusCache.SDK_LOGIN_TIME = (int) (System.currentTimeMillis() / 1000);
    }

    public void pay(PayInfo info) {
        LogUtil.d("pay report");
        Reporter.payReport(context, info);
    }

    public void payComplete(PayInfo info) {
        AnalysisManager.getInstance().payComplete(info);
    }

    public void register(String registerType) {
        AnalysisManager.getInstance().register(registerType);
    }

    public void onPause(Activity activity){
        AnalysisManager.getInstance().onPause(activity);
    }

    public void onResume(Activity activity) {
        AnalysisManager.getInstance().onResume(activity);
    }

    public void init(Context context, String appId, String appKey, boolean isDebugger) {
        // Logging is switched first so that the debug lines later in init follow the chosen
        // setting.
        if (isDebugger) {
            LogUtil.enableLog();
        } else {
            LogUtil.disableLog();
        }

        // equals is called on the lookup result, so the sdk_type tag must resolve to a non-null
        // string or init throws NullPointerException. Any value other than ysdk gives type 1.
        boolean isYsdk = XmlTools.getXmlTagWithKey(context, "sdk_type").equals("ysdk");
        if (isYsdk) {
            sdk_type = 2;
        } else {
            sdk_type = 1;
        }

        LogUtil.d("init report");
        DeviceInfo.getInstance().init(context);
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        // Seconds since the epoch, narrowed to int; for example 1,700,000,000,000 ms becomes
        // 1,700,000,000. ServiceInfo.getRole(true) measures online time from this value.
        VariableStatusCache.SDK_INIT_TIME = (int) (System.currentTimeMillis() / 1000);

        String node = SdkInfo.getStatisticsInfo(context);
        LogUtil.d("node:" + node);
        // The host is assigned before Reporter.active runs on the next line.
        Reporter.HOST = node;
        Reporter.active(context);

        // initObject runs before init and active on the analysis manager. The manager is fetched
        // through getInstance on each call.
        AnalysisManager.getInstance().initObject(context);
        AnalysisManager.getInstance().init(context, null);
        AnalysisManager.getInstance().active(context);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void switchPayment(Activity activity, String amount, String productName, String productId, String productCount, String define, String orderId, String notifyUrl, String currencyCode, String platform, String extraInfo, int paymentChannel, int showPrice, String paySignature, YUnionCallBack payCallback) {
        PayAgent.getInstance().switchPayment(activity, amount, productName, productId, productCount, define, orderId, notifyUrl, currencyCode, platform, extraInfo, paymentChannel, showPrice, paySignature, payCallback);
    }

    public void uploadUserData(String role_id, String role_name, String role_level, JSONObject serverExtra) {
        LogGameInfo logGameInfo = new LogGameInfo();
        LogUtil.d( serverExtra + "");
        // The stored role comes only from serverExtra via optString, which yields an empty string
        // for a missing key. The role_id, role_name and role_level parameters reach only
        // OurAnalysisManager below. serverExtra must be non-null.
        logGameInfo.setRole_id(serverExtra.optString("roleID"));
        logGameInfo.setRole_level(serverExtra.optString("roleLevel"));
        logGameInfo.setRole_name(serverExtra.optString("roleName"));
        logGameInfo.setServer_id(serverExtra.optString("serverID"));
        logGameInfo.setServer_name(serverExtra.optString("serverName"));
        LogUtil.d( "logGameInfo:" + logGameInfo.toString());
        getInstance().setRoleInfo(logGameInfo);

        OurAnalysisManager.uploadRoleInfo(role_id, role_name, role_level);
    }

    public int getSdk_type() {
        return sdk_type;
    }

    public LogGameInfo getRoleInfo() {
        return mRoleInfo;
    }

    public void setRoleInfo(LogGameInfo mRoleInfo) {
        this.mRoleInfo = mRoleInfo;
    }
}
