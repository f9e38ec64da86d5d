/*
 * Exercises the main tabs and the screens they lead to, each started as a logged-in user, in a
 * tall screen configuration so more list rows are laid out and can be found by their text. Helpers
 * click the nearest clickable ancestor of a shown text, read and tap map markers through the map
 * view's children, or send real touches where overlapping views decide who receives them. member()
 * first buys membership so gated content opens, while nonMembersMeetTheVipGate checks the prompt
 * shown instead.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.activity.RouteDetailActivity;
import com.dorrivik.mapmark.ui.fragment.hot.HotFra;
import com.dorrivik.mapmark.ui.fragment.province.ProvinceFra;
import com.dorrivik.mapmark.ui.fragment.system.SystemMessageFra;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.view.SearchDialogFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*Home tabs, search dialog, messages, hot, provinces*/
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTestBase {

    /**
     * Kept so a test can drive the main activity's lifecycle, as the messages test does with pause
     * and resume.
     */
    ActivityController<MainActivity> ctl;

    private MainActivity main(String phone) throws Exception {
        ctl = startApp(phone);
        return ctl.get();
    }

    /*the app started by a user who then bought membership; the map's overlay is gone*/
    private MainActivity member() throws Exception {
        MainActivity main = main(USER);
        // Buys option 0 with markPaid true, so the order is really paid; the wait makes sure the
        // home screen dropped its overlay before tests use the map.
        buy(VipCenterFra.class, true, 0);
        waitFor(() -> main.findViewById(R.id.zZView).getVisibility() == View.GONE);
        return main;
    }

    /*a finger's tap where v is shown: the topmost view there gets it*/
    private static void touch(Activity a, View v) {
        // The tap point is the view's centre in window coordinates, e.g. a view at (100, 200)
        // sized 80×40 is hit at (140, 220). Sending it through the root lets whatever lies on top
        // there take it, unlike performClick; idling runs the click that ACTION_UP posts.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = a.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the argument, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /*clicks what shows this text as a finger would: the view or the row holding it*/
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs to the nearest ancestor with a click listener, as a tap on a row's label ends at
        // the row; a missing text or no clickable ancestor ends the test with an exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Counts adapter items, so rows off screen are included.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Follows the prompt's button to VipCenterFra, consuming that started intent.
     */
    private void expectVipDialog() {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(d).contains("开通会员才能查看详情信息哦~"));
        tap(d, "去开通");
        assertEquals(VipCenterFra.class.getName(), fragmentOf(nextStarted()));
    }

    /*the project ids of the markers the map shows*/
    private static List<String> titles(MapView mapView) {
        // Each child of the map view carries its Marker as tag; markers without a title are left
        // out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            String title = ((Marker) mapView.getChildAt(i).getTag()).getTitle();
            if (title != null) {
                out.add(title);
            }
        }
        return out;
    }

    private static void tapMarker(MapView mapView, String title) {
        // Clicks every child whose marker title matches; nothing happens when none does.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (title.equals(((Marker) mapView.getChildAt(i).getTag()).getTitle())) {
                mapView.getChildAt(i).performClick();
            }
        }
    }

    /**
     * At the starting zoom four projects and two lines show; zoom 7 shows all eight and four
     * lines, and 10 keeps eight. Marker 6 opens project detail with pid 6, and the badge,
     * AppConsts.price and a listed text prove the other home requests were answered.
     */
    @Test
    public void homeMapShowsByZoomAndLeadsOn() throws Exception {
        MainActivity main = member();
        TextureMapView mapView = main.findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        // Markers appear only after the project request answers, so the count is awaited before
        // the exact list is compared.
        waitFor(() -> titles(mapView).size() == 4);
        assertEquals(List.of("1", "3", "5", "8"), titles(mapView));
        assertEquals(2, map.getPolylines().size());
        map.moveCamera(CameraUpdateFactory.zoomTo(7));
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"), titles(mapView));
        assertEquals(4, map.getPolylines().size());
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        assertEquals(8, titles(mapView).size());
        tapMarker(mapView, "6");
        assertEquals("6", nextArgs(XmbDetailFra.class).getString("pid"));
        TextView badge = main.findViewById(R.id.tvMessnum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals("10", AppConsts.price);
        assertTrue(texts(main).contains("成渝高铁扩能改造一标发布钢筋采购计划"));
        int[] buttons = {R.id.ivMessage, R.id.tvSfhf, R.id.tvRmxl};
        Class<?>[] screens = {SystemMessageFra.class, ProvinceFra.class, HotFra.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), fragmentOf(nextStarted()));
        }
        main.findViewById(R.id.tvSearch).performClick();
        // Only for a member does search open a dialog fragment tagged "tag".
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag") instanceof SearchDialogFra);
    }

    /**
     * The overlay covers the map for non-members: a marker click and a real touch on the overlay
     * both raise the membership prompt, yet a touch on the province button still reaches it.
     * Search shows a different prompt and no dialog fragment, and a hot-list project is gated too.
     */
    @Test
    public void nonMembersMeetTheVipGate() throws Exception {
        MainActivity main = main(OTHER_USER);
        TextureMapView mapView = main.findViewById(R.id.mapView);
        View overlay = main.findViewById(R.id.zZView);
        waitFor(() -> mapView.getChildCount() > 0 && overlay.getVisibility() == View.VISIBLE);
        tapMarker(mapView, "1");
        expectVipDialog();
        touch(main, overlay);
        expectVipDialog();
        touch(main, main.findViewById(R.id.tvSfhf));
        assertEquals(ProvinceFra.class.getName(), fragmentOf(nextStarted()));
        main.findViewById(R.id.tvSearch).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通会员才能查看更多信息哦~"));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("tag"));
        Activity hot = open(HotFra.class, null);
        waitFor(() -> rows(hot, R.id.rvProject) == 4);
        tap(hot.getWindow().getDecorView(), "贵广高铁都匀段项目部");
        expectVipDialog();
    }

    @Test
    public void purchaseListPagesToTheEnd() throws Exception {
        MainActivity main = member();
        main.findViewById(R.id.tvTabCg).performClick();
        waitFor(() -> rows(main, R.id.xRecyclerView) == 10);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        String list = Url.getpurchaselist;
        // Only the request started by this autoLoadMore call is meant to see the unreachable
        // address, so the static field is restored right after.
        Url.getpurchaselist = "http://127.0.0.1:1/";//page 2 meets no network
        boolean loading = refresh.autoLoadMore();
        Url.getpurchaselist = list;
        assertTrue(loading);
        waitFor(() -> ShadowToast.showedToast(context.getString(R.string.httperror)));
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> rows(main, R.id.xRecyclerView) == 13);
        assertTrue(refresh.autoLoadMore());
        assertFalse(refresh.autoLoadMore());
        waitFor(() -> find(main.getWindow().getDecorView(), "喷射混凝土外加剂采购") != null);
        assertTrue(texts(main).contains("预算：520000元"));
        tap(main.getWindow().getDecorView(), "喷射混凝土外加剂采购");
        assertEquals("8", nextArgs(XmbDetailFra.class).getString("pid"));
    }

    /**
     * An empty search toasts instead of querying; a matching key narrows the list to four, and an
     * unmatched one hides the list behind the empty view.
     */
    @Test
    public void projectSearchFindsAndShowsEmpty() throws Exception {
        MainActivity main = member();
        main.findViewById(R.id.tvTabXm).performClick();
        waitFor(() -> rows(main, R.id.xRecyclerView) == 8);
        EditText et = main.findViewById(R.id.etContent);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", lastToast());
        et.setText("四川");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(main, R.id.xRecyclerView) == 4 && find(main.getWindow().getDecorView(), "西昌隧道维修项目部") != null);
        tap(main.getWindow().getDecorView(), "西昌隧道维修项目部");
        assertEquals("4", nextArgs(XmbDetailFra.class).getString("pid"));
        et.setText("无此项目");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> main.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.xRecyclerView).getVisibility());
    }

    private static void search(EditText et, String key) {
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Three searches, the first and third with the same key, store all three keys each followed by
     * @, while the history list shows one entry per key, second key first. Refocusing the field
     * shows history again; clearing empties both list and preference.
     */
    @Test
    public void searchDialogFindsAndKeepsHistoryNewestFirst() throws Exception {
        MainActivity main = member();
        main.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag") != null);
        View dlg = main.getSupportFragmentManager().findFragmentByTag("tag").getView();
        EditText et = dlg.findViewById(R.id.etSearch);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容！", lastToast());
        RecyclerView rvRoute = dlg.findViewById(R.id.rvRoute);
        search(et, "成");
        waitFor(() -> rvRoute.getAdapter().getItemCount() == 4);
        search(et, "无此");
        waitFor(() -> ShadowToast.showedToast("暂时未搜到相关线路数据！") && ShadowToast.showedToast("暂时未搜到相关项目部数据！"));
        search(et, "成");
        assertEquals("成@无此@成@", SharePrefUtil.getString(context, "history", ""));
        RecyclerView rvHistory = dlg.findViewById(R.id.rvHistory);
        waitFor(() -> rvRoute.getAdapter().getItemCount() == 4 && find(dlg, "成昆铁路峨米段项目部") != null);
        // A route opens RouteDetailActivity with rid as an extra, whereas a project opens
        // XmbDetailFra with pid in its arguments.
        tap(dlg, "成昆铁路");
        Intent route = nextStarted();
        assertEquals(RouteDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("2", route.getStringExtra("rid"));
        tap(dlg, "成昆铁路峨米段项目部");
        assertEquals("3", nextArgs(XmbDetailFra.class).getString("pid"));
        et.clearFocus();
        et.requestFocus();
        waitFor(() -> texts(rvHistory).equals(List.of("无此", "成")));
        dlg.findViewById(R.id.tvClear).performClick();
        assertEquals(0, rvHistory.getAdapter().getItemCount());
        assertEquals("", SharePrefUtil.getString(context, "history", ""));
    }

    /**
     * The badge must appear first; after the message list is read, the test relies on MainActivity
     * passing through pause and resume to hide it. Clearing, once confirmed, empties the list on
     * screen and on the server.
     */
    @Test
    public void readingMessagesClearsTheBadgeAndClearEmptiesThem() throws Exception {
        MainActivity main = main(USER);
        TextView badge = main.findViewById(R.id.tvMessnum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ivMessage).performClick();
        Activity msg = open(SystemMessageFra.class, null);
        waitFor(() -> rows(msg, R.id.rvMessage) == 3 && find(msg.getWindow().getDecorView(), "新采购计划") != null);
        assertTrue(texts(msg).containsAll(List.of("欢迎注册", "欢迎使用MapMark。", "2025-03-01 09:00")));
        ctl.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
        tap(msg.getWindow().getDecorView(), "清空");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> rows(msg, R.id.rvMessage) == 0);
        assertEquals(0, api(Url.mymembernoticeslist, Map.of("uid", SharePrefUtil.getString(context, "uid", ""),
                "logintoken", SharePrefUtil.getString(context, "logintoken", ""))).getAsJsonArray("dataList").size());
    }

    /**
     * Two routes and four projects; the route tap carries rid 3, the project tap pid 8.
     */
    @Test
    public void hotListsOpenRouteAndProject() throws Exception {
        member();
        Activity hot = open(HotFra.class, null);
        waitFor(() -> rows(hot, R.id.rvRoute) == 2 && rows(hot, R.id.rvProject) == 4);
        tap(hot.getWindow().getDecorView(), "贵广高速铁路");
        assertEquals("3", nextStarted().getStringExtra("rid"));
        tap(hot.getWindow().getDecorView(), "大瑞铁路保山段项目部");
        assertEquals("8", nextArgs(XmbDetailFra.class).getString("pid"));
    }

    /**
     * Only province rows are adapter items at first, each a name and its route count; tapping the
     * first adds its two routes (3 to 5), a route opens with rid 2, and a second tap collapses
     * back to 3.
     */
    @Test
    public void provincesExpandAndOpenRoutes() throws Exception {
        login(USER);
        Activity prov = open(ProvinceFra.class, null);
        waitFor(() -> rows(prov, R.id.recyclerView) == 3);
        assertEquals(List.of("四川省", "2", "贵州省", "1", "云南省", "1"), texts(prov.findViewById(R.id.recyclerView)));
        tap(prov.getWindow().getDecorView(), "四川省");
        assertEquals(5, rows(prov, R.id.recyclerView));
        waitFor(() -> find(prov.getWindow().getDecorView(), "成昆铁路") != null);
        tap(prov.getWindow().getDecorView(), "成昆铁路");
        Intent route = nextStarted();
        assertEquals(RouteDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("2", route.getStringExtra("rid"));
        tap(prov.getWindow().getDecorView(), "四川省");
        assertEquals(3, rows(prov, R.id.recyclerView));
    }
}
