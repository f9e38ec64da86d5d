/* Stand-in for the Banner library's cn.dalmelin.widget.banner.callback.CreateViewCallBack: makes the view of one banner page. */
package cn.dalmelin.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack {
    View createView(Context context, ViewGroup parent, int viewType);
}
