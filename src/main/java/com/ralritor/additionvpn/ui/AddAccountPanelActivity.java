/*
 * Shows a panel with a native ad that refreshes while the screen is visible. onCreate does the
 * first load, the Timer built in onStart reloads on a 1 s tick once adCounter reaches 10, and
 * onStop and onDestroy cancel that Timer. adCounter is shared by the timer thread, which counts
 * up, and the UI thread, where loadAd sets it back to 0. The back button opens the setting panel
 * and unregisters the activity from AppManager.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralritor.additionvpn.R;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;

import java.util.Timer;
import java.util.TimerTask;

public class AddAccountPanelActivity extends Activity {
    public final String tag = AddAccountPanelActivity.class.getSimpleName();

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Ticks since the last ad load. The timer thread increments it, and both loadAd and the timer
     * task reset it to 0.
     */
    public int adCounter = 0;

    public final void loadAd() {
        FrameLayout adOuterLayout = findViewById(R.id.account_ad_img);
        // A new NativeAdView is inflated with no parent for every load, so each request gets its
        // own view. AdManager receives both the container and this view.
        NativeAdView adInnerLayout = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        AdManager.getInstance().loadNativeAd(this, adOuterLayout, adInnerLayout);
        adCounter = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_panel_layout);

        AppManager.getInstance().register(this);
        adCounter = 0;
        //初始化控件
        ImageButton backBtn = findViewById(R.id.account_back_btn);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccountPanelActivity.this, AddHotSettingPanelActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
                AppManager.getInstance().unregister(AddAccountPanelActivity.this);
            }
        });
        // The first load logs the account-specific and the general need-show events. Timer reloads
        // log only the account event.
        Analytics.getInstance().logEvent("AM_Native_Account_Need_Show", "admob用户展示原生高级广告");
        Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once with the counter at 0. The reload fires about 10 s
                // after onStart, then every 11 ticks (counting 0..10), about every 11 s.
                if (adCounter >= 10) {
                    Analytics.getInstance().logEvent("AM_Native_Account_Need_Show", "admob用户展示原生高级广告");
                    // loadAd touches views, so the timer thread posts it to the UI thread. The
                    // counter is reset right away rather than after the post runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                        }
                    });
                    adCounter = 0;
                } else {
                    adCounter++;
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled Timer cannot be rescheduled, so onStart creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
