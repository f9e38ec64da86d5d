/* Stand-in for com.zhy.m.permission.MPermissions: requests runtime permissions for a fragment and routes the result to its Foo$$PermissionProxy, found by name. */
package com.zhy.m.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class MPermissions {
    private MPermissions() {
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            findProxy(fragment).grant(fragment, requestCode);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // An empty grantResults array counts as denied in this stub. The library fails only when
        // some entry is not granted, so an empty array leads to grant there.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        PermissionProxy<Object> proxy = findProxy(target);
        if (allGranted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        String name = target.getClass().getName() + "$$PermissionProxy";
        try {
            Class<?> proxyClass = Class.forName(name, true, target.getClass().getClassLoader());
            return (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot use " + name, e);
        }
    }
}
