/*
 * Connects the views of a registration layout to fields of RegisterFra and later releases them.
 * The constructor looks up each view id under the given root view and stores the result on the
 * target, and unbind clears those same fields again. The constructor has to run before unbind, and
 * unbind may succeed only once per binding object.
 */
package com.dorrivik.mapmark.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class RegisterFra_ViewBinding implements Unbinder {
  private RegisterFra target;

  @UiThread
  public RegisterFra_ViewBinding(RegisterFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the
    // requested class; the quoted field name is used in that error message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.llCodeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    target.etInviterCode = Utils.findRequiredViewAsType(source, R.id.etInviterCode, "field 'etInviterCode'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tvYszc, "field 'tvYszc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFra target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every view field lets the old view hierarchy be collected while the fragment object
    // itself stays alive.
    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llCodeLogin = null;
    target.etPsw = null;
    target.etPswAgain = null;
    target.etInviterCode = null;
    target.tvConfirm = null;
    target.cbAgree = null;
    target.tvYhxy = null;
    target.tvYszc = null;
  }
}
