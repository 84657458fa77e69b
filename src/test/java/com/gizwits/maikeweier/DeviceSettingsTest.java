/*
 * Exercises device settings, device management, rename, unbind and sharing through the app's
 * screens, with devices, sub-devices, bindings and data points arranged through GizRunHooks before
 * anyone logs in. Static helpers build the fixtures (gateway, thermostat, ownerOnMain) and walk
 * the navigation (clickTo, switchTo, controlPage, shareManager, scanScreen). Most of them click,
 * idle the main looper and then follow the queued activity, so earlier screen objects stay live
 * for later checks after resume. The sharing tests carry the QR bitmap from the owner's share
 * dialog to a second account's scan screen as a camera preview frame.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.maikeweier.activity.ConfigSearchActivity;
import com.gizwits.maikeweier.activity.DeviceEditActivity;
import com.gizwits.maikeweier.activity.DeviceManagerActivity;
import com.gizwits.maikeweier.activity.DeviceSettingActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.RenameActivity;
import com.gizwits.maikeweier.activity.ScanQrActivity;
import com.gizwits.maikeweier.activity.ShareManagerActivity;
import com.gizwits.maikeweier.activity.WebViewActivity;
import com.gizwits.maikeweier.fragment.SubDeviceListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: device settings, management, rename, unbind and sharing (jobs 29-37), each run from Main. */
public class DeviceSettingsTest extends AppTest {
    /**
     * Identifiers given first to putInCloud and pairSubDevice; OUTDOOR and THERMOSTAT come back in
     * the setting-page URLs that job33 expects.
     */
    static final String GATEWAY = "0bdd6e06e6b14da3a9a5f542ec8854d3";
    static final String THERMOSTAT = "f27e4e41a3164c449909c3ae73f52c64";
    static final String INDOOR = "2a3fb451681048cb88f25601a2853977";
    static final String OUTDOOR = "b046b339bc3a4ee0a1f6ec2b2926afe1";
    /**
     * Every account here uses PASSWORD, and each must be passed to registerAccount before it can
     * log in.
     */
    static final String OWNER = "owner@example.com";
    static final String GUEST = "guest@example.com";
    static final String PASSWORD = "secret123";

    /** A gateway in the cloud with an indoor and an outdoor unit paired, bound to the account. */
    static void gateway(String account) {
        // gw1 is the device id that the pairing, binding and later guest binds all refer to.
        GizRunHooks.putInCloud(GATEWAY, "Gateway", "AA0000000001", "gw1", true);
        GizRunHooks.pairSubDevice("gw1", INDOOR, "Indoor", "AA0000000002", "in1");
        GizRunHooks.pairSubDevice("gw1", OUTDOOR, "Outdoor", "AA0000000003", "out1");
        // bind is called again elsewhere with guest accounts to add guests, and with null to drop
        // the binding while a screen is open.
        GizRunHooks.bind("gw1", account);
    }

    /** A thermostat in the cloud bound to the account, reporting Disp_MACModule. */
    static void thermostat(String account, boolean dispMacModule) {
        GizRunHooks.putInCloud(THERMOSTAT, "Thermostat", "BB0000000001", "th1", false);
        // Only Disp_MACModule is set. With false, job29 expects the thermostat's setting row to be
        // hidden; with true, job33 expects it to be shown.
        GizRunHooks.setDataPoints("th1", Collections.singletonMap("Disp_MACModule", dispMacModule));
        GizRunHooks.bind("th1", account);
    }

    /**
     * from must be the screen whose click starts next, since follow asserts the very next queued
     * intent is of that class.
     */
    static <A extends Activity> A clickTo(Activity from, int id, Class<A> next) {
        click(from, id);
        return follow(next);
    }

    /** Picks the drawer's row-th device as Main's current device. */
    static void switchTo(MainActivity main, int row) {
        main.findViewById(R.id.tv_device_list).performClick();
        // The drawer's list is looked up through the parent of the drawer button, so both must
        // share that parent.
        ListView list = ((View) main.findViewById(R.id.tv_device_list).getParent()).findViewById(R.id.lv_device);
        // The idle lets the list lay out its rows; getChildAt returns only rows already laid out,
        // so row counts visible children.
        idle(100);
        list.getChildAt(row).findViewById(R.id.rb_device).performClick();
        // One second lets Main load the newly picked device before the caller reads its screen.
        idle(1000);
    }

    /** Opens the control page of the row-th device in Main's device list; the page shows its right button. */
    static WebViewActivity controlPage(MainActivity main, int row) {
        ListView list = null;
        // If several SubDeviceListFragment instances are attached, the last one's list is used;
        // with none, list stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubDeviceListFragment) {
                list = f.getView().findViewById(R.id.lv_device);
            }
        }
        shadowOf(list).performItemClick(row);
        idle(0);
        WebViewActivity page = follow(WebViewActivity.class);
        idle(500);
        // Robolectric runs no page script, so the bridge call the page would make is made
        // directly; the right bar button the tests click next depends on it.
        bridge(page.findViewById(R.id.wv_control)).setRightBarButton(1);
        idle(0);
        return page;
    }

    /** The screen comes back to the front (the one above it has closed). */
    static void resume(Activity a) {
        // Pausing then resuming replays the callbacks the screen gets when the one above it
        // closes, so it reloads names.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle(1000);
    }

    /**
     * row indexes laid-out children, as in switchTo, not adapter positions.
     */
    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Enters the name on the rename screen and saves it. */
    static void rename(RenameActivity rename, String name) {
        EditText field = rename.findViewById(R.id.et_device_name);
        field.setText(name);
        // The title bar's right button saves; the idle lets the resulting toast or finish run
        // before the caller checks.
        rename.findViewById(R.id.tvBaseBarRight).performClick();
        idle(0);
    }

    /** Main's title bar → settings → share row: the guest list of the current device. */
    static ShareManagerActivity shareManager(MainActivity main) {
        // Settings open from Main's title bar, then the share row; this means the guest list
        // belongs to Main's current device.
        return clickTo(clickTo(main, R.id.tvBaseBarRight, DeviceSettingActivity.class), R.id.tv_share_device,
                ShareManagerActivity.class);
    }

    /** The QR dialog's image after the share button. */
    static Bitmap shareQr(ShareManagerActivity share) {
        share.findViewById(R.id.tv_share).performClick();
        idle(0);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode);
        // The cast expects the dialog's image to hold a bitmap.
        return ((BitmapDrawable) qr.getDrawable()).getBitmap();
    }

    /** With the phone on Wi-Fi, Main's add-device button → the search screen → add by QR code. */
    static ScanQrActivity scanScreen(MainActivity main) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The sticky broadcast of a connected Wi-Fi state goes out before the add-device click, so
        // the search screen sees it when it registers.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        return clickTo(clickTo(main, R.id.tv_add_device, ConfigSearchActivity.class), R.id.tv_qrcode_add,
                ScanQrActivity.class);
    }

    static void assertRows(Activity settings, int... visibilities) {
        // Order matters: the visibilities argument lists setting, share and delete rows in this
        // same order.
        int[] rows = {R.id.tv_setting, R.id.tv_share_device, R.id.tv_delete_device};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("row " + i, visibilities[i], settings.findViewById(rows[i]).getVisibility());
        }
    }

    /** The owner, with a gateway and a thermostat bound, logged in on Main. */
    static MainActivity ownerOnMain(boolean dispMacModule) {
        // Accounts and bindings exist before login, so Main loads both devices on its first
        // second.
        registerAccount(OWNER, PASSWORD);
        gateway(OWNER);
        thermostat(OWNER, dispMacModule);
        return loginToMain(toLogin(), OWNER, PASSWORD);
    }

    @Test
    public void job29_settingsOpenWithTheRowsTheProductAllows() {
        MainActivity main = ownerOnMain(false);
        DeviceSettingActivity settings = clickTo(main, R.id.tvBaseBarRight, DeviceSettingActivity.class);
        // The expected name is the product name given to putInCloud followed by 01.
        assertEquals("Gateway01", textOf(settings, R.id.tv_device_name));
        assertRows(settings, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        settings.finish();

        // Drawer row 1 is the thermostat, the second bound device; its control page is then row 0
        // of Main's list.
        switchTo(main, 1);
        WebViewActivity page = controlPage(main, 0);
        settings = clickTo(page, R.id.tvBaseBarRight, DeviceSettingActivity.class);
        assertEquals("Thermostat01", textOf(settings, R.id.tv_device_name));
        // Without Disp_MACModule, the thermostat hides only the setting row.
        assertRows(settings, View.GONE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void job30_deviceManagementListsTheBoundDevices() {
        MainActivity main = ownerOnMain(false);
        DeviceManagerActivity manager = clickTo(main, R.id.tv_device_manager, DeviceManagerActivity.class);
        ListView list = manager.findViewById(R.id.lv_device);
        assertEquals(2, list.getCount());
        assertEquals("Gateway01", rowText(list, 0, R.id.tv_device));
        // The MAC column shows the address label followed by the MAC given to putInCloud.
        assertEquals(text(R.string.address) + "BB0000000001", rowText(list, 1, R.id.tv_mac));

        shadowOf(list).performItemClick(1);
        DeviceEditActivity edit = follow(DeviceEditActivity.class);
        assertEquals("Thermostat01", textOf(edit, R.id.tv_device_name));
        assertEquals(View.GONE, edit.findViewById(R.id.tv_setting).getVisibility());
        // The manager's right button leads to the device search screen.
        clickTo(manager, R.id.tvBaseBarRight, ConfigSearchActivity.class);
    }

    @Test
    public void job31_renameFromSettingsEditScreenAndControlPage() {
        MainActivity main = ownerOnMain(false);
        DeviceSettingActivity settings = clickTo(main, R.id.tvBaseBarRight, DeviceSettingActivity.class);
        RenameActivity rename = clickTo(settings, R.id.tv_device_name, RenameActivity.class);
        assertEquals("Gateway01", textOf(rename, R.id.et_device_name));
        // A name of a single space is refused with a toast, and the screen stays open.
        rename(rename, " ");
        assertEquals(text(R.string.name_is_unnull), lastToast());
        assertFalse(rename.isFinishing());
        rename(rename, "Living room");
        assertTrue(rename.isFinishing());
        // Rename has finished, so settings is resumed and must show the new name; Main's title
        // follows once settings closes.
        resume(settings);
        assertEquals("Living room", textOf(settings, R.id.tv_device_name));
        settings.finish();
        resume(main);
        assertEquals("Living room", textOf(main, R.id.tvBaseBarTitle));

        WebViewActivity page = controlPage(main, 0);
        // Here the control page's right button leads to rename, not to settings as in job29.
        rename(clickTo(page, R.id.tvBaseBarRight, RenameActivity.class), "Bedroom");
        resume(page);
        assertEquals("Bedroom", textOf(page, R.id.tvBaseBarTitle));
        page.finish();

        DeviceManagerActivity manager = clickTo(main, R.id.tv_device_manager, DeviceManagerActivity.class);
        ListView list = manager.findViewById(R.id.lv_device);
        shadowOf(list).performItemClick(1);
        DeviceEditActivity edit = follow(DeviceEditActivity.class);
        rename(clickTo(edit, R.id.tv_device_name, RenameActivity.class), "Study");
        resume(edit);
        assertEquals("Study", textOf(edit, R.id.tv_device_name));
        edit.finish();
        resume(manager);
        // Both rows must reflect the renames: Living room from settings and Study from the edit
        // screen.
        assertEquals("Living room", rowText(list, 0, R.id.tv_device));
        assertEquals("Study", rowText(list, 1, R.id.tv_device));
    }

    @Test
    public void job32_unbindAfterConfirmClosesTheScreensShowingTheDevice() {
        MainActivity main = ownerOnMain(false);
        DeviceManagerActivity manager = clickTo(main, R.id.tv_device_manager, DeviceManagerActivity.class);
        ListView list = manager.findViewById(R.id.lv_device);
        shadowOf(list).performItemClick(1);
        DeviceEditActivity edit = follow(DeviceEditActivity.class);
        edit.findViewById(R.id.tv_delete_device).performClick();
        confirm(R.string.confirm_delete_device);
        // A successful unbind toasts, closes the edit screen and drops the device from the
        // still-open manager list.
        assertEquals(text(R.string.unbind_succ), lastToast());
        assertTrue(edit.isFinishing());
        assertEquals(1, list.getCount());
        manager.finish();

        DeviceSettingActivity settings = clickTo(main, R.id.tvBaseBarRight, DeviceSettingActivity.class);
        settings.findViewById(R.id.tv_delete_device).performClick();
        confirm(R.string.confirm_delete_device);
        assertTrue(settings.isFinishing());
        // With both devices unbound, Main's title falls back to the add_device text.
        assertEquals(text(R.string.add_device), textOf(main, R.id.tvBaseBarTitle));
    }

    @Test
    public void job33_parameterPageOpensForTheOutdoorUnitOrTheThermostat() {
        MainActivity main = ownerOnMain(true);
        DeviceSettingActivity settings = clickTo(main, R.id.tvBaseBarRight, DeviceSettingActivity.class);
        WebViewActivity setting = clickTo(settings, R.id.tv_setting, WebViewActivity.class);
        // With Disp_MACModule on, the gateway's setting page is built from the outdoor unit's
        // identifier and its id out1.
        assertEquals("index.html#/preview/setting/" + OUTDOOR + "/out1", setting.getIntent().getStringExtra("url"));
        setting.finish();
        settings.finish();

        switchTo(main, 1);
        settings = clickTo(controlPage(main, 0), R.id.tvBaseBarRight, DeviceSettingActivity.class);
        // With Disp_MACModule true, the thermostat shows all three rows.
        assertRows(settings, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        setting = clickTo(settings, R.id.tv_setting, WebViewActivity.class);
        assertEquals("index.html#/preview/setting/" + THERMOSTAT + "/th1", setting.getIntent().getStringExtra("url"));
    }

    @Test
    public void job35_shareByQrThenClosingListsTheGuests() {
        registerAccount(OWNER, PASSWORD);
        registerAccount(GUEST, PASSWORD);
        gateway(OWNER);
        ShareManagerActivity share = shareManager(loginToMain(toLogin(), OWNER, PASSWORD));
        // Before any guest exists, the no-user text is shown.
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_no_user).getVisibility());
        shareQr(share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The guest is bound while the QR dialog is open; dismissing it and idling must refresh
        // the list to include the guest.
        GizRunHooks.bind("gw1", GUEST); // a guest accepts meanwhile
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        ListView users = share.findViewById(R.id.lv_users);
        assertEquals(GUEST, rowText(users, 0, R.id.tv_user));
        assertEquals(View.GONE, share.findViewById(R.id.tv_no_user).getVisibility());
    }

    @Test
    public void job36_revokingGuestsDownToTheLastShowsTheNoUserText() {
        registerAccount(OWNER, PASSWORD);
        registerAccount(GUEST, PASSWORD);
        registerAccount("guest2@example.com", PASSWORD);
        gateway(OWNER);
        GizRunHooks.bind("gw1", GUEST);
        GizRunHooks.bind("gw1", "guest2@example.com");
        ShareManagerActivity share = shareManager(loginToMain(toLogin(), OWNER, PASSWORD));
        ListView users = share.findViewById(R.id.lv_users);
        // Two guests are bound before login, so the list opens with two rows.
        assertEquals(2, users.getCount());
        users.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        confirm(R.string.confirm_delete_share);
        idle(100);
        // After the first revoke, the remaining guest moves up to row 0.
        assertEquals("guest2@example.com", rowText(users, 0, R.id.tv_user));
        users.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        confirm(R.string.confirm_delete_share);
        idle(100);
        // With the last guest revoked, no rows are laid out and the no-user text returns.
        assertEquals(0, users.getChildCount());
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_no_user).getVisibility());
    }

    @Test
    public void job37_aSecondAccountScansTheShareQr() {
        registerAccount(OWNER, PASSWORD);
        registerAccount(GUEST, PASSWORD);
        gateway(OWNER);
        MainActivity main = loginToMain(toLogin(), OWNER, PASSWORD);
        ShareManagerActivity share = shareManager(main);
        Bitmap qr = shareQr(share);
        // The dialog and share screen close before logging out, which keeps follow from seeing
        // their intents.
        ShadowDialog.getLatestDialog().dismiss();
        share.finish();

        // logout returns the login screen, and the guest logs in on a fresh Main.
        main = loginToMain(logout(main), GUEST, PASSWORD);
        ScanQrActivity scan = scanScreen(main);
        Camera camera = openCamera(scan);
        showFrame(camera, qr);
        idle(1000);
        // The decoded share code binds the device: the success panel shows and Main's title
        // becomes the gateway's name.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rl_succ).getVisibility());
        assertEquals("Gateway01", textOf(main, R.id.tvBaseBarTitle));

        main = loginToMain(logout(main), OWNER, PASSWORD);
        ListView users = shareManager(main).findViewById(R.id.lv_users);
        // Back as the owner, the guest list must include the account that scanned.
        assertEquals(GUEST, rowText(users, 0, R.id.tv_user));
    }

    @Test
    public void aGuestCannotShareAndAFailedUnbindKeepsTheEditScreen() {
        registerAccount(OWNER, PASSWORD);
        registerAccount(GUEST, PASSWORD);
        gateway(OWNER);
        GizRunHooks.bind("gw1", GUEST);
        MainActivity main = loginToMain(toLogin(), GUEST, PASSWORD);
        ShareManagerActivity share = shareManager(main);
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_no_user).getVisibility());
        share.findViewById(R.id.tv_share).performClick();
        idle(0);
        // A guest's share request is refused with the not-bound error, and no QR dialog is shown.
        assertEquals(text(R.string.GIZ_OPENAPI_DEVICE_NOT_BOUND), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        share.finish();

        DeviceManagerActivity manager = clickTo(main, R.id.tv_device_manager, DeviceManagerActivity.class);
        shadowOf((ListView) manager.findViewById(R.id.lv_device)).performItemClick(0);
        DeviceEditActivity edit = follow(DeviceEditActivity.class);
        // The binding is dropped while the edit screen stays open, so the unbind that follows
        // fails.
        GizRunHooks.bind("gw1", null); // the owner unbinds it meanwhile
        idle(0);
        edit.findViewById(R.id.tv_delete_device).performClick();
        confirm(R.string.confirm_delete_device);
        assertEquals(text(R.string.unbind_fail), lastToast());
        // On failure the toast says so and the edit screen stays open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void scanningABadShareCodeShowsTheErrorAndScansOn() throws Exception {
        registerAccount(GUEST, PASSWORD);
        MainActivity main = loginToMain(toLogin(), GUEST, PASSWORD);
        ScanQrActivity scan = scanScreen(main);
        Camera camera = openCamera(scan);
        Bitmap qr = qrCode("type=share&code=0123456789ab");
        // A frame with no code in it is passed over.
        showFrame(camera, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The blank frame yields no toast.
        assertNull(lastToast());
        for (int i = 0; i < 2; i++) {
            // Resetting before each frame proves that every scan of the bad code toasts again, so
            // scanning goes on after an error.
            ShadowToast.reset();
            showFrame(camera, qr);
            assertEquals(text(R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT), lastToast());
        }
        // Neither bad scan shows the success panel.
        assertEquals(View.GONE, scan.findViewById(R.id.rl_succ).getVisibility());
    }
}
