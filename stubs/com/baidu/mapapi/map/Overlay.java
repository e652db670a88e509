package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay base type (not served): something MapView lists.
 */
public class Overlay {
}
