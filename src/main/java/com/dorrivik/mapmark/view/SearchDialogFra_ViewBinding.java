/*
 * Fills the view fields of a SearchDialogFra from a source view hierarchy and clears them again on
 * unbind. The constructor looks up each view by its ID and casts it to the field's type.
 * Butterknife's findRequiredViewAsType throws if a view is missing or has the wrong type, and the
 * quoted field name appears in that error.
 */
package com.dorrivik.mapmark.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class SearchDialogFra_ViewBinding implements Unbinder {
  private SearchDialogFra target;

  @UiThread
  public SearchDialogFra_ViewBinding(SearchDialogFra target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogFra target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.ivBack = null;
    target.rvHistory = null;
    target.rvRoute = null;
    target.tvClear = null;
    target.llHistory = null;
  }
}
