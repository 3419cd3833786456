/*
 * Keeps one shared AdConfig, created on the first getInstance call.
 */
package app.ads;

public class AdConfig {
    public static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null)
            instance = new AdConfig();

        return instance;
    }
}
