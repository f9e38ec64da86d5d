/*
 * Wires the view fields of an XmbDetailFra to views found in an inflated layout, then releases
 * them. The constructor looks up each view by resource id, checks its type, and stores it in the
 * target's field. unbind nulls those same fields and drops the target, so the fragment no longer
 * holds the views. Construct once, then call unbind at most once.
 */
package com.dorrivik.mapmark.ui.fragment.xmb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalmelin.widget.banner.Banner;

import com.dorrivik.mapmark.R;

public class XmbDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private XmbDetailFra target;

  @UiThread
  public XmbDetailFra_ViewBinding(XmbDetailFra target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvpersonname = Utils.findRequiredViewAsType(source, R.id.tvpersonname, "field 'tvpersonname'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XmbDetailFra target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so adding a binding means editing
    // both places.
    target.rv = null;
    target.tvFee = null;
    target.banner = null;
    target.tvcontent = null;
    target.tvaddress = null;
    target.tvpersonname = null;
    target.tvCollect = null;
    target.tvRemark = null;
  }
}
