/*
 * Drives the app end to end under Robolectric for device groups and the Back home / Leave home
 * scenes, in two setups: a gateway with two sub-devices handled through the SDK, and two cloud
 * thermostats handled through an HTTP OpenAPI server started for each test. Each test first calls
 * onMain to register, bind devices and log in. It then moves between MainActivity,
 * GroupEditDeviceActivity and WebViewActivity with the screen helpers at the bottom. It checks
 * toasts, list rows, data points recorded by GizRunHooks and the cloud's own replies fetched by
 * cloudCall. The fields gateway, a, b, main and edit are filled by onMain and openGroup and read
 * by the helpers, so onMain must run first in every test.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.gizwifisdk.api.GizDeviceGroupCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSceneCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSceneItem;
import com.gizwits.gizwifisdk.api.GizRunHooks;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupListener;
import com.gizwits.maikeweier.activity.GroupEditDeviceActivity;
import com.gizwits.maikeweier.activity.LoginActivity;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.activity.WebViewActivity;
import com.gizwits.maikeweier.bean.SceneDevice;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.fragment.MulDeviceFragment;
import com.gizwits.openapi.OpenApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xwalk.core.XWalkView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 39-47: groups and scenes of a gateway (SDK) and of cloud single-product devices (OpenAPI stand-in). */
public class GroupSceneTest extends AppTest {
    /**
     * Used both to register and bind the devices and to log in, so the bound devices belong to the
     * user who is logged in.
     */
    private static final String ACCOUNT = "home@example.com";
    private static final String PASSWORD = "secret123";
    /**
     * Product key given to both gateway sub-devices and to new gateway groups; a member's control
     * page URL ends with it followed by the sub-device did.
     */
    private static final String VRF = "91c789be780e42fdb5a3a6f223d61cb1";
    /**
     * Product key of both cloud devices; the cloud group tab shows only groups made for this key.
     */
    private static final String THERMOSTAT = "f27e4e41a3164c449909c3ae73f52c64";

    /**
     * A fresh server for each test, so no group or scene carries over between tests.
     */
    private OpenApiServer cloud;
    /**
     * Set only in gateway runs; stays null when onMain builds cloud devices.
     */
    private GizWifiCentralControlDevice gateway;
    /**
     * Device a is in1 on the gateway or th1 in the cloud; b is in2 or th2, in that order in the
     * device lists.
     */
    private GizWifiDevice a;
    private GizWifiDevice b;
    /**
     * Null until onMain opens Main; open() pauses it under each new screen and back() resumes it.
     */
    private ActivityController<MainActivity> main;
    /**
     * The group screen opened last; openGroup and the create tests replace it.
     */
    private ActivityController<GroupEditDeviceActivity> edit;

    @Before
    public void prepare() throws Exception {
        cloud = OpenApiServer.start();
        // The scene-device list in CommonUtils is static and outlives the activities, so it is
        // emptied on both sides of every test.
        CommonUtils.setSceneDevices(new ArrayList<SceneDevice>());
    }

    @After
    public void stopCloud() throws IOException {
        // Stops the server before the shared list is cleared, so no late reply can refill it.
        cloud.shutdown();
        CommonUtils.setSceneDevices(new ArrayList<SceneDevice>());
    }

    @Test
    public void job39_groupTabListsTheGatewayGroups() throws Exception {
        onMain(true);
        // Added through the SDK before the tab is shown, so the tab's first load must already
        // include it.
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(a, b));
        groupTab();
        assertEquals(Arrays.asList("Living"), groups());
    }

    @Test
    public void job39_groupTabListsTheCloudGroupsOfTheCurrentProduct() throws Exception {
        onMain(false);
        cloudGroup("Upstairs", THERMOSTAT, a);
        // A group for another product key with no members; the expected list holds only Upstairs,
        // proving the tab filters by the current product.
        cloudGroup("Fresh air", "5c094401648a4364bb9ade970d117b57");
        groupTab();
        // Cloud groups arrive by HTTP after the tab opens, so the test polls rather than idling
        // once.
        waitFor(() -> !groups().isEmpty());
        assertEquals(Arrays.asList("Upstairs"), groups());
    }

    @Test
    public void job40_createAGatewayGroup() throws Exception {
        onMain(true);
        groupTab();
        click(main.get(), R.id.tv_add_group);
        edit = open(GroupEditDeviceActivity.class);
        // newGroup picks row 0, device a, which is why the SDK's single group must list exactly a.
        newGroup("Living", true);
        assertEquals(text(R.string.save_succ), lastToast());
        back(edit);
        assertEquals(Arrays.asList("Living"), groups());
        assertEquals(Arrays.asList(a), GizDeviceGroupCenter.getGroupListGateway(gateway).get(0).getGroupDeviceList());
    }

    @Test
    public void job40_createACloudGroup() throws Exception {
        onMain(false);
        groupTab();
        click(main.get(), R.id.tv_add_group);
        edit = open(GroupEditDeviceActivity.class);
        newGroup("Upstairs", false);
        // A cloud save finishes the screen only when the reply comes back; the toast is read after
        // that.
        waitFor(() -> edit.get().isFinishing());
        assertEquals(text(R.string.save_succ), lastToast());
        back(edit);
        waitFor(() -> !groups().isEmpty());
        assertEquals(Arrays.asList("Upstairs"), groups());
        // Reads the new group back through the OpenAPI, apart from the app, and expects th1, the
        // did of device a.
        String id = new JSONArray(cloudCall("GET", "app/group", null)).getJSONObject(0).getString("id");
        assertEquals("th1", new JSONArray(cloudCall("GET", "app/group/" + id + "/devices", null)).getJSONObject(0).getString("did"));
    }

    @Test
    public void job41_editAGatewayGroup() throws Exception {
        onMain(true);
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(a));
        groupTab();
        openGroup(R.id.lv_group);
        swapMemberAndRename("Bedroom");
        assertEquals(text(R.string.save_succ), lastToast());
        back(edit);
        assertEquals(Arrays.asList("Bedroom"), groups());
        // Reopens the saved group to check that both the new name and the swapped member b were
        // stored, not just shown.
        openGroup(R.id.lv_group);
        assertEquals("Bedroom", ((EditText) edit.get().findViewById(R.id.et_group_name)).getText().toString());
        assertEquals(Arrays.asList(CommonUtils.getDeviceName(b)), rows(edit.get(), R.id.lv_group_device));
    }

    @Test
    public void job41_editACloudGroup() throws Exception {
        onMain(false);
        String id = cloudGroup("Upstairs", THERMOSTAT, a);
        groupTab();
        waitFor(() -> !groups().isEmpty());
        openGroup(R.id.lv_group_single);
        // Members load asynchronously; waiting for exactly one row means a has loaded before it is
        // removed.
        waitFor(() -> rows(edit.get(), R.id.lv_group_device).size() == 1);
        swapMemberAndRename("Downstairs");
        waitFor(() -> edit.get().isFinishing());
        back(edit);
        waitFor(() -> groups().equals(Arrays.asList("Downstairs")));
        // the member changes went out as separate requests
        waitFor(() -> cloudCall("GET", "app/group/" + id + "/devices", null)
                .equals("[{\"did\":\"th2\",\"product_key\":\"" + THERMOSTAT + "\"}]"));
        openGroup(R.id.lv_group_single);
        assertEquals("Downstairs", ((EditText) edit.get().findViewById(R.id.et_group_name)).getText().toString());
        waitFor(() -> rows(edit.get(), R.id.lv_group_device).equals(Arrays.asList(CommonUtils.getDeviceName(b))));
    }

    @Test
    public void job42_deleteAGatewayGroupAfterItsConfirm() throws Exception {
        onMain(true);
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(a));
        groupTab();
        deleteFirstGroup(R.id.lv_group_edit, "Living");
        // Lets the SDK deletion run; the SDK already has no group before Main's edit mode is
        // closed with tv_confirm.
        idle(0);
        assertTrue(GizDeviceGroupCenter.getGroupListGateway(gateway).isEmpty());
        click(main.get(), R.id.tv_confirm);
        assertEquals(Collections.emptyList(), groups());
    }

    @Test
    public void job42_deleteACloudGroupAfterItsConfirm() throws Exception {
        onMain(false);
        cloudGroup("Upstairs", THERMOSTAT, a);
        groupTab();
        waitFor(() -> !groups().isEmpty());
        deleteFirstGroup(R.id.lv_group_edit_single, "Upstairs");
        // In the cloud case the edit list itself empties once the DELETE reply arrives, and the
        // server then returns an empty array.
        waitFor(() -> rows(main.get(), R.id.lv_group_edit_single).isEmpty());
        assertEquals("[]", cloudCall("GET", "app/group", null));
    }

    @Test
    public void job43_switchAGatewayGroupOn() throws Exception {
        onMain(true);
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(a, b));
        groupTab();
        openGroup(R.id.lv_group);
        click(edit.get(), R.id.tv_switch_on);
        // Runs the SDK write so both sub-devices record switch as true before the toast is read.
        idle(0);
        assertEquals(text(R.string.switch_succ), lastToast());
        assertEquals(true, GizRunHooks.dataPoints("in1").get("switch"));
        assertEquals(true, GizRunHooks.dataPoints("in2").get("switch"));
    }

    @Test
    public void job43_switchACloudGroupOff() throws Exception {
        onMain(false);
        // th1 starts on while th2 has no value, so reading false on both shows the Off command
        // reached each member.
        GizRunHooks.setDataPoints("th1", Collections.singletonMap("switch_A_IN", true));
        cloudGroup("Upstairs", THERMOSTAT, a, b);
        groupTab();
        waitFor(() -> !groups().isEmpty());
        openGroup(R.id.lv_group_single);
        waitFor(() -> rows(edit.get(), R.id.lv_group_device).size() == 2);
        click(edit.get(), R.id.tv_switch_off);
        waitFor(() -> text(R.string.switch_succ).equals(lastToast()));
        assertEquals(false, GizRunHooks.dataPoints("th1").get("switch_A_IN"));
        assertEquals(false, GizRunHooks.dataPoints("th2").get("switch_A_IN"));
    }

    @Test
    public void job44_aGroupMemberOpensItsControlPage() throws Exception {
        onMain(true);
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(b));
        groupTab();
        openGroup(R.id.lv_group);
        // Row 0 is b, the only member, so the page must target in2 and take b's name as its title.
        clickRow(edit.get(), R.id.lv_group_device, 0);
        WebViewActivity page = follow(WebViewActivity.class);
        XWalkView view = page.findViewById(R.id.wv_control);
        waitFor(() -> web(view).getLastLoadedUrl() != null);
        assertTrue(web(view).getLastLoadedUrl().endsWith("index.html#/preview/ctrlPage/" + VRF + "/in2"));
        assertEquals(CommonUtils.getDeviceName(b), ((TextView) page.findViewById(R.id.tvBaseBarTitle)).getText().toString());
    }

    @Test
    public void job45_backHomeRunsTheGatewayScene() throws Exception {
        onMain(true);
        // No scene exists yet, so the press only shows the hint to set one up.
        pressScene(R.id.ll_back_home);
        assertEquals(text(R.string.before_setting_the_back_home_scene_please_press_back_home_button_to_set_it), lastToast());
        ConcurrentHashMap<String, Object> on = new ConcurrentHashMap<String, Object>(Collections.singletonMap("switch", true));
        // The scene sets only a, so in2 must end with no switch key at all.
        GizDeviceSceneCenter.addScene(gateway, "backHome", Arrays.asList(new GizDeviceSceneItem(a, on)));
        pressScene(R.id.ll_back_home);
        assertEquals(text(R.string.backHomescene_success), lastToast());
        assertEquals(true, GizRunHooks.dataPoints("in1").get("switch"));
        assertFalse(GizRunHooks.dataPoints("in2").containsKey("switch"));
        // Main is destroyed right after the press, yet the success toast must still appear once
        // the SDK answers.
        pressSceneAndLeave(R.id.ll_back_home);
        idle(0);
        assertEquals(text(R.string.backHomescene_success), lastToast());
    }

    @Test
    public void job45_leaveHomeRunsTheCloudScene() throws Exception {
        onMain(false);
        pressScene(R.id.ll_leave_home);
        assertEquals(text(R.string.before_setting_the_leave_home_scene_please_press_leave_home_button_to_set_it), lastToast());
        GizRunHooks.setDataPoints("th2", Collections.singletonMap("switch_A_IN", true));
        // Made by another client straight through the OpenAPI, so the app learns of it only when
        // Main reloads scenes.
        cloudCall("POST", "app/scenes", "{\"scene_name\":\"leaveHome52c64\",\"tasks\":[{\"task_type\":\"device\","
                + "\"did\":\"th2\",\"attrs\":{\"switch_A_IN\":false}}]}");
        main.pause();
        main.resume();      // the user comes back to Main: it reloads the scenes
        // The reload fills CommonUtils' scene devices; pressing before that would find no scene.
        waitFor(() -> !CommonUtils.getSceneDevices().isEmpty());
        pressScene(R.id.ll_leave_home);
        waitFor(() -> text(R.string.leaveHomescene_success).equals(lastToast()));
        assertEquals(false, GizRunHooks.dataPoints("th2").get("switch_A_IN"));
        // Same as the gateway case: Main is gone before the cloud answers, and the toast must
        // still come.
        pressSceneAndLeave(R.id.ll_leave_home);
        waitFor(() -> text(R.string.leaveHomescene_success).equals(lastToast()));
    }

    @Test
    public void job46_longPressSavesTheGatewayScene() throws Exception {
        onMain(true);
        ActivityController<WebViewActivity> page = scenePage(R.id.ll_back_home, "backHome");
        XWalkView view = page.get().findViewById(R.id.wv_control);
        // Each bridge call answers by evaluating a page function; pageArg reads the argument
        // passed to it.
        bridge(view).getDeviceList();
        JSONArray devices = new JSONArray(pageArg(view, "getDeviceListResp"));
        assertEquals("in1", devices.getJSONObject(0).getString("did"));
        bridge(view).getSceneDeviceList("backHome");
        // A scene never saved yields an empty list, not an error.
        assertEquals("[]", pageArg(view, "getSceneDeviceListResp"));
        bridge(view).updateScene("{\"name\":\"backHome\",\"deviceList\":[{\"did\":\"in2\",\"data\":{\"switch\":true}}]}");
        // Gives the save time to complete before the toast is read.
        idle(600);
        assertEquals(text(R.string.save_succ), lastToast());
        back(page);
        // The saved scene now drives in2, proving the page's list replaced the empty one.
        pressScene(R.id.ll_back_home);
        assertEquals(true, GizRunHooks.dataPoints("in2").get("switch"));
    }

    @Test
    public void job46_longPressMakesThenUpdatesTheCloudScene() throws Exception {
        onMain(false);
        String saved = "[]";
        // The first pass creates the scene and the second must update it; saved carries each
        // pass's list forward, so the second page must show what the first stored.
        for (String switchOn : new String[]{"false", "true"}) {
            ActivityController<WebViewActivity> page = scenePage(R.id.ll_back_home, "backHome");
            XWalkView view = page.get().findViewById(R.id.wv_control);
            bridge(view).getSceneDeviceList("backHome");
            // Waits until the page has received its answer before reading it.
            waitFor(() -> web(view).getLastEvaluatedJavascript() != null);
            assertEquals(saved, pageArg(view, "getSceneDeviceListResp"));
            saved = "[{\"did\":\"th1\",\"data\":{\"switch_A_IN\":" + switchOn + "}}]";
            bridge(view).updateScene("{\"name\":\"backHome\",\"deviceList\":" + saved + "}");
            waitFor(() -> page.get().isFinishing());
            assertEquals(text(R.string.save_succ), lastToast());
            back(page);
        }
        // Exactly one scene after two saves shows the second save updated rather than added.
        assertEquals(1, new JSONArray(cloudCall("GET", "app/scenes", null)).length());
        waitFor(() -> CommonUtils.getSceneDevices().size() == 1);
        pressScene(R.id.ll_back_home);
        // The last save set switch_A_IN true, so running the scene must turn th1 on.
        waitFor(() -> Boolean.TRUE.equals(GizRunHooks.dataPoints("th1").get("switch_A_IN")));
    }

    @Test
    public void job47_aPageRunsTheGatewaySceneOfThatName() throws Exception {
        onMain(true);
        // in1 starts on, so the scene's off value is a visible change.
        GizRunHooks.setDataPoints("in1", Collections.singletonMap("switch", true));
        ConcurrentHashMap<String, Object> off = new ConcurrentHashMap<String, Object>(Collections.singletonMap("switch", false));
        GizDeviceSceneCenter.addScene(gateway, "leaveHome", Arrays.asList(new GizDeviceSceneItem(a, off)));
        // The device list sits inside the view pager, so the row is found from that view rather
        // than from the activity.
        clickRow(main.get().findViewById(R.id.vp_content), R.id.lv_device, 0);
        // The device page asks by name, and the gateway scene of that name runs.
        bridge(open(WebViewActivity.class).get().findViewById(R.id.wv_control)).executeScene("leaveHome");
        idle(0);
        assertEquals(text(R.string.leaveHomescene_success), lastToast());
        assertEquals(false, GizRunHooks.dataPoints("in1").get("switch"));
    }

    /** The SDK refuses the first member change of a gateway group's save (the removal): the save fails and says so. */
    @Test
    public void aRefusedMemberRemovalFailsTheGatewaySave() throws Exception {
        onMain(true);
        GizDeviceGroupCenter.addGroup(gateway, VRF, "Living", Arrays.asList(a));
        groupTab();
        openGroup(R.id.lv_group);
        // Keeps the app's own listener so the wrapper can forward every callback to it.
        GizDeviceGroupListener app = ReflectionHelpers.getField(edit.get(), "mGizDeviceGroupListener");
        ReflectionHelpers.setField(edit.get(), "mGizDeviceGroupListener", new GizDeviceGroupListener() {
            // True only until the first member-change callback, so only the removal is reported as
            // refused.
            private boolean removal = true;

            @Override
            public void didUpdateGroupInfo(GizDeviceGroup group, GizWifiErrorCode result) {
                app.didUpdateGroupInfo(group, result);
            }

            @Override
            public void didUpdateGroupDevices(GizDeviceGroup group, GizWifiErrorCode result, List<GizWifiDevice> devices) {
                // The first call gets GIZ_OPENAPI_DEVICE_OFFLINE in place of the real result;
                // later calls pass through unchanged.
                app.didUpdateGroupDevices(group, removal ? GizWifiErrorCode.GIZ_OPENAPI_DEVICE_OFFLINE : result, devices);
                removal = false;
            }
        });
        swapMemberAndRename("Bedroom");
        // The failure toast appends the error code's name in parentheses to save_err.
        assertEquals(text(R.string.save_err) + "(GIZ_OPENAPI_DEVICE_OFFLINE)", lastToast());
        assertFalse(edit.get().isFinishing());
        // The latest dialog is no longer showing and the screen stays open, so the user can try
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The OpenAPI refuses a scene with no device and a rename of a group deleted elsewhere; the app says so. */
    @Test
    public void cloudRefusalsShowTheirToasts() throws Exception {
        onMain(false);
        ActivityController<WebViewActivity> page = scenePage(R.id.ll_leave_home, "leaveHome");
        // An empty device list draws the cloud's refusal; the page shows save_err2 and does not
        // finish.
        bridge(page.get().findViewById(R.id.wv_control)).updateScene("{\"name\":\"leaveHome\",\"deviceList\":[]}");
        waitFor(() -> text(R.string.save_err2).equals(lastToast()));
        assertFalse(page.get().isFinishing());
        // The left bar button finishes the page, which back() then requires.
        click(page.get(), R.id.tvBaseBarLeft);
        back(page);

        String id = cloudGroup("Upstairs", THERMOSTAT, a);
        groupTab();
        waitFor(() -> !groups().isEmpty());
        openGroup(R.id.lv_group_single);
        waitFor(() -> rows(edit.get(), R.id.lv_group_device).size() == 1);
        // Deleted behind the app's back while its screen is still open, so the rename gets a
        // not-found reply.
        cloudCall("DELETE", "app/group/" + id, null);
        ((EditText) edit.get().findViewById(R.id.et_group_name)).setText("Attic");
        click(edit.get(), R.id.tvBaseBarRight);
        waitFor(() -> (text(R.string.save_err) + "(group not found)").equals(lastToast()));
        assertFalse(edit.get().isFinishing());
    }

    /** A group deleted elsewhere while Main lists it: its members do not load, yet its screen still edits. */
    @Test
    public void aGroupWhoseMembersFailToLoadStillEdits() throws Exception {
        onMain(false);
        String id = cloudGroup("Upstairs", THERMOSTAT, a);
        groupTab();
        waitFor(() -> !groups().isEmpty());
        // The group is gone before its screen opens, so its member request fails.
        cloudCall("DELETE", "app/group/" + id, null);
        openGroup(R.id.lv_group_single);
        // The device list gets an adapter even though the members never load.
        waitFor(() -> ((ListView) edit.get().findViewById(R.id.lv_device)).getAdapter() != null);
        click(edit.get(), R.id.iv_edit);
        click(edit.get(), R.id.tv_add_device_in);
        // Add mode still lists both devices, so the screen stays usable.
        assertEquals(Arrays.asList(CommonUtils.getDeviceName(a), CommonUtils.getDeviceName(b)), rows(edit.get(), R.id.lv_device));
    }

    // ---- the run: a user with devices, logged in through the app ----

    /** Logs a new user in through the app, with a gateway of two indoor units or two cloud thermostats; on Main. */
    private void onMain(boolean withGateway) throws Exception {
        LoginActivity login = toLogin();
        registerAccount(ACCOUNT, PASSWORD);
        if (withGateway) {
            // Returned as a central-control device; a and b are paired under its did, and only the
            // gateway is bound to the account.
            gateway = (GizWifiCentralControlDevice) GizRunHooks.putInCloud("0bdd6e06e6b14da3a9a5f542ec8854d3", "Gateway", "AC0000000000", "gw", true);
            a = GizRunHooks.pairSubDevice("gw", VRF, "Indoor", "AC00000000A1", "in1");
            b = GizRunHooks.pairSubDevice("gw", VRF, "Indoor", "AC00000000B2", "in2");
            GizRunHooks.bind("gw", ACCOUNT);
        } else {
            // Two separate cloud devices of one product, each bound on its own.
            a = GizRunHooks.putInCloud(THERMOSTAT, "Thermostat", "AC00000000A1", "th1", false);
            b = GizRunHooks.putInCloud(THERMOSTAT, "Thermostat", "AC00000000B2", "th2", false);
            GizRunHooks.bind("th1", ACCOUNT);
            GizRunHooks.bind("th2", ACCOUNT);
        }
        logIn(login, ACCOUNT, PASSWORD);
        main = open(MainActivity.class);
        // Main is ready only once the app has chosen a current device; the tests rely on it from
        // here on.
        waitFor(() -> MyApplication.getInstance().getCurrDevice() != null);
        idle(600);
    }

    /** Another client of the same user calls the cloud's OpenAPI; returns the reply body. */
    private static String cloudCall(String method, String path, String json) throws IOException {
        // Uses the app's OpenAPI domain and the logged-in user's token, so it only works after
        // onMain has logged in.
        Request request = new Request.Builder()
                .url(MyApplication.getInstance().getOpenAPIDomain() + path)
                .header("X-Gizwits-User-token", MyApplication.getInstance().getCurrUser().getToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // Returns the body for any status code, so refusals come back as text and not as
        // exceptions; the try closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Creates the group, reads its id from the reply, then posts the members' dids; for example
     * one member a gives {"dids":["th1"]}, and no members give an empty array.
     */
    private static String cloudGroup(String name, String productKey, GizWifiDevice... members) throws Exception {
        String id = new JSONObject(cloudCall("POST", "app/group",
                "{\"product_key\":\"" + productKey + "\",\"group_name\":\"" + name + "\"}")).getString("id");
        JSONArray dids = new JSONArray();
        for (GizWifiDevice d : members) {
            dids.put(d.getDid());
        }
        cloudCall("POST", "app/group/" + id + "/devices", "{\"dids\":" + dids + "}");
        return id;
    }

    // ---- screens ----

    /** Like followController(), pausing Main (once open) first: the next screen goes on top of it. */
    private <A extends Activity> ActivityController<A> open(Class<A> cls) {
        // During login Main is still null and nothing is paused.
        if (main != null) {
            main.pause();
        }
        return followController(cls);
    }

    /** The finished activity gives way to Main again. */
    private void back(ActivityController<?> top) {
        // Only a screen that finished itself may be popped.
        assertTrue(top.get().isFinishing());
        // Pauses the top, resumes Main, then stops and destroys the top, following the lifecycle
        // order Android uses when a screen returns.
        top.pause();
        main.resume();
        top.stop().destroy();
        idle(0);
    }

    private void groupTab() {
        TabLayout tabs = main.get().findViewById(R.id.tl_device);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle(0);
    }

    /** The names in the group list on show (gateway or cloud). */
    private List<String> groups() {
        // Gateway groups show in lv_group and cloud groups in lv_group_single; if neither is
        // visible the result is empty.
        for (int id : new int[]{R.id.lv_group, R.id.lv_group_single}) {
            if (main.get().findViewById(id).getVisibility() == View.VISIBLE) {
                return rows(main.get(), id);
            }
        }
        return Collections.emptyList();
    }

    private void openGroup(int listId) {
        clickRow(main.get(), listId, 0);
        edit = open(GroupEditDeviceActivity.class);
    }

    private static List<String> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<String>();
        // A list with no adapter yet gives an empty result, so polls on its size can start before
        // loading.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter and read from its tv_device text.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_device)).getText().toString());
        }
        return texts;
    }

    private static void clickRow(Object parent, int listId, int position) {
        // Takes an Activity or a View as parent, so lists inside a pager can be reached.
        ListView list = parent instanceof Activity ? ((Activity) parent).findViewById(listId) : ((View) parent).findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle(0);
    }

    private void barRight() {
        click(edit.get(), R.id.tvBaseBarRight);
    }

    /**
     * Picks device a, goes on and names the new group; saves it. With refusals, first the refused saves (no device,
     * then each bad name), which both kinds share.
     */
    private void newGroup(String name, boolean refusals) {
        // Saving with no device picked is refused first.
        if (refusals) {
            barRight();
            assertEquals(text(R.string.please_select_group_device), lastToast());
        }
        clickRow(edit.get(), R.id.lv_device, 0);
        // With a device picked, this moves on to the naming step.
        barRight();
        // Each pair is a name and its expected toast: empty asks for a name, and both a 25-letter
        // name and one with '#' are refused as too long.
        String[][] refused = {{"", text(R.string.please_input_group_name)},
                {"abcdefghijklmnopqrstuvwxy", text(R.string.name_too_long)}, {"Living#1", text(R.string.name_too_long)}};
        for (int i = 0; refusals && i < refused.length; i++) {
            ((EditText) edit.get().findViewById(R.id.et_group_name)).setText(refused[i][0]);
            // Cleared before each try so the check reads this save's toast only.
            ShadowToast.reset();
            barRight();
            assertEquals(refused[i][1], lastToast());
        }
        ((EditText) edit.get().findViewById(R.id.et_group_name)).setText(name);
        // Saves the group under the accepted name.
        barRight();
    }

    /** In an open group with member a: removes a, adds b, renames and saves. */
    private void swapMemberAndRename(String name) {
        // Edit mode shows each member's selection mark; pressing the mark on row 0 takes a out.
        click(edit.get(), R.id.iv_edit);
        ListView members = edit.get().findViewById(R.id.lv_group_device);
        members.getAdapter().getView(0, null, members).findViewById(R.id.iv_selected).performClick();
        click(edit.get(), R.id.tv_add_device_in);
        // Row 1 of the device list is b.
        clickRow(edit.get(), R.id.lv_device, 1);
        // The first press leaves member selection; after the rename the second press saves.
        barRight();
        ((EditText) edit.get().findViewById(R.id.et_group_name)).setText(name);
        barRight();
    }

    private void deleteFirstGroup(int editListId, String name) {
        // Delete icons appear only in edit mode.
        click(main.get(), R.id.tv_edit_group);
        ListView list = main.get().findViewById(editListId);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog must quote the group name, e.g. confirm_del followed by "Living"? in quotes.
        assertEquals(text(R.string.confirm_del) + "\"" + name + "\"?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
    }

    /** Presses Back home / Leave home; the app takes presses at least a second apart. */
    private void pressScene(int buttonId) {
        // The fragment drops presses less than a second after its last one; clearing the static
        // time lets one test press several times.
        ReflectionHelpers.setStaticField(MulDeviceFragment.class, "lastClickTime", 0L);
        main.get().findViewById(buttonId).performClick();
        idle(0);
    }

    /** Presses Back home / Leave home, then the user leaves Main before the answer comes. */
    private void pressSceneAndLeave(int buttonId) {
        // Cleared so a toast seen afterwards must come from this press.
        ShadowToast.reset();
        ReflectionHelpers.setStaticField(MulDeviceFragment.class, "lastClickTime", 0L);
        main.get().findViewById(buttonId).performClick();
        // Main is torn down at once, before any answer can arrive.
        main.pause().stop().destroy();
    }

    /** Long press on Back home / Leave home: the scene page of that name. */
    private ActivityController<WebViewActivity> scenePage(int buttonId, String name) {
        // A long press opens the scene page instead of running the scene; its URL must end with
        // the scene's name.
        main.get().findViewById(buttonId).performLongClick();
        ActivityController<WebViewActivity> page = open(WebViewActivity.class);
        assertTrue(web(page.get().findViewById(R.id.wv_control)).getLastLoadedUrl().endsWith("index.html#/scene/" + name));
        return page;
    }
}
