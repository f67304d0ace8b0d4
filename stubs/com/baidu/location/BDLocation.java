// Stand-in for the Baidu location SDK's BDLocation: one location fix (city and coordinates), or an
// error fix with no city.
package com.baidu.location;

public class BDLocation {
    /** A fix found through the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be found. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String city;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
