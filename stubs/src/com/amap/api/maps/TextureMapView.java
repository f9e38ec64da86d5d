/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.TextureMapView, the TextureView-backed variant of MapView; here it is the same stand-in MapView. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
