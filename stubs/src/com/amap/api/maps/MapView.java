/* Stand-in for AMap's (AutoNavi) com.amap.api.maps.MapView, which needs its Android native renderer; shows the AMap's markers as clickable child ImageViews and draws its polylines, placing both with a Web-Mercator projection around the camera target. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends ViewGroup {
    private static final double TILE_SIZE = 256;

    private final AMap map = new AMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OnClickListener markerClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener's result is dropped, whereas AMap runs its default marker handling when
            // the listener returns false.
            map.clickMarker((Marker) v.getTag());
        }
    };

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The lifecycle calls do nothing here, unlike AMap's MapView, which needs onCreate before the
     * map is usable and pauses and resumes rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public AMap getMap() {
        return map;
    }

    void addMarkerView(Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.getOptions().getIcon() != null) {
            icon.setImageBitmap(marker.getOptions().getIcon().getBitmap());
        }
        icon.setTag(marker);
        icon.setOnClickListener(markerClick);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private PointF project(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = (mercatorX(latLng) - mercatorX(camera.target)) * worldSize + getWidth() / 2.0;
        double y = (mercatorY(latLng) - mercatorY(camera.target)) * worldSize + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng latLng) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latLng.latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PointF p = project(((Marker) child.getTag()).getPosition());
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = Math.round(p.x) - w / 2;
            int top = Math.round(p.y) - h;
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (Polyline line : map.getPolylines()) {
            if (line.getPoints().size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                PointF p = project(line.getPoints().get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            linePaint.setStrokeWidth(line.getWidth());
            linePaint.setColor(line.getColor());
            Bitmap texture = line.getCustomTexture() == null ? null : line.getCustomTexture().getBitmap();
            linePaint.setShader(texture == null ? null
                    : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPath(path, linePaint);
        }
        super.dispatchDraw(canvas);
    }
}
