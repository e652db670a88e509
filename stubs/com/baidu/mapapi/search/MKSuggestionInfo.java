package com.baidu.mapapi.search;

/** Stand-in for the Baidu search SDK's place suggestion (not served). */
public class MKSuggestionInfo {
    public String key;
    public String city;
}
