package com.gizwits.maikeweier;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.RegisterActivity;
import com.gizwits.maikeweier.activity.ScanQrActivity;
import com.gizwits.maikeweier.activity.SplashActivity;
import com.gizwits.maikeweier.activity.UserInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mai.xmai_fast_lib.utils.XAppManager;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as Robolectric hosts it: a fresh MyApplication per test, the stand-ins emptied. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A phone account and its password, for tests that need one (signUpByPhone registers these). */
    protected static final String PHONE = "13912345678";
    protected static final String PWD = "secret-01";

    /** RxJava's timers (the computation scheduler) run on the main looper's clock, see idle. */
    private static final TestScheduler timers = new TestScheduler();

    /** The default uncaught-exception handler before the test; the app's crash handler hands on to it. */
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void resetStandIns() throws Exception {
        GizRunHooks.reset();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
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
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        final XAppManager manager = XAppManager.getInstance();
        manager.doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                manager.removeActivity(act);
            }
        });
    }

    /** The application Robolectric made for this test. */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what the app asks for at start (storage, camera, phone, location). */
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

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Asserts that the next activity started is cls, starts it as Android would and returns its controller. */
    protected static <A extends Activity> ActivityController<A> followController(Class<A> cls) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(0);
        return controller;
    }

    /** Asserts that the next activity started is cls, and starts it as Android would. */
    protected static <A extends Activity> A follow(Class<A> cls) {
        return followController(cls).get();
    }

    /** Starts the app at its launcher activity with its permissions granted; the 100 ms check runs. */
    protected static SplashActivity startApp() {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        return splash;
    }

    /** A fresh install: the terms are agreed and the login screen opens. */
    protected static LoginActivity toLogin() {
        startApp();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        return follow(LoginActivity.class);
    }

    /** An account made earlier on another phone: the cloud knows it, this app has not stored it. */
    protected static void registerAccount(String email, String password) {
        GizWifiSDK.sharedInstance().registerUser(email, password, null, GizUserAccountType.GizUserEmail);
        idle(0);
    }

    /** Types the account and password on the login screen and taps login. */
    protected static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    /** Logs in on the login screen; Main opens and its first second runs. */
    protected static MainActivity loginToMain(LoginActivity login, String account, String password) {
        logIn(login, account, password);
        MainActivity main = follow(MainActivity.class);
        idle(1000);
        return main;
    }

    /** Login screen → register screen, with the account and PWD typed in. */
    protected static RegisterActivity openRegister(LoginActivity login, String account) {
        click(login, R.id.tv_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_phone, account);
        type(register, R.id.et_password, PWD);
        return register;
    }

    /** Registers PHONE with PWD on the register screen; Main opens. */
    protected static MainActivity signUpByPhone(LoginActivity login) {
        RegisterActivity register = openRegister(login, PHONE);
        click(register, R.id.tv_get_code);
        type(register, R.id.et_phone_code, GizRunHooks.lastSmsCode(PHONE));
        click(register, R.id.tv_register);
        return follow(MainActivity.class);
    }

    /** Drawer → account info → log out → confirm; the login screen opens. */
    protected static LoginActivity logout(MainActivity main) {
        click(main, R.id.tv_user_info);
        click(follow(UserInfoActivity.class), R.id.tv_logout);
        confirm(R.string.confirm_logout);
        return follow(LoginActivity.class);
    }

    /** Clicks a view and lets the main looper run what the click posted (SDK answers come that way). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /** Sets the text of an input field. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text a TextView shows. */
    protected static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the confirm dialog with its confirm button, after checking its message. */
    protected static void confirm(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(message), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(0);
    }

    /** The browser inside a page view (Robolectric runs no JavaScript). */
    protected static ShadowWebView web(XWalkView page) {
        return shadowOf((WebView) page.getChildAt(0));
    }

    /** The bridge the page's script calls. */
    protected static XWalkView.JsBridge bridge(XWalkView page) {
        return (XWalkView.JsBridge) web(page).getJavascriptInterface("jsObj");
    }

    /** The string the app last passed to the page's function fn, as the page receives it. */
    protected static String pageArg(XWalkView page, String fn) throws Exception {
        return scriptArg(web(page).getLastEvaluatedJavascript(), fn);
    }

    /** The string the script passes to the page's function fn, as the page receives it. */
    protected static String scriptArg(String script, String fn) throws Exception {
        String js = script.trim();
        assertTrue(js, js.startsWith(fn + "("));
        return (String) new JSONTokener(js.substring(fn.length() + 1, js.lastIndexOf(')'))).nextValue();
    }

    /** The preview surface comes up, so the scan screen opens the camera. */
    protected static Camera openCamera(ScanQrActivity scan) {
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return ReflectionHelpers.getField(scan, "camera");
    }

    /** The QR code of text, black on white, 200 px square. */
    protected static Bitmap qrCode(String text) {
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return qr;
    }

    /** The camera shows the picture (on a white NV21 preview frame of its size) to the scan screen; 100 ms run. */
    protected static void showFrame(Camera camera, Bitmap picture) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        Bitmap scaled = Bitmap.createScaledBitmap(picture, size.height, size.height, false);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.height; x++) {
                nv21[y * size.width + x] = (byte) Color.red(scaled.getPixel(x, y));
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        idle(100);
    }

    /** The text of the latest toast, or null. */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A string resource of the app. */
    protected static String text(int resId) {
        return app().getString(resId);
    }
}
