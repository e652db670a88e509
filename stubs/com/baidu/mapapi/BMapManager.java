package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's engine manager, which is not served. MKSearch is bound to one;
 * there is no engine to start.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }
}
