/*
 * A location in degrees, as getLocation serializes it for the page's callback.
 */
package com.daltetix.uumall.jsbean;

public class LocationObj {

    private double latitude;
    private double longitude;

    public LocationObj(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
