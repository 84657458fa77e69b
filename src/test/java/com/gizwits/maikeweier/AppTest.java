package com.gizwits.maikeweier;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.maikeweier.activity.SplashActivity;
import com.mai.xmai_fast_lib.utils.XAppManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as Robolectric hosts it: a fresh MyApplication per test, the stand-ins emptied. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** RxJava's timers (the computation scheduler) run on the main looper's clock, see idle. */
    private static final TestScheduler timers = new TestScheduler();

    @Before
    public void resetStandIns() throws Exception {
        GizRunHooks.reset();
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return timers;
            }
        });
        // ButterKnife drops every click while a click's re-enable (posted to the looper) is pending; an
        // earlier test may have ended before it ran.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Servers a test does not start are looked for on a closed port of this machine.
        System.setProperty("gizwits.openapi.domain", "127.0.0.1:9");
        System.setProperty("version.url", "http://127.0.0.1:9/version");
    }

    @After
    public void forgetActivities() {
        RxJavaHooks.reset();
        final XAppManager manager = XAppManager.getInstance();
        manager.doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                manager.removeActivity(act);
            }
        });
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper's due tasks, moving its clock on by ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        timers.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads may post to it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            idle(10);
            Thread.sleep(10);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Asserts that the next activity started is cls, and starts it as Android would. */
    protected static <A extends Activity> A follow(Class<A> cls) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Starts the app at its launcher activity with its permissions granted; the 100 ms check runs. */
    protected static SplashActivity startApp() {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        return splash;
    }

    /** An account made earlier on another phone: the cloud knows it, this app has not stored it. */
    protected static void registerAccount(String email, String password) {
        GizWifiSDK.sharedInstance().registerUser(email, password, null, GizUserAccountType.GizUserEmail);
        idle(0);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int resId) {
        return app().getString(resId);
    }
}
