/*
 * Drives the route detail screen and the route map screen, each built with a "rid" extra, through
 * their data loading and taps. The detail test walks the VIP gate: a tap on a project first shows
 * the gate dialog, its right button opens VipCenterFra, and only after a purchase does the same
 * tap open XmbDetailFra. The map test reads markers back from the MapView's child views, each
 * tagged with its Marker, to count stations and find the project marker. It also checks that route
 * 2 draws a plain blue line while route 1 gets a textured one.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalmelin.widget.banner.Banner;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.dorrivik.mapmark.ui.activity.RouteDetailActivity;
import com.dorrivik.mapmark.ui.activity.RouteDetailMapAct;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/*线路详情, 线路地图*/
public class RouteDetailTest extends AppTestBase {

    /**
     * Builds and fully sets up the activity with the route id in the intent, as the screens read
     * it from the "rid" extra.
     */
    private <T extends Activity> T start(Class<T> cls, String rid) {
        return Robolectric.buildActivity(cls, new Intent(context, cls).putExtra("rid", rid)).setup().get();
    }

    @Test
    public void routeDetailShowsProjectsBehindVipGate() throws Exception {
        startApp(USER);
        RouteDetailActivity a = start(RouteDetailActivity.class, "1");
        RecyclerView rv = a.findViewById(R.id.rv);
        Banner banner = a.findViewById(R.id.banner);
        // Two project rows and a banner adapter mean both the route and its project list have
        // arrived before any text is checked.
        waitFor(() -> rv.getChildCount() == 2 && banner.getAdapter() != null);
        assertTrue(texts(a).containsAll(java.util.List.of("成渝高速铁路", "介绍：成都至重庆，时速350公里。",
                "成渝高铁扩能改造一标项目部", "内江北站房改造项目部")));
        assertEquals(2, banner.getAdapter().getCount());
        // Before any purchase, the second project row must not open its detail but show the gate
        // dialog.
        rv.getChildAt(1).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(texts(gate.getWindow().getDecorView()).contains("开通会员才能查看详情信息哦~"));
        gate.findViewById(R.id.tvRight).performClick();
        assertEquals(VipCenterFra.class.getName(), fragmentOf(nextStarted()));
        buy(VipCenterFra.class, true, 0);
        // The same row after buy() now opens the detail page with project id "2" instead of the
        // gate.
        rv.getChildAt(1).performClick();
        assertEquals("2", nextArgs(XmbDetailFra.class).getString("pid"));
        a.findViewById(R.id.tvDetail).performClick();
        Intent map = nextStarted();
        assertEquals(RouteDetailMapAct.class.getName(), map.getComponent().getClassName());
        // The map screen must receive the same route id the detail screen was opened with.
        assertEquals("1", map.getStringExtra("rid"));
    }

    @Test
    public void routeMapDrawsLineStationsAndProjects() throws Exception {
        login(USER);
        // Membership is bought before the map opens, so the project marker later opens its detail
        // directly.
        buy(VipCenterFra.class, true, 0);
        RouteDetailMapAct m = start(RouteDetailMapAct.class, "2");
        MapView mapView = m.findViewById(R.id.mapView);
        AMap aMap = mapView.getMap();
        // Six child views are expected once all markers are placed: four untitled stations plus
        // titled project markers.
        waitFor(() -> mapView.getChildCount() == 6);
        // Camera target is compared to 1e-9, so it must equal these coordinates exactly, not just
        // lie near them.
        assertEquals(30.0470, aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(103.8310, aMap.getCameraPosition().target.longitude, 1e-9);
        assertEquals(1, aMap.getPolylines().size());
        Polyline line = aMap.getPolylines().get(0);
        assertEquals(4, line.getPoints().size());
        assertEquals(m.getColor(R.color.mapblue), line.getColor());
        // Route 2's line is plain colour only; route 1 below is the case with a custom texture.
        assertNull(line.getCustomTexture());
        View project = null;
        int stations = 0;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Every child is expected to carry its Marker as tag; stations have a null title, and
            // a project's title is its id.
            Marker marker = (Marker) mapView.getChildAt(i).getTag();
            if (marker.getTitle() == null) {
                stations++;
            } else if (marker.getTitle().equals("4")) {
                project = mapView.getChildAt(i);
            }
        }
        assertEquals(4, stations);
        // If no marker has title "4", project stays null and this click fails the test.
        project.performClick();
        assertEquals("4", nextArgs(XmbDetailFra.class).getString("pid"));

        MapView textured = start(RouteDetailMapAct.class, "1").findViewById(R.id.mapView);
        waitFor(() -> textured.getMap().getPolylines().size() == 1);
        assertNotNull(textured.getMap().getPolylines().get(0).getCustomTexture());
    }
}
