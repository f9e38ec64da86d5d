/*
 * Shows a non-cancelable dialog holding a ProgressBar while a request runs: onBeforeRequest shows
 * it, and onFailure or onResponse dismisses it. Subclasses still have to implement onSuccess and
 * onError.
 */
package com.dorrivik.mapmark.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dorrivik.mapmark.R;

import okhttp3.Request;
import okhttp3.Response;

/*请求时显示加载框*/
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private Dialog dialog;

    public SpotsCallBack(Context context) {
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so the back button cannot close it before the request finishes.
        dialog.setCancelable(false);
    }

    @Override
    public void onBeforeRequest(Request request) {
        dialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Response response) {
        dialog.dismiss();
    }
}
