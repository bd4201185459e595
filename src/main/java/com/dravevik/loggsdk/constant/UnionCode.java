/*
 * Holds shared constants in nested classes that contain only static final fields: result codes,
 * string names for request parameters, and numeric payment-type codes.
 */
package com.dravevik.loggsdk.constant;

public class UnionCode {

    /**
     * Callers compare these as plain ints; only the success and failure values have names here.
     */
    public static final class ResponseCode {
        //请求成功
        public static final int CODE_OK = 0;
        //请求失败
        public static final int ERR_FAIL = -1;
    }



    /**
     * Each constant is the literal parameter name used as a key in a request map. ServiceInfo
     * writes several of these names as string literals instead of using the constants, for example
     * union_app_id, union_channel, time, sign, extra_data and role_level. Changing a value here
     * therefore does not change what ServiceInfo sends.
     */
    public static final class ServerParams {
        public static final String ACCESS_TOKEN = "access_token";
        public static final String USER_AGETN = "user_agent";
        public static final String DEVICE_ID = "device_id";
        public static final String UNION_PASSWORD = "union_password";
        public static final String VERIFY_CODE = "verify_code";
        public static final String UNION_NEW_PASSWORD = "union_new_password";
        public static final String EXTEND = "extend";
        public static final String UNION_EXTEND = "union_extend";

        public static final String BLUETOOTH = "bluetooth";
        public static final String FROM = "from";
        /**
         * SDK_VER and SDK_VERSION are separate keys with different strings, so they cannot be
         * swapped for each other.
         */
        public static final String SDK_VER = "sdk_ver";
        public static final String SCREEN_HEIGHT = "screen_height";
        public static final String UNION_APP_ID = "union_app_id";
        public static final String IMEI = "imei";
        public static final String ANDROID_IMEI = "android_imei";
        public static final String SIGN = "sign";
        public static final String SCREEN_BRIGHTNESS = "screen_brightness";
        public static final String UNION_CHANNEL = "union_channel";
        public static final String ANDROID_ID = "android_id";
        public static final String IMSI = "imsi";
        public static final String OS_VER = "os_ver";
        public static final String AGENT_TYPE = "agent_type";
        public static final String MAC = "mac";
        public static final String APPLICATION_VERSION = "application_version";

        public static final String BRAND = "brand";
        public static final String MODEL = "model";
        public static final String EXTRA_DATA = "extra_data";
        public static final String DEVICE_NAME = "device_name";
        public static final String SCREEN_WIDTH = "screen_width";
        public static final String SDK_VERSION = "sdk_version";
        public static final String GAME_CHANNEL_ID = "game_channel_id";
        public static final String SYSTEM_VERSION = "system_version";
        public static final String PACKAGE_NAME = "package_name";
        public static final String APP_NAME = "application_name";
        public static final String WIFI_NAME = "wifi_name";

        public static final String BATTERY_LEVEL = "battery_level";
        public static final String ANDROID_ADV_ID = "android_adv_id";
        public static final String USER_ONLINE_TIME = "user_online_time";
        public static final String SCREEN_SIZE = "screen_size";
        public static final String NET_TYPE = "net_type";
        public static final String ORDER = "order";
        public static final String TIME = "time";
        public static final String ASYNC_CALLBACK_URL ="async_callback_url" ;
        public static final String CURRENCY_CODE = "currency_code";
        public static final String PRODUCT_ID = "product_id";
        public static final String OS_TYPE = "os_type";
        public static final String PRODUCT_AMOUNT = "product_amount";
        public static final String RATE = "rate";
        public static final String APP_DATA = "app_data";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PAY_TYPE = "pay_type";
        public static final String ROLE_LEVEL = "role_level";
        public static final String UNION_EVENT = "union_event";
        /**
         * These two values are in camelCase, unlike the snake_case keys around them, and must be
         * sent exactly as written.
         */
        public static final String UNION_EVENT_FORGET_PASSWORD = "forgetPassword";
        public static final String UNION_EVENT_BIND_TEL = "bindTel";
        /**
         * ServiceInfo.getRole fills this key with the seconds elapsed since init or login.
         */
        public static final String ROLE_ONLINE_TIME = "role_online_time";
        public static final String UNION_USER_ACCOUNT = "union_user_account";
        public static final String SERVER_ID = "server_id";
        public static final String USER_ID = "user_id";
        public static final String OUT_TRADE_NO = "out_trade_no";
        public static final String PRODUCT_DESC = "product_desc";
        public static final String ACTION_TYPE = "action_type";
        public static final String ROLE_NAME = "role_name";
        public static final String ROLE_ID = "role_id";
        public static final String TOTAL_CHARGE = "total_charge";
        public static final String TEL_NUM = "tel_num";
        public static final String SCOPE = "scope";

    }

    /**
     * The codes are chosen one by one rather than in sequence (0, 9, 6, 33), so a value cannot be
     * worked out from its position.
     */
    public static final class PayType {
        public static final int BASE = 0;
        public static final int ALI = 9;
        public static final int WX = 6;
        public static final int WX_NATIVE = 33; //微信native扫码支付
    }

}
