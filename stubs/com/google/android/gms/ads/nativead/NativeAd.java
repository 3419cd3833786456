package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. A shown native ad and its delegate; as none is served, there is nothing to release.
 */
public class NativeAd {
    public void F3() {
    }

    /**
     * Releases nothing here, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
