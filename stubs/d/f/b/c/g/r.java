package d.f.b.c.g;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. Carries an OnMapReadyCallback to the map's delegate.
 */
public class r {
    public final OnMapReadyCallback callback;

    public r(OnMapReadyCallback callback) {
        this.callback = callback;
    }

    public void a(GoogleMap map) {
        callback.onMapReady(map);
    }
}
