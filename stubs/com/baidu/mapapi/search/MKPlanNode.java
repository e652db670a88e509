package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu search SDK's route end (not served): a point, or a place name.
 */
public class MKPlanNode {
    public String name;
    public GeoPoint pt;
}
