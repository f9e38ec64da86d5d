package com.dorrivik.mapmark.ui.fragment.main;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.PointListBean;
import com.dorrivik.mapmark.bean.ProjectsListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.CachableFrg;
import com.dorrivik.mapmark.ui.fragment.hot.HotFra;
import com.dorrivik.mapmark.ui.fragment.province.ProvinceFra;
import com.dorrivik.mapmark.ui.fragment.system.SystemMessageFra;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.view.NormalDialog;
import com.dorrivik.mapmark.view.SearchDialogFra;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.mapView)
    TextureMapView mapView;

    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tvSfhf)
    TextView tvSfhf;
    @BindView(R.id.tvRmxl)
    TextView tvRmxl;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.tvMessnum)
    TextView tvMessnum;
    @BindView(R.id.zZView)
    View zZView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    AMap aMap;
    //路线
    private List<DataListBean> allRouteList;//全部路线
    private List<DataListBean> hotRouteList;//热门路线
    private List<DataListBean> normalRouteList;//非热门路线
    //项目
    private List<ProjectsListBean> allProjectList;//全部项目
    private List<ProjectsListBean> hotProjectList;//热门项目
    private List<ProjectsListBean> normalProjectList;//非热门项目

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        allRouteList = new ArrayList<>();
        allProjectList = new ArrayList<>();
        hotRouteList = new ArrayList<>();
        hotProjectList = new ArrayList<>();
        normalRouteList = new ArrayList<>();
        normalProjectList = new ArrayList<>();
        ivMessage.setOnClickListener(this);
        tvSfhf.setOnClickListener(this);
        tvRmxl.setOnClickListener(this);
        zZView.setOnClickListener(this);

        aMap = mapView.getMap();
        tvSearch.setOnClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                zoom = cameraPosition.zoom;
                aMap.clear();
                setUpMap();
            }
        });
        getrouteslist();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4));
        aMap.setMapTextZIndex(2);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (!StringUtil.isEmpty(marker.getTitle())) {
                    if (AppConsts.vip.equals("0")) {
                        NormalDialog dialog = new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true);
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                            }
                        });
                        dialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", marker.getTitle());
                        ActivitySwitcher.startFragment(getActivity(), XmbDetailFra.class, bundle);
                    }
                }
                return false;
            }
        });
        getUserInfo();
        scrollMsgList();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);
    }

    /*获取未读消息数量*/
    private void getreadmessnum() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getreadmessnum, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean baseResult) {
                DataObjectBean dataobject = baseResult.dataobject;
                if (dataobject != null) {
                    if (!StringUtil.isEmpty(dataobject.messnum) && !dataobject.messnum.equals("0")) {
                        tvMessnum.setVisibility(View.VISIBLE);
                        tvMessnum.setText(dataobject.messnum);
                    } else {
                        tvMessnum.setVisibility(View.GONE);
                    }
                    AppConsts.price = dataobject.price;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /*系统消息滚动列表*/
    private void scrollMsgList() {
        HashMap<String, Object> param = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getbroadcastslist, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                List<String> msgList = new ArrayList<>();
                if (result.dataList != null) {
                    for (int i = 0; i < result.dataList.size(); i++) {
                        msgList.add(result.dataList.get(i).content);
                    }
                    marqueeView.startWithList(msgList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    /*获取用户信息*/
    private void getUserInfo() {
        AppConsts.userId = SharePrefUtil.getString(getContext(), "uid", "");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", AppConsts.userId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.userinfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean baseResult) {
                DataObjectBean dataobject = baseResult.dataobject;
                AppConsts.userHead = dataobject.icon;
                AppConsts.userName = dataobject.nickname;
                AppConsts.vip = dataobject.ismember;
                AppConsts.sex = dataobject.sex;
                AppConsts.phone = dataobject.phone;
                AppConsts.point = dataobject.money;
                /*会员状态处理*/
                if (AppConsts.vip.equals("0")) {//不是会员
                    zZView.setVisibility(View.VISIBLE);
                } else {
                    zZView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /*获取首页地图显示信息*/
    private void getrouteslist() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getrouteslist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean baseResult) {
                if (baseResult.dataList != null) {
                    allRouteList.addAll(baseResult.dataList);
                    for (int i = 0; i < allRouteList.size(); i++) {
                        if (allRouteList.get(i).ishot.equals("1")) {
                            hotRouteList.add(allRouteList.get(i));
                        } else {
                            normalRouteList.add(allRouteList.get(i));
                        }
                        if (allRouteList.get(i).projectsList != null) {
                            for (int j = 0; j < allRouteList.get(i).projectsList.size(); j++) {
                                allProjectList.add(allRouteList.get(i).projectsList.get(j));
                                if (allRouteList.get(i).projectsList.get(j).ishot.equals("1")) {
                                    hotProjectList.add(allRouteList.get(i).projectsList.get(j));
                                } else {
                                    normalProjectList.add(allRouteList.get(i).projectsList.get(j));
                                }
                            }
                        }
                    }
                }
                setUpMap();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    float zoom = 4.0f;

    /*设置地图显示*/
    private void setUpMap() {
        if (zoom <= 6.0f) {//热门铁路线 热门项目
            for (int i = 0; i < hotRouteList.size(); i++) {
                addPolyline(hotRouteList.get(i));
            }
            for (int i = 0; i < hotProjectList.size(); i++) {
                addProject(hotProjectList.get(i));
            }
        } else if (zoom > 6.0f && zoom <= 8.0f) {//全部路线，全部项目
            for (int i = 0; i < allRouteList.size(); i++) {
                addPolyline(allRouteList.get(i));
            }
            for (int i = 0; i < allProjectList.size(); i++) {
                addProject(allProjectList.get(i));
            }
        } else {//全部路线，全部项目带名字
            for (int i = 0; i < allRouteList.size(); i++) {
                addPolyline(allRouteList.get(i));
            }
            for (int i = 0; i < allProjectList.size(); i++) {
                addProjectName(allProjectList.get(i));
            }
        }

    }

    /*增加路线*/
    private void addPolyline(DataListBean info) {
        if (info.pointList != null) {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            for (int i = 0; i < info.pointList.size(); i++) {
                latLngs.add(new LatLng(Double.parseDouble(info.pointList.get(i).latitude), Double.parseDouble(info.pointList.get(i).longitude)));
                addPoint(info.pointList.get(i));
            }

            if (info.type.equals("0")) {//普通铁路
                aMap.addPolyline(
                        new PolylineOptions()
                                .addAll(latLngs).geodesic(true)
                                .color(getResources().getColor(R.color.mapblue)));
            } else {//高铁路线
                aMap.addPolyline(new PolylineOptions()
                        .addAll(latLngs)
                        .width(25)
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_line)));
            }
        }
    }

    /*增加站点*/
    private MarkerOptions markerOption;

    private void addPoint(PointListBean info) {
        LatLng markerLatLng = new LatLng(Double.parseDouble(info.latitude), Double.parseDouble(info.longitude));
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_point))
                .position(markerLatLng)
                .draggable(false);
        markerOption.infoWindowEnable(false);
        aMap.addMarker(markerOption);
    }

    /*增加站点，带名字*/
    private void addPointName(PointListBean info) {
        View locationMarker = LayoutInflater.from(getContext()).inflate(R.layout.item_map_point, null);
        TextView tvName = locationMarker.findViewById(R.id.tvName);
        tvName.setText(info.name);
        LatLng markerLatLng = new LatLng(Double.parseDouble(info.latitude), Double.parseDouble(info.longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(markerLatLng);
        markerOptions.draggable(false);
        markerOptions.infoWindowEnable(false);

        markerOptions.icon(BitmapDescriptorFactory.fromView(locationMarker));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    /*增加项目*/
    private void addProject(ProjectsListBean info) {
        LatLng markerLatLng = new LatLng(Double.parseDouble(info.latitude), Double.parseDouble(info.longitude));
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_project)))
                .position(markerLatLng)
                .title(info.pid)
                .draggable(false);
        markerOption.infoWindowEnable(false);
        aMap.addMarker(markerOption);
    }

    /*增加项目，带名字*/
    private void addProjectName(ProjectsListBean info) {
        LatLng markerLatLng = new LatLng(Double.parseDouble(info.latitude), Double.parseDouble(info.longitude));

        View locationMarker = LayoutInflater.from(getContext()).inflate(R.layout.item_map_point, null);
        TextView tvName = locationMarker.findViewById(R.id.tvName);
        tvName.setText(info.name);

        MarkerOptions options = new MarkerOptions();
        options.position(markerLatLng);
        options.draggable(false);
        options.infoWindowEnable(false);
        options.title(info.pid);

        options.icon(BitmapDescriptorFactory.fromView(locationMarker));
        options.setFlat(true);
        aMap.addMarker(options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PaySuccess);
    }

    /*支付后积分余额、会员状态以服务器为准*/
    @Override
    public void onEvent(EventCenter.HcbEvent evt) {
        super.onEvent(evt);
        switch (evt.type) {
            case EVT_PaySuccess:
                getUserInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (AppConsts.vip.equals("0")) {
            zZView.setVisibility(View.VISIBLE);
        } else {
            zZView.setVisibility(View.GONE);
        }
        getreadmessnum();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 视图命令
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMessage:
                ActivitySwitcher.startFragment(getActivity(), SystemMessageFra.class);
                break;
            case R.id.zZView:
                NormalDialog dialog = new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                    }
                });
                dialog.show();
                break;
            case R.id.tvSfhf:
                ActivitySwitcher.startFragment(getActivity(), ProvinceFra.class);
                break;
            case R.id.tvRmxl:
                ActivitySwitcher.startFragment(getActivity(), HotFra.class);
                break;
            case R.id.tvSearch:
                if (AppConsts.vip.equals("0")) {
                    NormalDialog dialog1 = new NormalDialog(getContext(), "开通会员才能查看更多信息哦~", "取消", "去开通", true);
                    dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                        }
                    });
                    dialog1.show();
                } else {
                    SearchDialogFra searchDialogFra = new SearchDialogFra();
                    searchDialogFra.show(getFragmentManager(), "tag");
                }


                break;
        }
    }
}
