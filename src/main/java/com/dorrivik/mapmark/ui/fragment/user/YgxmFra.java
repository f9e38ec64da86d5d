/*
 * Purchased-projects list, also the base class of CollectXmbFra. It builds a RecyclerView over
 * listBeans with whatever adapter createAdapter returns, and reloads from listUrl on every
 * onResume. The two protected hooks are where a subclass changes behaviour. The adapter and the
 * reload callback share listBeans, so after notifyDataSetChanged the screen shows the latest
 * response.
 */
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
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.user.adapter.YgXmAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/*已购项目，点名称进详情；CollectXmbFra 沿用同一列表*/
public class YgxmFra extends TitleFragment {
    /**
     * Declared as RecyclerView.Adapter<?> so a subclass can supply any adapter type; it must read
     * listBeans for the reload to show up.
     */
    RecyclerView.Adapter<?> adapter;
    List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_list, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // createAdapter runs during view creation. listBeans is already initialised by then, and
        // an override may pass it to its adapter.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /*看过详情回来刷新"新"标记*/
    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows view creation, this single request serves both the first load
        // and every later refresh.
        mOkHttpHelper.post_json(getContext(), listUrl(), new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is replaced, not appended to, because this runs on every resume.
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

    protected RecyclerView.Adapter<?> createAdapter() {
        return new YgXmAdapter(mContext, listBeans);
    }

    protected String listUrl() {
        return Url.getmypayrouteslist;
    }

    @Override
    public String getTitleName() {
        return "已购项目";
    }
}
