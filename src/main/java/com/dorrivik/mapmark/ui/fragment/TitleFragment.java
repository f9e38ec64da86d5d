/*
 * Base for pages shown inside NaviActivity, each supplying its title through getTitleName. On
 * attach it keeps the Context, that Context cast to NaviActivity, and the stored uid as userId;
 * the shared HTTP helper and EventCenter are set when the fragment is constructed.
 */
package com.dorrivik.mapmark.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.GlobalBeans;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.utils.SharePrefUtil;

/*NaviActivity 承载的页面，标题取 getTitleName()*/
public abstract class TitleFragment extends Fragment {

    protected View rootView;
    protected Context mContext;
    protected NaviActivity act;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter = GlobalBeans.getSelf().getEventCenter();
    protected String userId;

    public abstract String getTitleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the fragment is attached to any activity other than
        // NaviActivity.
        act = (NaviActivity) context;
        // Read again on every attach, so a uid saved after login is picked up the next time a page
        // attaches.
        userId = SharePrefUtil.getString(context, "uid", "");
    }
}
