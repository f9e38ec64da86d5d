/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.model.Marker: a marker the stand-in map shows, made from the MarkerOptions it was added with. */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
