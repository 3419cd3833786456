package d.f.b.c.d;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. A camera update: where the camera moves.
 */
public class b_2 {
    public final LatLng target;

    public b_2(LatLng target) {
        this.target = target;
    }
}
