/*
 * Connects a YqhyAdapter row holder's round avatar image, user name text and time text to the
 * views in its row layout, and releases them on unbind. YqhyAdapter.ViewHolder reaches this
 * through ButterKnife.bind in its constructor, so the fields are set before onBindViewHolder reads
 * them.
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YqhyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YqhyAdapter.ViewHolder target;

  @UiThread
  public YqhyAdapter$ViewHolder_ViewBinding(YqhyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivusericon = Utils.findRequiredViewAsType(source, R.id.ivusericon, "field 'ivusericon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqhyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields a
    // second time.
    this.target = null;

    target.ivusericon = null;
    target.tvUserName = null;
    target.tvadtime = null;
  }
}
