/*
 * Connects InputFra's etContent and tvConfirm fields to views in an inflated layout and later
 * clears them. Both views are required: construction throws if either id is missing or has the
 * wrong view type.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class InputFra_ViewBinding implements Unbinder {
  private InputFra target;

  @UiThread
  public InputFra_ViewBinding(InputFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputFra target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvConfirm = null;
  }
}
