/*
 * Invite-friends screen that shows the member's invitation code, a share button and the list of
 * members they invited. getUserInfo stores the code in the global AppConsts.invitationcode as well
 * as showing it. ShareFra reads that global when it builds its text, so the share link includes
 * the code only after this request has succeeded. Both requests run once, when the view is
 * created.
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

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.user.adapter.YqhyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/*邀请好友：我的邀请码、分享、已邀请的会员*/
public class YqhyFra extends TitleFragment {
    TextView tvCode;
    YqhyAdapter adapter;
    /**
     * Filled by getList and displayed by YqhyAdapter.
     */
    List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yqhy, container, false);
        tvCode = rootView.findViewById(R.id.tvCode);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YqhyAdapter(mContext, listBeans);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes only the invite phrase with the app name; ShareFra adds the share link
                // and the invitation code itself.
                bundle.putString("content", "邀请您加入" + getString(R.string.app_name));
                ActivitySwitcher.startFragment(mContext, ShareFra.class, bundle);
            }
        });
        getUserInfo();
        getList();
        return rootView;
    }

    /*我的邀请码*/
    private void getUserInfo() {
        mOkHttpHelper.post_json(getContext(), Url.userinfo, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    // The code is stored in the global before it is displayed, so ShareFra, opened
                    // from this screen, can read it.
                    AppConsts.invitationcode = resultBean.dataobject.invitationcode;
                    tvCode.setText(AppConsts.invitationcode);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*我邀请的会员*/
    private void getList() {
        mOkHttpHelper.post_json(getContext(), Url.getmyfristmemberlist, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Results are appended, and the redraw runs only when dataList is present. This
                // runs once per view creation, so the list starts empty each time.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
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
        return "邀请好友";
    }
}
