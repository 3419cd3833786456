/*
 * Shows a map panel with a native ad that reloads on a timer, plus a button back to the main
 * panel. onCreate hands the activity to the map fragment as its ready callback, so onMapReady
 * later stores the map and places a marker and the camera on one fixed coordinate. onStart creates
 * a one-second Timer whose ticks share adRefreshCount with loadNativeAd, and onStop and onDestroy
 * cancel it. The count is restarted in onCreate and by every load.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralritor.additionvpn.R;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;
import d.f.b.c.g.h.h_2;
import d.f.b.c.g.r;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AddHotLocationPanelActivity extends FragmentActivity implements OnMapReadyCallback {
   public final String TAG = AddHotLocationPanelActivity.class.getSimpleName();

   /**
    * Null until onMapReady runs; onMapReady itself uses its parameter, so nothing else in this
    * class reads the field.
    */
   public GoogleMap map;
   public Timer timer;
   /**
    * Ticks since the last ad load; the timer task reloads once this reaches 10.
    */
   public int adRefreshCount = 0;

   @Override
   public void onMapReady(GoogleMap map) {
      this.map = map;
      // Both the marker and the camera steps below use this one coordinate.
      LatLng sydney = new LatLng(-34.0, 151.0);

      // add a marker at the position
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.d_4 = sydney;
      markerOptions.e = "Marker in Sydney";
      try {
         map.a.Z4(markerOptions);
      } catch (RemoteException e) {
         // onMapReady can throw no checked exception, so each RemoteException from the map calls
         // is rethrown wrapped in the unchecked h_2.
         throw new h_2(e);
      }

      // move the camera to the position
      d.f.b.c.d.b_2 cameraUpdate;
      try {
         d.f.b.c.g.g.a cameraFactory = d.f.b.c.g.a.a_4;
         // The factory and the update it builds are both checked for null before the camera call,
         // so a missing factory fails here with this message.
         Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
         cameraUpdate = cameraFactory.N2(sydney);
         Objects.requireNonNull(cameraUpdate, "null reference");
      } catch (RemoteException e) {
         throw new h_2(e);
      }
      try {
         map.a.g3(cameraUpdate);
      } catch (RemoteException e) {
         throw new h_2(e);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.location_panel_layout);

      adRefreshCount = 0;

      AppManager.getInstance().register(this);
      SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);

      // request the map; queue the callback while the fragment is not created yet
      Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
      SupportMapFragment.b_2 fragmentHelper = mapFragment.W;
      d.f.b.c.d.c_2 lifecycleDelegate = fragmentHelper.a;
      // With a delegate present, the activity is wrapped in r and passed on at once; otherwise it
      // is added to h. Either way map stays null until onMapReady runs.
      if (lifecycleDelegate != null) {
         SupportMapFragment.a mapDelegate = (SupportMapFragment.a) lifecycleDelegate;
         try {
            mapDelegate.b.j0(new r(this));
         } catch (RemoteException e) {
            throw new h_2(e);
         }
      } else {
         fragmentHelper.h.add(this);
      }

      ImageButton returnButton = findViewById(R.id.location_return_btn);
      returnButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Activity mainActivity = AddHotLocationPanelActivity.this;
            Intent intent = new Intent(mainActivity, AddHotMainPanelActivity.class);
            // The main panel receives isShow set to true. This activity then unregisters itself
            // from AppManager instead of calling finish here.
            intent.putExtra("isShow", true);
            startActivity(intent);
            AppManager.getInstance().unregister(mainActivity);
         }
      });

      Analytics.getInstance().logEvent("AM_Native_Location_Need_Show", "admob位置展示原生高级广告");
      Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
      // The first ad load happens here; the timer created in onStart adds the periodic reloads.
      AddHotLocationPanelActivity.this.loadNativeAd();

      UiUtils.showInterstitialIfRequested(this);
   }

   @Override
   public void onDestroy () {
      super.onDestroy();
      if (timer != null) {
         // Cancelling a Timer that onStop already cancelled has no further effect.
         timer.cancel();
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // A new Timer is needed on each onStart, because a cancelled Timer cannot take new tasks and
      // onStop cancels this one.
      timer = new Timer();
      TimerTask timerTask = new TimerTask() {
         @Override
         public void run()  {
            // Ticks start at once and repeat every 1000 ms. From 0, the ticks at 0 to 9 seconds
            // raise the count to 10, and the tick at 10 seconds reloads, so a reload comes about
            // every 11 seconds.
            if (adRefreshCount >= 10) {
               Analytics.getInstance().logEvent("AM_Native_Location_Need_Show", "admob位置展示原生高级广告");
               Analytics.getInstance().logEvent("AM_Native_Need_Show", "");
               // The load touches views, so it is posted to the UI thread; the timer thread resets
               // the count itself straight after posting.
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     AddHotLocationPanelActivity.this.loadNativeAd();
                  }
               });
               adRefreshCount = 0;
            } else {
               adRefreshCount ++;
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
      if (timer != null) {
         timer.cancel();
      }
   }

   public final void loadNativeAd()
   {
      // The template is inflated without a parent, and AdManager is given both the template and
      // this container.
      FrameLayout nativeAdLayout = findViewById(R.id.location_ad_img);

      NativeAdView adViewTemplate = (NativeAdView) getLayoutInflater()
              .inflate(R.layout.ad_unified, null);

      AdManager.getInstance().loadNativeAd(this, nativeAdLayout, adViewTemplate);
      // Restarting the count means any load, timed or not, pushes the next timed reload a full
      // cycle away.
      adRefreshCount = 0;
   }

}
