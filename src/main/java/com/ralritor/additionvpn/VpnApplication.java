/*
 * Runs once when the process starts. It points the VpnState singleton at the vpn_state preferences
 * and at an editor over them, then copies each saved value into its field, and last starts the two
 * ad SDKs with their init listeners. Each read falls back to the field's current value, so a key
 * that was never saved keeps the default that VpnState already holds.
 */
package com.ralritor.additionvpn;

import android.app.Application;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdManager;
import app.ads.AdapterStatusLogger;
import app.ads.network.AudienceNetworkInitListener;
import vpn.state.VpnState;

/**
 * The app's start: gives VpnState its preferences, reads back what saveState wrote and starts
 * the ad SDKs.
 */
public class VpnApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VpnState state = VpnState.getInstance();
        SharedPreferences prefs = getSharedPreferences("vpn_state", MODE_PRIVATE);
        state.prefs = prefs;
        state.prefsEditor = prefs.edit();
        state.vpnIndex = prefs.getInt("curVpnIndex", state.vpnIndex);
        state.isFirstOpen = prefs.getBoolean("isFirstOpen", state.isFirstOpen);
        // These stored key names differ from the field names; a value is lost on restart unless
        // its key matches the one the state was saved under.
        state.amInterstitialClickTime = prefs.getInt("amIerstitialClickTime", state.amInterstitialClickTime);
        state.amNativeClickTime = prefs.getInt("amUnifiedNativeClickTime", state.amNativeClickTime);
        state.fbInterstitialClickTime = prefs.getInt("fbIerstitialClickTime", state.fbInterstitialClickTime);
        state.fbNativeBannerClickTime = prefs.getInt("fbNativeBannerClickTime", state.fbNativeBannerClickTime);
        state.fbNativeClickTime = prefs.getInt("fbNativeClickTime", state.fbNativeClickTime);
        state.updateTime = prefs.getInt("updateTime", state.updateTime);

        MobileAds.initialize(this, new AdapterStatusLogger(AdManager.getInstance()));
        AudienceNetworkAds.initialize(this, new AudienceNetworkInitListener(this));
    }
}
