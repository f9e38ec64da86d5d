/*
 * Shows one route on a map screen. The route id comes in as an intent extra and is posted as JSON;
 * the success callback sets the toolbar title, draws the path with a pin at each point, then adds
 * a labelled marker for each project. Project markers keep the project id in their title, and the
 * marker-click listener reads it back to open project details, or a membership dialog when the vip
 * flag is "0". Lifecycle callbacks are passed on to the MapView so it can create, resume, pause
 * and release its map.
 */
package com.dorrivik.mapmark.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.PointListBean;
import com.dorrivik.mapmark.bean.ProjectsListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.view.NormalDialog;
import com.dorrivik.mapmark.view.SimpleToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RouteDetailMapAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    AMap aMap;
    private String rid;
    private List<ProjectsListBean> allProjectList;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_route_detail);
        ButterKnife.bind(this);
        // The MapView has to get onCreate with the saved state before getMap() is used in
        // initView; otherwise the map is not set up.
        mapView.onCreate(savedInstanceState);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        // Keeps light status-bar icons over the main colour; 0.2f is the alpha that the bar
        // library takes alongside the dark-font flag.
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        initView();
    }


    private void initView() {
        allProjectList = new ArrayList<>();
        // If the extra is missing, rid is null and is still sent as the request parameter.
        rid = getIntent().getStringExtra("rid");
        aMap = mapView.getMap();
        toolbar.setClickListener(this::onClick);
        // The request is asynchronous, so the z-index and click listener below are set before any
        // route data is drawn.
        getroutesdetail();
        aMap.setMapTextZIndex(2);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only project markers get a title, so a click on a route-point pin from addPoint
                // falls through with nothing done.
                if (!StringUtil.isEmpty(marker.getTitle())) {
                    // The membership flag is compared as a string; "0" shows the prompt, and any
                    // other value opens the details.
                    if (AppConsts.vip.equals("0")) {
                        NormalDialog normalDialog = new NormalDialog(mContext, "开通会员才能查看详情信息哦~", "取消", "去开通", true);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // The right button opens the membership page with an empty bundle;
                                // the left button has no action of its own.
                                ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        normalDialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", marker.getTitle());
                        ActivitySwitcher.startFragment(mContext, XmbDetailFra.class, bundle);
                    }
                }
                // Returning false leaves the map's default marker-click handling in place after
                // this code runs.
                return false;
            }
        });

    }


    private void getroutesdetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", rid);

        OkHttpHelper.getInstance().post_json(mContext, Url.getroutesdetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataobject leaves the map empty and the title unchanged; onError is
                // empty, so a failed request also leaves the screen as it was.
                if (resultBean.dataobject != null) {
                    DataObjectBean dataObject = resultBean.dataobject;
                    toolbar.tvTitle.setText(dataObject.name);
                    addPolyline(dataObject);
                    // Projects are added after addPolyline, so their labelled markers are created
                    // after the route pins.
                    if (dataObject.projectsList != null) {
                        for (int i = 0; i < dataObject.projectsList.size(); i++) {
                            addProjectName(dataObject.projectsList.get(i));
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }

    private void addPolyline(DataObjectBean dataObject) {
        if (dataObject.pointList != null) {
            if (dataObject.pointList.size() > 0) {
                // The camera centres on the first point at zoom 10. For example, a first point
                // with latitude "30.5" and longitude "114.3" gives LatLng(30.5, 114.3) at zoom 10.
                // A string that is not a number makes parseDouble throw.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(dataObject.pointList.get(0).latitude), Double.parseDouble(dataObject.pointList.get(0).longitude)), 10));
            }
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < dataObject.pointList.size(); i++) {
                latLngs.add(new LatLng(Double.parseDouble(dataObject.pointList.get(i).latitude), Double.parseDouble(dataObject.pointList.get(i).longitude)));
                addPoint(dataObject.pointList.get(i));
            }
            // Type "0" draws a geodesic line in the mapblue colour at the default width. Any other
            // type draws a 25-pixel-wide line textured with ic_line. A null type throws here.
            if (dataObject.type.equals("0")){
                aMap.addPolyline(new PolylineOptions().
                        addAll(latLngs).geodesic(true).
                        color(getResources().getColor(R.color.mapblue)));
            }else {
                aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(25).setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_line)));
            }

            for (int i = 0; i < allProjectList.size(); i++) {
                addProjectName(allProjectList.get(i));
            }

        }
    }

    private void addProjectName(ProjectsListBean projectsListBean ) {
        // The coordinates arrive as strings and are parsed before the view is built, so a
        // malformed value throws before any marker is added.
        LatLng latLng = new LatLng(Double.parseDouble(projectsListBean.latitude), Double.parseDouble(projectsListBean.longitude));
        // The inflated view has no parent and is turned into a bitmap by fromView, so the name
        // label is fixed into the icon when the marker is created.
        View markerView = LayoutInflater.from(RouteDetailMapAct.this).inflate(R.layout.item_map_point, null);
        ((TextView) markerView.findViewById(R.id.tvName)).setText(projectsListBean.name);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.infoWindowEnable(false);
        // the marker title carries the project id used when the marker is clicked
        markerOptions.title(projectsListBean.pid);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        // A flat marker lies on the map surface and turns with it, rather than always facing the
        // screen.
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    /**
     * Builds the same labelled icon as addProjectName but sets no title, so a click on its marker
     * does nothing.
     */
    private void addPointName(PointListBean pointListBean) {
        View markerView = LayoutInflater.from(mContext).inflate(R.layout.item_map_point, null);
        ((TextView) markerView.findViewById(R.id.tvName)).setText(pointListBean.name);
        LatLng latLng = new LatLng(Double.parseDouble(pointListBean.latitude), Double.parseDouble(pointListBean.longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.infoWindowEnable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    /**
     * Each route point gets the ic_map_point pin with no title and no info window, so the pins are
     * only visual.
     */
    private void addPoint(PointListBean pointListBean) {
        LatLng latLng = new LatLng(Double.parseDouble(pointListBean.latitude), Double.parseDouble(pointListBean.longitude));
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_point))
                .position(latLng).draggable(false);
        markerOptions.infoWindowEnable(false);
        aMap.addMarker(markerOptions);
    }

    /**
     * MapView needs every lifecycle call passed on; onDestroy releases the map's resources when
     * the activity ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
