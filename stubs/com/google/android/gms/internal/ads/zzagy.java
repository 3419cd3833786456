package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (called by its shrunk name): it serves no ad. The native ad options.
 */
public class zzagy {
    public zzagy(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
