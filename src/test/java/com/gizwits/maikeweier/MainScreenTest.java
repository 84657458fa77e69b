/*
 * Tests the main screen against devices that each test places in the cloud through GizRunHooks
 * before logging in with loginToMain. After login the tests drive Main, its drawer, the sub-device
 * list and the control pages, and read back titles, alarm text, the shown fragment, loaded page
 * addresses and the JSON the app hands to its pages. Cloud changes made mid-test reach the app
 * only after idle lets its callbacks run, so nearly every change is followed by idle before an
 * assertion. Constant.TEST_IP and ScriptLog.scripts are static state shared across tests; the
 * first is restored after each test, the second is cleared by the test that reads it.
 */
package com.gizwits.maikeweier;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.maikeweier.activity.DeviceSettingActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.WebViewActivity;
import com.gizwits.maikeweier.fragment.SubDeviceListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: the main screen, the drawer and device control (jobs 9-19, 38). */
public class MainScreenTest extends AppTest {
    /**
     * Product keys: the first argument of putInCloud and pairSubDevice, and the segment after
     * ctrlPage/ in the control page addresses the tests expect.
     */
    static final String GATEWAY = "0bdd6e06e6b14da3a9a5f542ec8854d3";
    static final String INDOOR = "2a3fb451681048cb88f25601a2853977";
    static final String VRF = "91c789be780e42fdb5a3a6f223d61cb1";
    static final String OUTDOOR = "b046b339bc3a4ee0a1f6ec2b2926afe1";
    static final String THERMOSTAT = "f27e4e41a3164c449909c3ae73f52c64";
    /**
     * Every device in these tests is bound to this account, and each login uses it.
     */
    static final String ACCOUNT = "ann@example.com";
    /**
     * Captured once, when the class loads, as the base of every expected page address.
     */
    static final String PAGES = Constant.TEST_IP;

    @After
    public void settle() {
        // Puts back the page address, so a test that changes it through the address dialog does
        // not carry it into later tests.
        Constant.TEST_IP = PAGES;
        // ButterKnife takes clicks again only after the frame a click posted has run.
        idle(0);
    }

    // ---- the run's devices ----

    static Map<String, Object> points(Object... kv) {
        // Pairs alternating arguments as key and value, so points("a", 1, "b", 2) gives {a=1,
        // b=2}; a key given twice keeps its last value, and an odd count throws on kv[i + 1].
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * The tests expect a device's shown name to be its product name plus the last two characters
     * of its MAC, so gateway("gw1", "AA0000000001") appears as Gateway01.
     */
    static void gateway(String did, String mac) {
        GizRunHooks.putInCloud(GATEWAY, "Gateway", mac, did, true);
        GizRunHooks.bind(did, ACCOUNT);
    }

    /** Gateway gw1 with its outdoor unit o1 only: Main shows the single page. */
    static final Runnable SINGLE = new Runnable() {
        @Override
        public void run() {
            // With a single sub-device under the gateway, Main shows the single-device page for
            // o1.
            GizRunHooks.putInCloud(GATEWAY, "Gateway", "AA0000000001", "gw1", true);
            GizRunHooks.pairSubDevice("gw1", OUTDOOR, "Outdoor", "BB00000000A1", "o1");
            GizRunHooks.setDataPoints("o1", points("Outdoor_temperature", 30, "Disp_MACModule", true));
            GizRunHooks.bind("gw1", ACCOUNT);
        }
    };

    /** Gateway gw1 with an indoor unit in1 and a VRF module v1: Main shows the multi list. */
    static final Runnable MULTI = new Runnable() {
        @Override
        public void run() {
            GizRunHooks.putInCloud(GATEWAY, "Gateway", "AA0000000001", "gw1", true);
            GizRunHooks.pairSubDevice("gw1", INDOOR, "Indoor", "BB0000000001", "in1");
            GizRunHooks.pairSubDevice("gw1", VRF, "Vrf", "BB0000000002", "v1");
            // The two products use different point names, for example switch_A_IN against switch;
            // jobs 10, 15 and 16 assert on these starting values (24, 25 and both switches on).
            GizRunHooks.setDataPoints("in1", points("switch_A_IN", true, "RoomTemperature", 22,
                    "temperature_A_IN", 24, "Run_mode_A_IN", 0));
            GizRunHooks.setDataPoints("v1", points("switch", true, "Room_temperature", 23,
                    "temperature", 25, "Running_mode", 3));
            GizRunHooks.bind("gw1", ACCOUNT);
        }
    };

    /** Registers ACCOUNT in the stand-in, places the devices, then starts the app and logs in on the login screen. */
    static MainActivity loginToMain(Runnable devices) {
        // The account and devices are set up before login, so Main finds the bound devices on its
        // first load.
        registerAccount(ACCOUNT, "secret123");
        devices.run();
        // Hands over to the overload that logs in on the login screen toLogin returns.
        return loginToMain(toLogin(), ACCOUNT, "secret123");
    }

    // ---- what the screens show ----

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvBaseBarTitle)).getText().toString();
    }

    /** The one fragment Main shows in its content area. */
    static String shown(MainActivity main) {
        // Only fragments in fl_content that are not hidden count; assertNull fails the test if a
        // second one is visible, and null comes back if none is.
        String name = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                assertNull(name);
                name = f.getClass().getSimpleName();
            }
        }
        return name;
    }

    static String alarm(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_alarm)).getText().toString();
    }

    static ListView drawerList(MainActivity main) {
        // Both the drawer and the sub-device list use the id lv_device, so the search starts from
        // tv_device_list's parent to reach the drawer's list and not the other one.
        return ((View) main.findViewById(R.id.tv_device_list).getParent()).findViewById(R.id.lv_device);
    }

    static List<String> drawerRows(MainActivity main) {
        ListView list = drawerList(main);
        List<String> rows = new ArrayList<String>();
        // Each row is built through the adapter with no view to reuse, so rows scrolled off screen
        // are read as well, for example "Gateway01(0" followed by the sets text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.rb_device);
            rows.add(row.getText().toString());
        }
        return rows;
    }

    static ListView subDeviceList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubDeviceListFragment) {
                // Takes the first SubDeviceListFragment found; with none, the AssertionError names
                // the problem instead of a null dereference later.
                return f.getView().findViewById(R.id.lv_device);
            }
        }
        throw new AssertionError("no sub-device list");
    }

    /** Lets the drawer's slide finish, as the frames after a tap would. */
    static boolean drawerOpen(MainActivity main) {
        // The drawer settles its slide in computeScroll, which the test calls itself between the
        // two idles so isDrawerOpen reports where the slide ended.
        idle(500);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        drawer.computeScroll();
        idle(0);
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    // ---- the web pages ----

    /** The browser finishes loading the page. */
    static void pageLoaded(XWalkView page) {
        // The XWalkView's first child is taken as the WebView; its client gets onPageFinished with
        // the current address, and idle then lets the app's reaction to the load run.
        WebView webView = (WebView) page.getChildAt(0);
        web(page).getWebViewClient().onPageFinished(webView, webView.getUrl());
        idle(0);
    }

    /** Keeps every script the app runs in its pages, in order (Robolectric's own shadow keeps the last). */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static, so it outlives a single test; the test that reads it clears it first.
         */
        static final List<String> scripts = new ArrayList<String>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Each script is logged before the parent shadow runs, so the parent's own record of
            // the last script still works.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    static JSONObject shownPoints(XWalkView page) throws Exception {
        // Parses the argument pageArg finds for the page's showFromDeviceResponse and returns its
        // data object, where the points sit by name, e.g. RoomTemperature.
        return new JSONObject(pageArg(page, "showFromDeviceResponse")).getJSONObject("data");
    }

    static WebViewActivity openRow(MainActivity main, int position) {
        ListView list = subDeviceList(main);
        // The position serves as both position and id; getChildAt needs the row to be laid out, so
        // only visible rows can be opened this way.
        list.performItemClick(list.getChildAt(position), position, position);
        return follow(WebViewActivity.class);
    }

    // ---- jobs ----

    /** Job 9. */
    @Test
    public void boundDevicesFillTheDrawerAndFollowTheCloud() {
        // Two gateways and two thermostats; the thermostats share one drawer row that counts both.
        MainActivity main = loginToMain(new Runnable() {
            @Override
            public void run() {
                gateway("gw1", "AA0000000001");
                gateway("gw2", "AA0000000002");
                for (String n : new String[]{"1", "2"}) {
                    GizRunHooks.putInCloud(THERMOSTAT, "Thermostat", "CC000000000" + n, "t" + n, false);
                    GizRunHooks.bind("t" + n, ACCOUNT);
                }
            }
        });
        String sets = text(R.string.sets);
        // Gateways come first, each with a count of 0, then the single thermostat row with 2; the
        // first gateway becomes current.
        assertEquals(Arrays.asList("Gateway01(0" + sets, "Gateway02(0" + sets, "Thermostat(2" + sets), drawerRows(main));
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());

        // The current gateway is unbound: the next device becomes current.
        GizRunHooks.bind("gw1", null);
        idle(0);
        assertEquals(Arrays.asList("Gateway02(0" + sets, "Thermostat(2" + sets), drawerRows(main));
        assertEquals("Gateway02", title(main));
        // Bound again it is listed first by the cloud, yet the saved choice stays.
        GizRunHooks.bind("gw1", ACCOUNT);
        idle(0);
        assertEquals(Arrays.asList("Gateway02(0" + sets, "Thermostat(2" + sets, "Gateway01(0" + sets), drawerRows(main));
        assertEquals("gw2", MyApplication.getInstance().getCurrDevice().getDid());
        // The thermostat row stays while one thermostat is bound, even without the one it was made from.
        GizRunHooks.bind("t1", null);
        idle(0);
        assertEquals("Thermostat(1" + sets, drawerRows(main).get(1));
        GizRunHooks.bind("t2", null);
        idle(0);
        // With no thermostat bound, its row is dropped from the drawer.
        assertEquals(Arrays.asList("Gateway02(0" + sets, "Gateway01(0" + sets), drawerRows(main));
    }

    /** Job 10 (the control page; the single page's side is in job 14's test). */
    @Test
    public void deviceReportsReachTheOpenControlPage() throws Exception {
        // in1 starts offline, so the control page opened for it has no status to show.
        MainActivity main = loginToMain(new Runnable() {
            @Override
            public void run() {
                MULTI.run();
                GizRunHooks.setOnline("in1", false);
            }
        });
        WebViewActivity control = openRow(main, 0);
        XWalkView page = control.findViewById(R.id.wv_control);
        // No status yet: the page waits for the device's first report.
        assertNull(web(page).getLastLoadedUrl());

        // Once in1 is online and reports, the page address is loaded; its form is PAGES,
        // index.html#/preview/ctrlPage/, the product key, then the device id.
        GizRunHooks.setOnline("in1", true);
        GizRunHooks.setDataPoints("in1", points("RoomTemperature", 19));
        idle(0);
        assertEquals(PAGES + "index.html#/preview/ctrlPage/" + INDOOR + "/in1", web(page).getLastLoadedUrl());
        pageLoaded(page);
        assertEquals(19, shownPoints(page).getInt("RoomTemperature"));
        // Only RoomTemperature changes here, yet temperature_A_IN still shows MULTI's 24: the page
        // receives the device's full status, not just the changed point.
        GizRunHooks.setDataPoints("in1", points("RoomTemperature", 20));
        idle(0);
        assertEquals(20, shownPoints(page).getInt("RoomTemperature"));
        assertEquals(24, shownPoints(page).getInt("temperature_A_IN"));
    }

    /** Job 11. */
    @Test
    public void mainShowsTheStateOfTheCurrentDevice() {
        // No devices at all: Main shows the loading fragment and the no-device alarm.
        MainActivity main = loginToMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        assertEquals(text(R.string.add_device), title(main));
        assertEquals("LoadingFragment", shown(main));
        assertEquals(text(R.string.no_add_device), alarm(main));

        // Each cloud step below moves Main to the next state: gateway with no sub-device, gateway
        // offline, one sub-device on the single page, then several on the multi list.
        gateway("gw1", "AA0000000001");
        idle(0);
        assertEquals("Gateway01", title(main));
        assertEquals(text(R.string.no_link_subdevice), alarm(main));

        // The offline alarm is checked only after tv_refresh is tapped, which makes Main read the
        // gateway's state again.
        GizRunHooks.setOnline("gw1", false);
        main.findViewById(R.id.tv_refresh).performClick();
        idle(0);
        assertEquals(text(R.string.device_offline_alarm), alarm(main));

        GizRunHooks.setOnline("gw1", true);
        GizRunHooks.pairSubDevice("gw1", OUTDOOR, "Outdoor", "BB00000000A1", "o1");
        idle(0);
        assertEquals("SingleDeviceFragment", shown(main));
        assertEquals("o1", MyApplication.getInstance().getCurrSubDevice().getDid());
        XWalkView page = main.findViewById(R.id.wv_control);
        assertEquals(PAGES + "index.html#/preview/ctrlPage/" + OUTDOOR + "/o1", web(page).getLastLoadedUrl());

        GizRunHooks.pairSubDevice("gw1", INDOOR, "Indoor", "BB0000000001", "in1");
        GizRunHooks.pairSubDevice("gw1", INDOOR, "Indoor", "BB0000000002", "in2");
        idle(1000);
        assertEquals("MulDeviceFragment", shown(main));
        // Three sub-devices are paired by now, yet the list holds two rows: both indoor units,
        // with in2 second as Indoor02; o1 is not listed.
        assertEquals(2, subDeviceList(main).getAdapter().getCount());
        assertEquals("Indoor02", ((TextView) subDeviceList(main).getChildAt(1).findViewById(R.id.tv_device)).getText());
    }

    /** Job 12. */
    @Test
    public void leftButtonStepsBackInThePageOrOpensTheDrawer() {
        MainActivity main = loginToMain(SINGLE);
        ShadowWebView web = web((XWalkView) main.findViewById(R.id.wv_control));
        String ctrl = web.getLastLoadedUrl();
        // The page goes on to one of its own sub-pages.
        web.pushEntryToHistory(ctrl);
        web.pushEntryToHistory(PAGES + "index.html#/preview/setting/" + OUTDOOR + "/o1");
        View left = main.findViewById(R.id.tvBaseBarLeft);
        // With a page history behind it, the left button steps back to the control address and
        // leaves the drawer shut.
        left.performClick();
        assertEquals(ctrl, ((WebView) ((XWalkView) main.findViewById(R.id.wv_control)).getChildAt(0)).getUrl());
        assertFalse(drawerOpen(main));

        // At the first page the same button opens the drawer instead.
        left.performClick();
        assertTrue(drawerOpen(main));
        View list = drawerList(main);
        // tv_device_list toggles the drawer's list; the idle between the two taps lets the second
        // tap register, as in settle.
        main.findViewById(R.id.tv_device_list).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        idle(0);
        main.findViewById(R.id.tv_device_list).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Job 13. */
    @Test
    public void choosingADeviceInTheDrawerRedrawsMain() {
        // gw0 is bound before gw1, so gw0 starts as current and, having no sub-device, shows the
        // no-sub-device alarm.
        MainActivity main = loginToMain(new Runnable() {
            @Override
            public void run() {
                gateway("gw0", "AA0000000000");
                SINGLE.run();
            }
        });
        assertEquals(text(R.string.no_link_subdevice), alarm(main));
        main.findViewById(R.id.tvBaseBarLeft).performClick();
        assertTrue(drawerOpen(main));

        ListView list = drawerList(main);
        // Row 1 is gw1; choosing it closes the drawer, makes gw1 current and redraws Main as its
        // single page.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rb_device).performClick();
        assertFalse(drawerOpen(main));
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());
        assertEquals("SingleDeviceFragment", shown(main));
        assertEquals("Gateway01", title(main));
        // The choice holds on the next search.
        main.findViewById(R.id.tv_refresh).performClick();
        idle(0);
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());
    }

    /** Job 14 (and job 10 on the single page). */
    @Test
    public void singlePageSendsAChangedPointToTheDevice() throws Exception {
        MainActivity main = loginToMain(SINGLE);
        XWalkView page = main.findViewById(R.id.wv_control);
        pageLoaded(page);
        assertEquals(30, shownPoints(page).getInt("Outdoor_temperature"));

        // sendCmd takes a JSON object of points; the device gets the new value and the page is
        // then shown the same value back.
        bridge(page).sendCmd("{\"Outdoor_temperature\":27}");
        idle(0);
        assertEquals(27, GizRunHooks.dataPoints("o1").get("Outdoor_temperature"));
        assertEquals(27, shownPoints(page).getInt("Outdoor_temperature"));
    }

    /** Job 15. */
    @Test
    public void controlPageControlsItsDeviceAndListsTheGateway() throws Exception {
        MainActivity main = loginToMain(MULTI);
        // Row 1 of the list is the VRF module v1.
        WebViewActivity control = openRow(main, 1);
        XWalkView page = control.findViewById(R.id.wv_control);
        pageLoaded(page);
        assertEquals(25, shownPoints(page).getInt("temperature"));

        // Both points reach v1, while in1 on the same gateway keeps its 24.
        bridge(page).sendCmd("{\"temperature\":18,\"switch\":false}");
        idle(0);
        assertEquals(18, GizRunHooks.dataPoints("v1").get("temperature"));
        assertEquals(false, shownPoints(page).getBoolean("switch"));
        assertEquals(24, GizRunHooks.dataPoints("in1").get("temperature_A_IN"));

        // getDeviceList answers with an array of the gateway's sub-devices, in1 first and v1
        // second under its shown name Vrf02.
        bridge(page).getDeviceList();
        idle(0);
        JSONArray list = new JSONArray(pageArg(page, "getDeviceListResp"));
        assertEquals(2, list.length());
        assertEquals("in1", list.getJSONObject(0).getString("did"));
        assertEquals("Vrf02", list.getJSONObject(1).getString("dev_alias"));
    }

    /** Job 16. */
    @Test
    public void listSwitchWritesTheSwitchPointOfEachProduct() {
        MainActivity main = loginToMain(MULTI);
        ListView list = subDeviceList(main);
        // Each row's switch writes the switch point of its own product: switch_A_IN for in1,
        // switch for v1, and both were on in MULTI.
        list.getChildAt(0).findViewById(R.id.iv_right).performClick();
        list.getChildAt(1).findViewById(R.id.iv_right).performClick();
        idle(0);
        assertEquals(false, GizRunHooks.dataPoints("in1").get("switch_A_IN"));
        assertEquals(false, GizRunHooks.dataPoints("v1").get("switch"));
    }

    /** Job 17. */
    @Test
    public void demoDeviceOpensItsDemoPage() {
        MainActivity main = loginToMain(MULTI);
        main.findViewById(R.id.tv_demo_device).performClick();
        WebViewActivity demo = follow(WebViewActivity.class);
        XWalkView page = demo.findViewById(R.id.wv_control);
        // The demo page uses the VRF key with "demo" in place of a device id.
        assertEquals(PAGES + "index.html#/preview/ctrlPage/" + VRF + "/demo", web(page).getLastLoadedUrl());
        pageLoaded(page);
        // setRightBarButton(1) gives the page a right bar button; on a demo device, tapping it
        // only shows a toast.
        bridge(page).setRightBarButton(1);
        idle(0);
        demo.findViewById(R.id.tvBaseBarRight).performClick();
        assertEquals(text(R.string.the_virtual_demo_device_does_not_support_this_feature), lastToast());
        // A demo page stays open whatever the cloud reports.
        GizRunHooks.bind("gw1", null);
        idle(0);
        assertFalse(demo.isFinishing());
        // The drawer's product rows open their own products.
        main.findViewById(R.id.tv_demo_device_product3).performClick();
        XWalkView outdoor = follow(WebViewActivity.class).findViewById(R.id.wv_control);
        // The key in this address is the same value as OUTDOOR.
        assertEquals(PAGES + "index.html#/preview/ctrlPage/b046b339bc3a4ee0a1f6ec2b2926afe1/demo",
                web(outdoor).getLastLoadedUrl());
    }

    /** Job 18. */
    @Test
    public void pageAddressDialogChangesWherePagesLoadFrom() {
        MainActivity main = loginToMain(MULTI);
        // The dialog opens filled with the current page address.
        main.findViewById(R.id.tv_ip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.et_name);
        assertEquals(PAGES, address.getText().toString());
        // An empty address is refused with a toast and the dialog stays open.
        address.setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(text(R.string.name_is_unnull), lastToast());
        assertTrue(dialog.isShowing());

        // A new address closes the dialog and is used for the control page opened afterwards;
        // settle puts the old one back.
        address.setText("file:///sdcard/pages/");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        WebViewActivity control = openRow(main, 0);
        assertEquals("file:///sdcard/pages/index.html#/preview/ctrlPage/" + INDOOR + "/in1",
                web((XWalkView) control.findViewById(R.id.wv_control)).getLastLoadedUrl());
    }

    /** Job 19. */
    @Test
    public void backTwiceWithinTheWindowExits() throws Exception {
        MainActivity main = loginToMain(SINGLE);
        main.findViewById(R.id.tvBaseBarLeft).performClick();
        assertTrue(drawerOpen(main));
        // The first back press only closes the open drawer.
        main.onBackPressed();
        assertFalse(drawerOpen(main));

        // With the drawer shut, a back press shows the exit toast and opens the exit window. After
        // 1700 ms the window has passed, so the next press does not finish Main and opens a new
        // window; the press right after it does.
        main.onBackPressed();
        assertEquals(text(R.string.exit_app), lastToast());
        idle(1700);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Job 38. */
    @Test
    public void deviceScreensCloseWhenTheDeviceIsUnbound() {
        MainActivity main = loginToMain(MULTI);
        // The settings screen is opened on top of the open control page, so both device screens
        // are open when the gateway goes.
        WebViewActivity control = openRow(main, 0);
        main.findViewById(R.id.tvBaseBarRight).performClick();
        DeviceSettingActivity setting = follow(DeviceSettingActivity.class);

        // Unbinding the gateway finishes both device screens, shows the unbind toast and returns
        // Main to its no-device title.
        GizRunHooks.bind("gw1", null);
        idle(0);
        assertTrue(control.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(text(R.string.device_had_unbind), lastToast());
        assertEquals(text(R.string.add_device), title(main));
    }

    // ---- faults the jobs rest on ----

    /** The single page's refresh asks the device it shows, not its gateway. */
    @Test
    public void singlePageRefreshAsksTheShownDevice() throws Exception {
        MainActivity main = loginToMain(SINGLE);
        XWalkView page = main.findViewById(R.id.wv_control);
        pageLoaded(page);
        // Changed while offline, the device could not report.
        GizRunHooks.setOnline("o1", false);
        GizRunHooks.setDataPoints("o1", points("Outdoor_temperature", 12));
        GizRunHooks.setOnline("o1", true);
        idle(0);
        // getDeviceStatus must fetch o1's own status, so the 12 set while it was offline reaches
        // the page.
        bridge(page).getDeviceStatus();
        idle(0);
        assertEquals(12, shownPoints(page).getInt("Outdoor_temperature"));
    }

    /** The list reuses a row for a device that reported too few points: the row shows no status and switches nothing. */
    @Test
    public void recycledRowWithoutAFullStatusSwitchesNothing() {
        // v2 reports only its switch point, so its status is not complete.
        MainActivity main = loginToMain(() -> {
            MULTI.run();
            GizRunHooks.pairSubDevice("gw1", VRF, "Vrf", "BB0000000003", "v2");
            GizRunHooks.setDataPoints("v2", points("switch", true));
        });
        ListView list = subDeviceList(main);
        assertEquals(3, list.getAdapter().getCount());
        // getView for position 2 is handed row 0's view, which showed in1, to reuse for v2.
        View row = list.getAdapter().getView(2, list.getChildAt(0), list);
        row.findViewById(R.id.iv_right).performClick();
        idle(0);
        // Tapping the switch on the reused row must leave in1's switch point on.
        assertEquals(true, GizRunHooks.dataPoints("in1").get("switch_A_IN"));
        assertEquals(text(R.string.room) + " 25℃  " + text(R.string.edit),
                ((TextView) row.findViewById(R.id.tv_device_temperature)).getText().toString());
    }

    /** The user's profile reaches the single page whole, a quote in the password included. */
    @Test
    @Config(shadows = ScriptLog.class)
    public void singlePageGetsTheUserInfoWhole() throws Exception {
        // The script log is static, so scripts from earlier tests are cleared first.
        ScriptLog.scripts.clear();
        // The password holds a double quote, which the user info must survive on its way into the
        // page's script.
        registerAccount(ACCOUNT, "Ann\"s-pass1");
        SINGLE.run();
        MainActivity main = loginToMain(toLogin(), ACCOUNT, "Ann\"s-pass1");
        pageLoaded(main.findViewById(R.id.wv_control));
        for (String script : ScriptLog.scripts) {
            // The first script that calls getUserInfoSuccess is parsed, and its id must equal the
            // current user's uid; with no such script, the failure lists every script run.
            if (script.trim().startsWith("getUserInfoSuccess(")) {
                JSONObject user = new JSONObject(scriptArg(script, "getUserInfoSuccess"));
                assertEquals(MyApplication.getInstance().getCurrUser().getUid(), user.getString("id"));
                return;
            }
        }
        throw new AssertionError("no user info in " + ScriptLog.scripts);
    }

    /** Text data points reach the control page whole, quotes included. */
    @Test
    public void controlPageGetsTextPointsWhole() throws Exception {
        MainActivity main = loginToMain(MULTI);
        // The value holds an apostrophe, double quotes and a backslash; the point is set before
        // the row is opened, and the page must receive it unchanged.
        GizRunHooks.setDataPoints("in1", points("Room_name", "Ann's \"den\" \\ 1"));
        idle(0);
        XWalkView page = openRow(main, 0).findViewById(R.id.wv_control);
        pageLoaded(page);
        assertEquals("Ann's \"den\" \\ 1", shownPoints(page).getString("Room_name"));
    }
}
