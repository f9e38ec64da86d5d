/*
 * Starts activities from any Context, or shows a fragment by starting NaviActivity with the
 * fragment's class name and arguments as extras. Each fragment launch builds its extras through
 * fragmentBundle under the NaviActivity.FRAGMENT and NaviActivity.ARGS keys. startFrgForResult
 * does the same through a Fragment, so the result comes back to that fragment.
 */
package com.dorrivik.mapmark.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.ui.activity.NaviActivity;

public class ActivitySwitcher {

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFragment(Context context, Class<? extends Fragment> frg) {
        startFragment(context, frg, null);
    }

    public static void startFragment(Context context, Class<? extends Fragment> frg, Bundle bundle) {
        // Every fragment goes through NaviActivity; the fragment class is passed by name, not as
        // an instance.
        start(context, NaviActivity.class, fragmentBundle(frg, bundle));
    }

    /*打开页面并等待结果*/
    public static void startFrgForResult(Fragment from, Class<? extends Fragment> frg, Bundle bundle, int requestCode) {
        // Uses the Fragment's own startActivityForResult, so the result reaches that fragment's
        // onActivityResult with the same requestCode.
        Intent intent = new Intent(from.getContext(), NaviActivity.class);
        intent.putExtras(fragmentBundle(frg, bundle));
        from.startActivityForResult(intent, requestCode);
    }

    private static Bundle fragmentBundle(Class<? extends Fragment> frg, Bundle bundle) {
        Bundle extras = new Bundle();
        // The fully qualified class name, for example com.dorrivik.mapmark.ui.fragment.WebFra.
        extras.putString(NaviActivity.FRAGMENT, frg.getName());
        // A null bundle is replaced by an empty one, so the ARGS extra is always present.
        extras.putBundle(NaviActivity.ARGS, bundle == null ? new Bundle() : bundle);
        return extras;
    }
}
