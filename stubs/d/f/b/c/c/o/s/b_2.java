package d.f.b.c.c.o.s;

import android.util.Log;

/**
 * Stand-in for the Google Play services client log (shrunk name).
 */
public class b_2 {
    public static final String TAG = "Ads";

    public static void K3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void u3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
