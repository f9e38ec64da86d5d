/*
 * Connects ChangePswFra's four annotated view fields to views in an inflated layout, then later
 * clears them. The constructor looks up each id in source and throws if a view is missing or has
 * the wrong type. unbind nulls the same four fields and may run only once per binding.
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

public class ChangePswFra_ViewBinding implements Unbinder {
  private ChangePswFra target;

  @UiThread
  public ChangePswFra_ViewBinding(ChangePswFra target, View source) {
    this.target = target;

    target.etPswOld = Utils.findRequiredViewAsType(source, R.id.etPswOld, "field 'etPswOld'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswFra target = this.target;
    // A second unbind call lands here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPswOld = null;
    target.etPsw = null;
    target.etPswAgain = null;
    target.tvConfirm = null;
  }
}
