package c.a0;

import android.os.Looper;

/**
 * Stand-in for the precondition checks of Google Play services (shrunk name).
 */
public class s {
    public static <T> T N(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void I(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
