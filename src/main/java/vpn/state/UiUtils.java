/*
 * Static helpers for screen actions: opening the store page from the top activity, showing
 * interstitial ads after logging an analytics event, and showing a centred custom toast.
 */
package vpn.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.additionvpn.R;

import java.util.Objects;

import app.ads.AdManager;
import app.ads.analytics.Analytics;
import com.vpnapp.core.AppManager;

public class UiUtils {

    public static final int DEFAULT_VALUE = 0;

    public static void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        Objects.requireNonNull(AppManager.getInstance());
        // The store page opens from the last element of AppManager's activity stack, not from an
        // activity the caller passes in.
        Activity activity = AppManager.activityStack.lastElement();
        activity.getClass().getSimpleName();
        activity.startActivity(intent);
    }

    public static void showInterstitialIfRequested(Activity activity) {
        // Only screens started with isShow true show the ad: LoadingRedirectTask passes true,
        // ReturnToVpnListener passes false, and a missing extra counts as false.
        if (!activity.getIntent().getBooleanExtra("isShow", false)) {
            return;
        }
        Analytics.getInstance().logEvent("N_I_Need_Show", "全屏或者插屏广告展示" + activity);
        AdManager.getInstance().showInterstitial(activity, null);
    }

    public static void showInterstitial(Activity activity) {
        Analytics.getInstance().logEvent("N_I_Need_Show", "全屏或者插屏广告展示");
        AdManager.getInstance().showInterstitial(activity, null);
    }

    public static void showToast(Context context, String message) {
        Toast toast = new Toast(context);
        // It is inflated without a parent, so the layout root's own layout parameters are dropped;
        // the message goes into tv_toast_message.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = view.findViewById(R.id.tv_toast_message);
        textView.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
