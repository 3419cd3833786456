/*
 * Ad-closed callback that starts BrowserActivity from the main panel activity, so the browser
 * opens only after the ad has been dismissed.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;

import de.solmemex.browser.activity.BrowserActivity;

import java.util.Objects;

import app.ads.AdManager;

public final class OpenBrowserAction implements AdManager.AdClosedListener {
    public final AddHotMainPanelActivity activity;

    @Override
    public final void onAdClosed() {
        Activity host = this.activity;
        // A null activity throws here rather than inside startActivity.
        Objects.requireNonNull(host);
        host.startActivity(new Intent(host, BrowserActivity.class));
    }

    public OpenBrowserAction(AddHotMainPanelActivity mainActivity) {
        this.activity = mainActivity;
    }

}
