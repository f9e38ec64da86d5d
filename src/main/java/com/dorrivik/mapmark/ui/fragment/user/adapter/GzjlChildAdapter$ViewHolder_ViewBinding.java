/*
 * Binds the three views of a GzjlChildAdapter row holder from an inflated row and clears them
 * again. The constructor looks up each view by id and expected type, and unbind nulls the holder's
 * fields and this object's reference, so it may run only once per binding.
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

public class GzjlChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GzjlChildAdapter.ViewHolder target;

  @UiThread
  public GzjlChildAdapter$ViewHolder_ViewBinding(GzjlChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GzjlChildAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvadtime = null;
    target.ivDelete = null;
    target.tvcontent = null;
  }
}
