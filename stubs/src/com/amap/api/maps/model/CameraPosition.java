/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.model.CameraPosition: where the camera of the stand-in map looks (target and zoom level). */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
