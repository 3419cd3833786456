package app.listener;

import android.content.Intent;

import com.ralritor.additionvpn.ui.AddHotLoadingPanelActivity;
import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;

import java.util.Timer;
import java.util.TimerTask;

import com.vpnapp.core.AppManager;

/**
 * Runs on the Timer's own thread; the view call is posted to the UI thread.
 */
public class LoadingRedirectTask extends TimerTask {
    public final AddHotLoadingPanelActivity loadingActivity;
    public final AddHotLoadingPanelActivity activity;
    public final Timer timer;

    public LoadingRedirectTask(AddHotLoadingPanelActivity loadingActivity, AddHotLoadingPanelActivity activity, Timer timer) {
        this.loadingActivity = loadingActivity;
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // A region lookup that answered after the poll started still keeps the user out.
        if (!loadingActivity.regionAllowed) return;
        Intent intent = new Intent(activity, AddHotMainPanelActivity.class);
        // isShow is the flag UiUtils.showInterstitialIfRequested reads.
        intent.putExtra("isShow", true);
        loadingActivity.startActivity(intent);
        AppManager.getInstance().unregister(activity);
        loadingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingActivity.logoView.clearAnimation();
            }
        });
        // Cancelling from inside its own task stops any further runs of this timer.
        timer.cancel();
    }
}
