/*
 * Base FragmentActivity that reports itself to ActivityWatcher.setCurAct when it is created and
 * again on every resume.
 */
package com.dorrivik.mapmark.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.mapmark.biz.ActivityWatcher;
import com.gyf.barlibrary.ImmersionBar;

public class BaseFragAct extends FragmentActivity {

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWatcher.setCurAct(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume so that returning to an earlier activity makes it current again.
        ActivityWatcher.setCurAct(this);
    }
}
