package d.f.b.c.a.u;

import android.app.Activity;
import android.content.Context;

import d.f.b.c.a.e_2;
import d.f.b.c.a.i_2;
import d.f.b.c.a.j;
import d.f.b.c.f.a.hm;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. An interstitial ad. A load answers "no fill" on the main looper unless a test's own call
 * has set fill; a shown ad reports shown, then dismissed, and showing it again fails.
 */
public class a {
    public static boolean fill = false;
    public i_2 callback;
    public boolean shown;

    public static void a(Context context, String adUnitId, e_2 request, final b_2 loadCallback) {
        hm.b.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.b(new a());
                } else {
                    loadCallback.a(j.noFill());
                }
            }
        });
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null && shown) {
            callback.b(new d.f.b.c.a.a(1, "The ad has already been shown."));
        } else if (callback != null) {
            // Shown and dismissed are reported together at once, whereas the SDK reports dismissal
            // only when the user closes the ad.
            shown = true;
            callback.c();
            callback.a();
        }
    }
}
