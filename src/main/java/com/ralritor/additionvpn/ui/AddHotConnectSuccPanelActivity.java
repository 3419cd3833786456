/*
 * Shows the connected-state panel: the selected server's country, live download and upload speed,
 * and a native ad that reloads on a timer. onCreate maps VpnState's vpnIndex to a flag and country
 * code, does the first ad load and may show an interstitial. Speed text then arrives as SpeedEvent
 * posts from EventBus. The ad timer follows the same cycle as the account panel: built in onStart
 * and cancelled in onStop and onDestroy, with adCounter shared between the timer thread and the UI
 * thread.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralritor.additionvpn.R;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;
import com.ralritor.additionvpn.event.SpeedEvent;
import vpn.state.UiUtils;
import vpn.state.VpnState;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddHotConnectSuccPanelActivity extends Activity {
    public final String tag = AddHotConnectSuccPanelActivity.class.getSimpleName();

    public Timer timer;
    public TimerTask timerTask;
    /**
     * Ticks since the last ad load. The timer thread counts it up, and loadAd and the timer task
     * reset it to 0.
     */
    public int adCounter = 0;
    /**
     * The speed views are kept in fields because onMessageEvent updates them after onCreate has
     * returned.
     */
    public TextView downloadText;
    public TextView uploadText;

    public final void loadAd() {
        FrameLayout adOuterLayout = findViewById(R.id.connectsucc_ad_img);
        NativeAdView adInnerLayout = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        AdManager.getInstance().loadNativeAd(this, adOuterLayout, adInnerLayout);
        adCounter = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.connect_succ_panel_layout);
        AppManager.getInstance().register(this);
        // Paired with the unregister in onDestroy. onResume registers again if the subscriber is
        // missing.
        EventBus.getDefault().register(this);

        //关闭界面并返回主界面
        adCounter = 0;
        ImageButton backBtn = findViewById(R.id.connect_succ_back_btn);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddHotConnectSuccPanelActivity.this, AddHotMainPanelActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
                AppManager.getInstance().unregister(AddHotConnectSuccPanelActivity.this);
            }
        });

        ImageView countryImg = findViewById(R.id.connect_succ_ca_img);
        TextView countryTxt = findViewById(R.id.select_vpn_ca_txt);
        downloadText = findViewById(R.id.connect_succ_download_text);
        uploadText = findViewById(R.id.connect_succ_upload_text);
        // vpnIndex picks the flag and code: 1–4, 14, 16 and 17 show US; 5 and 10 JP; 6 and 12 UK;
        // 7 and 15 FR; 8 and 13 DE; 9 and 11 CA. Any other value, such as 0, leaves both views as
        // the layout defines them. For example, vpnIndex 12 sets the uk drawable as the background
        // and the text "UK".
        switch (VpnState.getInstance().vpnIndex) {
            case 1: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 2: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 3: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 4: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 5: //JP
                countryImg.setBackgroundResource(R.drawable.jp);
                countryTxt.setText("JP");
                break;
            case 6: //UK
                countryImg.setBackgroundResource(R.drawable.uk);
                countryTxt.setText("UK");
                break;
            case 7: //FR
                countryImg.setBackgroundResource(R.drawable.fr);
                countryTxt.setText("FR");
                break;
            case 8: //DE
                countryImg.setBackgroundResource(R.drawable.de);
                countryTxt.setText("DE");
                break;
            case 9: //CA
                countryImg.setBackgroundResource(R.drawable.ca);
                countryTxt.setText("CA");
                break;
            case 10: //JP
                countryImg.setBackgroundResource(R.drawable.jp);
                countryTxt.setText("JP");
                break;
            case 11: //CA
                countryImg.setBackgroundResource(R.drawable.ca);
                countryTxt.setText("CA");
                break;
            case 12: //UK
                countryImg.setBackgroundResource(R.drawable.uk);
                countryTxt.setText("UK");
                break;
            case 13: //DE
                countryImg.setBackgroundResource(R.drawable.de);
                countryTxt.setText("DE");
                break;
            case 14: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 15: //FR
                countryImg.setBackgroundResource(R.drawable.fr);
                countryTxt.setText("FR");
                break;
            case 16: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            case 17: //US
                countryImg.setBackgroundResource(R.drawable.us);
                countryTxt.setText("US");
                break;
            default:
                break;
        }
        // The first load logs the same two events that each timer reload logs.
        Analytics.getInstance().logEvent("AM_Native_Connect_Need_Show", "admob链接成功原生广告展示");
        Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
        loadAd();
        // The interstitial check comes after the first native ad request has been started.
        UiUtils.showInterstitialIfRequested(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer is already null here if onStop has cancelled it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeedEvent event) {
        // Type 0 carries the download text and type 1 the upload text. Any other type is ignored.
        // The subscriber runs on the main thread, so the TextViews found in onCreate are set
        // directly.
        if (event.type == 0) {
            downloadText.setText(event.downloadText);
        } else if (event.type == 1) {
            uploadText.setText(event.uploadText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        timer = new Timer();
        // Same timing as the first tick at 0 ms: the first reload comes about 10 s after onStart,
        // then about every 11 s. Both "need show" events are logged on every reload.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (adCounter >= 10) {
                    Analytics.getInstance().logEvent("AM_Native_Connect_Need_Show", "admob链接成功原生广告展示");
                    Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
                    // The ad load touches views, so it is posted to the UI thread, while the
                    // counter is reset on the timer thread.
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
        // onCreate already registers, so the isRegistered check keeps the first onResume from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The timer is cancelled here and onStart builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
