/*
 * Binds views from a layout to the fields of a HomeCgFra and later releases them. The constructor
 * looks up each view by id inside the given source view and stores it on the target. Each binding
 * allows exactly one unbind call, which clears those fields again.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCgFra_ViewBinding implements Unbinder {
  private HomeCgFra target;

  @UiThread
  public HomeCgFra_ViewBinding(HomeCgFra target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, or if a typed lookup finds a view of
    // another class; the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This lookup is untyped, so any View is accepted for this field.
    target.zZView = Utils.findRequiredView(source, R.id.zZView, "field 'zZView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCgFra target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.zZView = null;
  }
}
