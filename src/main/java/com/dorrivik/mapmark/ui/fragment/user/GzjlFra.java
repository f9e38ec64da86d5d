/*
 * Tracking-record screen that fetches the member's remarks grouped by route or project and builds
 * one block per group inside llContent. Each block reuses the item_ygxm layout: the group name
 * goes into its title, the new marker is hidden, and the group's remarksList feeds a
 * GzjlChildAdapter in a nested list. The data is loaded once, when the view is created.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.user.adapter.GzjlChildAdapter;
import com.dorrivik.mapmark.view.MyListView;

import java.util.HashMap;

import okhttp3.Response;

/*跟踪记录：按线路或项目分组的我的留言*/
public class GzjlFra extends TitleFragment {
    LinearLayout llContent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gzjl, container, false);
        llContent = rootView.findViewById(R.id.llContent);
        getList();
        return rootView;
    }

    private void getList() {
        mOkHttpHelper.post_json(getContext(), Url.getmyroutesremarkslist, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList == null) {
                    return;
                }
                // One block is added per group, in the order the server returns them; blocks are
                // never cleared, so this relies on running once per view.
                for (DataListBean bean : resultBean.dataList) {
                    // Passing llContent as the parent with attachToRoot false gives the row
                    // llContent's layout params; the view is then attached explicitly with
                    // addView.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_ygxm, llContent, false);
                    ((TextView) view.findViewById(R.id.tvrname)).setText(bean.name);
                    // The new marker in the shared layout is always hidden on this screen.
                    view.findViewById(R.id.ivNew).setVisibility(View.GONE);
                    ((MyListView) view.findViewById(R.id.list)).setAdapter(new GzjlChildAdapter(mContext, bean.remarksList));
                    llContent.addView(view);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "跟踪记录";
    }
}
