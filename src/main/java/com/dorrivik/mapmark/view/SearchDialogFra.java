/*
 * Shows a bottom sheet where the user types a keyword, sees past keywords and browses matching
 * routes and project entries in a single result list. onCreateView inflates and binds the views
 * and creates the two backing lists, onStart attaches adapters and listeners and loads the
 * history, and onResume sizes the window. Submitting from the keyboard or tapping a history row
 * goes through toSearch, which saves the keyword, refreshes the history, empties the results and
 * starts two server searches. Both searches append into the same routeList, and tapping a result
 * checks its rid to tell routes from project entries.
 */
package com.dorrivik.mapmark.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.adapter.HistorySearchAdapter;
import com.dorrivik.mapmark.adapter.RouteSearchAdapter;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.RouteDetailActivity;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.AppUtil;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SearchDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rvRoute)
    RecyclerView rvRoute;
    @BindView(R.id.tvClear)
    TextView tvClear;
    Unbinder unbinder;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    Window window;
    View frView;

    /**
     * Keywords shown by historySearchAdapter, newest first; the adapter holds this same instance,
     * so it is changed in place and never reassigned.
     */
    List<String> history;

    HistorySearchAdapter historySearchAdapter;

    RouteSearchAdapter routeSearchAdapter;

    /**
     * Combined results of both searches; project entries have rid set to null so the click handler
     * can tell them apart.
     */
    List<DataListBean> routeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_search_home, null);
        unbinder = ButterKnife.bind(this, frView);
        // The lists are created here so they exist before onStart passes them to the adapters.
        history = new ArrayList<>();
        routeList = new ArrayList<>();
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners and adapters are set in onStart rather than onCreateView, so they are attached
        // again each time the dialog starts.
        ivBack.setOnClickListener(this::onClick);
        tvClear.setOnClickListener(this::onClick);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRoute.setLayoutManager(new LinearLayoutManager(getContext()));
        historySearchAdapter = new HistorySearchAdapter(getContext(), history);
        routeSearchAdapter = new RouteSearchAdapter(getContext(), routeList);
        rvHistory.setAdapter(historySearchAdapter);
        rvRoute.setAdapter(routeSearchAdapter);
        historySearchAdapter.setOnItemClickListener(new HistorySearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                toSearch(history.get(position));
            }
        });

        // Route results open the route detail screen with their rid; project results open the
        // project detail with their pid, and only when AppConsts.vip is not "0".
        routeSearchAdapter.setOnItemClickListener(new RouteSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                if (routeList.get(position).rid != null) {
                    bundle.putString("rid", routeList.get(position).rid);
                    ActivitySwitcher.start(getContext(), RouteDetailActivity.class, bundle);
                } else {
                    // 判断用户是否开通了 vip
                    if (AppConsts.vip.equals("0")) {
                        // Non-VIP users get a prompt whose right button opens the VIP centre, and
                        // return stops the detail screen from opening.
                        new NormalDialog(getContext(), "开通会员才能查看详情信息哦~", "取消", "去开通", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                            }
                        }).show();
                        return;
                    }
                    bundle.putString("pid", routeList.get(position).pid);
                    ActivitySwitcher.startFragment(getContext(), XmbDetailFra.class, bundle);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 判断是否点击了搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword only shows a toast, and returning true still marks the
                    // search action as handled.
                    String key = etSearch.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.show("请输入搜索内容！");
                        return true;
                    }
                    toSearch(key);
                    return true;
                }
                return false;
            }
        });

        // Gaining focus switches back to the history panel; a successful search switches to the
        // result list.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    llHistory.setVisibility(View.VISIBLE);
                    rvRoute.setVisibility(View.GONE);
                }
            }
        });


        // 设置显示搜索的历史记录
        getHistoryKey();


    }

    @Override
    public void onResume() {
        super.onResume();

        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtil.getScreenWidth(getContext());
        // The dialog spans the full screen width and 60% of the height, so on a 2000 px tall
        // screen it is 1200 px tall, anchored to the bottom.
        lp.height = (int) (AppUtil.getScreenHeight(getContext()) * 0.6);

        window.setAttributes(lp);
    }

    /**
     * Rebuilds the history list from the "@"-separated string in shared preferences, or leaves it
     * empty when nothing is stored.
     */
    private void getHistoryKey() {
        history.clear();
        String result = SharePrefUtil.getString(getContext(), "history", "");
        if (StringUtil.isEmpty(result)) {
            return;
        }
        // String.split drops trailing empty strings, so the closing "@" adds no blank entry:
        // "a@b@a@" gives ["a", "b", "a"].
        List<String> list = Arrays.asList(result.split("@"));
        for (int i = 0; i < list.size(); i++) {
            // Only the first copy of each keyword is kept, so ["a", "b", "a"] becomes ["a", "b"].
            if (!history.contains(list.get(i))) {
                history.add(list.get(i));
            }
        }
        // Stored keywords run oldest to newest, so reversing puts the newest first: ["a", "b"]
        // becomes ["b", "a"].
        Collections.reverse(history);
        historySearchAdapter.notifyDataSetChanged();
    }

    /**
     * The keyword is appended with a trailing "@" before the history is reloaded, so it appears in
     * the list at once.
     */
    private void toSearch(String key) {
        // 保存搜索关键字
        SharePrefUtil.saveString(getContext(), "history", SharePrefUtil.getString(getContext(), "history", "") + key + "@");
        // 更新搜索历史记录
        getHistoryKey();
        // The results are cleared once, before either request starts, because both callbacks
        // append; clearing inside a callback would erase the other search's results.
        routeList.clear();
        routeSearchAdapter.notifyDataSetChanged();
        // The two requests run independently, so the order of routes and project entries in
        // routeList depends on which response arrives first.
        searchrouteslist(key);
        searchprojectslist(key);
    }

    //搜索线路
    private void searchrouteslist(String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", key);
        // The route search uses SpotsCallBack built from the context, while the project search
        // below uses a plain BaseCallback.
        OkHttpHelper.getInstance().post_json(getContext(), Url.searchrouteslist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList shows a "no routes found" toast and leaves the view as it was; a
                // list, even an empty one, switches to the result view.
                if (resultBean.dataList != null) {
                    routeList.addAll(resultBean.dataList);
                    routeSearchAdapter.notifyDataSetChanged();
                    rvRoute.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.GONE);
                } else {
                    ToastUtil.show("暂时未搜到相关线路数据！");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }


        });

    }

    private void searchprojectslist(String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", key);
        OkHttpHelper.getInstance().post_json(getContext(), Url.searchprojectslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList shows a "no project entries found" toast; otherwise the entries
                // are added and the result list is shown.
                if (resultBean.dataList != null) {
                    // 项目部条目的 rid 置为 null，点击时据此与线路区分
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        // Clearing rid on every entry is what sends a tap on these rows to the VIP
                        // check and the project detail instead of the route detail.
                        resultBean.dataList.get(i).rid = null;
                    }
                    routeList.addAll(resultBean.dataList);
                    routeSearchAdapter.notifyDataSetChanged();
                    rvRoute.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.GONE);
                } else {
                    ToastUtil.show("暂时未搜到相关项目部数据！");
                }
            }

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
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.tvClear:
                // Clears both the stored string and the in-memory list, so the history stays empty
                // after the next getHistoryKey call.
                SharePrefUtil.saveString(getContext(), "history", "");
                history.clear();
                historySearchAdapter.notifyDataSetChanged();
                break;
        }
    }
}
