/*
 * Runs the app's ad placements from one shared AdManager. loadBanner puts a sized AdView into the
 * activity's banner container and swaps it with the shimmer placeholder when its listener is
 * called. loadInterstitial stores a loaded interstitial in mInterstitialAd with an
 * InterstitialCallback attached. showInterstitial shows that ad, or runs the caller's listener at
 * once and starts a new load. pendingCallback and mInterstitialAd are shared with
 * InterstitialCallback. loadNativeAd builds a native loader with empty listeners and sends one
 * request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.common.internal.Preconditions;

import com.ads.control.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzagy;

import app.ads.analytics.Analytics;
import d.f.b.c.a.c_2;
import d.f.b.c.a.e_2;
import d.f.b.c.a.f_2;
import d.f.b.c.a.j;
import d.f.b.c.f.a.bs2;
import d.f.b.c.f.a.cg;
import d.f.b.c.f.a.dr2;
import d.f.b.c.f.a.ds2;
import d.f.b.c.f.a.i1;
import d.f.b.c.f.a.j1;
import d.f.b.c.f.a.jr2;
import d.f.b.c.f.a.q;
import d.f.b.c.f.a.wc;
import d.f.b.c.f.a.x1;
import d.f.b.c.f.a.y1;
import d.f.b.c.f.a.yr2;

import java.util.Objects;

public class AdManager {

    public static String TAG = "d";
    /**
     * Set by showInterstitial and invoked by InterstitialCallback when the ad closes or fails to
     * show.
     */
    public AdClosedListener pendingCallback;

    public interface AdClosedListener {
        void onAdClosed();
    }

    public static AdManager instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; since the field
     * is public, assigning it replaces what later calls return.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
    /**
     * Width is the display width in dp; height comes from the width tiers below, capped by the
     * screen height and floored at 50.
     */
    public final f_2 getAdSize(Activity adFragmentActivity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = adFragmentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 px at density 2.75 gives 392.7, then 392.
        int adWidth = (int) (widthPixels / density);

        f_2 presetSize = f_2.i;
        Resources resources = (adFragmentActivity.getApplicationContext() != null
                ? adFragmentActivity.getApplicationContext() : adFragmentActivity).getResources();
        // Screen height in dp, or -1 when it cannot be read
        int screenHeight;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    int orientation = configuration.orientation;
                    if (orientation == orientation) {
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                    }
                } else {
                    screenHeight = -1;
                }
            } else {
                screenHeight = -1;
            }
        } else {
            screenHeight = -1;
        }
        f_2 adSize;
        // Without a readable screen height, the preset f_2.q is returned instead of a computed
        // size.
        if (screenHeight == -1) {
            adSize = f_2.q;
        } else {
            // Height scales with the width, capped at 90dp or 15% of the screen height, and is at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Traced for width 392 on an 851 dp screen: no tier above 432 applies, so round(392 /
            // 320 * 50) = 61; the cap is min(90, round(127.65)) = 90, and max(min(61, 90), 50) =
            // 61. A width of 700 takes the first tier: round(700 / 728 * 90) = 87.
            int height = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new f_2(adWidth, height);
        }
        adSize.d_4 = true;
        return adSize;
    }

    /**
     * The activity's layout must contain shimmer_container and banner_container; a missing banner
     * container throws at removeAllViews, and the catch below swallows that.
     */
    public void loadBanner(Activity activity) {
        final ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container);
        final LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);

        try {
            final AdView adView = new AdView(activity);

            adView.setAdUnitId(activity.getString(R.string.bannerAd_ID_Admob));
            // Clearing first keeps repeated calls from stacking several AdViews in the container.
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            adView.setAdSize(getAdSize(activity));
            e_2.a builder = new e_2.a();

            e_2 adRequest = new e_2(builder);

            adView.a(adRequest);
            adView.setAdListener(new c_2() {
                @Override
                public void d(j adError) {
                    bannerContainer.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                }

                @Override
                public void g() {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Set on the first failed interstitial load and never reset, so the single retry happens only
     * once for the life of this AdManager.
     */
    public boolean retried;
    /**
     * A null value means no interstitial is ready, which showInterstitial checks before showing.
     */
    public d.f.b.c.a.u.a mInterstitialAd;

    public final void loadInterstitial(Context context) {
        e_2.a builder = new e_2.a();

        e_2 adRequest = new e_2(builder);

        d.f.b.c.a.u.a.a(context,
                context.getResources().getString(R.string.intersAd_ID_Admob1),
                adRequest,
                new d.f.b.c.a.u.b_2() {
                    @Override
                    public void a(j loadAdError) {

                        // Retry the load only once
                        if (!retried) {
                            // The flag is set before the recursive call, so a second failure
                            // cannot start another retry.
                            retried = true;
                            loadInterstitial(context);
                        }
                        mInterstitialAd = null;
                        Analytics.getInstance().logEvent("On_Load_I_Fail", "");

                    }

                    @Override
                    public void b(Object o) {

                        Analytics.getInstance().logEvent("On_Load_I_Succ", "");

                        mInterstitialAd = (d.f.b.c.a.u.a) o;
                        // The callback gets this manager and the load's context so that, after the
                        // ad shows, it can clear mInterstitialAd and reload with that context.
                        mInterstitialAd.b(new InterstitialCallback(AdManager.this, context));


                    }
                });
    }

    /**
     * With no loaded ad, the listener runs right away; otherwise InterstitialCallback runs it.
     * callback may be null.
     */
    public void showInterstitial(Activity activity, AdClosedListener callback) {
        Analytics.getInstance().logEvent("On_I_Need_Show", "");

        if (mInterstitialAd != null) {
            pendingCallback = callback;
            // InterstitialCallback clears the reference once the ad shows.
            mInterstitialAd.d(activity);
            Analytics.getInstance().logEvent("showInterstitialAd_succ", "");
        } else {
            if (callback != null) {
                callback.onAdClosed();
            }
            // Starts a new load so a later call may find an ad; because retried is not reset, this
            // load gets no retry if the one retry is already used.
            loadInterstitial(activity);
            Analytics.getInstance().logEvent("showInterstitialAd_fail", "");
        }
    }

    /**
     * Each builder step sits in its own try block, so a RemoteException is logged and the
     * remaining steps still run.
     */
    public void loadNativeAd(Activity activity, FrameLayout container, NativeAdView unifiedNativeAdView) {


        Analytics.getInstance().logEvent("On_Native_Loadfalse", "");


        String adUnitId = activity.getResources().getString(R.string.nativeAd_ID_Admob1);


        Preconditions.checkNotNull(activity, "context cannot be null");
        bs2 clientFactory = ds2.g.b;
        wc adapterCreator = new wc();
        Objects.requireNonNull(clientFactory);
        // The result of d(activity, false) is cast to q, and the listener and option steps below
        // are applied to it.
        q loaderBuilder = (q) new yr2(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
        d.f.b.c.a.w.a.c_2 nativeAdListener = new d.f.b.c.a.w.a.c_2() {

        };
        try {
            loaderBuilder.M2(new cg(nativeAdListener));
        } catch (RemoteException e) {
            d.f.b.c.c.o.s.b_2.K3("Failed to add google native ad listener", e);
        }
        c_2 adListener = new c_2() {

            @Override
            public void d(j adError) {
            }
        };
        try {
            loaderBuilder.u0(new dr2(adListener));
        } catch (RemoteException e) {
            d.f.b.c.c.o.s.b_2.K3("Failed to set AdListener.", e);
        }
        try {
            loaderBuilder.N3(new zzagy(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            d.f.b.c.c.o.s.b_2.K3("Failed to specify native ad options", e);
        }
        d.f.b.c.a.d_2 adLoader;
        try {
            // If building throws, a loader built from x1 over a new y1 is used, so adLoader is set
            // before the load call.
            adLoader = new d.f.b.c.a.d_2(activity, loaderBuilder.a(), jr2.a);
        } catch (RemoteException e) {
            d.f.b.c.c.o.s.b_2.u3("Failed to build AdLoader.", e);
            y1 fallbackLoader = new y1();
            adLoader = new d.f.b.c.a.d_2(activity, new x1(fallbackLoader), jr2.a);
        }

        i1 requestBuilder = new i1();
        // A fixed string is added to the builder's list d before the request is built.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1 request = new j1(requestBuilder);
        try {
            // The request goes through the loader's own fields; a RemoteException here is logged
            // and the load is dropped.
            adLoader.c.c0(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            d.f.b.c.c.o.s.b_2.u3("Failed to load ad.", e);
        }
    }
}
