/*
 * Both fields are static, so these references outlive any activity until something sets them to
 * null.
 */
package ext.ads.nativead.holder;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad on show and its delegate, for the main panel to release.
 */
public class AdHelper {
    public static NativeAd adDelegate;
    public static NativeAd nativeAd;
}
