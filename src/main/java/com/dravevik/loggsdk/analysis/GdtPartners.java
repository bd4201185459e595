/*
 * Connects the analysis-partner callbacks to the GDT action library. init configures the library
 * from two XML settings, and register and payComplete record fixed action names.
 */
package com.dravevik.loggsdk.analysis;

import android.app.Activity;
import android.content.Context;

import com.dravevik.loggsdk.logic.PayInfo;
import com.dravevik.loggsdk.utils.LogUtil;
import com.dravevik.loggsdk.utils.XmlTools;
import com.qq.gdt.action.GDTAction;

/**
 * 广点通
 */
public class GdtPartners implements IAnalysisPartners {
    private static final String TAG = GdtPartners.class.getCanonicalName();
    private static final String APP_SECRET_KEY = "APP_SECRET_KEY";
    private static final String USER_ACTION_SET_ID = "USER_ACTION_SET_ID";

    @Override
    public void init(Context context, AnalysisInfo params) {
        String secretKey = XmlTools.getXmlTagWithKey(context, APP_SECRET_KEY);
        String userActionSetId = XmlTools.getXmlTagWithKey(context, USER_ACTION_SET_ID);
        // The action-set id and secret key are read from the XML settings and passed in that
        // order, set id first.
        GDTAction.init(context, userActionSetId, secretKey);
        LogUtil.d(TAG + " init");
    }

    @Override
    public void login(String... args) {

    }

    @Override
    public void register(String... args) {
        // Each register call records START_APP and then REGISTER, in that order.
        GDTAction.logAction("START_APP");
        LogUtil.d(TAG + " 广点通active ");
        LogUtil.d(TAG + " register。。。。。");
        GDTAction.logAction("REGISTER");
    }


    @Override
    public void payComplete(PayInfo payInfo) {
        LogUtil.d(TAG + " payComplete");
        // Only the action name is recorded; nothing from payInfo is passed to the library.
        GDTAction.logAction("PURCHASE");
    }

    @Override
    public void active(Context context) {

    }


    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }
}
