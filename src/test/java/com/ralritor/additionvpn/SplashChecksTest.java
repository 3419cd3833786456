/*
 * Robolectric tests of the splash activity's start-up checks: the region lookup, which is pointed
 * at a local RegionLookupServer that maps a client address to a country; the install referrer
 * connection kept in ReferrerHolder; and the dialog shown when the installer package is not the
 * store. openWithRegion swaps System.err and the lookup URL, opens the splash and polls until the
 * expected text shows up in either the log or stderr, because a lookup that fails prints instead
 * of logging. Tests then give the splash its consent answer with answerConsent and wait for a
 * handover intent to see whether the main panel is started.
 */
package com.ralritor.additionvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.ralritor.additionvpn.ui.AddHotLoadingPanelActivity;
import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;
import com.vpnapp.core.AppManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import region.RegionLookupServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashChecksTest extends AppTest {

    /**
     * A referrer client that answers OK with a referrer, and records whether it was ended.
     */
    static class StoreReferrerClient extends InstallReferrerClient {
        /**
         * Set only by endConnection, and isReady answers its negation, so the client counts as
         * ready until it has been ended.
         */
        boolean ended;

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            // Calls back at once with OK, so the listener runs inside startConnection and the test
            // can assert straight after that call.
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void endConnection() {
            ended = true;
        }

        @Override
        public boolean isReady() {
            return !ended;
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            Bundle bundle = new Bundle();
            // The test later expects this key followed by this value in the log.
            bundle.putString("install_referrer", "utm_source=store");
            return new ReferrerDetails(bundle);
        }
    }

    /**
     * Opens the splash with the region lookup pointed at the stand-in server, and waits until the
     * lookup has logged or printed what it is expected to.
     */
    AddHotLoadingPanelActivity openWithRegion(Map<String, String> countries, String expected) throws Exception {
        RegionLookupServer server = new RegionLookupServer(0, countries);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stderr is captured because a failed lookup is expected to print there instead of
        // logging, and autoflush keeps printed current while this thread polls it.
        System.setErr(new PrintStream(printed, true));
        try {
            // A static field, so it must be set before open creates the splash that runs the
            // lookup.
            AddHotLoadingPanelActivity.regionLookupUrl = "http://127.0.0.1:" + server.port() + "/json";
            AddHotLoadingPanelActivity splash = open(AddHotLoadingPanelActivity.class);
            // Up to 100 waits of 50 ms, about five seconds, because the lookup result arrives
            // asynchronously.
            for (int i = 0; i < 100 && !(logged(expected) || printed.toString().contains(expected)); i++) {
                Thread.sleep(50);
            }
            assertTrue(expected, logged(expected) || printed.toString().contains(expected));
            return splash;
        } finally {
            // stderr is restored and the server stopped even when the assert fails, so the next
            // test sees neither.
            System.setErr(err);
            server.stop();
        }
    }

    @Test
    public void aLimitedRegionGetsThePolicyNoticeAndNoMainPanel() throws Exception {
        // China for the loopback address is expected to make the splash log no_limit_country.
        AddHotLoadingPanelActivity splash = openWithRegion(Collections.singletonMap("127.0.0.1", "China"), "no_limit_country");
        // regionAllowed can be cleared after the log line appears, so the flag is polled as well.
        for (int i = 0; i < 100 && splash.regionAllowed; i++) {
            Thread.sleep(50);
        }
        assertFalse(splash.regionAllowed);
        AlertDialog policy = null;
        // The notice is found by its title among all shown dialogs, not taken as the latest,
        // because the not-from-the-store dialog can be showing too.
        for (int i = 0; i < 100 && policy == null; i++) {
            Thread.sleep(50);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && "Policy".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                    policy = (AlertDialog) dialog;
                }
            }
        }
        assertEquals("This service is not available in the region for policy reasons",
                shadowOf(policy).getMessage().toString());
        // Not cancelable, so pressing back cannot dismiss the notice.
        assertFalse(shadowOf(policy).isCancelable());
        answerConsent(splash, Activity.RESULT_OK);
        // Even with consent granted, nothing is handed over within four seconds and the splash
        // stays open.
        assertNull(waitForHandover(splash, 4000));
        assertFalse(splash.isFinishing());

        // the answer comes only after the fade has started the poll
        AddHotLoadingPanelActivity late = open(AddHotLoadingPanelActivity.class);
        answerConsent(late, Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(200);
        // Cleared by hand after three seconds of looper time have started the fade and its poll,
        // so the poll must read the flag on each pass and not only once when it starts.
        late.regionAllowed = false;
        assertNull(waitForHandover(late, 4000));
    }

    @Test
    public void otherRegionsAndFailedLookupsGoOn() throws Exception {
        // an answer without "country" is printed, and the splash goes on
        AddHotLoadingPanelActivity unknown = openWithRegion(new HashMap<>(), "No value for country");
        assertTrue(unknown.regionAllowed);
        answerConsent(unknown, Activity.RESULT_OK);
        // A region that is not limited hands over to the main panel once consent is given; six
        // seconds leaves room for the fade.
        assertEquals(AddHotMainPanelActivity.class.getName(), waitForHandover(unknown, 6000).getComponent().getClassName());
        // A country that is not limited is logged as country:Germany and leaves regionAllowed
        // true.
        assertTrue(openWithRegion(Collections.singletonMap("127.0.0.1", "Germany"), "country:Germany").regionAllowed);
    }

    @Test
    public void referrerConnectionIsEndedAndCleared() {
        StoreReferrerClient leftOver = new StoreReferrerClient();
        // A fresh holder with a client left over from before, which opening the splash must end
        // and then clear.
        ReferrerHolder.instance = new ReferrerHolder();
        ReferrerHolder.instance.referrerClient = leftOver;
        open(AddHotLoadingPanelActivity.class);
        assertTrue(leftOver.ended);
        // the real client answers at once here, as there is no store app
        assertNull(ReferrerHolder.instance.referrerClient);

        StoreReferrerClient client = new StoreReferrerClient();
        ReferrerHolder.instance.referrerClient = client;
        // The listener is driven directly with the fake client, which answers OK at once, so the
        // referrer is read and logged, the connection ended and the field cleared, all within
        // startConnection.
        client.startConnection(new ReferrerListener(ReferrerHolder.instance));
        assertTrue(logged("install_referrer utm_source=store"));
        assertTrue(client.ended);
        assertNull(ReferrerHolder.instance.referrerClient);
    }

    @Test
    public void notFromTheStoreTheOkOpensTheStoreAndExits() {
        // A main panel opened first so the exit can be shown to finish every activity on the
        // stack, not only the splash.
        AddHotMainPanelActivity earlier = open(AddHotMainPanelActivity.class);
        AddHotLoadingPanelActivity splash = open(AddHotLoadingPanelActivity.class);
        // No installer package is set here, so the splash treats the app as not from the store and
        // shows this dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App not from Google store, please download from Google store",
                shadowOf(dialog).getMessage().toString());
        // Drops the activities started while opening, so the next started one is the one launched
        // by OK.
        shadowOf(splash).clearNextStartedActivities();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(earlier.isFinishing());
        assertTrue(splash.isFinishing());
        // The stack empties only once every activity on it is finished.
        assertTrue(AppManager.activityStack.isEmpty());
    }

    @Test
    public void fromTheStoreNoDialog() {
        // With com.android.vending recorded as the installer, the splash shows no alert.
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
        open(AddHotLoadingPanelActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
