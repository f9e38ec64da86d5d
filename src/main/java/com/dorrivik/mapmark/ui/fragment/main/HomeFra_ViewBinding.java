/*
 * Connects a HomeFra instance to the views of an inflated layout. The constructor looks up each
 * required view by id in source and stores it in the target's fields, and unbind later clears
 * those fields and the stored target, so each binding can be unbound only once.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorrivik.mapmark.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  @UiThread
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when source has no view with
    // that id; the typed variant also casts to the given class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.tvSfhf = Utils.findRequiredViewAsType(source, R.id.tvSfhf, "field 'tvSfhf'", TextView.class);
    target.tvRmxl = Utils.findRequiredViewAsType(source, R.id.tvRmxl, "field 'tvRmxl'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvMessnum = Utils.findRequiredViewAsType(source, R.id.tvMessnum, "field 'tvMessnum'", TextView.class);
    // zZView is fetched without a type, so its field receives a plain View.
    target.zZView = Utils.findRequiredView(source, R.id.zZView, "field 'zZView'");
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to these views.
    target.mapView = null;
    target.ivMessage = null;
    target.tvSfhf = null;
    target.tvRmxl = null;
    target.tvSearch = null;
    target.tvMessnum = null;
    target.zZView = null;
    target.marqueeView = null;
  }
}
