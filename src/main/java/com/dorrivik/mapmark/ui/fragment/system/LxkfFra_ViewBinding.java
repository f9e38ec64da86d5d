/*
 * Connects LxkfFra's six TextView fields to views in an inflated layout. The constructor looks up
 * each id in source and throws if a view is missing or is not a TextView. unbind sets those six
 * fields back to null and clears its own target. Because target is dropped on the first call,
 * calling unbind twice throws instead of clearing the fields again.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class LxkfFra_ViewBinding implements Unbinder {
  private LxkfFra target;

  @UiThread
  public LxkfFra_ViewBinding(LxkfFra target, View source) {
    this.target = target;

    // Each lookup names its field in the message string, so a missing id reports which field
    // failed.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tvTell, "field 'tvTell'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.tvCopyQQ = Utils.findRequiredViewAsType(source, R.id.tvCopyQQ, "field 'tvCopyQQ'", TextView.class);
    target.tvwx = Utils.findRequiredViewAsType(source, R.id.tvwx, "field 'tvwx'", TextView.class);
    target.tvCopyWx = Utils.findRequiredViewAsType(source, R.id.tvCopyWx, "field 'tvCopyWx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxkfFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvTell = null;
    target.tvqq = null;
    target.tvCopyQQ = null;
    target.tvwx = null;
    target.tvCopyWx = null;
  }
}
