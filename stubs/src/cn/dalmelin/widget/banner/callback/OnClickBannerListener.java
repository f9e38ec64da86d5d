/* Stand-in for the Banner library's cn.dalmelin.widget.banner.callback.OnClickBannerListener: told when a banner page is clicked. */
package cn.dalmelin.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}
