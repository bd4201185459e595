/*
 * Keeps one process-wide list of analysis partners and forwards each game event (init, active,
 * login, register, payment, pause, resume) to every partner in list order. initObject must run
 * first: until then the list is empty and every forward does nothing.
 */
package com.dravevik.loggsdk.analysis;

import android.app.Activity;
import android.content.Context;

import com.dravevik.loggsdk.logic.PayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each call on to every analysis partner.
 */
public class AnalysisManager {
    private static AnalysisManager mInstance = new AnalysisManager();

    private final List<IAnalysisPartners> partners = new ArrayList<>();

    private AnalysisManager() {}

    public static AnalysisManager getInstance() {
        return mInstance;
    }

    public void initObject(Context context) {
        // Clearing first means a second initObject call leaves one GdtPartners, not two, so no
        // partner sees an event twice.
        partners.clear();
        partners.add(new GdtPartners());
    }

    public void init(Context context, AnalysisInfo params) {
        for (IAnalysisPartners partner : partners) {
            partner.init(context, params);
        }
    }

    public void active(Context context) {
        for (IAnalysisPartners partner : partners) {
            partner.active(context);
        }
    }

    public void login(String... args) {
        for (IAnalysisPartners partner : partners) {
            // The same varargs array is handed to every partner.
            partner.login(args);
        }
    }

    public void register(String... args) {
        for (IAnalysisPartners partner : partners) {
            partner.register(args);
        }
    }

    public void payComplete(PayInfo payInfo) {
        for (IAnalysisPartners partner : partners) {
            partner.payComplete(payInfo);
        }
    }

    public void onPause(Activity activity) {
        for (IAnalysisPartners partner : partners) {
            partner.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        for (IAnalysisPartners partner : partners) {
            partner.onResume(activity);
        }
    }
}
