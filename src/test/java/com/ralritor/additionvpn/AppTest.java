/*
 * Base class for the Robolectric tests. open and openNext build activities through their lifecycle
 * and record each controller. The static helpers drive the main looper, read the Analytics log and
 * answer consent. Before each test, the region lookup is pointed at a port with no listener. After
 * each test, reset destroys every opened activity, then drops the VpnState, AdManager and
 * ReferrerHolder instances, empties the AppManager stack and sets fill back to false.
 */
package com.ralritor.additionvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralritor.additionvpn.ui.AddHotLoadingPanelActivity;
import com.vpnapp.core.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import vpn.state.VpnState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app's activities as Android does and resets the app's process-wide state after each
 * test, since a Robolectric sandbox keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Holds the controllers in the order they were opened. reset walks the list to destroy them,
     * and tests read its last entry to drive the newest activity's lifecycle.
     */
    public final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pointRegionLookupAtNothing() {
        // nothing listens on port 1 of this machine: the lookup fails at once
        AddHotLoadingPanelActivity.regionLookupUrl = "http://127.0.0.1:1/json";
    }

    @After
    public void reset() {
        for (ActivityController<?> controller : opened) {
            try {
                // Each controller goes from pause to destroy, so activities that save state or
                // stop timers when they stop do so before the statics below are cleared.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        // Setting instance to null makes the next getInstance build a fresh object.
        VpnState.instance = null;
        AdManager.instance = null;
        // The stack is a static field rather than part of the instance, so it has to be cleared on
        // its own.
        AppManager.activityStack.clear();
        ReferrerHolder.instance = null;
        d.f.b.c.a.u.a.fill = false;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through its start-up lifecycle, and idle then runs what the
        // activity posted during it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /**
     * Opens the activity that from started last, as Android would; it must be of the given type.
     */
    public <T extends Activity> T openNext(Activity from, Class<T> type) {
        // This consumes the started intent, so a second call sees the one started after it or
        // fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        // Class names are compared because the intent names its component by string.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /**
     * Runs the splash's logo fade, then waits up to the given time for its timers to start the
     * next activity and finish the splash; answers that activity's intent, or null.
     */
    public static Intent waitForHandover(Activity splash, long millis) throws InterruptedException {
        // Three seconds of looper time play the fade's delayed steps without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long end = System.currentTimeMillis() + millis;
        // The splash's timers run in real time on their own threads, so the loop sleeps in 100 ms
        // steps and idles the looper after each.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        // the timer's thread finishes the splash right after starting the next activity
        while (shadowOf(splash).peekNextStartedActivity() != null && !splash.isFinishing()
                && System.currentTimeMillis() < end) {
            // Peeking leaves the intent in the queue, so the final getNextStartedActivity still
            // returns it.
            Thread.sleep(20);
        }
        // This is null if nothing was started before the deadline.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Runs the task on a thread of its own, as its Timer does, then what it posted to the main
     * thread; fails on what it threw.
     */
    public static void runOffTheMainThread(Runnable task) throws InterruptedException {
        Throwable[] thrown = {null};
        Thread thread = new Thread(task);
        // An exception thrown on another thread does not reach JUnit by itself; the handler keeps
        // it for the assertion below.
        thread.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        thread.start();
        // The thread is joined before idling, so whatever the task posted is already queued when
        // the looper runs.
        thread.join();
        idle();
        // The failure message carries the thrown exception's text.
        assertNull(String.valueOf(thrown[0]), thrown[0]);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * How many times the event was logged through Analytics.
     */
    public static int count(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // A space is added on both sides so that an event matches only as a whole first word.
            // For example, On_Load_I_Fail matches "On_Load_I_Fail null" and "On_Load_I_Fail" but
            // not "On_Load_I_FailX null".
            if ((item.msg + " ").startsWith(event + " ")) {
                count++;
            }
        }
        return count;
    }

    public static boolean logged(String event) {
        return count(event) > 0;
    }

    /**
     * Answers the VPN consent screen that the activity asked for, as the user would.
     */
    public static void answerConsent(Activity activity, int result) {
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // The panels ask for consent with request code 1; any other code fails the test here.
        assertEquals(1, consent.requestCode);
        // startActivityForResult also puts the consent screen in the started-activities queue.
        // Taking it out here keeps openNext from getting the consent screen.
        shadowOf(activity).getNextStartedActivity();
        // The result is delivered through onActivityResult, and the idle after it runs what the
        // handler posts.
        shadowOf(activity).receiveResult(consent.intent, result, null);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        // Reads the message from the app's toast layout, so this works only for toasts that
        // contain tv_toast_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }
}
