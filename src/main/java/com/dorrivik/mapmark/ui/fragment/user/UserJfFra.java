/*
 * Points screen that shows the current balance and the list of point records, with a button that
 * opens ChargeFra. Both requests run in onResume, not onCreateView, so they fire on first display
 * and again every time the user returns, for example after a top-up. The record list is cleared
 * before each refill, so repeated loads replace the rows instead of adding to them.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dorrivik.mapmark.ui.fragment.user.adapter.JfmxAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/*我的积分：余额和积分明细*/
public class UserJfFra extends TitleFragment {
    TextView tvmoney;
    JfmxAdapter adapter;
    /**
     * Handed to JfmxAdapter, which displays it; getList changes it in place so the adapter picks
     * up new rows after notifyDataSetChanged.
     */
    List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_jf, container, false);
        tvmoney = rootView.findViewById(R.id.tvmoney);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new JfmxAdapter(mContext, listBeans);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tvCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(mContext, ChargeFra.class);
            }
        });
        return rootView;
    }

    /*充值回来后刷新余额和明细*/
    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume and each callback writes only its own view, so the
        // order they finish in does not matter.
        getUserInfo();
        getList();
    }

    private void getUserInfo() {
        mOkHttpHelper.post_json(getContext(), Url.userinfo, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    // money is shown exactly as the server sends it, with no formatting.
                    tvmoney.setText(resultBean.dataobject.money);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*积分明细*/
    private void getList() {
        mOkHttpHelper.post_json(getContext(), Url.getmembermoneylist, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first matters because onResume runs this on every return; otherwise
                // each visit would add another copy of the records.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The redraw runs even when dataList is null, so an empty response leaves an empty
                // list on screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的积分";
    }
}
