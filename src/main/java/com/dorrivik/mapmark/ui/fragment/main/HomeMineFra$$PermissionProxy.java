/*
 * Routes permission results for HomeMineFra by request code: a grant for code 1003 calls
 * pmsCallPhoneSuccess, a denial for 1003 calls pmsCallPhoneError, and any other code does nothing.
 * No rationale is ever shown, because needShowRationale returns false for every code and rationale
 * has no cases.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

public class HomeMineFra$$PermissionProxy implements PermissionProxy<HomeMineFra> {

    @Override
    public void grant(HomeMineFra target, int requestCode) {
        switch(requestCode) {
            case 1003:
                target.pmsCallPhoneSuccess();
                break;
        }
    }

    @Override
    public void denied(HomeMineFra target, int requestCode) {
        switch(requestCode) {
            case 1003:
                target.pmsCallPhoneError();
                break;
        }
    }

    @Override
    public void rationale(HomeMineFra target, int requestCode) {
        switch(requestCode) {
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch(requestCode) {
            case 1003:
                return false;
            default:
                break;
        }
        return false;
    }
}
