/*
 * Robolectric tests of the connect flow across the splash, the main panel, the server picker and
 * the success and disconnect panels, all of which share the VpnState singleton. A connect needs a
 * consent answer and sets lastConnectState to 0 while it runs; a countdown driven by boostTimer
 * and boostTask then ends in state 1 and the success panel, while a failure or cancel sets -1.
 * Tests cancel the timer and run boostTask themselves, off the main thread, to check that view
 * changes are still made on the main looper. Handover between panels is checked through the
 * started intent and its isShow and isConnectVpn extras, and the last test checks that the state
 * written by saveState is read back when the application starts again.
 */
package com.ralritor.additionvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ralritor.additionvpn.event.SpeedEvent;
import com.ralritor.additionvpn.ui.AddHotConnectSuccPanelActivity;
import com.ralritor.additionvpn.ui.AddHotLoadingPanelActivity;
import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;
import com.ralritor.additionvpn.ui.AddHotSelectVpnPanelActivity;
import com.ralritor.additionvpn.ui.DisVPNUIActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vpn.state.VpnState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VpnFlowTest extends AppTest {

    /**
     * Stops the countdown's timer, which may have run its first tick already; answers the count.
     */
    static int stopBoostTimer(AddHotMainPanelActivity main) throws InterruptedException {
        // A cancel does not stop a tick that has already begun, so the short sleep and the idle
        // let that tick finish and post its view update before the count is read.
        main.boostTimer.cancel();
        Thread.sleep(100);
        idle();
        return main.boostCountdown;
    }

    static int drawable(View view) {
        // The resource id the background drawable was inflated from, which tells which button
        // image is set.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void splashConnectsWhenGrantedAndHandsOverToTheMainPanel() throws Exception {
        AddHotLoadingPanelActivity splash = open(AddHotLoadingPanelActivity.class);
        answerConsent(splash, Activity.RESULT_OK);
        assertTrue(logged("Auto_Permission_granted"));
        assertTrue(logged("Auto_ConnectSucc"));
        // A successful auto connect also marks an ad as showing in VpnState.
        assertTrue(VpnState.getInstance().adShowing);

        Thread[] logoClearedOn = {null};
        // Replaces the logo with a view that records the thread clearAnimation runs on, so the
        // handover can be checked to clear it on the main thread.
        splash.logoView = new ImageView(splash) {
            @Override
            public void clearAnimation() {
                logoClearedOn[0] = Thread.currentThread();
            }
        };
        // Six seconds covers the fade before the main panel starts, and the idle then runs
        // whatever the handover posted to the main looper.
        Intent next = waitForHandover(splash, 6000);
        idle();
        assertSame(Looper.getMainLooper().getThread(), logoClearedOn[0]);
        assertEquals(AddHotMainPanelActivity.class.getName(), next.getComponent().getClassName());
        // isShow is true on this handover, while the disconnect summary below gets false.
        assertTrue(next.getBooleanExtra("isShow", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDeniedConnectsNothingAndFailedAutoConnectIsLogged() throws Exception {
        AddHotLoadingPanelActivity denied = open(AddHotLoadingPanelActivity.class);
        answerConsent(denied, Activity.RESULT_CANCELED);
        assertTrue(logged("Auto_Permission_Deny"));
        // A denied consent skips the auto connect, so neither outcome is logged.
        assertFalse(logged("Auto_ConnectSucc") || logged("Auto_ConnectFail"));
        // the fade runs on both answers, and the splash goes on to the main panel
        assertEquals(AddHotMainPanelActivity.class.getName(), waitForHandover(denied, 6000).getComponent().getClassName());

        // An empty password on the selected server makes the following auto connect fail.
        VpnState.getInstance().selectedServer.password = "";
        answerConsent(open(AddHotLoadingPanelActivity.class), Activity.RESULT_OK);
        assertTrue(logged("Auto_ConnectFail"));
    }

    @Test
    public void connectBoostsToConnectedAndOpensTheSuccessPanel() throws Exception {
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        assertEquals("NoConnect", text(main, R.id.connect_vpn_text));
        main.connectButton.performClick();
        assertEquals("Connectting", text(main, R.id.connect_vpn_text));
        // 0 marks connecting; later checks see 1 for connected and -1 for not connected.
        assertEquals(0, VpnState.getInstance().lastConnectState);
        assertEquals(R.drawable.connectting_btn, drawable(main.connectButton));

        // From here on every status text change must happen on the main thread, even though the
        // ticks below are started from another thread.
        main.statusText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                assertSame("views change on the main thread only", Looper.getMainLooper().getThread(), Thread.currentThread());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        answerConsent(main, Activity.RESULT_OK);
        // With no server picked, the connect goes to the first entry of servers.
        assertSame(VpnState.getInstance().servers.get(0), main.currentServer);
        // the success result started the countdown; its ticks are run here instead of by its timer
        int count = stopBoostTimer(main);
        // A tick shows its number only if one has already run, which holds only when the count is
        // below 10, so the label is checked only then.
        if (count < 10) {
            assertEquals("Boosting..." + count, text(main, R.id.connect_vpn_text));
        }
        // Each run counts down by one and shows the new number; from 10 the runs show 9 down to 0,
        // and one more run switches to Connected.
        for (int i = count - 1; i >= 0; i--) {
            runOffTheMainThread(main.boostTask);
            assertEquals("Boosting..." + i, text(main, R.id.connect_vpn_text));
        }
        runOffTheMainThread(main.boostTask);
        assertEquals("Connected", text(main, R.id.connect_vpn_text));
        assertEquals(1, VpnState.getInstance().lastConnectState);
        // Reaching Connected starts the success panel with isShow true and finishes the main
        // panel.
        assertTrue(openNext(main, AddHotConnectSuccPanelActivity.class).getIntent().getBooleanExtra("isShow", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedConnectShowsToastAndGoesBack() {
        // An empty password on the first server makes the connect fail after consent.
        VpnState.getInstance().servers.get(0).password = "";
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        main.connectButton.performClick();
        answerConsent(main, Activity.RESULT_OK);
        assertEquals("Connect Fail...", lastToast());
        assertEquals("NoConnect", text(main, R.id.connect_vpn_text));
        assertEquals(-1, VpnState.getInstance().lastConnectState);
        // A failure puts back the idle button image along with the NoConnect label.
        assertEquals(R.drawable.connect_btn, drawable(main.connectButton));
    }

    @Test
    public void connectButtonOrSpinnerCancelsConnecting() throws Exception {
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        main.connectButton.performClick();
        answerConsent(main, Activity.RESULT_OK);
        stopBoostTimer(main);
        // One tick run by hand leaves the countdown below 10, so the cancel below can be shown to
        // reset it to 10.
        main.boostTask.run();
        assertTrue(main.boostCountdown < 10);

        // A second click while connecting cancels: label, state, countdown and timer are reset and
        // N_I_Need_Show is logged.
        main.connectButton.performClick();
        assertEquals("No Connect", text(main, R.id.connect_vpn_text));
        assertEquals(-1, VpnState.getInstance().lastConnectState);
        assertEquals(10, main.boostCountdown);
        assertNull(main.boostTimer);
        assertTrue(logged("N_I_Need_Show"));
        assertEquals(View.INVISIBLE, main.connectingImage.getVisibility());

        // Starting again and then clicking the spinning image cancels in the same way.
        main.connectButton.performClick();
        main.connectingImage.performClick();
        assertEquals("No Connect", text(main, R.id.connect_vpn_text));
        assertEquals(-1, VpnState.getInstance().lastConnectState);
        assertEquals(R.drawable.connect_btn, drawable(main.connectButton));
    }

    @Test
    public void disconnectOpensTheSummaryWhoseCloseReturns() {
        // State 1 set before opening, so the panel starts as Connected and a click asks before
        // disconnecting.
        VpnState.getInstance().lastConnectState = 1;
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        assertEquals("Connected", text(main, R.id.connect_vpn_text));

        main.connectButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and leaves the connection as it was.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, VpnState.getInstance().lastConnectState);

        main.connectButton.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Disconnect resets the state to -1, opens the summary with isShow false and finishes the
        // main panel.
        dialog.findViewById(R.id.disconect_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("No Connect", text(main, R.id.connect_vpn_text));
        assertEquals(-1, VpnState.getInstance().lastConnectState);
        DisVPNUIActivity summary = openNext(main, DisVPNUIActivity.class);
        assertFalse(summary.getIntent().getBooleanExtra("isShow", true));
        assertTrue(main.isFinishing());
        // The summary's duration text begins with this prefix, which ends in two spaces.
        assertTrue(text(summary, R.id.dis_time_text).startsWith("Duration:  "));

        // Close on the summary goes back to the main panel and finishes the summary.
        summary.findViewById(R.id.closeBtn).performClick();
        openNext(summary, AddHotMainPanelActivity.class);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void navigationWaitsWhileConnecting() {
        // State 0 at open shows the panel as connecting, and each navigation button then only
        // shows a toast and starts nothing.
        VpnState.getInstance().lastConnectState = 0;
        AddHotMainPanelActivity main = open(AddHotMainPanelActivity.class);
        assertEquals("Connectting", text(main, R.id.connect_vpn_text));
        for (int id : new int[]{R.id.main_menuImgBtn, R.id.main_vipImgBtn, R.id.select_vpn_btn, R.id.open_vip_btn}) {
            main.findViewById(id).performClick();
            // The idle lets the toast be shown before it is read.
            idle();
            assertEquals("wait for connecting...", lastToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void serverPickerConnectsTheMainPanelToTheChosenServer() {
        AddHotSelectVpnPanelActivity picker = open(AddHotSelectVpnPanelActivity.class);
        RadioGroup group = picker.findViewById(R.id.select_vpn_radio_group);
        // The picker opens with the US button checked and starts nothing, so setting that initial
        // check does not count as a pick.
        assertEquals(R.id.select_us_ny1_rBtn, group.getCheckedRadioButtonId());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Checking a button is the pick: it stores the index, finishes the picker and starts the
        // main panel with isConnectVpn true.
        group.check(R.id.select_jp_tky1_rBtn);
        // vpnIndex 5 for this button goes with servers.get(4) below, one less than the index.
        assertEquals(5, VpnState.getInstance().vpnIndex);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("isConnectVpn", false));
        AddHotMainPanelActivity main = openNext(picker, AddHotMainPanelActivity.class);
        assertEquals("JP", text(main, R.id.select_vpn_ca_txt));
        assertEquals(R.drawable.jp, drawable(main.findViewById(R.id.select_vpn_ca_img)));
        // isConnectVpn makes the main panel start connecting as soon as it opens, so the label
        // reads Connectting.
        assertEquals("Connectting", text(main, R.id.connect_vpn_text));
        assertSame(VpnState.getInstance().servers.get(4), main.currentServer);

        AddHotSelectVpnPanelActivity again = open(AddHotSelectVpnPanelActivity.class);
        // A second picker opens on the saved choice, and its return button starts the main panel
        // without isConnectVpn.
        assertEquals(R.id.select_jp_tky1_rBtn, ((RadioGroup) again.findViewById(R.id.select_vpn_radio_group)).getCheckedRadioButtonId());
        again.findViewById(R.id.select_vpn_return_btn).performClick();
        assertFalse(openNext(again, AddHotMainPanelActivity.class).getIntent().getBooleanExtra("isConnectVpn", false));
    }

    @Test
    public void successPanelShowsServerAndSpeeds() {
        // vpnIndex 9 selects the CA server shown on the success panel.
        VpnState.getInstance().vpnIndex = 9;
        AddHotConnectSuccPanelActivity panel = open(AddHotConnectSuccPanelActivity.class);
        assertEquals("CA", text(panel, R.id.select_vpn_ca_txt));
        assertEquals(R.drawable.ca, drawable(panel.findViewById(R.id.connect_succ_ca_img)));

        // Type 0 events carry the download text and type 1 the upload text, and the labels are
        // read right after posting with no idle in between.
        SpeedEvent download = new SpeedEvent();
        download.type = 0;
        download.downloadText = "1.2 MB/s";
        EventBus.getDefault().post(download);
        SpeedEvent upload = new SpeedEvent();
        upload.type = 1;
        upload.uploadText = "300 KB/s";
        EventBus.getDefault().post(upload);
        assertEquals("1.2 MB/s", text(panel, R.id.connect_succ_download_text));
        assertEquals("300 KB/s", text(panel, R.id.connect_succ_upload_text));

        panel.findViewById(R.id.connect_succ_back_btn).performClick();
        openNext(panel, AddHotMainPanelActivity.class);
    }

    @Test
    public void savedStateIsReadBackOnTheNextStart() {
        VpnState state = VpnState.getInstance();
        state.vpnIndex = 7;
        state.isFirstOpen = false;
        state.amInterstitialClickTime = 3;
        state.fbNativeClickTime = 4;
        state.updateTime = 1234;
        // saveState writes the fields to prefs, with the interstitial count under the key
        // amIerstitialClickTime, which is read here directly.
        state.saveState();
        SharedPreferences prefs = state.prefs;
        assertEquals(3, prefs.getInt("amIerstitialClickTime", 0));

        // Dropping the singleton and running the application's onCreate again makes getInstance
        // build a new state from the saved preferences.
        VpnState.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        VpnState restored = VpnState.getInstance();
        assertEquals(7, restored.vpnIndex);
        assertFalse(restored.isFirstOpen);
        assertEquals(3, restored.amInterstitialClickTime);
        assertEquals(4, restored.fbNativeClickTime);
        assertEquals(1234, restored.updateTime);
    }
}
