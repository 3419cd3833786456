package d.f.b.c.f.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. b is the handler of the main thread, where the SDK answers.
 */
public class hm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
