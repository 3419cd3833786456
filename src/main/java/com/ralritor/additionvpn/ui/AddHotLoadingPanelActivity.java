/*
 * Runs the launch screen that starts the automatic VPN connection. onCreate starts a background
 * country lookup, asks VpnService for consent, opens an install referrer connection and checks
 * which installer the app came from. Once consent is settled, either directly or through
 * onActivityResult, the logo fades in, VpnState.adShowing is set and, if consent was granted, the
 * selected server's config is read from assets. When the fade ends, a 1 s poll waits for adShowing
 * and then hands off to LoadingRedirectTask 3 s later, unless the lookup has already cleared
 * regionAllowed.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.ralritor.additionvpn.R;

import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;
import com.ralritor.additionvpn.ReferrerHolder;
import com.ralritor.additionvpn.ReferrerListener;
import com.ralritor.additionvpn.event.ConnectResultEvent;
import app.listener.LoadingRedirectTask;
import com.vpnapp.core.server.ServerInfo;
import vpn.state.RateDialogListener;
import vpn.state.VpnState;

import d.f.b.c.g.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddHotLoadingPanelActivity extends Activity {
    public final String tag = AddHotLoadingPanelActivity.class.getSimpleName();

    public Timer timer;
    public ImageView logoView;
    /**
     * Written on the lookup thread and read on the UI thread in onAnimationEnd, hence volatile. It
     * starts true, and only the lookup clears it.
     */
    public volatile boolean regionAllowed = true;

    public static final int ZERO = 0;
    /**
     * Where the region lookup asks for the country; a run may point it at another server.
     */
    public static String regionLookupUrl = "http://ip-api.com/json";

    public final void startLogoAnimation() {
        logoView = findViewById(R.id.rushvpn_logo);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation);
        logoView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A lookup result that arrived before the animation ended stops the poll; a later
                // one stops LoadingRedirectTask. regionAllowed is set from the lookup thread.
                if (!regionAllowed) return;
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // The poll ticks every second from 0 ms and does nothing while adShowing
                        // is false. Once it is true, a separate one-shot Timer runs
                        // LoadingRedirectTask after 3000 ms, with this activity as both arguments
                        // plus that timer. The polling timer in the field is then cancelled and
                        // nulled, so onStop and onDestroy skip it.
                        if (VpnState.getInstance().adShowing) {
                            Timer timer = new Timer();
                            timer.schedule(new LoadingRedirectTask(AddHotLoadingPanelActivity.this, AddHotLoadingPanelActivity.this, timer), 3000L);
                            AddHotLoadingPanelActivity.this.timer.cancel();
                            AddHotLoadingPanelActivity.this.timer = null;
                            return;
                        }
                    }
                }, 0, 1000);
            }
        });
    }


    public final void loadAssetConfig() {
        try {
            // Expects VpnState.selectedServer to be set; its fileName names the asset to read.
            ServerInfo currentServerInfo = VpnState.getInstance().selectedServer;
            InputStream in = AddHotLoadingPanelActivity.this.getAssets().open(currentServerInfo.fileName);
            InputStreamReader streamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(streamReader);
            String content = "";
            // Each line is appended with a "\n", so an asset with lines "a" and "b" yields
            // "a\nb\n". At end of input the reader is closed and the text is passed to a.D0 with
            // the server's name, username and password.
            while (true) {
                String next = reader.readLine();
                if (next == null) {
                    reader.close();
                    a.D0(AddHotLoadingPanelActivity.this, content, currentServerInfo.name, currentServerInfo.username, currentServerInfo.password);
                    break;
                }
                content += next + "\n";
            }
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK loads the config. Any other result, including a cancelled consent dialog,
        // just logs the denial.
        switch (resultCode) {
            case RESULT_OK:
                Analytics.getInstance().logEvent("Auto_Permission_granted", "vpn同意协议");
                loadAssetConfig();
                break;
            default:
                Analytics.getInstance().logEvent("Auto_Permission_Deny", "vpn拒绝协议");
                break;
        }
        // Both outcomes continue to the logo animation and set adShowing, so the screen moves on
        // even without consent.
        startLogoAnimation();
        VpnState.getInstance().adShowing = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_panel_layout);
        AppManager.getInstance().register(this);
        EventBus.getDefault().register(this);
        // The lookup runs on its own thread because Android rejects network I/O on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(regionLookupUrl);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setConnectTimeout(5000);
                    con.setUseCaches(false);
                    con.connect();
                    InputStream in = con.getInputStream();
                    InputStreamReader streamReader = new InputStreamReader(in);
                    BufferedReader reader = new BufferedReader(streamReader);
                    // Error statuses make getInputStream throw into the catch. Any other non-200
                    // status skips the body.
                    int responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        StringBuffer sb = new StringBuffer();
                        String next = "";
                        while (true) {
                            next = reader.readLine();
                            if (next == null) {
                                break;
                            }
                            sb.append(next);
                        }
                        reader.close();
                        con.disconnect();
                        // A missing "country" key or a bad body throws JSONException into the
                        // catch, which leaves regionAllowed true. For example, a body
                        // {"country":"Canada"} logs "country:Canada" and nothing more happens.
                        JSONObject json = new JSONObject(sb.toString());
                        String country = json.getString("country");
                        Analytics.getInstance().logEvent("country:" + country, "国家:" + country);
                        if (country.equals("China") || country.equals("Turkmenistan")) {
                            Analytics.getInstance().logEvent("no_limit_country", "没有限制国家:" + country);
                            // Cleared before the dialog so onAnimationEnd sees it. The dialog is
                            // built on this worker thread, so the thread prepares its own Looper,
                            // and Looper.loop then keeps the thread running for the dialog.
                            regionAllowed = false;
                            Looper.prepare();
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddHotLoadingPanelActivity.this);
                            builder.setTitle("Policy");
                            builder.setMessage("This service is not available in the region for policy reasons");
                            builder.setCancelable(false);
                            builder.show();
                            Looper.loop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        Analytics.getInstance().logEvent("Auto_OnConnectVpn", "自动链接vpn");
        // prepare returns an Intent while VPN consent is still needed and null once it is granted.
        // onActivityResult reads only resultCode, not request code 1.
        Intent intent = VpnService.prepare(AddHotLoadingPanelActivity.this);
        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            startLogoAnimation();
            VpnState.getInstance().adShowing = true;
            loadAssetConfig();
        }

        AppManager.getInstance();
        // The last element of AppManager's activity stack supplies the context for the referrer
        // client and the installer check.
        Activity activity = AppManager.activityStack.lastElement();
        activity.getClass().getSimpleName();
        // The holder is created on first use and kept, so a later onCreate can end the client it
        // stored.
        if (ReferrerHolder.instance == null) {
            ReferrerHolder.instance = new ReferrerHolder();
        }
        ReferrerHolder referrerHolder = ReferrerHolder.instance;
        // Close a previous referrer connection before opening a new one
        if (referrerHolder.referrerClient != null) {
            referrerHolder.referrerClient.endConnection();
            referrerHolder.referrerClient = null;
        }
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerHolder.referrerClient = referrerClient;
        // Connection callbacks go to ReferrerListener, which is given the holder.
        referrerClient.startConnection(new ReferrerListener(referrerHolder));

        // Warn when the app was not installed from Google Play
        PackageManager packageManager = activity.getPackageManager();
        try {
            // The installer is looked up for this app's own package. A null installer also fails
            // the equals check and shows the dialog. NameNotFoundException is printed and skipped.
            if (!"com.android.vending".equals(packageManager.getInstallerPackageName(
                    packageManager.getApplicationInfo(activity.getPackageName(), 0).packageName))) {
                VpnState.getInstance();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("App not from Google store, please download from Google store");
                builder.setPositiveButton("OK", new RateDialogListener(activity));
                builder.create().show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only logs analytics for the connect result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectResultEvent event) {
        // Delivered on the main thread, and only while subscribed: from onCreate or onResume until
        // onStop.
        if (event.success) {
            Analytics.getInstance().logEvent("Auto_ConnectSucc", "自动链接vpn成功");
        } else {
            Analytics.getInstance().logEvent("Auto_ConnectFail", "vpn链接失败");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop unregisters, so each return to the foreground registers again. The check stops
        // the first onResume from registering a second time after onCreate, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null)
            timer.cancel();
        // Also unregistered in onDestroy; EventBus logs and does not throw when the subscriber is
        // already gone. onResume registers again.
        EventBus.getDefault().unregister(this);
    }

}
