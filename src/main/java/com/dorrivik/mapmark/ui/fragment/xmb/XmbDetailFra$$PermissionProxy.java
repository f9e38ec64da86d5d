/*
 * Routes permission results for XmbDetailFra by request code: code 1004 goes to
 * pmsCallPhoneSuccess when granted and to pmsCallPhoneError when denied, and every other code is
 * ignored.
 */
package com.dorrivik.mapmark.ui.fragment.xmb;

import com.zhy.m.permission.PermissionProxy;

public class XmbDetailFra$$PermissionProxy implements PermissionProxy<XmbDetailFra> {


    @Override
    public void denied(XmbDetailFra target, int requestCode) {
        switch (requestCode) {
            case 1004:
                target.pmsCallPhoneError();
                break;
            default:
                break;
        }
    }

    @Override
    public void grant(XmbDetailFra target, int requestCode) {
        switch (requestCode) {
            case 1004:
                target.pmsCallPhoneSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(XmbDetailFra target, int requestCode) {
    }


    /**
     * This returns false for every request code, so the empty rationale method above has no work
     * to do.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
