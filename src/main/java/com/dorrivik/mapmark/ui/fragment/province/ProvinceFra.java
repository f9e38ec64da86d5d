/*
 * Lists provinces with their routes in an expandable list and opens a route's detail screen when
 * one is tapped. The adapter is given the very listBeans object the network answer later appends
 * to, so filling that list and calling notifyDataChanged is what makes results appear, and the
 * positions passed to the child listener index into it. The title NaviActivity shows comes from
 * getTitleName.
 */
package com.dorrivik.mapmark.ui.fragment.province;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.RouteDetailActivity;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.province.adapter.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*省份线路*/
public class ProvinceFra extends TitleFragment {
    /**
     * Only appended to, never replaced, so the adapter keeps seeing the same list.
     */
    ArrayList<DataListBean> listBeans = new ArrayList<>();
    ExpandableAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_province, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new ExpandableAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // groupPosition picks the province and position the route inside its routeList; that
        // route's rid is what RouteDetailActivity receives.
        adapter.setOnChildClickListener(new ExpandableAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("rid", listBeans.get(groupPosition).routeList.get(position).rid);
                ActivitySwitcher.start(getContext(), RouteDetailActivity.class, bundle);
            }
        });
        // Requested only after the adapter is attached, so the answer always has an adapter to
        // notify.
        getprovincelist();
    }

    /*获取省份及其线路*/
    private void getprovincelist() {
        Map<String, Object> params = new HashMap<String, Object>();
        mOkHttpHelper.post_json(getContext(), Url.getprovincelist, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the list untouched, and onError does nothing here, so
                // either case leaves the list as it was.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    adapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "省份划分";
    }
}
