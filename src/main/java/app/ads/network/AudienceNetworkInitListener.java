package app.ads.network;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

  /**
   * The context is not stored. Nothing in this listener depends on it.
   */
  public AudienceNetworkInitListener(Context context) {

  }

  /**
   * Indicates the completion of Audience Network SDK initialization.
   *
   * @param result An AudienceNetworkAds.InitResult object that describes the initialization result.
   */
  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    // The result changes no state here.
  }
}
