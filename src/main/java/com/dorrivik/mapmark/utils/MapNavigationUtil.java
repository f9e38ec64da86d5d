/*
 * Opens an installed navigation app at a destination, and converts GCJ-02 coordinates to BD-09.
 * Both goTo methods build a route URI for their app and pass it to open. open checks that the
 * package is installed; if it is not, it shows an install toast and stops, otherwise it starts an
 * ACTION_VIEW intent for that package. Latitude and longitude go into the URI as given, and only
 * the place name is URI-encoded.
 */
package com.dorrivik.mapmark.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/*调起高德、百度地图导航*/
public class MapNavigationUtil {

    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private Context context;

    public MapNavigationUtil(Context context) {
        this.context = context;
    }

    public void goToGaodeMap(String lat, String lon, String address) {
        open(GAODE, "高德地图", "androidamap://route?sourceApplication=mapmark&dlat=" + lat + "&dlon=" + lon
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    /*百度坐标 (bd09ll)*/
    public void goToBaiduMap(String lat, String lon, String address) {
        // coord_type=bd09ll tells the app the point is BD-09, so GCJ-02 points should go through
        // GCJ2BD first.
        open(BAIDU, "百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving");
    }

    private void open(String pkg, String name, String uri) {
        try {
            // Used only as an installed check: a missing package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.show("请先安装" + name);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits the intent to the checked package so no other app handles the URI.
        intent.setPackage(pkg);
        context.startActivity(intent);
    }

    /*火星坐标(GCJ-02)转百度坐标(BD-09)*/
    public static LatLng GCJ2BD(LatLng latLng) {
        // Treats longitude as x and latitude as y, shifts the polar radius and angle slightly,
        // then adds fixed offsets. LatLng takes latitude first, so the sine term plus 0.006 is the
        // new latitude.
        double x = latLng.longitude, y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
