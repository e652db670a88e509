package com.brinedor.helpr.Utils;

/**
 * A point in degrees. Which coordinate system it is in (WGS-84, GCJ-02 or BD-09) is told
 * alongside it.
 */
public class GeoPoint2 {
    public double latitude;
    public double longitude;

    public GeoPoint2() {
    }

    public GeoPoint2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
