/*
 * Dialog button handler that tears down the current connection and moves on to DisVPNUIActivity.
 * It hides the dialog, shows "No Connect", resets the shared connect state and the activity's
 * connection, then starts the next screen and leaves the main panel.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;
import com.ralritor.additionvpn.ui.DisVPNUIActivity;

import com.vpnapp.core.AppManager;
import vpn.state.VpnState;

public class ReturnToVpnListener implements View.OnClickListener {
    public final AddHotMainPanelActivity activity;
    public final AlertDialog dialog;
    public final AddHotMainPanelActivity mainActivity;


    public ReturnToVpnListener(AddHotMainPanelActivity activity, AlertDialog dialog, AddHotMainPanelActivity mainActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(View view) {
        this.dialog.hide();
        this.activity.statusText.setText("No Connect");
        // -1 is also VpnState's initial value, so the shared state reads as not connected.
        VpnState.getInstance().lastConnectState = -1;
        this.activity.resetConnection();
        Intent intent = new Intent(mainActivity, DisVPNUIActivity.class);
        // UiUtils.showInterstitialIfRequested shows an ad only when this extra is true.
        intent.putExtra("isShow", false);
        this.activity.startActivity(intent);
        // mainActivity closes only after the next screen has been started.
        AppManager.getInstance().unregister(mainActivity);
    }
}
