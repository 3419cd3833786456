/*
 * Drives the main VPN screen, whose connect button acts on the shared VpnState.lastConnectState:
 * -1 not connected, 0 connecting, 1 connected. A connect goes through connectVpn, then the system
 * consent screen and onActivityResult when needed, then startVpnFromAsset, which reads the
 * server's asset and passes it on. Outcomes return as ConnectResultEvent through EventBus or
 * through connectFailed. onMessageEvent turns success into a ten-second countdown that ends in
 * state 1 and the success panel, and failure into state -1 via resetConnection. Navigation buttons
 * are refused in state 0, and a one-second adTimer reloads the native ad.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralritor.additionvpn.R;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;
import vpn.state.TimeUtils;
import vpn.state.UiUtils;
import vpn.state.VpnState;
import com.ralritor.additionvpn.event.ConnectResultEvent;
import app.listener.HideDialogListener;
import app.listener.OpenBrowserAction;
import app.listener.ReturnToVpnListener;
import com.vpnapp.core.server.ServerInfo;

import ext.ads.nativead.holder.AdHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddHotMainPanelActivity extends Activity {
   public final String TAG = AddHotMainPanelActivity.class.getSimpleName();

   /**
    * Created in onCreate and cancelled in onDestroy; its task reloads the native ad after every
    * ten counted ticks.
    */
   public Timer adTimer;
   public TimerTask adTask;
   /**
    * A new one is created for each success event. It is cancelled and nulled when its countdown
    * ends, when another success arrives, or in resetConnection.
    */
   public Timer boostTimer;
   public TimerTask boostTask;
   public TextView statusText;
   public ImageButton connectButton;
   public ImageView connectingImage;
   /**
    * Ticks since the last ad load, shared by adTask and loadNativeAd.
    */
   public int adCount = 0;
   /**
    * Starts at 10; the end of the countdown and resetConnection both restore it to 10.
    */
   public int boostCountdown = 10;
   /**
    * Chosen in connectVpn and read by startVpnFromAsset, which needs it set first.
    */
   public ServerInfo currentServer;
   /**
    * Handles an attempt that fails before the engine answers, as a failed connect result. It is
    * posted, so that it follows the connecting state that the connect button sets after connectVpn.
    */
   public final Runnable connectFailed = new Runnable() {
      @Override
      public void run() {
         onMessageEvent(new ConnectResultEvent(false));
      }
   };

   /**
    * The vpnIndex argument only goes into the analytics label. The server comes from
    * VpnState.vpnIndex, which is 1-based, so index 5 selects servers.get(4).
    */
   public void connectVpn(int vpnIndex) {
      statusText.setText("Connectting");
      // State 0 makes the navigation buttons refuse and the connect button act as cancel until a
      // result arrives.
      VpnState.getInstance().lastConnectState = 0;
      this.connectingImage.setVisibility(View.VISIBLE);
      Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
      this.connectingImage.startAnimation(rotateAnimation);
      this.connectButton.setBackgroundResource(R.drawable.connectting_btn);
      Analytics.getInstance().logEvent("Main_Connect_Vpn", "链接VPN," + vpnIndex);
      this.currentServer = VpnState.getInstance().servers.get(VpnState.getInstance().vpnIndex - 1);
      // A null active network, or one that is neither connected nor connecting, counts as offline.
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      boolean networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
      // With no active network the attempt fails at once.
      if (!networkAvailable) {
         connectingImage.post(connectFailed);
         return;
      }

      // prepare returns an Intent while the user has not granted VPN consent and null once it is
      // granted; request code 1 brings the answer to onActivityResult.
      Intent intent = VpnService.prepare(this);
      if (intent != null) {
         startActivityForResult(intent, 1);
      } else {
         startVpnFromAsset();
      }
   }

   /**
    * Stops any running boost timer and restores the countdown to 10, so the next connected event
    * counts down in full. Exceptions from the ad teardown are printed and ignored, so
    * timeStampSeconds is always set to the current time in seconds.
    */
   public void resetConnection() {
      if (boostTimer != null) {
         boostCountdown = 10;
         boostTimer.cancel();
         boostTimer = null;
      }

      // close native ad
      try {
         AdHelper.adDelegate.F3();
         AdHelper.nativeAd.destroy();
      }  catch (Exception ex) {
         ex.printStackTrace();
      }

      VpnState.getInstance().timeStampSeconds = TimeUtils.currentTimeSeconds();
   }

   /**
    * Inflates ad_unified with no parent and lets AdManager fill main_ad_img. adCount restarts, so
    * the next timed reload is a full cycle later.
    */
   public final void loadNativeAd() {
      FrameLayout nativeAdLayout = findViewById(R.id.main_ad_img);
      NativeAdView adViewTemplate = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
      AdManager.getInstance().loadNativeAd(this, nativeAdLayout, adViewTemplate);

      adCount = 0;
   }

   /**
    * Reads the whole config asset, ending each line with "\n". readLine drops the original line
    * endings, so "a\r\nb" becomes "a\nb\n". When opening, reading or connecting throws, the error is
    * printed and handled as a failed connect result.
    */
   public final void startVpnFromAsset() {
      try {
         // read server config
         String serverConfig = "";
         // The asset name comes from currentServer, so this depends on connectVpn having set it. A
         // missing asset throws IOException and ends in the failure path below.
         InputStream inputStream = getAssets().open(this.currentServer.fileName);
         InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
         BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
         String line = "";
         while ((line = bufferedReader.readLine()) != null) {
            serverConfig += line + "\n";
         }

         // Closing the BufferedReader also closes the reader and stream it wraps.
         bufferedReader.close();

         // The config text, the server name and its credentials go to D0; its RemoteException
         // shares the catch with the read errors.
         d.f.b.c.g.a.D0(this, serverConfig, this.currentServer.name, this.currentServer.username, this.currentServer.password);
      } catch (IOException | RemoteException e) {
         e.printStackTrace();
         connectingImage.post(connectFailed);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // The request code is not checked: any result of RESULT_OK starts the VPN. A cancelled
      // consent screen counts as a failed connect.
      if (resultCode == RESULT_OK) {
         startVpnFromAsset();
      } else {
         onMessageEvent(new ConnectResultEvent(false));
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main_panel_layout);
      // Registering with EventBus lets onMessageEvent receive connect results; onDestroy
      // unregisters.
      AppManager.getInstance().register(this);
      EventBus.getDefault().register(this);
      adCount = 0;

      ImageButton menuButton = findViewById(R.id.main_menuImgBtn);
      menuButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Activity mainActivity = AddHotMainPanelActivity.this;
            // State 0 blocks navigation with a toast; the same guard sits on the VIP, server and
            // buy buttons.
            if (VpnState.getInstance().lastConnectState == 0) {
               UiUtils.showToast(mainActivity, "wait for connecting...");
               return;
            }
            startActivity(new Intent(mainActivity, AddHotSettingPanelActivity.class));
            // Opening the settings panel is followed by unregistering this activity from
            // AppManager, as in every panel switch here.
            AppManager.getInstance().unregister(mainActivity);
         }
      });

      ImageButton vipButton = findViewById(R.id.main_vipImgBtn);
      vipButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AddHotMainPanelActivity mainActivity = AddHotMainPanelActivity.this;
            if (VpnState.getInstance().lastConnectState == 0) {
               UiUtils.showToast(mainActivity, "wait for connecting...");
               return;
            }

            // OpenBrowserAction is passed to AdManager.showInterstitial instead of being run
            // directly.
            AdManager.getInstance().showInterstitial(mainActivity, new OpenBrowserAction(mainActivity));
         }
      });

      ImageButton selectServerButton = findViewById(R.id.select_vpn_btn);
      selectServerButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Activity mainActivity = AddHotMainPanelActivity.this;
            if (VpnState.getInstance().lastConnectState == 0) {
               UiUtils.showToast(mainActivity, "wait for connecting...");
               return;
            }
            Intent intent = new Intent(mainActivity, AddHotSelectVpnPanelActivity.class);
            intent.putExtra("isShow", true);
            startActivity(intent);
            AppManager.getInstance().unregister(mainActivity);
         }
      });

      connectButton = findViewById(R.id.connect_vpn_btn);
      connectButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AddHotMainPanelActivity mainActivity = AddHotMainPanelActivity.this;
            Analytics.getInstance().logEvent("OnConnectBtn", "点击链接按钮");

            // A state other than -1, 0 or 1 matches no case, so the tap only logs the analytics
            // event.
            switch (VpnState.getInstance().lastConnectState) {
               case  - 1: // not connected
               {
                  // With VpnState.adLoaded true, the tap opens the success panel and records state
                  // 1 without calling connectVpn.
                  if (VpnState.getInstance().adLoaded) {
                     Intent intent = new Intent(mainActivity, AddHotConnectSuccPanelActivity.class);
                     intent.putExtra("isShow", true);
                     startActivity(intent);
                     AppManager.getInstance().unregister(mainActivity);
                     VpnState.getInstance().lastConnectState = 1;

                    break;
                  }

                  Analytics.getInstance().logEvent("OnConnectVpn", "点击链接vpn");
                  statusText.setText("Connectting");
                  VpnState.getInstance().lastConnectState = 0;
                  int vpnIndex = VpnState.getInstance().vpnIndex;
                  // connectVpn already sets the same connecting views, and the lines after it set
                  // them again.
                  connectVpn(vpnIndex);
                  connectingImage.setVisibility(View.VISIBLE);
                  Animation rotateAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.rotaterepeat);
                  connectingImage.startAnimation(rotateAnimation);
                  connectButton.setBackgroundResource(R.drawable.connectting_btn);
                  break;
               }
               case 0: // connecting
               {
                  // A tap in state 0 cancels the attempt: state -1, timer and ad teardown through
                  // resetConnection, an interstitial, and the idle button look.
                  Analytics.getInstance().logEvent("OnConnectingDisconnectVpn", "链接中断开链接vpn");
                  statusText.setText("No Connect");
                  VpnState.getInstance().lastConnectState = -1;
                  resetConnection();
                  UiUtils.showInterstitial(mainActivity);

                  connectingImage.setVisibility(View.INVISIBLE);
                  connectingImage.clearAnimation();
                  connectButton.setBackgroundResource(R.drawable.connect_btn);

                  break;
               }
               case  1: // connect succ
               {
                  // In state 1 the tap only opens a dialog; its buttons decide, and the state is
                  // not changed here.
                  Analytics.getInstance().logEvent("OnConnectDisconnectVpn", "链接成功断开链接vpn");
                  AlertDialog disconnectAlertDialog = new AlertDialog.Builder(mainActivity).create();
                  LayoutInflater inflater = getLayoutInflater();
                  LinearLayout disconnectLayout = (LinearLayout) inflater.inflate(R.layout.disconnect_vpn_alert_panel, null);
                  disconnectAlertDialog.setView(disconnectLayout);

                  Button cancelButton = disconnectLayout.findViewById(R.id.cancel_button);
                  // The dialog is shown before the cancel listener is set, and both listeners are
                  // given the dialog.
                  disconnectAlertDialog.show();
                  cancelButton.setOnClickListener(new HideDialogListener(mainActivity, disconnectAlertDialog));

                  Button disconnectButton = disconnectLayout.findViewById(R.id.disconect_button);
                  disconnectButton.setOnClickListener(new ReturnToVpnListener(mainActivity, disconnectAlertDialog, mainActivity));
                  Analytics.getInstance().logEvent("AM_Native_DisAlert_Need_Show", "admob断开链接vpn弹窗展示原生高级广告");
                  Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
                  FrameLayout nativeAdLayout = disconnectLayout.findViewById(R.id.disconnect_vpn_alert_ad_img);
                  NativeAdView adViewTemplate = (NativeAdView) getLayoutInflater().
                          inflate(R.layout.ad_unified_select, null);

                  // The dialog's native ad uses the ad_unified_select template and the dialog's
                  // own container.
                  AdManager.getInstance().loadNativeAd(mainActivity, nativeAdLayout, adViewTemplate);
                  Analytics.getInstance().logEvent("AM_Native_DisAlert_Show_Succ", "admob断开链接vpn弹窗展示原生高级广告成功");
                  break;
               }
            }
         }
      });

      ImageButton vipBuyButton = findViewById(R.id.open_vip_btn);
      vipBuyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Activity mainActivity = AddHotMainPanelActivity.this;

            if (VpnState.getInstance().lastConnectState == 0) {
               UiUtils.showToast(mainActivity, "wait for connecting...");
               return;
            }
            Intent intent = new Intent(mainActivity, AddHotBuyVipPanelActivity.class);
            intent.putExtra("isShow", true);
            startActivity(intent);
            AppManager.getInstance().unregister(mainActivity);
         }
      });

      ImageView serverCountryImageview = findViewById(R.id.select_vpn_ca_img);
      TextView serverCountryTextview = findViewById(R.id.select_vpn_ca_txt);
      // vpnIndex is 1-based. Each value from 1 to 17 sets a flag and a code, for example 5 gives
      // JP, and any other value leaves both views unchanged.
      int currentIndex = VpnState.getInstance().vpnIndex;
      switch (currentIndex) {
         case 1:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 2:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 3:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 4:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 5:
            serverCountryImageview.setBackgroundResource(R.drawable.jp);
            serverCountryTextview.setText("JP");
            break;
         case 6:
            serverCountryImageview.setBackgroundResource(R.drawable.uk);
            serverCountryTextview.setText("UK");
            break;
         case 7:
            serverCountryImageview.setBackgroundResource(R.drawable.fr);
            serverCountryTextview.setText("FR");
            break;
         case 8:
            serverCountryImageview.setBackgroundResource(R.drawable.de);
            serverCountryTextview.setText("DE");
            break;
         case 9:
            serverCountryImageview.setBackgroundResource(R.drawable.ca);
            serverCountryTextview.setText("CA");
            break;
         case 10:
            serverCountryImageview.setBackgroundResource(R.drawable.jp);
            serverCountryTextview.setText("JP");
            break;
         case 11:
            serverCountryImageview.setBackgroundResource(R.drawable.ca);
            serverCountryTextview.setText("CA");
            break;
         case 12:
            serverCountryImageview.setBackgroundResource(R.drawable.uk);
            serverCountryTextview.setText("UK");
            break;
         case 13:
            serverCountryImageview.setBackgroundResource(R.drawable.de);
            serverCountryTextview.setText("DE");
            break;
         case 14:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 15:
            serverCountryImageview.setBackgroundResource(R.drawable.fr);
            serverCountryTextview.setText("FR");
            break;
         case 16:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
         case 17:
            serverCountryImageview.setBackgroundResource(R.drawable.us);
            serverCountryTextview.setText("US");
            break;
      }

      // These lookups come after the click listeners above, which read the fields only when
      // tapped. connectVpn and the state switch below need them already set.
      statusText = findViewById(R.id.connect_vpn_text);
      connectingImage = findViewById(R.id.connecting_vpn_image);
      // Tapping the spinner cancels the attempt in the same way as tapping connect in state 0.
      connectingImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            statusText.setText("No Connect");
            Analytics.getInstance().logEvent("OnConnectingDisconnectVpn", "链接中断开链接vpn");
            VpnState.getInstance().lastConnectState = -1;
            resetConnection();
            UiUtils.showInterstitial(AddHotMainPanelActivity.this);
            connectingImage.setVisibility(View.INVISIBLE);
            connectingImage.clearAnimation();
            connectButton.setBackgroundResource(R.drawable.connect_btn);
         }
      });

      // Rebuilds the label and button from the shared VpnState, so a panel reopened mid-connection
      // or while connected shows that state.
      switch (VpnState.getInstance().lastConnectState) {
         case 0: // connecting
            statusText.setText("Connectting");
            connectButton.setBackgroundResource(R.drawable.connectting_btn);
            break;
         case 1: // connect succ
            statusText.setText("Connected");
            connectButton.setBackgroundResource(R.drawable.connect_succ_btn);
            break;
         case -1: // not connected
            statusText.setText("NoConnect");
            connectButton.setBackgroundResource(R.drawable.connect_btn);
            break;
      }

      Analytics.getInstance().logEvent("AM_Native_Main_Need_Show", "admob主页面展示原生高级广告");
      Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
      AddHotMainPanelActivity.this.loadNativeAd();
      // Ticks start at once and repeat every 1000 ms. From 0 the count reaches 10 after ten ticks
      // and the eleventh reloads, so reloads come about every 11 seconds after the first load
      // above.
      adTimer = new Timer();
      adTask = new TimerTask() {
            @Override
            public void run()  {
               if (adCount >= 10) {
                  Analytics.getInstance().logEvent("AM_Native_Main_Need_Show", "admob主页面展示原生高级广告");
                  Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
                  // The load touches views, so it is posted to the UI thread while the count is
                  // reset on the timer thread.
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        AddHotMainPanelActivity.this.loadNativeAd();
                     }
                  });
                  adCount = 0;
               } else {
                  adCount ++;
               }
            }
      };
      adTimer.schedule(adTask, 0, 1000);

      UiUtils.showInterstitialIfRequested(this);

      // A caller can ask for an immediate connect with isConnectVpn. It runs last, after every
      // view that connectVpn uses has been found.
      boolean isConnectVpn = getIntent().getBooleanExtra("isConnectVpn", false);
      if (isConnectVpn) {
         connectVpn(currentIndex);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // Unregistering stops further ConnectResultEvent delivery to this activity; adTimer is
      // nulled after it is cancelled.
      EventBus.getDefault().unregister(this);
      if (adTimer != null) {
         adTimer.cancel();
         adTimer = null;
      }
   }

    /**
     * Runs on the main thread, whether EventBus delivers it or connectFailed or onActivityResult
     * calls it directly, so its view and timer changes need no extra posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectResultEvent event){
      if (event.success) {
         Analytics.getInstance().logEvent("ConnectSucc", "vpn链接成功");
         // A second success while a countdown runs cancels the old timer, but boostCountdown keeps
         // its value, so the new countdown goes on from there.
         if (boostTimer != null) {
            boostTimer.cancel();
            boostTimer = null;
         }

         // Ticks start at once and repeat every 1000 ms. From 10, ticks one to ten show
         // Boosting...9 down to Boosting...0, and the eleventh finds 0 and completes, about ten
         // seconds after the event.
         boostTimer = new Timer();
         boostTask = new TimerTask() {
            @Override
            public void run()  {
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // Each tick runs on the UI thread. When the count reaches 0, it sets state 1,
                     // opens the success panel, and resets the count to 10 for the next connection.
                     if (boostCountdown <= 0) {
                        VpnState.getInstance().lastConnectState = 1;
                        statusText.setText("Connected");

                        Activity mainActivity = AddHotMainPanelActivity.this;
                        Intent intent = new Intent(mainActivity, AddHotConnectSuccPanelActivity.class);
                        intent.putExtra("isShow", true);
                        startActivity(intent);
                        AppManager.getInstance().unregister(mainActivity);
                        boostCountdown = 10;

                        // The timer is cancelled from its own posted tick, and boostTimer is
                        // nulled so that resetConnection skips it later.
                        boostTimer.cancel();
                        boostTimer = null;

                        Analytics.getInstance().logEvent("ConnectSuccUS", "vpn链接成功");
                     } else {
                        boostCountdown --;
                        statusText.setText("Boosting..." + boostCountdown);
                     }
                  }
               });
            }
         };

         // The state stays 0 until the countdown ends, so during Boosting the connect button still
         // acts as cancel.
         connectingImage.setVisibility(View.INVISIBLE);
         boostTimer.schedule(boostTask, 0, 1000);

      } else {
         UiUtils.showToast(this, "Connect Fail...");

         Analytics.getInstance().logEvent("ConnectFail", "vpn链接失败");
         statusText.setText("NoConnect");
         connectingImage.setVisibility(View.INVISIBLE);
         // Failure sets state -1, so the next tap on the connect button starts a new attempt.
         VpnState.getInstance().lastConnectState = -1;
         connectingImage.clearAnimation();
         connectButton.setBackgroundResource(R.drawable.connect_btn);
         // resetConnection also stops any running countdown and restores it to 10.
         resetConnection();
      }
    }

   @Override
   public void onResume() {
      super.onResume();

      // EventBus rejects a second registration of the same subscriber, so the check avoids an
      // exception when onCreate has already registered.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }

   @Override
   public void onStop() {
      super.onStop();
   }
}
