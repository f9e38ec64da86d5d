/*
 * Shows two lists, hot routes and hot projects, each loaded once from its own endpoint when the
 * view is created. Both lists use RouteSearchAdapter over a list this fragment owns, and getList
 * appends the server's items to that list and notifies the adapter. Tapping a route opens
 * RouteDetailActivity with its rid. Tapping a project opens XmbDetailFra with its pid when
 * AppConsts.vip is not "0"; otherwise a dialog appears whose right button opens VipCenterFra.
 */
package com.dorrivik.mapmark.ui.fragment.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.adapter.RouteSearchAdapter;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.RouteDetailActivity;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*热门线路、热门项目*/
public class HotFra extends TitleFragment {
    /**
     * Created with the fragment and passed to the adapters by reference, so items appended in
     * getList appear after notifyDataSetChanged. These lists are never cleared, so if the view is
     * recreated on the same instance, the new load appends after the items already there.
     */
    List<DataListBean> routeList = new ArrayList<>();
    List<DataListBean> projectList = new ArrayList<>();
    RouteSearchAdapter routeAdapter;
    RouteSearchAdapter projectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_hot, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        RecyclerView rvRoute = rootView.findViewById(R.id.rvRoute);
        RecyclerView rvProject = rootView.findViewById(R.id.rvProject);
        rvRoute.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProject.setLayoutManager(new LinearLayoutManager(getContext()));
        // Two adapters of one class over separate lists, so each click listener below indexes its
        // own list.
        routeAdapter = new RouteSearchAdapter(getContext(), routeList);
        projectAdapter = new RouteSearchAdapter(getContext(), projectList);
        rvRoute.setAdapter(routeAdapter);
        rvProject.setAdapter(projectAdapter);
        routeAdapter.setOnItemClickListener(new RouteSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the rid is passed; RouteDetailActivity receives it as an extra through
                // ActivitySwitcher.
                bundle.putString("rid", routeList.get(position).rid);
                ActivitySwitcher.start(getContext(), RouteDetailActivity.class, bundle);
            }
        });
        projectAdapter.setOnItemClickListener(new RouteSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // "0" is also the default in AppConsts, so a user whose vip value was never set
                // sees the dialog.
                if (AppConsts.vip.equals("0")) {
                    new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // Started from the hosting activity, so VipCenterFra opens in a new
                            // NaviActivity.
                            ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                        }
                    }).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", projectList.get(position).pid);
                    // The pid is passed as a fragment argument inside NaviActivity's ARGS extra.
                    ActivitySwitcher.startFragment(getActivity(), XmbDetailFra.class, bundle);
                }
            }
        });
        // Both requests start together, and each one shows its own loading dialog through
        // SpotsCallBack.
        getList(Url.gethotrouteslist, routeList, routeAdapter);
        getList(Url.gethotprojectslist, projectList, projectAdapter);
    }

    /*获取热门线路 / 热门项目*/
    private void getList(String url, final List<DataListBean> list, final RouteSearchAdapter adapter) {
        // An empty parameter map; these endpoints are called without filters.
        Map<String, Object> params = new HashMap<String, Object>();
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the list unchanged; otherwise the server's items are
                // appended after any existing ones.
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "热门线路";
    }
}
