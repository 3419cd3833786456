package app.ads;

import android.content.Context;

import app.ads.analytics.Analytics;
import d.f.b.c.a.i_2;

public class InterstitialCallback extends i_2 {

  private final AdManager adManager;
  private final Context context;

  public InterstitialCallback(AdManager adManager, Context context) {
    this.adManager = adManager;
    this.context = context;
  }

  @Override
  public void a() {
    // With no pending listener, closing the ad notifies no one. The listener is not cleared after
    // the call.
    if (adManager.pendingCallback != null) {
      adManager.pendingCallback.onAdClosed();
    }
  }

  @Override
  public void b(d.f.b.c.a.a adError) {
    // A show failure is logged, and the pending listener goes on as if the ad had closed.
    Analytics.getInstance().logEvent("On_Show_I_Fail", "");
    if (adManager.pendingCallback != null) {
      adManager.pendingCallback.onAdClosed();
    }
  }

  @Override
  public void c() {
    Analytics.getInstance().logEvent("On_Show_I_Succ", "");

    // A shown ad can't be shown again: drop it and preload the next interstitial
    adManager.mInterstitialAd = null;
    adManager.loadInterstitial(context);
  }
}
