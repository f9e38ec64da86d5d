/*
 * Routes permission results for LxkfFra. Request code 1004 calls pmsCallPhoneSuccess on grant and
 * pmsCallPhoneError on denial, and every other code is ignored. No code asks for a rationale, so
 * rationale has nothing to do.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import com.zhy.m.permission.PermissionProxy;

public class LxkfFra$$PermissionProxy implements PermissionProxy<LxkfFra> {
  @Override
  public void grant(LxkfFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        target.pmsCallPhoneSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(LxkfFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        target.pmsCallPhoneError();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1004:
      default:
        return false;
    }
  }

  @Override
  public void rationale(LxkfFra target, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }
}
