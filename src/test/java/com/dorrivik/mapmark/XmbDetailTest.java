/*
 * Exercises the project detail page hosted in NaviActivity: loading, paying points for the
 * contact, calling, favourites, remarks, map navigation and sharing. Most tests go through
 * openProject, which starts the app as a given user and optionally buys 100 points first. It then
 * waits for the price to be known and opens project 1 with its three plan rows loaded. Backend
 * effects are checked with the user's uid and login token read from shared preferences, while
 * screen effects are checked through views, dialogs, toasts and started intents. Payment cuts the
 * balance from 100 to 90, matching the price of 10.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalmelin.widget.banner.Banner;

import com.amap.api.maps.model.LatLng;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.ui.fragment.user.ChargeFra;
import com.dorrivik.mapmark.ui.fragment.user.ShareFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.MapNavigationUtil;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.view.PayFeeDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/*项目部详情, 分享*/
public class XmbDetailTest extends AppTestBase {

    private static final String NAME = "成渝高铁扩能改造一标项目部";
    private static final String CONTACT = "赵建国 13912340001";
    /**
     * The detail page host from the last open; click, look and menuItem all act on it.
     */
    private NaviActivity act;
    /**
     * Read from shared preferences after login, so backend checks query the same user the screen
     * uses.
     */
    private String uid;

    /*项目部 1, after the app's start (HomeFra keeps points and price); points: 100 bought first*/
    private void openProject(String phone, boolean points) throws Exception {
        startApp(phone);
        if (points) {
            buy(ChargeFra.class, true, 0);
        }
        // The fee dialog shows AppConsts.price, so the test waits until the app has loaded it as
        // "10".
        waitFor(() -> "10".equals(AppConsts.price));
        uid = SharePrefUtil.getString(context, "uid", "");
        Bundle b = new Bundle();
        b.putString("pid", "1");
        act = open(XmbDetailFra.class, b);
        Banner banner = act.findViewById(R.id.banner);
        // Title, banner adapter and three plan rows together mark the project detail as fully
        // loaded.
        waitFor(() -> act.titleTv.getText().toString().equals(NAME) && banner.getAdapter() != null
                && ((RecyclerView) act.findViewById(R.id.rv)).getChildCount() == 3);
    }

    private JsonObject my(String url) throws Exception {
        // The backend is queried as the logged-in user by sending both uid and login token; an
        // empty token is sent if none is saved.
        return api(url, Map.of("uid", uid, "logintoken", SharePrefUtil.getString(context, "logintoken", "")));
    }

    private String money() throws Exception {
        // Reads the user's current point balance as the server reports it, for comparing before
        // and after a payment.
        return my(Url.userinfo).getAsJsonObject("dataobject").get("money").getAsString();
    }

    private Dialog click(int id) {
        act.findViewById(id).performClick();
        // Returns the newest dialog even if this click showed none, so callers may get an older
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    private TextView look() {
        // The view button of the first plan row; it is fetched again each time because the row's
        // text changes after payment.
        return ((RecyclerView) act.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tvLook);
    }

    @Test
    public void projectShowsPaysContactAndCalls() throws Exception {
        openProject(USER, true);
        String shown = texts(act).toString();
        for (String s : new String[]{NAME, "成龙大道", "负责人：赵建国", "钢筋采购", "HRB400钢筋800吨", "查看"}) {
            assertTrue(s, shown.contains(s));
        }
        Banner banner = act.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        waitFor(() -> banner.getChildCount() == 2);
        Dialog pay = click(R.id.tvFee);
        // Price 10 against a balance of 100 is what the purchase in openProject set up.
        assertEquals("10", text(pay.getWindow().getDecorView(), R.id.tvPrice));
        assertEquals("当前积分余额：100", text(pay.getWindow().getDecorView(), R.id.tvTotalPrice));
        pay.findViewById(R.id.tvRight).performClick();
        TextView fee = act.findViewById(R.id.tvFee);
        // After payment the fee view is replaced by the contact text, name and phone number.
        waitFor(() -> fee.getText().toString().equals(CONTACT));
        // 100 points minus the price of 10 leaves 90 on the server.
        assertEquals("90", money());
        waitFor(() -> "90".equals(AppConsts.point));
        look().performClick();
        // The plan row's pay dialog reads the updated local balance, so it must now show 90.
        assertEquals("当前积分余额：90", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTotalPrice));
        // With CALL_PHONE granted, a tap on the paid fee view starts a direct call to the number
        // in CONTACT.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        fee.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912340001", call.getDataString());
    }

    @Test
    public void planLookPaysThenCallNeedsPermission() throws Exception {
        openProject(USER, true);
        // Paying through the plan row's own button takes the same 10 points as the fee view does.
        look().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> look().getText().toString().equals(CONTACT));
        assertEquals("90", money());
        look().performClick();
        // Calling the container fragment's result handler with a denial of request 1004 plays out
        // the user refusing the call permission.
        act.getSupportFragmentManager().findFragmentById(R.id.container).onRequestPermissionsResult(1004,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请设置电话权限", lastToast());
    }

    /*a project the server no longer has: no detail, so a tap on the fee neither pays nor calls*/
    @Test
    public void feeWithoutDetailDoesNothing() throws Exception {
        login(USER);
        Bundle b = new Bundle();
        b.putString("pid", "99");
        // Project 99 is missing on the server, so the page gets no detail and shows the not-found
        // toast.
        act = open(XmbDetailFra.class, b);
        waitFor(() -> "项目不存在".equals(lastToast()));
        // The fee tap must not open a pay dialog; any dialog returned is only an earlier one.
        assertFalse(click(R.id.tvFee) instanceof PayFeeDialog);
        assertNull(nextStarted());
    }

    @Test
    public void tooFewPointsPaysNothingAndChargeOpensChargeFra() throws Exception {
        // OTHER_USER is opened without buying points, so the balance stays 0.
        openProject(OTHER_USER, false);
        Dialog pay = click(R.id.tvFee);
        pay.findViewById(R.id.tvRight).performClick();
        assertEquals("当前余额积分不足，请充值！", lastToast());
        // With too few points the dialog stays open and the fee label keeps its unpaid text.
        assertTrue(pay.isShowing());
        assertEquals("查看联系方式", ((TextView) act.findViewById(R.id.tvFee)).getText().toString());
        pay.findViewById(R.id.tvCharge).performClick();
        assertEquals(ChargeFra.class.getName(), fragmentOf(nextStarted()));
        // A failed payment must leave the server balance unchanged at 0.
        assertEquals("0", money());
    }

    @Test
    public void favouriteAndRemarkReachBackend() throws Exception {
        openProject(USER, false);
        TextView coll = act.findViewById(R.id.tvCollect);
        // The favourite button toggles; each state is checked both on its label and in the user's
        // collected projects list on the server.
        coll.performClick();
        waitFor(() -> coll.getText().toString().equals("已收藏"));
        assertTrue(my(Url.getmycollprojects).toString().contains(NAME));
        coll.performClick();
        waitFor(() -> coll.getText().toString().equals("收藏"));
        assertFalse(my(Url.getmycollprojects).toString().contains(NAME));
        Dialog d = click(R.id.tvRemark);
        // An empty remark is refused locally with a toast before any request.
        d.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入留言内容", lastToast());
        ((EditText) d.findViewById(R.id.etContent)).setText("周一到现场");
        d.findViewById(R.id.tvRight).performClick();
        waitFor(() -> "留言成功！".equals(lastToast()));
        assertTrue(my(Url.getmyroutesremarkslist).toString().contains("周一到现场"));
    }

    /*地址 -> 百度(GCJ->BD)/高德*/
    @Test
    public void addressNavigatesThroughMapApps() throws Exception {
        // A known point converted from GCJ-02 to BD-09 is checked to three decimals before the
        // conversion is trusted below.
        LatLng bd = MapNavigationUtil.GCJ2BD(new LatLng(39.90923, 116.397428));
        assertEquals(39.915, bd.latitude, 0.001);
        assertEquals(116.404, bd.longitude, 0.001);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only the Baidu map package is installed in the shadow package manager, so the other map
        // option has no app to open.
        shadowOf(context.getPackageManager()).installPackage(baidu);
        openProject(USER, false);
        menuItem(1);
        Intent nav = nextStarted();
        // The expected destination is project 1's coordinates converted the same way, placed in
        // the baidumap URI before the name.
        bd = MapNavigationUtil.GCJ2BD(new LatLng(30.5950, 104.1800));
        assertTrue(nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:"
                + bd.latitude + "," + bd.longitude + "|name:"));
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The first menu option needs a map app that is not installed, so it only toasts and
        // starts nothing.
        menuItem(0);
        assertEquals("请先安装高德地图", lastToast());
        assertNull(nextStarted());
    }

    /**
     * Opens the address menu, taps the option at pos in its root view, and waits until the menu
     * fragment has gone.
     */
    private void menuItem(int pos) throws Exception {
        act.findViewById(R.id.tvaddress).performClick();
        waitFor(() -> act.getSupportFragmentManager().findFragmentByTag("Menu") != null);
        ((ViewGroup) act.getSupportFragmentManager().findFragmentByTag("Menu").getView()).getChildAt(pos).performClick();
        waitFor(() -> act.getSupportFragmentManager().findFragmentByTag("Menu") == null);
    }

    /*右上角 -> ShareFra -> 系统分享；邀请码来自启动时"我的"所取的用户信息*/
    @Test
    public void shareSendsContentLinkAndInvitationCode() throws Exception {
        openProject(OTHER_USER, false);
        // The invitation code arrives with the user info fetched at start; it must be there before
        // sharing, as it ends the shared text.
        waitFor(() -> "MM1002".equals(AppConsts.invitationcode));
        act.findViewById(R.id.ivRight).performClick();
        Intent intent = nextStarted();
        assertEquals(ShareFra.class.getName(), fragmentOf(intent));
        // The intent that opened ShareFra is built into its own NaviActivity so its share button
        // can be clicked.
        NaviActivity share = Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
        share.findViewById(R.id.tvShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Shared text is the project name, a space, then the share URL with the invitation code
        // appended.
        assertEquals(NAME + " " + Url.SHAREURl + "MM1002", send.getStringExtra(Intent.EXTRA_TEXT));
        // The share page closes itself once the system chooser is started.
        assertTrue(share.isFinishing());
    }
}
