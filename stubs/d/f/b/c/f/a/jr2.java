package d.f.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. Turns a request into what the loader takes; a is its one instance.
 */
public class jr2 {
    public static final jr2 a = new jr2();

    public j1 a(Context context, j1 request) {
        return request;
    }
}
