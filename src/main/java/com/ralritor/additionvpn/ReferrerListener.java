/*
 * Callback for the install referrer connection. When setup finishes, it takes the client from the
 * shared holder. Only on an OK response does it read the referrer string and log it as the
 * install_referrer event. On every response it then ends the connection and clears the holder.
 */
package com.ralritor.additionvpn;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.ads.analytics.Analytics;

/**
 * Reads the install referrer once the connection is set up, then ends the connection.
 */
public class ReferrerListener implements InstallReferrerStateListener {
    public final ReferrerHolder holder;

    public ReferrerListener(ReferrerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // The holder's client must be set before this callback arrives; if it is null, the call to
        // endConnection throws.
        InstallReferrerClient client = holder.referrerClient;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = client.getInstallReferrer();
                Analytics.getInstance().logEvent("install_referrer", details.getInstallReferrer());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached after an OK read, after a caught RemoteException, or on any other response code,
        // so a failed setup also releases the connection.
        client.endConnection();
        holder.referrerClient = null;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
