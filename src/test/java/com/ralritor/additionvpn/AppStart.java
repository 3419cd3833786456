package com.ralritor.additionvpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.additionvpn.ui.AddHotLoadingPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import region.RegionLookupServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does it, in Robolectric: the manifest's launcher activity, the
 * VPN consent granted as a user grants it, until the splash hands over. Prints each screen reached
 * with its visible texts. The region lookup asks the stand-in server on this machine.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port actually in use is read back through port() rather than assumed.
        RegionLookupServer region = new RegionLookupServer(0, Collections.singletonMap("127.0.0.1", "United States"));
        // The URL is set before the launch, so the splash's lookup goes to this server.
        AddHotLoadingPanelActivity.regionLookupUrl = "http://127.0.0.1:" + region.port() + "/json";
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest, so the walk follows whatever the
        // manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);

        // The splash asks for the VPN consent screen with startActivityForResult; answering
        // RESULT_OK here lets start-up go on.
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // Only Analytics events whose text starts with Auto_ are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("Auto_")) {
                System.out.println("logged: " + item.msg);
            }
        }
        // startActivityForResult also recorded the consent screen among the started activities
        shadowOf(splash).getNextStartedActivity();
        // Polls up to 100 times, each round running 100 ms of main-looper time and sleeping 100 ms
        // of real time, so about 10 s of each, until the splash starts its next activity.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The splash is printed again, and the listing shows whether it is finishing after the
        // handover.
        printScreen(splash);
        // If the wait ran out with nothing started, the intent is null and open throws.
        open(shadowOf(splash).getNextStartedActivity());
        region.stop();
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the name the intent gives, so an intent without a component
        // fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work the activity posted during setup is run before printing, so its UI updates show.
        shadowOf(Looper.getMainLooper()).idle();
        printScreen(activity);
        return activity;
    }

    public static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        printViews(activity.getWindow().getDecorView(), "  ");
        // ShadowDialog lists every dialog shown so far, so each one is kept only if it belongs to
        // this activity.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Unwraps ContextWrapper layers, such as a ContextThemeWrapper, until it reaches the
            // activity or a context that is not a wrapper.
            while (owner instanceof ContextWrapper && owner != activity) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && dialog.isShowing()) {
                System.out.println("  dialog:");
                printViews(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    public static void printViews(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // An ImageView's own drawable is used first; for any other view, or when it has none, the
        // background is used.
        Drawable image = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground();
        // A drawable that was not created from a resource gives 0 and is skipped below.
        int imageId = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        // Only images from the app's own package are printed, which leaves out framework and
        // library drawables.
        if (imageId > 0 && view.getResources().getResourcePackageName(imageId).equals(view.getContext().getPackageName())) {
            System.out.println(indent + view.getClass().getSimpleName() + " image: "
                    + view.getResources().getResourceEntryName(imageId));
        }
        if (view instanceof ViewGroup) {
            // Children get the same indent as their parent, so the output is flat rather than
            // nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
