package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu search SDK's transit plan (not served): a summary, its length in metres
 * and time in seconds, and one route holding its walks, rides and transfers as steps.
 */
public class MKTransitRoutePlan extends MKRoutePlan {

    String content;

    public String getContent() {
        return content;
    }

    public int getNumRoute() {
        return 1;
    }
}
