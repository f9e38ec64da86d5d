package com.dorrivik.mapmark.ui.fragment.system;

import com.zhy.m.permission.PermissionProxy;

public class LxkfFra$$PermissionProxy implements PermissionProxy<LxkfFra> {
  @Override
  public void grant(LxkfFra source, int requestCode) {
    switch (requestCode) {
      case 1004:
        source.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(LxkfFra source, int requestCode) {
    switch (requestCode) {
      case 1004:
        source.pmsLocationError();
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
  public void rationale(LxkfFra source, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }
}
