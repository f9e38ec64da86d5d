/*
 * Project-department list adapter that adds nothing of its own: it hands the context and the
 * shared bean list straight to RouteSearchAdapter.
 */
package com.dorrivik.mapmark.ui.fragment.main.adapter;

import android.content.Context;

import com.dorrivik.mapmark.adapter.RouteSearchAdapter;
import com.dorrivik.mapmark.bean.DataListBean;

import java.util.List;

/*项目部列表*/
public class HomeXmbAdapter extends RouteSearchAdapter {

    public HomeXmbAdapter(Context context, List<DataListBean> listBeans) {
        super(context, listBeans);
    }
}
