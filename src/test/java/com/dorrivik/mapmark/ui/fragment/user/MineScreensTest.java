/*
 * Robolectric tests that drive the user-account screens through NaviActivity and check each
 * outcome twice: once in views, toasts, started intents and next-screen arguments, and once in the
 * backend's own records read back over its API. Most tests log in, set up backend state by direct
 * API calls (a recharge, a purchase, a registration), then open one screen and waitFor its
 * asynchronous load before touching rows. The helpers call and user send the session's uid and
 * logintoken from SharePrefUtil, so before login they send empty strings. The row helper forces
 * each list through a fixed-size layout so the rows being asserted have view holders.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.AppTestBase;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.ui.fragment.system.LxkfFra;
import com.dorrivik.mapmark.ui.fragment.user.adapter.JfmxAdapter;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roadbridge.RoadbridgeServer;

/*The "mine" screens against the backend stand-in*/
public class MineScreensTest extends AppTestBase {

    /*the backend with this session's uid and logintoken, as post_json sends it*/
    private JsonObject call(String url, String key, String value) throws Exception {
        // Session fields are read with empty defaults. The caller's pair is put last, so a key of
        // uid or logintoken would replace the session value.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("logintoken", SharePrefUtil.getString(context, "logintoken", ""));
        map.put(key, value);
        return api(url, map);
    }

    private String user(String field) throws Exception {
        // The userinfo request needs no extra field, so a throwaway x is sent. A field missing
        // from dataobject makes get return null, and getAsString then throws.
        return call(Url.userinfo, "x", "").getAsJsonObject("dataobject").get(field).getAsString();
    }

    private static Fragment frag(NaviActivity a) {
        // Returns the fragment currently shown in R.id.container, so a permission result can be
        // handed straight to the screen.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /*row pos of a list, laid out*/
    private static View row(RecyclerView rv, int pos) {
        // RecyclerView creates no view holders until it is measured and laid out, so the list
        // first gets an exact 1080x1920 frame. A position that does not fit in that frame has no
        // holder, and reading its itemView throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void contactServiceCallsAndCopies() throws Exception {
        login(USER);
        NaviActivity a = open(LxkfFra.class, null);
        waitFor(() -> texts(a).contains("400-800-1234"));
        assertTrue(texts(a).containsAll(List.of("800012345", "mapmark_kf")));
        a.findViewById(R.id.tvTell).performClick();
        // Without CALL_PHONE the first click asks for the permission. Robolectric records that
        // request as a started intent with the permission-request action, not as a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // No system dialog answers under Robolectric, so a denial is delivered to the fragment by
        // hand with request code 1004. The screen must then toast and start nothing.
        frag(a).onRequestPermissionsResult(1004, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请设置电话权限", lastToast());
        assertEquals(null, nextStarted());
        // Once the permission is granted, the same click skips the request and starts ACTION_CALL
        // on a tel: URI of the displayed number.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.tvTell).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy replaces the primary clip, so the clip holds only the last id copied.
        a.findViewById(R.id.tvCopyQQ).performClick();
        assertEquals("800012345", cm.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.tvCopyWx).performClick();
        assertEquals("mapmark_kf", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", lastToast());
    }

    @Test
    public void purchasedProjectsMarkNewAndOpenDetail() throws Exception {
        login(USER);
        // A paid recharge comes first so the purchases below can be paid for. The backend answers
        // result "0" for each purchase.
        buy(ChargeFra.class, true, 0);
        assertEquals("0", call(Url.payprojectsmess, "pid", "2").get("result").getAsString());
        // Project 2's detail is fetched before project 1 is bought. The list then shows the new
        // mark on project 1 only, as the loop checks.
        call(Url.getprojectsdetail, "pid", "2");
        assertEquals("0", call(Url.payprojectsmess, "pid", "1").get("result").getAsString());
        NaviActivity a = open(YgxmFra.class, null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Row order is not assumed. The fresh row is found by its name and must show ivNew, while
        // the other row hides it with GONE.
        for (int i = 0; i < 2; i++) {
            View item = row(rv, i);
            boolean fresh = texts(item).contains("成渝高铁扩能改造一标项目部");
            assertEquals(fresh ? View.VISIBLE : View.GONE, item.findViewById(R.id.ivNew).getVisibility());
            if (fresh) {
                item.findViewById(R.id.tvrname).performClick();
            }
        }
        assertEquals("1", nextArgs(XmbDetailFra.class).getString("pid"));
    }

    @Test
    public void trackingRecordDeletedAfterConfirm() throws Exception {
        login(USER);
        NaviActivity a = open(GzjlFra.class, null);
        LinearLayout groups = a.findViewById(R.id.llContent);
        // Two groups are expected; the first is the project whose remark is deleted below.
        waitFor(() -> groups.getChildCount() == 2);
        View group = groups.getChildAt(0);
        assertEquals("成渝高铁扩能改造一标项目部", ((TextView) group.findViewById(R.id.tvrname)).getText().toString());
        assertTrue(texts(groups.getChildAt(1)).contains("成渝高速铁路"));
        ListAdapter remarks = ((ListView) group.findViewById(R.id.list)).getAdapter();
        // getView with no recycled view builds the first remark row straight from the adapter.
        // Deleting it asks for confirmation, which is given by clicking tvRight in the latest
        // dialog.
        View remark = remarks.getView(0, null, null);
        assertTrue(texts(remark).contains("已联系赵工，下周去现场。"));
        remark.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> remarks.getCount() == 0);//gone from the list once the server has deleted it
        // Read back from the backend: the confirmed remark is gone while another remark survives,
        // so only one was deleted.
        String left = call(Url.getmyroutesremarkslist, "x", "").toString();
        assertFalse(left.contains("已联系赵工"));
        assertTrue(left.contains("成都东站附近施工繁忙"));
    }

    @Test
    public void inviteShowsCodeMembersAndShares() throws Exception {
        login(USER);
        String phone = "13900000008";
        // A new account registers with invite code MM1001 and the code texted to its phone. It
        // then becomes the only member listed under that invite code.
        api(Url.getValidateCode, Map.of("phone", phone));
        api(Url.userRegister, Map.of("phone", phone, "code", RoadbridgeServer.sentCode(phone), "password", "x", "invitecode", "MM1001"));
        NaviActivity a = open(YqhyFra.class, null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> texts(a).contains("MM1001") && rv.getAdapter().getItemCount() == 1);
        // The member appears as 用户 plus the last four digits of its phone, so 13900000008 gives
        // 用户0008.
        assertTrue(texts(row(rv, 0)).contains("用户0008"));
        a.findViewById(R.id.tvShare).performClick();
        assertEquals("邀请您加入MapMark", nextArgs(ShareFra.class).getString("content"));
    }

    @Test
    public void pointsLedgerSignsColoursAndRecharge() throws Exception {
        login(USER);
        // A paid recharge of 100 points, followed by buying project 1, leaves the balance of 90
        // awaited below. So project 1 costs 10 points.
        buy(ChargeFra.class, true, 0);
        call(Url.payprojectsmess, "pid", "1");
        NaviActivity a = open(UserJfFra.class, null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> texts(a).contains("90") && rv.getAdapter().getItemCount() == 2);
        // Rows come newest first: the purchase shows -10 in the reduce colour, and the recharge
        // shows +100 in the add colour.
        String[] money = {"-10", "+100"};
        int[] colour = {R.color.reduce, R.color.add};
        for (int i = 0; i < 2; i++) {
            TextView tv = row(rv, i).findViewById(R.id.tvmoney);
            assertEquals(money[i], tv.getText().toString());
            assertEquals(context.getColor(colour[i]), tv.getCurrentTextColor());
        }
        DataListBean other = new DataListBean();//a kind of entry the app does not know, bound to a recycled row
        other.type = "4";
        other.money = "5";
        // Row 0's holder was just bound as a -10 row in the reduce colour. Binding an unknown type
        // over it must show the amount unsigned and take the title's colour, not keep the sign or
        // colour left from the spend.
        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) new JfmxAdapter(context, List.of(other))).onBindViewHolder(recycled, 0);
        TextView tv = recycled.itemView.findViewById(R.id.tvmoney);
        assertEquals("5", tv.getText().toString());
        assertEquals(((TextView) recycled.itemView.findViewById(R.id.tvtitle)).getCurrentTextColor(), tv.getCurrentTextColor());
        // Only the opening of ChargeFra by the recharge button is checked; its arguments are not.
        a.findViewById(R.id.tvCharge).performClick();
        nextArgs(ChargeFra.class);
    }

    @Test
    public void unpaidRechargeGrantsNothing() throws Exception {
        login(USER);
        ChargeFra fra = buy(ChargeFra.class, false, 0);
        // An unpaid order must credit nothing, neither on the screen nor in the backend balance.
        assertEquals("当前积分：0", fra.tvInfo.getText().toString());
        assertEquals("0", user("money"));
    }

    @Test
    public void paidRechargeGrantsPoints() throws Exception {
        login(USER);
        ChargeFra fra = buy(ChargeFra.class, true, 1);
        // After a paid recharge, the balance line, the global AppConsts.point and the backend's
        // money field must all agree on 100.
        assertEquals("当前积分：100", fra.tvInfo.getText().toString());
        assertEquals("支付成功", lastToast());
        assertEquals("100", AppConsts.point);
        assertEquals("100", user("money"));
    }

    @Test
    public void paidMembershipShows() throws Exception {
        login(OTHER_USER);
        // After paying, the screen text, AppConsts.vip and the backend's ismember flag must all
        // show membership.
        ChargeFra fra = buy(VipCenterFra.class, true, 0);
        assertEquals("您已是会员", fra.tvInfo.getText().toString());
        assertEquals("1", AppConsts.vip);
        assertEquals("1", user("ismember"));
    }

    @Test
    public void favouriteOpensDetail() throws Exception {
        login(USER);
        NaviActivity a = open(CollectXmbFra.class, null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View item = row(rv, 0);
        assertTrue(texts(item).contains("成昆铁路峨米段项目部"));
        // The click goes to the whole row, not a child view, and must open project 3's detail.
        item.performClick();
        assertEquals("3", nextArgs(XmbDetailFra.class).getString("pid"));
    }
}
