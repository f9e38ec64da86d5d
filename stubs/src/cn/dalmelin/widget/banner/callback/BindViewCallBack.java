/* Stand-in for the Banner library's cn.dalmelin.widget.banner.callback.BindViewCallBack: fills a banner page's view with its item. */
package cn.dalmelin.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}
