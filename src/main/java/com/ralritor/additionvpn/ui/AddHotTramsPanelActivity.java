/*
 * Shows a terms notice as HTML text with a tappable link and records acceptance in VpnState.
 * Accept clears isFirstOpen, opens the main panel, unregisters this activity and then shows an
 * interstitial. Close only unregisters and leaves isFirstOpen as it was. Each onStop calls
 * VpnState.saveState, so the value set on accept goes through saveState once this screen stops.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralritor.additionvpn.R;

import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;
import vpn.state.VpnState;

public class AddHotTramsPanelActivity extends Activity {
    public final String tag = AddHotTramsPanelActivity.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trams_panel_layout);
        // The text set next uses the FROM_HTML_MODE_LEGACY overload of Html.fromHtml, available
        // from API 24. The LinkMovementMethod that follows is what makes the anchor respond to
        // taps.
        AppManager.getInstance().register(this);
        ((TextView)findViewById(R.id.trams_text)).setText(Html.fromHtml("Cool VPN has always been committed to protecting your privacy and your data.The European Union's General Data Protection Regulation has prompted us to review our policies and make sure that we are doing the right thing forall of our users worldwide Please read and accept our <a href='https://vpn-terms.example/home?read_current=1'><font color=\\\"#FF0000\\\">Terms and conditions.</font><</a>", Html.FROM_HTML_MODE_LEGACY));
        ((TextView)this.findViewById(R.id.trams_text)).setMovementMethod(LinkMovementMethod.getInstance());
        this.findViewById(R.id.trams_close_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Closing starts no other activity and does not touch isFirstOpen.
                AppManager.getInstance().unregister(AddHotTramsPanelActivity.this);
            }
        });
        this.findViewById(R.id.trams_accept_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Cleared before the main panel is started; onStop later hands the change to
                // saveState.
                VpnState.getInstance().isFirstOpen = false;
                final Intent intent = new Intent(AddHotTramsPanelActivity.this, AddHotMainPanelActivity.class);
                AddHotTramsPanelActivity.this.startActivity(intent);
                AppManager.getInstance().unregister(AddHotTramsPanelActivity.this);
                // Runs after unregister and still passes this activity.
                UiUtils.showInterstitial(AddHotTramsPanelActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on each stop, whether the user accepted or closed.
        VpnState.getInstance().saveState();
    }
}
