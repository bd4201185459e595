package com.dravevik.loggsdk.analysis;

import android.app.Activity;
import android.content.Context;

import com.dravevik.loggsdk.logic.PayInfo;

/**
 * An analysis partner that AnalysisManager hands the game's calls on to.
 */
public interface IAnalysisPartners {

    void init(Context context, AnalysisInfo params);

    /**
     * args reach here from AnalysisManager unchanged, so their number is not fixed.
     */
    void login(String... args);

    void register(String... args);

    void payComplete(PayInfo payInfo);

    void active(Context context);

    void onPause(Activity activity);

    void onResume(Activity activity);
}
