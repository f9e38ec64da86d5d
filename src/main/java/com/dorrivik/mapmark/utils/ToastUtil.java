/*
 * Shows a short toast through the application context of the activity that ActivityWatcher reports
 * as current.
 */
package com.dorrivik.mapmark.utils;

import android.widget.Toast;

import com.dorrivik.mapmark.biz.ActivityWatcher;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(ActivityWatcher.curAct().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
