package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu search SDK's route step (not served): where it starts and what to do.
 */
public class MKStep {

    private final GeoPoint point;
    private final String content;

    MKStep(GeoPoint point, String content) {
        this.point = point;
        this.content = content;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }
}
