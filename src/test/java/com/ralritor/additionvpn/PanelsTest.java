/*
 * Robolectric tests of the app's panels. Each test opens a panel, clicks its buttons, and checks
 * which activity it starts next, whether it finishes and what it logs through Analytics. openNext
 * consumes each started intent and opens it, which lets a test follow a chain of panels. Several
 * checks read the isShow extra. The main panel logs N_I_Need_Show only when it is opened with
 * isShow set to true.
 */
package com.ralritor.additionvpn;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralritor.additionvpn.ui.AddAccountPanelActivity;
import com.ralritor.additionvpn.ui.AddHotBuyVipPanelActivity;
import com.ralritor.additionvpn.ui.AddHotLocationPanelActivity;
import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;
import com.ralritor.additionvpn.ui.AddHotNativeAllPanelActivity;
import com.ralritor.additionvpn.ui.AddHotOpenVipPanelActivity;
import com.ralritor.additionvpn.ui.AddHotSettingPanelActivity;
import com.ralritor.additionvpn.ui.AddHotTramsPanelActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.solmemex.browser.activity.BrowserActivity;
import vpn.state.UiUtils;
import vpn.state.VpnState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PanelsTest extends AppTest {


    /**
     * Clicks the button and checks that it starts an ACTION_VIEW intent for a Play Store details
     * page; that intent is consumed in the process.
     */
    void assertOpensStore(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void settingsCloseProfileAndStoreEntries() {
        AddHotSettingPanelActivity settings = open(AddHotSettingPanelActivity.class);
        // All four of these settings entries open the store, including privacy policy and about.
        for (int button : new int[]{R.id.privacy_policy_text_btn, R.id.tell_your_friends_text_btn, R.id.about_text_btn,
                R.id.rate_us_text_btn}) {
            assertOpensStore(settings, button);
        }
        settings.findViewById(R.id.person_profile_text_btn).performClick();
        openNext(settings, AddAccountPanelActivity.class);
        // Opening the account panel also finishes the settings panel.
        assertTrue(settings.isFinishing());

        AddHotSettingPanelActivity again = open(AddHotSettingPanelActivity.class);
        again.findViewById(R.id.setting_close_btn).performClick();
        // The default passed is true, so a missing isShow extra fails this check as well as a true
        // one.
        assertFalse(openNext(again, AddHotMainPanelActivity.class).getIntent().getBooleanExtra("isShow", true));
        assertTrue(again.isFinishing());
    }

    @Test
    public void accountReloadsItsAdAndGoesBackToSettings() throws Exception {
        AddAccountPanelActivity account = open(AddAccountPanelActivity.class);
        // its ticks are run here instead of by its timer, which may have run its first one
        account.timer.cancel();
        // The pause lets any tick the timer had already begun finish, so that tick cannot change
        // adCounter after the reset below.
        Thread.sleep(100);
        account.adCounter = 0;
        int loads = count("AM_Native_Account_Need_Show");
        // From adCounter 0, ten ticks load nothing. The eleventh loads one ad and puts adCounter
        // back to 0.
        for (int i = 0; i < 10; i++) {
            account.timerTask.run();
        }
        assertEquals(loads, count("AM_Native_Account_Need_Show"));
        account.timerTask.run();
        assertEquals(loads + 1, count("AM_Native_Account_Need_Show"));
        assertEquals(0, account.adCounter);

        account.findViewById(R.id.account_back_btn).performClick();
        // Here the default passed is false, so isShow must be present and true.
        assertTrue(openNext(account, AddHotSettingPanelActivity.class).getIntent().getBooleanExtra("isShow", false));
        assertTrue(account.isFinishing());
    }

    @Test
    public void vipPanelsGoBackToTheMainPanel() {
        AddHotBuyVipPanelActivity buy = open(AddHotBuyVipPanelActivity.class);
        buy.findViewById(R.id.buy_vip_back_btn).performClick();
        assertTrue(openNext(buy, AddHotMainPanelActivity.class).getIntent().getBooleanExtra("isShow", false));
        AddHotOpenVipPanelActivity vip = open(AddHotOpenVipPanelActivity.class);
        vip.findViewById(R.id.open_vip_back_btn).performClick();
        assertTrue(openNext(vip, AddHotMainPanelActivity.class).getIntent().getBooleanExtra("isShow", false));
        // Both checks come after both clicks; each back button finishes its own panel.
        assertTrue(buy.isFinishing() && vip.isFinishing());
    }

    @Test
    public void termsCloseAndAccept() {
        AddHotTramsPanelActivity terms = open(AddHotTramsPanelActivity.class);
        TextView text = terms.findViewById(R.id.trams_text);
        assertTrue(text.getText().toString().contains("Terms and conditions."));
        // The terms text holds exactly one link span.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        terms.findViewById(R.id.trams_close_btn).performClick();
        assertTrue(terms.isFinishing());

        AddHotTramsPanelActivity again = open(AddHotTramsPanelActivity.class);
        // The terms panel's controller is taken now, before openNext appends the main panel's, so
        // this panel can be stopped later.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        again.findViewById(R.id.trams_accept_btn).performClick();
        // Accepting sets isFirstOpen to false in memory at once.
        assertFalse(VpnState.getInstance().isFirstOpen);
        openNext(again, AddHotMainPanelActivity.class);
        assertTrue(again.isFinishing());
        // As toastAndInterstitialOnRequest shows, this event comes from a main panel opened with
        // isShow set to true.
        assertTrue(logged("N_I_Need_Show"));
        // the state is saved once the panel stops
        controller.pause().stop();
        // The value is read back with a default of true, so a key that was never written fails the
        // check.
        assertFalse(VpnState.getInstance().prefs.getBoolean("isFirstOpen", true));
    }

    @Test
    public void nativePanelCloses() {
        AddHotNativeAllPanelActivity panel = open(AddHotNativeAllPanelActivity.class);
        panel.findViewById(R.id.native_close_btn).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void mapShowsTheMarkerAndReturns() throws Exception {
        AddHotLocationPanelActivity location = open(AddHotLocationPanelActivity.class);
        // The delegate records the added markers and the camera target, and these are read here in
        // place of a drawn map.
        GoogleMap.Delegate map = location.map.a;
        MarkerOptions marker = map.markers.get(0);
        assertEquals("Marker in Sydney", marker.e);
        assertEquals(-34.0, marker.d_4.latitude, 0);
        assertEquals(151.0, marker.d_4.longitude, 0);
        // The camera target equals the marker's coordinates checked above, (-34, 151).
        assertEquals(marker.d_4, map.cameraTarget);
        assertTrue(count("AM_Native_Location_Need_Show") > 0);

        // back from the background, its ad is reloaded again
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // The panel is stopped first, so the restart below goes through its return-from-background
        // path.
        controller.pause().stop();
        // With adRefreshCount at 10, the restart is expected to trigger exactly one more native ad
        // load.
        location.adRefreshCount = 10;
        int loads = count("AM_Native_Location_Need_Show");
        controller.restart().resume();
        // resume does not make the reload synchronously, so the test polls up to 40 times at 50 ms
        // each, about 2 s, for the count to move.
        for (int i = 0; i < 40 && count("AM_Native_Location_Need_Show") == loads; i++) {
            Thread.sleep(50);
        }
        assertEquals(loads + 1, count("AM_Native_Location_Need_Show"));

        location.findViewById(R.id.location_return_btn).performClick();
        openNext(location, AddHotMainPanelActivity.class);
        assertTrue(location.isFinishing());
    }

    @Test
    public void vipButtonOpensTheBrowserAfterTheInterstitial() {
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        main.findViewById(R.id.main_vipImgBtn).performClick();
        // No interstitial is loaded, so the show fails and its callback runs at once, which starts
        // the browser.
        assertTrue(logged("showInterstitialAd_fail"));
        BrowserActivity browser = openNext(main, BrowserActivity.class);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(browser.getString(R.string.browser_start_page), shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void toastAndInterstitialOnRequest() {
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        UiUtils.showToast(main, "hello");
        assertEquals("hello", lastToast());
        // This counts every toast shown in the test, so opening the panel itself showed none.
        assertEquals(1, ShadowToast.shownToastCount());

        // A main panel opened without isShow logs no N_I_Need_Show; the same class opened with
        // isShow set to true logs exactly one.
        assertEquals(0, count("N_I_Need_Show"));
        open(AddHotMainPanelActivity.class, new Intent(main, AddHotMainPanelActivity.class).putExtra("isShow", true));
        assertEquals(1, count("N_I_Need_Show"));
    }
}
