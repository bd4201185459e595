package com.dravevik.loggsdk.iapi;

/**
 * The game's callback; code is UnionCode.ResponseCode.CODE_OK or ERR_FAIL.
 */
public interface YUnionCallBack {
    /**
     * PayAgent calls it on the UI thread once its post has finished.
     */
    void onCallBack(int code, String msg);
}
