package d.f.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. Makes the native ad loader builder for an ad unit.
 */
public class yr2 {
    public yr2(bs2 clientFactory, Context context, String adUnitId, wc adapterCreator) {
    }

    public q d(Context context, boolean remote) {
        return new q();
    }
}
