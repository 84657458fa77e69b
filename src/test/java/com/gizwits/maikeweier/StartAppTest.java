/*
 * Checks the first launch with Robolectric and then checks crash handling. The first test expects
 * the "language" preference to read "跟随系统" before anything starts. It then expects SplashActivity
 * to request five permissions and to show no dialog until it is told that all five were granted.
 * After that the agreement dialog must be showing, and the test prints its text and both button
 * labels. The second test expects an exception thrown on a plain worker thread after startApp() to
 * reach a default handler that was installed first.
 */
package com.gizwits.maikeweier;

import android.app.Dialog;
import android.widget.TextView;

import com.gizwits.maikeweier.activity.SplashActivity;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (launch), and the README's start command: prints what the first screen holds. */
public class StartAppTest extends AppTest {

    @Test
    public void firstStartAsksForPermissionsThenShowsTheAgreement() {
        // The preference is read before any activity is built, so the test expects this value from
        // a fresh start.
        assertEquals("跟随系统", SharedPreferencesHelper.getInstance(app()).getStringValue("language"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length == 5);
        // No dialog may exist yet; the agreement must wait for the permission result.
        assertNull(ShadowDialog.getLatestDialog());

        grantPermissions();
        // The request code is 1, and each 0 equals PackageManager.PERMISSION_GRANTED, one per
        // requested permission. The array therefore has the same length, five, that was checked
        // above.
        splash.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0, 0, 0});
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        TextView links = agreement.findViewById(R.id.tv_agreement);
        // Output is the activity's simple class name, then the agreement text on its own indented
        // line, then the disagree and agree labels in square brackets.
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " with the agreement dialog:\n  "
                + links.getText() + "\n  [" + ((TextView) agreement.findViewById(R.id.tv_disagree)).getText()
                + "]  [" + ((TextView) agreement.findViewById(R.id.tv_agree)).getText() + "]");
    }

    @Test
    public void anExceptionOnAnotherThreadStillReachesTheSystemHandler() throws Exception {
        final List<Throwable> crashes = new ArrayList<>();
        // The default handler is process-wide, so it receives uncaught exceptions from any thread
        // that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                crashes.add(e);
            }
        });
        // The handler is set before startApp(), so whatever the app start does runs with it
        // already in place. The assertions then require the worker's exception to still arrive
        // here.
        startApp();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("worker failed");
            }
        });
        worker.start();
        // The uncaught handler runs on the worker before that thread ends, and join() returns only
        // after the end. So crashes is filled and visible here without further locking.
        worker.join();
        // Exactly one exception is expected; a second entry would mean the same failure was
        // reported twice.
        assertEquals(1, crashes.size());
        assertEquals("worker failed", crashes.get(0).getMessage());
    }
}
