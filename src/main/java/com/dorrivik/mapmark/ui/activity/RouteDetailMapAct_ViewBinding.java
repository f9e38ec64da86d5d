/*
 * Binds RouteDetailMapAct's mapView and toolbar fields to the views with those ids, and clears the
 * fields on unbind. ButterKnife's findRequiredViewAsType raises an exception naming the field if
 * an id is missing or its view has another type.
 */
package com.dorrivik.mapmark.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.view.SimpleToolbar;

public class RouteDetailMapAct_ViewBinding implements Unbinder {
  private RouteDetailMapAct target;

  @UiThread
  public RouteDetailMapAct_ViewBinding(RouteDetailMapAct target) {
    // Looks the views up in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailMapAct_ViewBinding(RouteDetailMapAct target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailMapAct target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolbar = null;
  }
}
