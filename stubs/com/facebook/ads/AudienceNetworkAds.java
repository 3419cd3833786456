package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK: it serves no ad; initialising reports success at once.
 */
public class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
    }

    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized(new InitResult());
    }
}
