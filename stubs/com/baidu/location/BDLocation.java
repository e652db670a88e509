package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix (bd09ll coordinates and its address).
 */
public class BDLocation {

    double latitude;
    double longitude;
    String city;
    String province;
    String address;
    String networkLocationType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return address;
    }

    /** "wf" for a fix from the network, null for one from satellites. */
    public String getNetworkLocationType() {
        return networkLocationType;
    }
}
