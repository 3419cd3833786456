/*
 * Robolectric tests of AdManager's interstitial, native and banner ads, which read the Analytics
 * and Ads log lines to see what happened. The class inherits AppTest's helpers and its per-test
 * reset, so each test starts with a fresh AdManager and with fill set back to false. The tests set
 * fill to true before the steps where they expect a load to succeed.
 */
package com.ralritor.additionvpn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.ralritor.additionvpn.ui.AddHotNativeAllPanelActivity;
import com.ralritor.additionvpn.ui.DisVPNUIActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.AdManager;
import app.ads.AdapterStatusLogger;
import app.ads.InterstitialCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {


    @Test
    public void interstitialLoadRetriesOnceAndKeepsALoadedAd() {
        Context context = RuntimeEnvironment.getApplication();
        AdManager ads = AdManager.getInstance();
        ads.loadInterstitial(context);
        idle();
        // One call logs two failures, the first load and its single retry. The second call adds
        // only one, so the retry is not repeated.
        assertEquals(2, count("On_Load_I_Fail"));
        assertNull(ads.mInterstitialAd);
        ads.loadInterstitial(context);
        idle();
        assertEquals(3, count("On_Load_I_Fail"));

        d.f.b.c.a.u.a.fill = true;
        ads.loadInterstitial(context);
        idle();
        assertTrue(logged("On_Load_I_Succ"));
        // A kept ad has an InterstitialCallback attached as its callback.
        assertTrue(ads.mInterstitialAd.callback instanceof InterstitialCallback);
    }

    @Test
    public void showInterstitialRunsTheCallbackWhenTheAdCloses() {
        Activity activity = open(AddHotNativeAllPanelActivity.class);
        AdManager ads = AdManager.getInstance();
        boolean[] closed = {false};
        ads.showInterstitial(activity, () -> closed[0] = true);
        // With no ad loaded, the close callback runs before showInterstitial returns, so the
        // caller is not left waiting. A new load is also started, as the idle below shows.
        assertTrue(closed[0]);
        assertTrue(logged("showInterstitialAd_fail"));
        idle();
        assertTrue("a new load started", logged("On_Load_I_Fail"));

        d.f.b.c.a.u.a.fill = true;
        ads.loadInterstitial(activity);
        idle();
        closed[0] = false;
        ads.showInterstitial(activity, () -> closed[0] = true);
        assertTrue(logged("On_Show_I_Succ"));
        // Once the loaded ad is shown, its close callback has also run by the time
        // showInterstitial returns.
        assertTrue(closed[0]);
        // asked again before the next one has loaded: the shown ad isn't shown twice
        closed[0] = false;
        ads.showInterstitial(activity, () -> closed[0] = true);
        assertTrue(closed[0]);
        assertFalse(logged("On_Show_I_Fail"));
        idle();
        // The count covers every success logged in this test, not only those after the second
        // request.
        assertEquals("the next one is preloaded", 3, count("On_Load_I_Succ"));

        // an ad that fails to show lets the caller go on too
        closed[0] = false;
        // Once the loaded ad is marked as shown, the test expects showing it to fail and the
        // callback to run anyway.
        ads.mInterstitialAd.shown = true;
        ads.showInterstitial(activity, () -> closed[0] = true);
        assertTrue(logged("On_Show_I_Fail"));
        assertTrue(closed[0]);
    }

    @Test
    public void nativeAdLoadErrorReachesTheAdListener() {
        // Opening the panel requests its native ad. The load error then reaches the ad listener,
        // which logs the whole message under the Ads tag.
        open(DisVPNUIActivity.class);
        assertTrue(logged("AM_Native_DisVPN_Need_Show"));
        boolean failed = false;
        // Every Ads line is scanned, because the failure text is compared whole rather than by
        // prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            failed |= item.msg.equals("Ad failed to load: Code: 3 Message: No fill.");
        }
        assertTrue(failed);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    public void bannerTakesTheScreenWidthAndHidesOnFailure() {
        // The qualifiers give a 411 by 891 dp screen at mdpi, where one dp is one pixel, so the
        // expected sizes below are written in the same units.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(activity);
        // loadBanner looks up its views by these ids from the ad library's resources, so the test
        // builds the layout by hand instead of inflating one.
        shimmer.setId(com.ads.control.R.id.shimmer_container);
        LinearLayout banner = new LinearLayout(activity);
        banner.setId(com.ads.control.R.id.banner_container);
        root.addView(shimmer);
        root.addView(banner);
        activity.setContentView(root);
        shimmer.startShimmer();

        AdManager.getInstance().loadBanner(activity);
        // The banner's AdView is added as the container's first child.
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(activity.getString(com.ads.control.R.string.bannerAd_ID_Admob), adView.adUnitId);
        // 411dp wide: round(411 / 320 * 50) = 64, under min(90, 15 % of 891dp)
        assertEquals(411, adView.adSize.width);
        assertEquals(64, adView.adSize.height);
        // After the load fails, the banner and the shimmer are both gone and the shimmer animation
        // has stopped.
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, shimmer.getVisibility());
        assertFalse(shimmer.isShimmerStarted());

        // an activity without the containers: nothing is thrown
        AdManager.getInstance().loadBanner(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void statusLoggerFormatsEachAdapter() {
        // The LinkedHashMap keeps the adapters in the order they were put.
        Map<String, d.f.b.c.a.s.a> statuses = new LinkedHashMap<>();
        statuses.put("first", new d.f.b.c.a.s.a("ready", 12));
        statuses.put("second", new d.f.b.c.a.s.a("not ready", 0));
        // The test passes if formatting both entries throws nothing; it asserts nothing about the
        // output.
        new AdapterStatusLogger(AdManager.getInstance()).a(new d.f.b.c.a.s.b_2(statuses));
    }
}
