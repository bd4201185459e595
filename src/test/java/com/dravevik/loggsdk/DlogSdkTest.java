/*
 * Runs each SDK job as a game would and inspects what reaches the network. setUp starts a capture
 * HttpServer that records every request's path and decoded form in a queue, answers /pay with
 * payAnswer and everything else with code 0, then initialises the SDK so each test starts with the
 * active report on its way. form waits for a given report and checks its sign; the tests cover
 * active, login, role upload, pay, the GDT partner calls and switchPayment's good and failed
 * answers.
 */
package com.dravevik.loggsdk;

import android.app.Activity;
import android.os.Looper;

import com.dravevik.loggsdk.constant.UnionCode.ResponseCode;
import com.dravevik.loggsdk.constant.VariableStatusCache;
import com.dravevik.loggsdk.logic.PayInfo;
import com.dravevik.loggsdk.utils.EncryptUtil;
import com.dravevik.loggsdk.utils.SdkInfo;
import com.qq.gdt.action.GDTAction;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job through DlogSdk as a game calls it, against a capture server on the port of statistics_url.
 */
@RunWith(RobolectricTestRunner.class)
public class DlogSdkTest {
    private static final String APP_KEY = "test_key";
    /**
     * Server threads add forms while the test thread polls, so a blocking queue passes them
     * between the two; JUnit makes a fresh one for each test.
     */
    private final BlockingQueue<Map<String, String>> forms = new LinkedBlockingQueue<>();
    /**
     * Written by the test thread and read by the server thread, hence volatile.
     */
    private volatile String payAnswer;
    private HttpServer server;
    private Activity activity;
    private volatile String callback;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // statistics_url must name a port: URL.getPort gives -1 without one, and the
        // InetSocketAddress below rejects -1.
        int port = new URL(SdkInfo.getStatisticsInfo(activity)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new TreeMap<>();
            form.put("path", exchange.getRequestURI().getPath());
            // URL-encoded bodies hold no whitespace, so one Scanner token is the whole body; only
            // values are decoded.
            for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").next().split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            forms.add(form);
            byte[] reply = (form.get("path").equals("/pay") ? payAnswer : "{\"code\":0,\"msg\":\"ok\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The GDT stub keeps its actions in a static list that outlives each test, so it is
        // cleared before this test's init.
        GDTAction.actions.clear();
        DlogSdk.getInstance().init(activity, "test_app", APP_KEY, true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The first form that the server got for this action_type or path; its sign must hold. */
    private Map<String, String> form(String action) throws Exception {
        // Each poll waits up to 10 s for the next form; forms for other actions are dropped, so
        // waiting for a later report also drops earlier ones.
        for (Map<String, String> form; (form = forms.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (action.equals(form.get("action_type")) || action.equals(form.get("path"))) {
                // Rebuilds the sign the way the server checks it: drop path, sign and extra_data,
                // sort by key, join key=value pairs with &, append APP_KEY and hash, so {a=1, b=2}
                // would give md5("a=1&b=2test_key").
                Map<String, String> signed = new TreeMap<>(form);
                signed.keySet().removeAll(Arrays.asList("path", "sign", "extra_data"));
                String text = signed.entrySet().stream().map(Object::toString).collect(Collectors.joining("&"));
                assertEquals(EncryptUtil.md5(text + APP_KEY), form.get("sign"));
                return form;
            }
        }
        throw new AssertionError("no " + action + " form");
    }

    /**
     * A missing key shows as null in the joined text.
     */
    private static String fields(Map<String, String> form, String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(form.get(key)).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void initSendsSignedActive() throws Exception {
        Map<String, String> form = form("active");
        assertEquals("test_app", form.get("union_app_id"));
    }

    @Test
    public void loginSendsUserId() throws Exception {
        DlogSdk.getInstance().login("user_7");
        assertEquals("user_7", form("login").get("user_id"));
    }

    @Test
    public void uploadUserDataThenPaySendRoleAndPurchase() throws Exception {
        // Moving init 1000 s back means the role_online_time check below holds only if online time
        // counts from the login just after, not from init.
        VariableStatusCache.SDK_INIT_TIME -= 1000;
        DlogSdk.getInstance().login("user_7");
        DlogSdk.getInstance().uploadUserData("r1", "Hero", "10", new JSONObject()
                .put("roleID", "x1").put("roleName", "Knight").put("roleLevel", "3").put("serverID", "s1").put("serverName", "S1"));
        Map<String, String> role = form("upload_role");
        // Id, name and level come from the arguments, but role_server comes from the JSON's
        // serverName.
        assertEquals("r1 Hero 10 S1", fields(role, "role_id", "role_name", "role_level", "role_server"));
        PayInfo info = new PayInfo();
        info.setOrder_id("o1");
        info.setProduct_id("p1");
        info.setProduct_name("gems");
        info.setProduct_amount("6");
        DlogSdk.getInstance().pay(info);
        Map<String, String> pay = form("pay");
        // The pay report's role fields come from the JSON, x1 and Knight, not from
        // uploadUserData's first arguments.
        assertEquals("x1 Knight 3 s1 S1 o1 p1 gems 6", fields(pay, "role_id", "role_name", "role_level", "role_server_id", "role_server",
                "order", "product_id", "product_name", "product_amount"));
        assertTrue(Long.parseLong(pay.get("role_online_time")) < 100);
    }

    @Test
    public void partnersGetInitRegisterAndPurchase() {
        // Both values reached the GDT stub during setUp's init.
        assertEquals("1110000001", GDTAction.userActionSetId);
        assertEquals("gdt_secret_key", GDTAction.secretKey);
        DlogSdk.getInstance().login("user_7");
        DlogSdk.getInstance().register("phone");
        DlogSdk.getInstance().payComplete(new PayInfo());
        assertEquals(Arrays.asList("START_APP", "REGISTER", "PURCHASE"), GDTAction.actions);
    }

    private void switchPayment() throws InterruptedException {
        callback = null;
        DlogSdk.getInstance().switchPayment(activity, "6", "gems", "p1", "2", "def", "o1", "http://notify", "CNY", "android", "extra", 6, 1, "psig",
                (code, msg) -> callback = code + " " + msg);
        // The callback arrives through the main looper, which Robolectric runs only when idled;
        // the wait ends on the callback or after about 10 s.
        for (int i = 0; i < 100 && callback == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void switchPaymentSendsOrderAndAnswersOk() throws Exception {
        payAnswer = "{\"code\":0,\"msg\":\"paid\"}";
        switchPayment();
        Map<String, String> order = form("/pay");
        assertEquals("6 gems p1 2 def o1 http://notify CNY android extra 6 1 psig", fields(order, "product_amount", "product_name", "product_id",
                "product_count", "extend", "out_trade_no", "async_callback_url", "currency_code", "platform", "app_data", "pay_type", "show_price", "pay_signature"));
        assertEquals(ResponseCode.CODE_OK + " paid", callback);
    }

    @Test
    public void switchPaymentFailsUnpaidOrWithoutServer() throws Exception {
        payAnswer = "{\"code\":-1,\"msg\":\"unpaid\"}";
        switchPayment();
        assertEquals(ResponseCode.ERR_FAIL + " unpaid", callback);
        // With the server gone, post returns null, so the callback gets ERR_FAIL and "network
        // error".
        server.stop(0);
        switchPayment();
        assertEquals(ResponseCode.ERR_FAIL + " network error", callback);
    }
}
