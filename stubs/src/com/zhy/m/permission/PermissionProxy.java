/* Stand-in for MPermissions' com.zhy.m.permission.PermissionProxy: implemented by the generated Foo$$PermissionProxy classes to call Foo's annotated methods. */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
