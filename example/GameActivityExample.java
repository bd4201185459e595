/*
 * Runs a game activity under Robolectric that calls the SDK the way a game would. onCreate
 * initialises it, logs a user in, registers, uploads the role, reports a purchase and starts a WX
 * payment whose callback sets paid, while onPause and onResume pass the lifecycle on to the SDK.
 * The test drives the activity through create, start, resume and pause, then waits on the main
 * looper until that callback has run.
 */
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dravevik.loggsdk.DlogSdk;
import com.dravevik.loggsdk.constant.UnionCode.PayType;
import com.dravevik.loggsdk.logic.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * A game's use of the SDK; README.md says how to run it against stubs/UnionServer.java.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityExample {

    public static class GameActivity extends Activity {
        /**
         * Set by the switchPayment callback; the test polls it to know when to stop waiting.
         */
        boolean paid;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DlogSdk sdk = DlogSdk.getInstance();
            sdk.init(this, "example_app_id", "example_app_key", true);
            sdk.login("user_1");
            sdk.register("phone");
            try {
                sdk.uploadUserData("role_1", "Hero", "10", new JSONObject().put("roleID", "role_1").put("roleName", "Hero")
                        .put("roleLevel", "10").put("serverID", "s1").put("serverName", "Server 1"));
            } catch (JSONException e) {
                // onCreate may not throw a checked exception, so a JSON failure is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            PayInfo info = new PayInfo();
            info.setOrder_id("order_1");
            info.setProduct_id("gem_60");
            info.setProduct_name("60 gems");
            info.setProduct_amount("6.00");
            sdk.pay(info);
            sdk.payComplete(info);
            // Arguments follow the order that DlogSdkTest checks against the /pay form: amount,
            // product name, product id, count, extend, order id, notify URL, currency, platform,
            // app data, pay type, show price and signature.
            sdk.switchPayment(this, "6.00", "60 gems", "gem_60", "1", "", "order_1", "", "CNY", "android", "", PayType.WX, 1, "", (code, msg) -> {
                System.out.println("pay callback: code=" + code + " msg=" + msg);
                paid = true;
            });
        }

        @Override
        protected void onPause() {
            super.onPause();
            DlogSdk.getInstance().onPause(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            DlogSdk.getInstance().onResume(this);
        }
    }

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        // setup() runs onCreate, onStart and onResume, then pause() runs onPause, so both
        // lifecycle forwards are reached.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().pause().get();
        // Robolectric runs main-looper tasks only when idled, so a callback posted there runs
        // inside this loop, which stops on paid or after about 10 seconds.
        for (int i = 0; i < 100 && !activity.paid; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
