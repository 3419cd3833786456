package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. Told when the map is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
