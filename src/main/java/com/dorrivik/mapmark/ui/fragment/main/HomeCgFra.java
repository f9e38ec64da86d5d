/*
 * Shows a paged, pull-to-refresh list of purchase entries fetched from the server, and puts its
 * detail screen behind membership. initView wires the list, adapter and refresh layout and then
 * starts an automatic refresh. Refresh resets page to 1 and load-more advances it; both end in
 * getList, whose callbacks append results to the shared listBeans and switch the empty-state view.
 * page and totalPage hold the paging state, and a failed request steps page back. onResume shows
 * or hides the overlay zZView from AppConsts.vip, and tapping that overlay, or a list item while
 * vip is "0", offers the membership screen instead.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.CachableFrg;
import com.dorrivik.mapmark.ui.fragment.main.adapter.HomeCgAdapter;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeCgFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HomeCgAdapter adapter;
    /**
     * page is the 1-based page last requested; totalPage comes from the server and bounds
     * load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * The adapter is built on this same list, so it must be changed in place rather than replaced.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.zZView)
    View zZView;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_cg;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        adapter = new HomeCgAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 3 only marks no more data, while
                // load-more on page 2 requests page 3.
                if (page >= totalPage){
                    refreshLayout.setNoMoreData(true);
                }else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback clear old rows before adding new
                // ones; re-enabling load-more undoes an earlier setNoMoreData(true).
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // autoRefresh fires onRefresh, which performs the first load, so initView does not call
        // getList itself.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new HomeCgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                // A vip value of "0" is treated as non-member: the dialog's right button opens the
                // membership screen and the left button does nothing further.
                if (AppConsts.vip.equals("0")){
                    new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                        }
                    }).show();
                }else{
                    Bundle bundle = new Bundle();
                    // position indexes listBeans directly, which matches the rows because the
                    // adapter shows this same list.
                    bundle.putString("pid", listBeans.get(position).pid);
                    ActivitySwitcher.startFragment(getActivity(), XmbDetailFra.class,bundle);
                }
            }
        });

        zZView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                    }
                }).show();
            }
        });
    }

    private void getList() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The page number is sent as a string under nowPage.
        params.put("nowPage",page + "");
        mOkHttpHelper.post_json(getContext(), Url.getpurchaselist, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) page--;//这一页没取到，下次加载更多仍取它
                // Both finish calls run whichever action started the request, so the active
                // spinner always stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // When the field is empty, the previous totalPage is kept; otherwise it is parsed
                // as a decimal integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)){
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Only a page-1 response replaces the list; later pages append. Example: a refresh
                // followed by two load-mores leaves the rows of pages 1, 2 and 3 in order.
                if (page == 1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null){
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();

                // The empty state is judged on the whole accumulated list, so an empty later page
                // keeps earlier rows visible.
                if (listBeans.size() == 0){
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same step-back as in onFailure, so the page that failed is requested again on
                // the next load-more.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on each resume so the overlay follows the current membership value, including
        // after returning from the membership screen opened here.
        if (AppConsts.vip.equals("0")){
            zZView.setVisibility(View.VISIBLE);
        }else{
            zZView.setVisibility(View.GONE);
        }
    }
}
