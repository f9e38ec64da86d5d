/*
 * Base fragment that inflates and binds its root view once and returns the same view on later
 * onCreateView calls, so the view's state survives being detached and attached again. Subclasses
 * supply the layout through rootLayout and set up views in initView, which runs once after
 * ButterKnife binding. It also implements EventCenter.EventListener with an empty onEvent that
 * subclasses can override.
 */
package com.dorrivik.mapmark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorrivik.mapmark.GlobalBeans;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.utils.SharePrefUtil;

/*标签页基类：根视图只创建一次*/
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    private View cacheView;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter = GlobalBeans.getSelf().getEventCenter();
    protected String userId;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call reads the stored uid before initView, so subclasses can use userId during
        // setup.
        if (cacheView == null) {
            userId = SharePrefUtil.getString(getContext(), "uid", "");
            // Not attached here, because the container adds the returned view.
            cacheView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, cacheView);
            initView();
        } else if (cacheView.getParent() != null) {
            ((ViewGroup) cacheView.getParent()).removeView(cacheView);
        }
        // On later calls the cached view is first removed from its old parent, since a view can
        // have only one parent.
        return cacheView;
    }

    @Override
    public void onEvent(EventCenter.HcbEvent evt) {
    }
}
