/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.model.Polyline: a line the stand-in map draws, made from the PolylineOptions it was added with. */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public BitmapDescriptor getCustomTexture() {
        return options.customTexture;
    }
}
