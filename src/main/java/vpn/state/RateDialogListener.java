/*
 * Dialog click handler that ignores which button was pressed: it opens the Play Store page, then
 * has AppManager exit the app from the given activity.
 */
package vpn.state;

import android.app.Activity;
import android.content.DialogInterface;

import com.vpnapp.core.AppManager;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UiUtils.openPlayStore();
        AppManager.getInstance().exitApp(activity);
    }
}
