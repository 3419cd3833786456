package d.f.b.c.f.a;

import android.util.Log;

import d.f.b.c.a.c_2;
import d.f.b.c.a.j;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. Carries the ad listener to the loader and tells it of a failed load.
 */
public class dr2 {
    public final c_2 listener;

    public dr2(c_2 listener) {
        this.listener = listener;
    }

    public void d(j error) {
        Log.i("Ads", "Ad failed to load: " + error);
        listener.d(error);
    }
}
