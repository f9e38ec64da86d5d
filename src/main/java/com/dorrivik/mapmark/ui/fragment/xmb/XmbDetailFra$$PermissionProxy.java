package com.dorrivik.mapmark.ui.fragment.xmb;

import com.zhy.m.permission.PermissionProxy;

public class XmbDetailFra$$PermissionProxy implements PermissionProxy<XmbDetailFra> {


    @Override
    public void denied(XmbDetailFra o, int requestCode) {
        switch (requestCode) {
            case 1004:
                o.pmsLocationError();
                break;
            default:
                break;
        }
    }

    @Override
    public void grant(XmbDetailFra o, int requestCode) {
        switch (requestCode) {
            case 1004:
                o.pmsLocationSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(XmbDetailFra o, int requestCode) {
    }


    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
