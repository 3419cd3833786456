/*
 * Singleton that logs each event and its label as one info line under the Analytics tag.
 */
package app.ads.analytics;

import android.util.Log;

/**
 * Writes each app event and its label to the log.
 */
public class Analytics {
    public static final String TAG = "Analytics";
    public static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String event, String label) {
        // The tests find an event by its text up to this space.
        Log.i(TAG, event + " " + label);
    }
}
