package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. A marker: its position (d_4) and title (e).
 */
public class MarkerOptions {
    public LatLng d_4;
    public String e;
}
