/*
 * Attaches a YgXmAdapter row holder's image, name text and nested MyListView to the views of an
 * inflated row, and detaches them on unbind. Each lookup fails unless the row contains a view with
 * that id and of the expected type.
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
import com.dorrivik.mapmark.view.MyListView;

public class YgXmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YgXmAdapter.ViewHolder target;

  @UiThread
  public YgXmAdapter$ViewHolder_ViewBinding(YgXmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.tvrname = Utils.findRequiredViewAsType(source, R.id.tvrname, "field 'tvrname'", TextView.class);
    // The nested list is typed as MyListView, so the view under the list id must be that class or
    // a subclass of it.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YgXmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNew = null;
    target.tvrname = null;
    target.list = null;
  }
}
