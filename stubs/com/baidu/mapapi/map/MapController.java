package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's map controller (not served): keeps the centre and zoom level
 * the map is told to show. There is no map engine behind it.
 */
public class MapController {

    private final MapView mapView;
    private GeoPoint center;
    private float zoom = 12f;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void enableClick(boolean enable) {
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        mapView.refresh();
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
        mapView.refresh();
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Zooms out until the span fits; each zoom level halves the degrees shown. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        int span = Math.max(Math.max(latSpanE6, lonSpanE6), 1);
        setZoom((float) Math.max(3, Math.min(19, Math.floor(Math.log(360e6 / span) / Math.log(2)))));
    }
}
