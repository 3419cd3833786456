/*
 * Builds the screen shown after a disconnect. It has a close button back to the main panel, a
 * duration line built from VpnState.timeStampSeconds, and a native ad inside
 * disconnect_vpn_ad_img. onCreate loads the first ad and logs two analytics events. Between
 * onStart and onStop a Timer ticks once a second on its own thread. Every eleventh tick it logs
 * the events again and posts loadNativeAd to the UI thread. adRefreshCounter is the count shared
 * by loadNativeAd and the timer task.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralritor.additionvpn.R;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;
import vpn.state.VpnState;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Disconnect summary. It shows the duration taken from timeStampSeconds and a native ad that is
 * reloaded on a one-second timer.
 */
public class DisVPNUIActivity extends Activity {
    public final String tag = DisVPNUIActivity.class.getSimpleName();
    /**
     * Ticks since the last ad load. The timer task raises it, and both loadNativeAd and the task
     * reset it to 0.
     */
    public int adRefreshCounter = 0;

    /**
     * Created in onStart, and set to null when cancelled in onStop or onDestroy.
     */
    public Timer timer;
    public TimerTask timerTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disconnect_vpn_panel);
        AppManager.getInstance().register(this);
        adRefreshCounter = 0;
        ImageButton closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = DisVPNUIActivity.this;
                Intent intent = new Intent(DisVPNUIActivity.this, AddHotMainPanelActivity.class);
                intent.putExtra("isShow", true);
                activity.startActivity(intent);
                AppManager.getInstance().unregister(DisVPNUIActivity.this);
            }
        });

        TextView disTimeText = findViewById(R.id.dis_time_text);
        String leftTimeStr = "00:00:00";
        int leftTimeSec = VpnState.getInstance().timeStampSeconds;
        // Zero and negative values both show 00:00:00.
        if (leftTimeSec <= 0) {
            leftTimeStr = "00:00:00";
        } else {
            // Splits the seconds with integer division. For 3725: hr = 3725 / 3600 = 1, leaving
            // 125; min = 125 / 60 = 2, leaving 5.
            int hr = leftTimeSec / (60 * 60);
            if (hr > 0) {
                leftTimeSec -= hr * (60 * 60);
            }
            int min = leftTimeSec / (60);
            if (min > 0) {
                leftTimeSec -= min * (60);
            }
            if (hr >= 10) {
                leftTimeStr = hr + "";
            } else {
                // Pads each part below 10 with a zero, so 1, 2 and 5 become 01:02:05.
                leftTimeStr = "0" + hr + ":";
                leftTimeStr += (min >= 10 ? min + "" : ("0" + min)) + ":";
                leftTimeStr += (leftTimeSec >= 10 ? leftTimeSec + "" : ("0" + leftTimeSec));
            }
        }
        disTimeText.setText("Duration:  " + leftTimeStr);
        Analytics.getInstance().logEvent("AM_Native_DisVPN_Need_Show", "admob断开链接vpn展示原生高级广告");
        Analytics.getInstance().logEvent("AM_Native_Need_Show", "");

        loadNativeAd();

        UiUtils.showInterstitialIfRequested(this);
    }

    public final void loadNativeAd(){
        FrameLayout frameLayout = findViewById(R.id.disconnect_vpn_ad_img);
        // A fresh ad_unified view is inflated for each load, without a parent, and handed to
        // AdManager along with the frame.
        NativeAdView mNativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        AdManager.getInstance().loadNativeAd(this, frameLayout, mNativeAdView);
        // Resetting here restarts the eleven-tick wait after each load, including the first one
        // from onCreate.
        adRefreshCounter = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a Timer also discards the task scheduled on it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new Timer is needed on each start because a cancelled Timer cannot schedule again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first run is at once and then every 1000 ms. Ticks 0 through 9 raise the
                // counter from 0 to 10, and the tick at about 10 s reloads, so loads come roughly
                // every 11 s.
                if (adRefreshCounter >= 10) {
                    Analytics.getInstance().logEvent("AM_Native_DisVPN_Need_Show", "admob断开链接vpn展示原生高级广告");
                    Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
                    // The TimerTask runs on the Timer's background thread, so the view inflation
                    // in loadNativeAd is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadNativeAd();
                        }
                    });
                    adRefreshCounter = 0;
                } else {
                    adRefreshCounter++;
                }
            }
        };
        // Delay 0 runs the first tick immediately, then once per second until the timer is
        // cancelled.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled on stop and onStart creates a new one. onDestroy cancels again
        // only if the timer is still set.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
