/*
 * Places a payment order: switchPayment copies its arguments into the public parameters, signs the
 * form, posts it to HOST/pay on a new thread and reports the result to the game's callback on the
 * activity's UI thread. The callback gets CODE_OK or ERR_FAIL with the server's msg, the raw
 * answer or "network error".
 */
package com.dravevik.loggsdk.ysdk;

import android.app.Activity;

import com.dravevik.loggsdk.constant.UnionCode.ResponseCode;
import com.dravevik.loggsdk.constant.UnionCode.ServerParams;
import com.dravevik.loggsdk.iapi.YUnionCallBack;
import com.dravevik.loggsdk.logic.Reporter;
import com.dravevik.loggsdk.network.ServiceInfo;
import com.dravevik.loggsdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Places orders with the union server and answers the game's callback.
 */
public class PayAgent {
    private static PayAgent mInstance = new PayAgent();

    private PayAgent() {}

    public static PayAgent getInstance() {
        return mInstance;
    }

    /**
     * paymentChannel goes out as pay_type, define as extend, orderId as out_trade_no, notifyUrl as
     * async_callback_url and extraInfo as app_data.
     */
    public void switchPayment(final Activity activity, String amount, String productName, String productId, String productCount, String define, String orderId, String notifyUrl, String currencyCode, String platform, String extraInfo, int paymentChannel, int showPrice, String paySignature, final YUnionCallBack payCallback) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put(ServerParams.PRODUCT_AMOUNT, amount);
        params.put(ServerParams.PRODUCT_NAME, productName);
        params.put(ServerParams.PRODUCT_ID, productId);
        params.put("product_count", productCount);
        params.put(ServerParams.EXTEND, define);
        params.put(ServerParams.OUT_TRADE_NO, orderId);
        params.put(ServerParams.ASYNC_CALLBACK_URL, notifyUrl);
        params.put(ServerParams.CURRENCY_CODE, currencyCode);
        params.put("platform", platform);
        params.put(ServerParams.APP_DATA, extraInfo);
        params.put(ServerParams.PAY_TYPE, paymentChannel);
        params.put("show_price", showPrice);
        params.put("pay_signature", paySignature);
        final Map<String, Object> order = ServiceInfo.putSignAndExtraData(params);
        final String url = Reporter.HOST + "/pay";
        new Thread(() -> {
            String answer = Reporter.post(url, order);
            LogUtil.d("pay answer: " + answer);
            int code = ResponseCode.ERR_FAIL;
            String msg = "network error";
            if (answer != null) {
                try {
                    JSONObject json = new JSONObject(answer);
                    // Any code but CODE_OK becomes ERR_FAIL, as with {"code":-1,"msg":"unpaid"}; a
                    // missing msg gives "", and a missing code throws into the catch below.
                    code = json.getInt("code") == ResponseCode.CODE_OK ? ResponseCode.CODE_OK : ResponseCode.ERR_FAIL;
                    msg = json.optString("msg");
                } catch (JSONException e) {
                    msg = answer;
                }
            }
            final int resultCode = code;
            final String resultMsg = msg;
            // runOnUiThread lets the callback touch views; under Robolectric it runs only when the
            // main looper is idled.
            activity.runOnUiThread(() -> payCallback.onCallBack(resultCode, resultMsg));
        }).start();
    }
}
