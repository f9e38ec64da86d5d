/*
 * Favourites list that reuses YgxmFra's layout, its refresh in onResume and its listBeans,
 * swapping in HomeXmbAdapter and the collected-projects endpoint. Tapping a row opens XmbDetailFra
 * with that project's pid. YgxmFra reloads in onResume, so the list reflects changes made in the
 * detail screen when the user comes back.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.main.adapter.HomeXmbAdapter;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;

/*我的收藏；详情里取消收藏后回来刷新*/
public class CollectXmbFra extends YgxmFra {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        HomeXmbAdapter adapter = new HomeXmbAdapter(mContext, listBeans);
        adapter.setOnItemClickListener(new HomeXmbAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int p) {
                Bundle bundle = new Bundle();
                // p indexes listBeans, the same list the adapter displays.
                bundle.putString("pid", listBeans.get(p).pid);
                ActivitySwitcher.startFragment(mContext, XmbDetailFra.class, bundle);
            }
        });
        return adapter;
    }

    @Override
    protected String listUrl() {
        return Url.getmycollprojects;
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }
}
