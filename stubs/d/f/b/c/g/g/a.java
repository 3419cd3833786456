package d.f.b.c.g.g;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import d.f.b.c.d.b_2;

/**
 * Stand-in for the Google Maps SDK (called by its shrunk names): it draws no map. The camera update factory.
 */
public class a {
    public b_2 N2(LatLng target) throws RemoteException {
        return new b_2(target);
    }
}
