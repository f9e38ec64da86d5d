package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.ui.fragment.user.ChargeFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import roadbridge.RoadbridgeServer;

/*Robolectric tests against the backend stand-in on 127.0.0.1 (Url.IP comes from -Dmapmark.ip)*/
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /*seeded users, neither a member nor with points: 13800000001 has remarks, a favourite and notices*/
    public static final String USER = "13800000001";
    public static final String OTHER_USER = "13800000002";
    public static final String PASSWORD = "123456";

    protected Context context;

    @Before
    public void setUpApp() throws Exception {
        // The port comes from Url.IP. reset gives each test the seeded data again.
        RoadbridgeServer.start(URI.create(Url.IP).getPort());
        RoadbridgeServer.reset();
        context = RuntimeEnvironment.getApplication();
        // Clears GlobalBeans' static instance so nothing held there passes from the last test into
        // this one.
        Field self = GlobalBeans.class.getDeclaredField("self");
        self.setAccessible(true);
        self.set(null, null);
    }

    /*no request of this test is left in flight, nor its answer unhandled: none reaches the next test*/
    @After
    public void finishRequests() throws Exception {
        // OkHttpHelper's client is private; its dispatcher counts the calls still running or
        // queued.
        Field client = OkHttpHelper.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpHelper.getInstance())).dispatcher();
        // Both must hold: no call left, and every answer posted to the main thread already
        // handled.
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /*calls the stand-in directly, as the app would send it with post_json*/
    protected JsonObject api(String url, Map<String, Object> params) throws Exception {
        // Map.of rejects null keys or values, so every parameter must be non-null.
        HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
            // A non-2xx status makes getInputStream throw, failing the test with an IOException.
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /*logs in through the backend and saves uid and logintoken as LoginFra does; returns the uid*/
    protected String login(String phone) throws Exception {
        // The password is sent MD5-encoded as the app sends it. All seeded users share PASSWORD.
        JsonObject obj = api(Url.userLogin, Map.of("phone", phone, "password", com.dorrivik.mapmark.utils.Md5.encode(PASSWORD)))
                .getAsJsonObject("dataobject");
        SharePrefUtil.saveString(context, "uid", obj.get("uid").getAsString());
        SharePrefUtil.saveString(context, "logintoken", obj.get("logintoken").getAsString());
        return obj.get("uid").getAsString();
    }

    /*the app's start, logged in: MainActivity, once HomeFra's user info (membership, points) has come*/
    protected ActivityController<MainActivity> startApp(String phone) throws Exception {
        login(phone);
        AppConsts.userName = null;//only HomeFra's user info answer sets it: the wait below sees this start's answer
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppConsts.userName != null);
        return main;
    }

    /*buys option 0 of ChargeFra (points) or VipCenterFra (membership) as the app does: order, pay way 0 (WeChat) or
      1 (Alipay); markPaid: the payment provider has the order paid, and the screen shows the new state*/
    protected ChargeFra buy(Class<? extends ChargeFra> frg, boolean markPaid, int way) throws Exception {
        NaviActivity a = open(frg, null);
        ChargeFra fra = (ChargeFra) a.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup items = a.findViewById(R.id.llItems);
        TextView info = a.findViewById(R.id.tvInfo);
        // Waits for the options and the current state, so before is the loaded text, not an empty
        // one.
        waitFor(() -> items.getChildCount() > 0 && info.length() > 0);
        String before = info.getText().toString();
        items.getChildAt(0).performClick();
        // Tapping an option places an order, and the pay choice appears as the child fragment
        // tagged "pay".
        waitFor(() -> fra.getChildFragmentManager().findFragmentByTag("pay") != null);
        if (markPaid) {
            // orderid is set when the order is placed. Marking it paid before choosing the pay way
            // lets the app's check find it paid.
            Field orderid = ChargeFra.class.getDeclaredField("orderid");
            orderid.setAccessible(true);
            RoadbridgeServer.markPaid((String) orderid.get(fra));
        }
        ((ViewGroup) fra.getChildFragmentManager().findFragmentByTag("pay").getView()).getChildAt(way).performClick();
        // Paid: the state text changes. Unpaid: the app only shows the toast.
        waitFor(() -> markPaid ? !info.getText().toString().equals(before) : "订单未支付".equals(lastToast()));
        return fra;
    }

    /*runs the main looper until the condition holds (network answers arrive from OkHttp's threads)*/
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep, about 10 s plus looper time, before failing.
        for (int i = 0; i < 500; i++) {
            // Runs main-thread tasks, including callbacks posted there from OkHttp's threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the final sleep; a false condition fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /*opens a fragment in NaviActivity, as ActivitySwitcher.startFragment does*/
    protected NaviActivity open(Class<? extends Fragment> frg, Bundle args) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra(NaviActivity.FRAGMENT, frg.getName());
        // NaviActivity sets this bundle as the fragment's arguments, so it gets an empty one
        // rather than none.
        intent.putExtra(NaviActivity.ARGS, args == null ? new Bundle() : args);
        return Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
    }

    /*the next activity started from the app, or null*/
    protected Intent nextStarted() {
        // Each call removes the intent it returns, so two calls give two different starts.
        return shadowOf((android.app.Application) context).getNextStartedActivity();
    }

    /*the next activity started must show fragment frg; its arguments*/
    protected Bundle nextArgs(Class<? extends Fragment> frg) {
        Intent intent = nextStarted();
        assertEquals(frg.getName(), fragmentOf(intent));
        return intent.getBundleExtra(NaviActivity.ARGS);
    }

    /*the fragment class NaviActivity was asked to show by an intent*/
    protected static String fragmentOf(Intent intent) {
        return intent == null ? null : intent.getStringExtra(NaviActivity.FRAGMENT);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /*all texts shown under a view (hidden ones left out)*/
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Both INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
