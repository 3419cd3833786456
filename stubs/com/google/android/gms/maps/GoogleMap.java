package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. A map; its delegate a keeps the markers added and where the camera is.
 */
public class GoogleMap {
    public final Delegate a = new Delegate();

    public static class Delegate {
        public final List<MarkerOptions> markers = new ArrayList<>();
        public LatLng cameraTarget;

        public void Z4(MarkerOptions marker) throws RemoteException {
            // Only records the marker; unlike the SDK's map, nothing is drawn.
            markers.add(marker);
        }

        public void g3(d.f.b.c.d.b_2 cameraUpdate) throws RemoteException {
            cameraTarget = cameraUpdate.target;
        }
    }
}
