/*
 * Wires a JfmxAdapter row holder's title, time and money text views to the matching views in an
 * item layout, and releases them on unbind. The holder fields stay usable from construction until
 * unbind, which nulls them so the holder no longer keeps the row views.
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class JfmxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JfmxAdapter.ViewHolder target;

  @UiThread
  public JfmxAdapter$ViewHolder_ViewBinding(JfmxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfmxAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvadtime = null;
    target.tvmoney = null;
  }
}
