package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. A position in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Stored as given, while the SDK's LatLng clamps latitude to -90..90 and wraps longitude
        // into -180..180.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
