/*
 * Robolectric tests that walk the add-device flow from Main's entry: device search, QR binding,
 * Wi-Fi entry, reset guides, the hotspot list, and soft-AP and AirLink onboarding, including
 * timeouts and retries. The phone is simulated through Robolectric shadows: playNetwork,
 * playLocation and playScan set the connection, location and scan state, then send the broadcasts
 * the screens listen for. Devices are placed in the cloud, on the LAN or in range through
 * GizRunHooks before the flow starts. Every screen reached through open() keeps its controller, so
 * destroyOpened tears it down after the test and no countdown or scan timer runs on into the next
 * test.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.maikeweier.activity.ConfigPreActivity;
import com.gizwits.maikeweier.activity.ConfigReThermostatActivity;
import com.gizwits.maikeweier.activity.ConfigRedevicesActivity;
import com.gizwits.maikeweier.activity.ConfigSearchActivity;
import com.gizwits.maikeweier.activity.ConfigWifiActivity;
import com.gizwits.maikeweier.activity.ConfigingActivity;
import com.gizwits.maikeweier.activity.ConfigingAirLinkActivity;
import com.gizwits.maikeweier.activity.HelpingActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.ScanQrActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: adding a device (jobs 20-28), each run from Main's add-device entry after a login through the app. */
public class AddDeviceTest extends AppTest {
    /**
     * Product keys handed to GizRunHooks to place a gateway and a thermostat; job28 checks that
     * the bound device reports THERMOSTAT.
     */
    private static final String GATEWAY = "0bdd6e06e6b14da3a9a5f542ec8854d3";
    private static final String THERMOSTAT = "f27e4e41a3164c449909c3ae73f52c64";
    /**
     * A capabilities string that getWifiCipher classifies as WPA.
     */
    private static final String WPA = "[WPA2-PSK-CCMP][ESS]";

    /**
     * Controllers of the screens opened through open(), still alive until they are closed or the
     * test ends.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        // ConfigPreActivity scans on a Timer until it is destroyed.
        for (ActivityController<?> c : opened) {
            // A screen already removed by close() is not in the list, so it is never destroyed
            // twice.
            c.pause().stop().destroy();
        }
    }

    // ---- the phone: Wi-Fi, connectivity, location, camera ----

    private static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** The phone is on the Wi-Fi network ssid (frequency in MHz), or on mobile data when ssid is null. */
    private static void playNetwork(String ssid, int frequency) {
        // For mobile data the WifiInfo is left blank, so the app sees no SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setFrequency(frequency);
        }
        shadowOf(wifi()).setConnectionInfo(info);
        // The network type and the frequency drive the app's checks: 2437 MHz passes is24GHzWifi,
        // and 5180 MHz does not.
        int type = ssid == null ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
        // The connectivity broadcast is sticky so that receivers registered later still get the
        // current state; the Wi-Fi state broadcast reaches the screens that watch joins, and
        // idle(0) delivers both.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, net));
        Intent state = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, net);
        app().sendBroadcast(state);
        idle(0);
    }

    /** Robolectric keeps the location state per LocationManager, so it is set on the screen's own one. */
    private static void playLocation(Activity screen, boolean on) {
        LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together so the result does not depend on which one the app
        // queries.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static void playScan(ScanResult... results) {
        // The list is set before the broadcast, so a receiver that reads getScanResults on
        // SCAN_RESULTS_AVAILABLE sees the new networks.
        shadowOf(wifi()).setScanResults(Arrays.asList(results));
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(0);
    }

    private static ScanResult ap(String ssid, String caps, int rssi) {
        // Every access point shares one BSSID and 2437 MHz; only the SSID, capabilities and RSSI
        // differ between them.
        return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", caps, rssi, 2437);
    }

    /** A network the phone has saved. */
    private static WifiConfiguration wifiConfig(String ssid) {
        WifiConfiguration c = new WifiConfiguration();
        // Quoted, as saved configurations store SSIDs, so WifiSupport.isExsits matches it by the
        // plain name.
        c.SSID = "\"" + ssid + "\"";
        return c;
    }

    // ---- the app's way in ----

    /** Like follow(), keeping the controller so the screen is destroyed after the test. */
    private <A extends Activity> A open(Class<A> cls) {
        ActivityController<A> c = followController(cls);
        opened.add(c);
        return c.get();
    }

    /** The user leaves the screen: it is destroyed. */
    private void close(Activity act) {
        // Screens are matched by identity; returning right after remove avoids advancing the
        // iterator over the changed list.
        for (ActivityController<?> c : opened) {
            if (c.get() == act) {
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
        }
        // Fails the test when the screen was never opened through open() or was already closed.
        throw new AssertionError("not open: " + act);
    }

    private static boolean shown(Activity act, int id) {
        return act.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Registers a user in the cloud, logs in on the login screen and taps Main's add-device entry. */
    private ConfigSearchActivity openSearch() {
        // The phone must be on a 2.4 GHz network before the flow starts, or the search screen's
        // config button stops at a toast (see job20).
        playNetwork("HomeNet", 2437);
        registerAccount(PHONE, PWD);
        logIn(toLogin(), PHONE, PWD);
        MainActivity main = open(MainActivity.class);
        // Lets Main settle; with no device bound yet its title reads add_device.
        idle(100);
        assertEquals(text(R.string.add_device), ((TextView) main.findViewById(R.id.tvBaseBarTitle)).getText().toString());
        click(main, R.id.tv_add_device);
        return open(ConfigSearchActivity.class);
    }

    /** From the search screen to the Wi-Fi entry, with the home network's password typed in. */
    private ConfigWifiActivity openWifiEntry(int deviceType) {
        ConfigSearchActivity search = openSearch();
        // The home network must appear in a scan with a WPA cipher, and location must be on;
        // otherwise the config button shows the location dialog instead of opening the entry.
        playScan(ap("HomeNet", WPA, -50));
        playLocation(search, true);
        click(search, R.id.tv_config);
        ConfigWifiActivity entry = open(ConfigWifiActivity.class);
        ((EditText) entry.findViewById(R.id.et_wifi_pwd)).setText("homepass");
        // deviceType is the radio button that picks the path: rb_gateway leads to the reset
        // confirmation, while the thermostat buttons lead to ConfigReThermostatActivity.
        entry.findViewById(deviceType).performClick();
        click(entry, R.id.tv_wifi_next);
        return entry;
    }

    private ConfigingActivity openSoftApOnboarding() {
        openWifiEntry(R.id.rb_gateway);
        ConfigRedevicesActivity confirm = open(ConfigRedevicesActivity.class);
        click(confirm, R.id.tv_confirm_yes);
        ConfigPreActivity pre = open(ConfigPreActivity.class);
        // Joining the device's hotspot is what makes the hotspot list finish and the onboarding
        // screen start.
        playNetwork("XPG-GAgent-B2C3", 2437);
        assertTrue(pre.isFinishing());
        return open(ConfigingActivity.class);
    }

    // ---- one test per job ----

    @Test
    public void job20_addDeviceStopsWithoutWifiOn5GHzOrWithoutLocation() {
        // The checks run from the outside in: mobile data gives wifiIsNotLink, a 5 GHz network
        // gives wifiInvalid, and location off shows the dialog from SelectDialog.
        ConfigSearchActivity search = openSearch();
        playNetwork(null, 0);
        click(search, R.id.tv_config);
        assertEquals(text(R.string.wifiIsNotLink), lastToast());
        playNetwork("HomeNet5G", 5180);
        click(search, R.id.tv_config);
        assertEquals(text(R.string.wifiInvalid), lastToast());
        playNetwork("HomeNet", 2437);
        playLocation(search, false);
        click(search, R.id.tv_config);
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.open_gps), ((TextView) gps.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the dialog launches the system location settings.
        gps.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        playLocation(search, true);
        click(search, R.id.tv_config);
        ConfigWifiActivity entry = open(ConfigWifiActivity.class);
        // With location on, the entry screen opens with the SSID prefilled without quotes.
        assertEquals("HomeNet", ((EditText) entry.findViewById(R.id.et_wifi_name)).getText().toString());
    }

    @Test
    public void job21_unboundGatewayOnTheLanIsListedAndBinds() {
        // An unbound gateway that is both in the cloud and on the LAN is the case that fills the
        // search list.
        GizRunHooks.putInCloud(GATEWAY, "Gateway", "ACCF23A1B2C3", "gw1", true);
        GizRunHooks.setOnLan("gw1", true);
        ConfigSearchActivity search = openSearch();
        ListView list = search.findViewById(R.id.lv_device);
        assertTrue(shown(search, R.id.lv_device));
        assertFalse(shown(search, R.id.tv_search_alarm));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("GatewayC3", ((TextView) row.findViewById(R.id.tv_device)).getText().toString());
        // Tapping the row binds the device: the search screen finishes, gw1 becomes current and
        // the unbound list empties.
        list.performItemClick(row, 0, 0);
        idle(100);
        assertEquals(text(R.string.bind_succ), lastToast());
        assertTrue(search.isFinishing());
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());
        assertTrue(MyApplication.getInstance().getUnBindDevices().isEmpty());
    }

    @Test
    public void job22_scanningADeviceQrCodeBindsIt() {
        GizRunHooks.putInCloud(GATEWAY, "Gateway", "ACCF23A1B2C3", "gw1", true);
        ConfigSearchActivity search = openSearch();
        click(search, R.id.tv_qrcode_add);
        ScanQrActivity scan = open(ScanQrActivity.class);
        // Frames go through the camera preview; text that names no device leaves the success view
        // hidden and shows the bad-QR toast, while the device's own QR text binds it.
        Camera camera = openCamera(scan);
        showFrame(camera, qrCode("no device here"));
        assertFalse(shown(scan, R.id.rl_succ));
        assertEquals(text(R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT), lastToast());
        showFrame(camera, qrCode(GizRunHooks.deviceQrText("gw1")));
        assertTrue(shown(scan, R.id.rl_succ));
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());
    }

    @Test
    public void job23_wifiEntryHandsSsidAndPasswordOn() {
        // Set before any screen opens, so the entry screen shows its extra tv_xiaomi hint.
        ShadowBuild.setManufacturer("Xiaomi");
        ConfigSearchActivity search = openSearch();
        playScan(ap("HomeNet", WPA, -50));
        playLocation(search, true);
        click(search, R.id.tv_config);
        ConfigWifiActivity entry = open(ConfigWifiActivity.class);
        assertTrue(shown(entry, R.id.tv_xiaomi));
        // An empty password is refused with a toast and nothing is started; once it is filled, the
        // SSID and password travel on as the "wifi" and "password" extras.
        click(entry, R.id.tv_wifi_next);
        assertEquals(text(R.string.input_pwd), lastToast());
        assertNull(nextStarted());
        ((EditText) entry.findViewById(R.id.et_wifi_pwd)).setText("homepass");
        click(entry, R.id.tv_wifi_next);
        Intent next = nextStarted();
        assertEquals(ConfigRedevicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifi"));
        assertEquals("homepass", next.getStringExtra("password"));
    }

    @Test
    public void job24_resetConfirmationLeadsToTheHotspotList() {
        openWifiEntry(R.id.rb_gateway);
        ConfigRedevicesActivity confirm = open(ConfigRedevicesActivity.class);
        // Answering "no" swaps to the reset instructions, whose next button stays disabled until
        // 6100 ms have passed.
        click(confirm, R.id.tv_confirm_no);
        assertTrue(shown(confirm, R.id.ll_reset_devices));
        assertFalse(shown(confirm, R.id.ll_confirm_devices));
        assertFalse(confirm.findViewById(R.id.redevices_next_gray).isEnabled());
        idle(6100);
        assertTrue(confirm.findViewById(R.id.redevices_next_gray).isEnabled());
        click(confirm, R.id.redevices_next_gray);
        Intent next = nextStarted();
        assertEquals(ConfigPreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifi"));
        assertEquals("homepass", next.getStringExtra("password"));
    }

    @Test
    public void job25_pickingTheDeviceHotspotJoinsItAndMovesOn() {
        openWifiEntry(R.id.rb_gateway);
        click(open(ConfigRedevicesActivity.class), R.id.tv_confirm_yes);
        ConfigPreActivity pre = open(ConfigPreActivity.class);
        // Robolectric gives every network the same signal level, so the scan order stays.
        ScanResult[] air = {ap("HomeNet", WPA, -70), ap("XPG-GAgent-B2C3", WPA, -40), ap("HomeNet", WPA, -90)};
        // The first scan enables the rescan button; the list is then checked after a second scan.
        playScan(air);
        assertTrue(pre.findViewById(R.id.tv_scan_wifi).isEnabled());
        playScan(air);
        RecyclerView list = pre.findViewById(R.id.recy_list_wifi);
        idle(100);
        // Two rows, because the two HomeNet entries collapse into one.
        assertEquals(2, list.getChildCount());
        View hotspot = list.getChildAt(1);
        assertEquals("XPG-GAgent-B2C3", ((TextView) hotspot.findViewById(R.id.tv_wifi_name)).getText().toString());
        // Tapping the hotspot adds and enables a configuration, so the last enabled network
        // carries the quoted hotspot SSID.
        hotspot.performClick();
        int netId = shadowOf(wifi()).getLastEnabledNetwork().first;
        assertEquals("\"XPG-GAgent-B2C3\"", shadowOf(wifi()).getWifiConfiguration(netId).SSID);
        // Once the phone is on the hotspot, it moves to the top marked Connected, onboarding
        // starts with the home SSID, and the list screen finishes.
        playNetwork("XPG-GAgent-B2C3", 2437);
        idle(100);
        View first = list.getChildAt(0);
        assertEquals("XPG-GAgent-B2C3", ((TextView) first.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertEquals(text(R.string.Connected), ((TextView) first.findViewById(R.id.tv_wifi_state)).getText().toString());
        Intent next = nextStarted();
        assertEquals(ConfigingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifi"));
        assertTrue(pre.isFinishing());
    }

    @Test
    public void job26_softApOnboardingSucceedsAndTheDeviceIsCurrentOnMain() {
        // An HF-type gateway in range makes soft-AP onboarding succeed without waiting for a
        // timeout.
        GizRunHooks.putInRange(GATEWAY, "Gateway", "ACCF23A1B2C3", "gw1", true, GizWifiGAgentType.GizGAgentHF);
        ConfigingActivity configing = openSoftApOnboarding();
        idle(100);
        assertTrue(shown(configing, R.id.ll_succ));
        assertFalse(shown(configing, R.id.ll_configing));
        // Going on from success opens Main, which shows the new device as current with its name as
        // the title.
        click(configing, R.id.tv_changed);
        MainActivity main = open(MainActivity.class);
        idle(100);
        assertEquals("gw1", MyApplication.getInstance().getCurrDevice().getDid());
        assertEquals("GatewayC3", ((TextView) main.findViewById(R.id.tvBaseBarTitle)).getText().toString());
    }

    @Test
    public void job27_thermostatResetGuideShowsTheModelAndCountsDown() {
        openWifiEntry(R.id.rb_mc330b);
        ConfigReThermostatActivity guide = open(ConfigReThermostatActivity.class);
        // The mc330b choice shows only its own prompt, and its next button waits out the same 6100
        // ms before AirLink starts with the Wi-Fi extras.
        assertTrue(shown(guide, R.id.mc330b_prompt));
        assertFalse(shown(guide, R.id.mc330d_prompt));
        assertFalse(shown(guide, R.id.ll_reset_devices));
        assertFalse(guide.findViewById(R.id.mc330b_next).isEnabled());
        idle(6100);
        click(guide, R.id.mc330b_next);
        Intent next = nextStarted();
        assertEquals(ConfigingAirLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifi"));
        assertEquals("homepass", next.getStringExtra("password"));
    }

    @Test
    public void job28_airLinkListsEachThermostatAndFinishesToMain() {
        // Two thermostats with different MACs; each row shows the model name plus the MAC's last
        // four characters, so ACCF23A1B2C3 gives AC8800B2C3.
        GizRunHooks.putInRange(THERMOSTAT, "AC8800", "ACCF23A1B2C3", "t1", false, GizWifiGAgentType.GizGAgentESP);
        GizRunHooks.putInRange(THERMOSTAT, "AC8800", "ACCF23A1D4E5", "t2", false, GizWifiGAgentType.GizGAgentESP);
        openWifiEntry(R.id.rb_ac8800);
        ConfigReThermostatActivity guide = open(ConfigReThermostatActivity.class);
        idle(6100);
        click(guide, R.id.redevices_next_gray);
        ConfigingAirLinkActivity airLink = open(ConfigingAirLinkActivity.class);
        idle(100);
        RecyclerView macs = airLink.findViewById(R.id.recy_list_mac);
        assertEquals(2, macs.getChildCount());
        assertEquals("AC8800B2C3", ((TextView) macs.getChildAt(0).findViewById(R.id.tv_mac_title)).getText().toString());
        assertEquals("AC8800D4E5", ((TextView) macs.getChildAt(1).findViewById(R.id.tv_mac_title)).getText().toString());
        // Finishing binds both thermostats and returns to Main with one of them current.
        click(airLink, R.id.tv_AirLink_finish_blue);
        open(MainActivity.class);
        idle(100);
        assertEquals(THERMOSTAT, MyApplication.getInstance().getCurrDevice().getProductKey());
        assertEquals(2, MyApplication.getInstance().getbindThermostatDevices().size());
    }

    // ---- error paths ----

    @Test
    public void softApWithNothingInRangeFailsAtTheTimeoutWithRetryAndHelp() {
        ConfigingActivity configing = openSoftApOnboarding();
        // At 60 s onboarding is still running, and back is ignored while it runs.
        idle(60000);
        assertTrue(shown(configing, R.id.ll_configing));
        configing.onBackPressed();
        assertFalse(configing.isFinishing());
        // By 91 s in total the failure view and the back arrow are shown.
        idle(31000);
        assertTrue(shown(configing, R.id.rl_fail));
        assertTrue(shown(configing, R.id.tvBaseBarLeft));
        // Back on the phone's other network: the app rejoins the router it configures for.
        wifi().addNetwork(wifiConfig("HomeNet"));
        // Moving to a neighbour network makes the app re-enable the saved HomeNet configuration.
        playNetwork("Neighbour", 2437);
        assertEquals("\"HomeNet\"", shadowOf(wifi()).getWifiConfiguration(shadowOf(wifi()).getLastEnabledNetwork().first).SSID);
        click(configing, R.id.tv_gohelp);
        assertEquals(HelpingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Retry returns to the Wi-Fi entry with the home password kept.
        click(configing, R.id.tv_reconfig);
        ConfigWifiActivity entry = open(ConfigWifiActivity.class);
        assertEquals("homepass", ((EditText) entry.findViewById(R.id.et_wifi_pwd)).getText().toString());
    }

    @Test
    public void airLinkWithNothingInRangeEndsWithNoneAndARetryFindsTheThermostat() {
        openWifiEntry(R.id.rb_mc327);
        ConfigReThermostatActivity guide = open(ConfigReThermostatActivity.class);
        // The mc327 choice shows its own reset animation instead of the generic one.
        assertTrue(shown(guide, R.id.gif_iv_mc327reset_wifi));
        assertFalse(shown(guide, R.id.gif_iv_reset_wifi));
        idle(6100);
        click(guide, R.id.redevices_next_gray);
        ConfigingAirLinkActivity airLink = open(ConfigingAirLinkActivity.class);
        // Continue stays disabled while AirLink searches.
        assertFalse(airLink.findViewById(R.id.tv_AirLink_coninue_blue).isEnabled());
        idle(91000);
        TextView status = airLink.findViewById(R.id.tv_text_configing);
        // After the 91 s search with nothing in range the status reports zero configured devices
        // and the back arrow appears.
        assertEquals(text(R.string.configured) + 0 + text(R.string.sets_configured), status.getText().toString());
        assertTrue(shown(airLink, R.id.tvBaseBarLeft));
        // A thermostat placed in range before continuing is found on the retry, which enables
        // finish and hides back.
        GizRunHooks.putInRange(THERMOSTAT, "MC327", "ACCF23A1B2C3", "t1", false, GizWifiGAgentType.GizGAgentESP);
        click(airLink, R.id.tv_AirLink_coninue_blue);
        assertEquals(text(R.string.airLink_continue_ConfigDervice), lastToast());
        idle(100);
        assertEquals(1, ((RecyclerView) airLink.findViewById(R.id.recy_list_mac)).getChildCount());
        assertTrue(airLink.findViewById(R.id.tv_AirLink_finish_blue).isEnabled());
        assertFalse(shown(airLink, R.id.tvBaseBarLeft));
    }

    /** Screens left while their countdown runs: back on the reset screens, finish once a thermostat is on. */
    @Test
    public void countdownsEndWithTheirScreen() {
        GizRunHooks.putInRange(THERMOSTAT, "AC8800", "ACCF23A1B2C3", "t1", false, GizWifiGAgentType.GizGAgentESP);
        // The gateway path's reset screen is closed mid-countdown, then a thermostat guide is
        // opened and closed before its countdown ends.
        ConfigWifiActivity entry = openWifiEntry(R.id.rb_gateway);
        ConfigRedevicesActivity reset = open(ConfigRedevicesActivity.class);
        click(reset, R.id.tv_confirm_no);
        close(reset);
        entry.findViewById(R.id.rb_ac8800).performClick();
        click(entry, R.id.tv_wifi_next);
        close(open(ConfigReThermostatActivity.class));
        click(entry, R.id.tv_wifi_next);
        ConfigReThermostatActivity guide = open(ConfigReThermostatActivity.class);
        idle(6100);
        click(guide, R.id.redevices_next_gray);
        ConfigingAirLinkActivity airLink = open(ConfigingAirLinkActivity.class);
        idle(100);
        click(airLink, R.id.tv_AirLink_finish_blue);
        close(airLink);
        // Well past every countdown, the only screen started is Main, from the finish tapped on
        // AirLink.
        idle(90000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void hotspotListNeedsWifiOn() {
        openWifiEntry(R.id.rb_gateway);
        click(open(ConfigRedevicesActivity.class), R.id.tv_confirm_yes);
        // Wi-Fi is off when the hotspot list opens, so it shows the WiFi_off toast.
        wifi().setWifiEnabled(false);
        ConfigPreActivity pre = open(ConfigPreActivity.class);
        assertEquals(text(R.string.WiFi_off), lastToast());
        // Wi-Fi comes on while the screen is open: its scans fill no list.
        wifi().setWifiEnabled(true);
        playScan(ap("XPG-GAgent-B2C3", WPA, -40));
        playScan(ap("XPG-GAgent-B2C3", WPA, -40));
        // Scans after Wi-Fi comes back never attach an adapter to the list.
        assertNull(((RecyclerView) pre.findViewById(R.id.recy_list_wifi)).getAdapter());
    }
}
