/*
 * Looks up seventeen views by id under a given root view and stores each one, cast to its declared
 * type, in a field of a HomeMineFra. unbind later sets all of those fields back to null. The
 * constructor does every lookup at once. unbind is the only way to clear them and works once per
 * binding, since it first drops its own reference to the fragment.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.mapmark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run, which marks the binding
   * as spent.
   */
  private HomeMineFra target;

  @UiThread
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when a lookup fails.
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.llYgxm = Utils.findRequiredViewAsType(source, R.id.llYgxm, "field 'llYgxm'", LinearLayout.class);
    target.llGzjl = Utils.findRequiredViewAsType(source, R.id.llGzjl, "field 'llGzjl'", LinearLayout.class);
    target.flyqhy = Utils.findRequiredViewAsType(source, R.id.flyqhy, "field 'flyqhy'", FrameLayout.class);
    target.llwdjf = Utils.findRequiredViewAsType(source, R.id.llwdjf, "field 'llwdjf'", LinearLayout.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    target.tvKthy = Utils.findRequiredViewAsType(source, R.id.tvKthy, "field 'tvKthy'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
    target.tvremarksnum = Utils.findRequiredViewAsType(source, R.id.tvremarksnum, "field 'tvremarksnum'", TextView.class);
    target.tvpaynum = Utils.findRequiredViewAsType(source, R.id.tvpaynum, "field 'tvpaynum'", TextView.class);
    target.tvWdsc = Utils.findRequiredViewAsType(source, R.id.tvWdsc, "field 'tvWdsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFra target = this.target;
    // A second call to unbind stops here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding these views after its view hierarchy is
    // gone.
    target.tvLxkf = null;
    target.llYgxm = null;
    target.llGzjl = null;
    target.flyqhy = null;
    target.llwdjf = null;
    target.tvSet = null;
    target.tvAboutUs = null;
    target.tvKthy = null;
    target.llUser = null;
    target.ivIcon = null;
    target.ivVip = null;
    target.tvnickname = null;
    target.tvPhone = null;
    target.tvmoney = null;
    target.tvremarksnum = null;
    target.tvpaynum = null;
    target.tvWdsc = null;
  }
}
