/*
 * Lets the user pick one of seventeen servers from a radio group and keeps the choice in the
 * shared VpnState singleton as vpnIndex, numbered 1 to 17. On creation the stored vpnIndex becomes
 * a checked button. A change of selection then goes through selectServer, which logs an analytics
 * event, calls connectVpn and only then writes the new index. connectVpn stamps the time, opens
 * the main panel with the connect extra and unregisters this picker. The return button goes back
 * to the main panel without touching vpnIndex.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ralritor.additionvpn.R;

import app.ads.analytics.Analytics;
import app.common.text.util.TextBuilder;
import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;
import vpn.state.VpnState;
import vpn.state.TimeUtils;

public class AddHotSelectVpnPanelActivity extends Activity {
    public final String tag = AddHotSelectVpnPanelActivity.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectvpn_panel_layout);
        AppManager.getInstance().register(this);
        findViewById(R.id.select_vpn_return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Activity activity = AddHotSelectVpnPanelActivity.this;
                // Unlike the intent built in connectVpn, this one carries isShow only and no
                // isConnectVpn extra.
                final Intent intent = new Intent(AddHotSelectVpnPanelActivity.this, AddHotMainPanelActivity.class);
                intent.putExtra("isShow", true);
                activity.startActivity(intent);
                AppManager.getInstance().unregister(AddHotSelectVpnPanelActivity.this);
            }
        });
        final RadioGroup radioGroup = findViewById(R.id.select_vpn_radio_group);
        // Maps the stored index to its button, and selectServer holds the reverse mapping, so the
        // two switches must change together. For example, vpnIndex 5 checks select_jp_tky1_rBtn,
        // and tapping that button writes 5 back. An index outside 1 to 17, such as 0, matches no
        // case, so check is not called.
        switch (VpnState.getInstance().vpnIndex) {
            case 1:
                radioGroup.check(R.id.select_us_ny1_rBtn);
                break;
            case 2:
                radioGroup.check(R.id.select_us_mam2_rBtn);
                break;
            case 3:
                radioGroup.check(R.id.select_us_ccg1_rBtn);
                break;
            case 4:
                radioGroup.check(R.id.select_us_dls10_rBtn);
                break;
            case 5:
                radioGroup.check(R.id.select_jp_tky1_rBtn);
                break;
            case 6:
                radioGroup.check(R.id.select_uk_ld6_rBtn);
                break;
            case 7:
                radioGroup.check(R.id.select_fr_prs3_rBtn);
                break;
            case 8:
                radioGroup.check(R.id.select_de_flkl15_rBtn);
                break;
            case 9:
                radioGroup.check(R.id.select_ca_trt12_rBtn);
                break;
            case 10:
                radioGroup.check(R.id.select_jp_tky3_rBtn);
                break;
            case 11:
                radioGroup.check(R.id.select_ca_trt13_rBtn);
                break;
            case 12:
                radioGroup.check(R.id.select_uk_ld7_rBtn);
                break;
            case 13:
                radioGroup.check(R.id.select_de_flkl9_rBtn);
                break;
            case 14:
                radioGroup.check(R.id.select_us_la15_rBtn);
                break;
            case 15:
                radioGroup.check(R.id.select_fr_prs6_rBtn);
                break;
            case 16:
                radioGroup.check(R.id.select_us_la11_rBtn);
                break;
            case 17:
                radioGroup.check(R.id.select_us_la16_rBtn);
                break;
        }
        // The listener is attached only after the initial check call, so restoring the saved
        // selection does not run selectServer. Moving this above the switch would start a
        // connection each time the screen opens with a stored index.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int i) {
                // i is the id of the newly checked button, which selectServer matches against the
                // R.id values.
                selectServer(i);
            }
        });
        // Called last, once the layout, the restored selection and the listener are all in place.
        UiUtils.showInterstitialIfRequested(this);
    }

    /**
     * n is a view id, not an index. The analytics event is logged before the switch, so it is sent
     * on each call, including ids that fall to default and change nothing.
     */
    public void selectServer(final int n) {
        // The event name is SelectVPN_Server with the text of VpnState.adLoaded appended by
        // TextBuilder.
        Analytics.getInstance().logEvent(TextBuilder.start("SelectVPN_Server").append(VpnState.getInstance().adLoaded).toString(), "");
        switch (n) {
            case R.id.select_ca_trt12_rBtn:
                // Each case calls connectVpn before assigning vpnIndex. The new index is therefore
                // stored after the main-panel intent has been sent and after this picker has been
                // passed to unregister.
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 9;
                break;
            case R.id.select_ca_trt13_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 11;
                break;
            case R.id.select_de_flkl9_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 13;
                break;
            case R.id.select_fr_prs6_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 15;
                break;
            case R.id.select_jp_tky3_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 10;
                break;
            case R.id.select_uk_ld7_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 12;
                break;
            case R.id.select_us_la15_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 14;
                break;
            case R.id.select_us_la16_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 17;
                break;
            case R.id.select_us_la11_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 16;
                break;
            case R.id.select_de_flkl15_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 8;
                break;
            case R.id.select_fr_prs3_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 7;
                break;
            case R.id.select_us_dls10_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 4;
                break;
            case R.id.select_us_ccg1_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 3;
                break;
            case R.id.select_jp_tky1_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 5;
                break;
            case R.id.select_uk_ld6_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 6;
                break;
            case R.id.select_us_ny1_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 1;
                break;
            case R.id.select_us_mam2_rBtn:
                this.connectVpn();
                VpnState.getInstance().vpnIndex = 2;
                break;
            // Unknown ids fall here and leave vpnIndex unchanged. This includes the -1 that
            // RadioGroup reports when its selection is cleared.
            default:
        }
    }

    /**
     * Stamps timeStampSeconds with the current time in seconds from TimeUtils. It then opens the
     * main panel with both isShow and isConnectVpn set to true, and closes this picker.
     */
    public final void connectVpn() {
        // DisVPNUIActivity later reads this same field and formats it as the duration it displays.
        VpnState.getInstance().timeStampSeconds = TimeUtils.currentTimeSeconds();
        // Logged on each server choice, after the SelectVPN_Server event from selectServer.
        Analytics.getInstance().logEvent("ToMainConnectVPN", "");
        final Intent intent = new Intent(this, AddHotMainPanelActivity.class);
        intent.putExtra("isShow", true);
        // isConnectVpn is set only here; the return button sends isShow alone.
        intent.putExtra("isConnectVpn", true);
        this.startActivity(intent);
        AppManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
