package com.dorrivik.mapmark.ui.fragment.user;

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
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.main.adapter.HomeXmbAdapter;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/*我的收藏*/
public class CollectXmbFra extends TitleFragment {
    HomeXmbAdapter adapter;
    List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_list, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeXmbAdapter(mContext, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeXmbAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int p) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", listBeans.get(p).pid);
                ActivitySwitcher.startFragment(mContext, XmbDetailFra.class, bundle);
            }
        });
        return rootView;
    }

    /*详情里取消收藏后回来刷新*/
    @Override
    public void onResume() {
        super.onResume();
        mOkHttpHelper.post_json(getContext(), Url.getmycollprojects, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }
}
