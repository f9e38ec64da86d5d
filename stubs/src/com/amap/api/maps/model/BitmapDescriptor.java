/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.model.BitmapDescriptor: holds the bitmap used as a marker icon or polyline texture. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
