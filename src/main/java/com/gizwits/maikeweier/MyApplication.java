/*
 * Acts as the app-wide hub for the Gizwits Wi-Fi SDK. It holds the signed-in user, the bound
 * device lists, the current device and a per-did status cache, and it registers the SDK, device,
 * scheduler and sharing listeners. Each SDK callback arrives at one of those listeners, which
 * updates the shared state where needed and then hands the result to each activity that
 * XAppManager.doInAllActivity visits, cast to BaseActivity. Login runs as a chain: initGizwitToken
 * signs in with the stored phone and password, and didUserLogin sets isLogin and stores the token.
 * setDeviceList does nothing until isLogin is true. Gateways sit in bindDevices directly, while
 * thermostats and the two HRB kinds go into their own lists, and each of those kinds is
 * represented in bindDevices by one InventedDevice placeholder.
 */
package com.gizwits.maikeweier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.api.GizMessage;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiGroup;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.api.GizWifiSSID;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.gizwits.gizwifisdk.listener.GizWifiCentralControlDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.gizwits.maikeweier.activity.WebViewActivity;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.bean.User;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.InventedDevice;
import com.gizwits.maikeweier.utils.LanguageUtil;
import com.mai.xmai_fast_lib.base.BaseApplication;
import com.mai.xmai_fast_lib.utils.MLog;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyApplication extends BaseApplication {
    /**
     * Loaded lazily from the user table by getCurrUser. initGizwitToken and did4ActivityUserLogin
     * read this field directly, but only after getCurrUser has returned non-null.
     */
    public User currUser;
    /**
     * 绑定的设备列表
     */
    private List<GizWifiCentralControlDevice> bindDevices = new CopyOnWriteArrayList<>();
    /**
     * Holds the real thermostat devices that a single placeholder in bindDevices stands for.
     * setDeviceList adds and prunes entries by MAC. The copy-on-write list lets other code iterate
     * it while SDK callbacks change it.
     */
    private List<GizWifiDevice> bindThermostatDevices = new CopyOnWriteArrayList<>();
    /**
     * Holds the real devices grouped under the HRB placeholder (product key registered in
     * hrbInfo). handleThermostat fills it and setDeviceList prunes it.
     */
    private List<GizWifiDevice> bindHrbDevices = new CopyOnWriteArrayList<>();
    /**
     * Holds the real devices grouped under the second HRB placeholder (product key registered in
     * hrbnewwindInfo). handleThermostat fills it and setDeviceList prunes it.
     */
    private List<GizWifiDevice> bindHrbNewWindDevices = new CopyOnWriteArrayList<>();
    /**
     * Non-null only while didDiscovered has a delayed setDeviceList pending. While it is set, any
     * further discovery result with more than 30 devices is dropped.
     */
    private CountDownTimer timer;
    /**
     * 解绑的设备列表
     */
    private List<GizWifiCentralControlDevice> unBindDevices = new CopyOnWriteArrayList<>();
    /**
     * 当前操作设备
     */
    private GizWifiCentralControlDevice currDevice;

    /**
     * The last thermostat placeholder created in this process. setDeviceList assigns it to
     * currDevice when the saved check_Key names the thermostat product.
     */
    private GizWifiCentralControlDevice inventedThermostatDevice;

    /**
     * The last HRB placeholder created by handleThermostat. It is restored as currDevice when
     * check_Key matches the HRB product key.
     */
    private GizWifiCentralControlDevice inventedHrbDevice;
    /**
     * The last placeholder created by handleThermostat for any key other than the HRB key. It is
     * restored as currDevice when check_Key matches that key.
     */
    private GizWifiCentralControlDevice inventedHrbNewWindDevice;
    /**
     * 当前操作设备
     */
    private GizWifiDevice currSubDevice;
    /**
     * 设备状态
     */
    private Map<String, DeviceStatus> deviceStatusMap = new HashMap<>();
    /**
     * Set at the start of onCreate, so getInstance returns null before the application object has
     * been created.
     */
    private static MyApplication instance;
    /**
     * Chooses the delay that didDiscovered uses for large lists. false gives 1100 ms and true
     * gives 5000 ms. initGizwit resets it to false, and the first short timer to fire sets it to
     * true.
     */
    private boolean isUpdate = false;

    /**
     * Returns the instance stored by onCreate, with no lazy creation.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public String getBuglyAppid() {
        return "";
    }

    /**
     * Gates setDeviceList. didUserLogin sets it from the login result, a token event clears it,
     * and setLogin lets other code override it.
     */
    private boolean isLogin = false;

    /**
     * Reports the flag that setDeviceList checks before it processes any discovery result.
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Returns the default domain until a successful didGetCurrentCloudService replaces it.
     */
    public String getOpenAPIDomain() {
        return openAPIDomain;
    }

    /**
     * Overrides the login flag directly. The next didUserLogin or token event writes over whatever
     * is set here.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Lets other code choose the delay for the next large discovery list before the first short
     * timer has flipped the flag.
     */
    public void setIsUpdate(boolean Update) {
        isUpdate = Update;
    }

    private String openAPIDomain = "https://api.gizwits.com/";

    /**
     * Runs once per process. It publishes the singleton, opens the database, initialises push and
     * settles the language setting.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance works for anything the later steps trigger.
        instance = this;
        // Must run before getCurrUser or did4ActivityUserLogin touch XDBManager.getUserDao().
        XDBManager.initDataBase(getApplicationContext());
        // Only acts on Android P and later. See disableAPIDialog.
        disableAPIDialog();
        //初始化设置
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // On first launch no language is stored, so the follow-system value is written. Later
        // reads then never see null.
        if (SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("language") == null) {
            SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("language", "跟随系统");
        }

        // The saved language is applied at application level only below Android N. Nothing here
        // applies it on N and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(getApplicationContext(), SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("language"));
        }

    }

    /**
     * Uses reflection to reach the framework's ActivityThread object. It sets its
     * mHiddenApiWarningShown field to true so the framework treats the hidden-API warning dialog
     * as already shown.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver and
                // returns the process's ActivityThread object.
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取设备状态
     */
    public DeviceStatus getDeviceStatus(String did) {
        // Returns null for a did that has not yet produced a successful report with sn 0 through
        // mDeviceListener.didReceiveData.
        return deviceStatusMap.get(did);
    }

    /**
     * Caches the first row of the user table on the first call. If the table is empty it returns
     * null and queries again on the next call.
     */
    public User getCurrUser() {
        if (currUser == null) {
            List<User> users = XDBManager.getUserDao().loadAll();
            if (users != null && users.size() > 0) {
                currUser = users.get(0);
            }
        }
        return currUser;
    }
    /**
     * Returns the live list rather than a copy. Callers see later changes from setDeviceList, and
     * anything they change alters the application's state.
     */
    public List<GizWifiCentralControlDevice> getBindDevices() {
        return bindDevices;
    }
    /**
     * Returns the live thermostat list that setDeviceList keeps in step with discovery results.
     */
    public List<GizWifiDevice> getbindThermostatDevices() {
        return bindThermostatDevices;
    }
    public List<GizWifiDevice> getbindHrbDevices() {
        return bindHrbDevices;
    }
    public List<GizWifiDevice> getbindHrbNewWindDevices() {
        return bindHrbNewWindDevices;
    }
    /**
     * Returns the unbound gateways from the last setDeviceList run. The list is cleared and
     * rebuilt on each run while logged in.
     */
    public List<GizWifiCentralControlDevice> getUnBindDevices() {
        return unBindDevices;
    }

    /**
     * Indexes bindDevices directly. A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void setCurrDevice(int position) {
        currDevice = bindDevices.get(position);
    }

    public void setCurrDevice(GizWifiCentralControlDevice currDevice) {
        this.currDevice = currDevice;
    }

    /**
     * Returns the device last opened through showDeviceActivity or set with setCurrSubDevice.
     */
    public GizWifiDevice getCurrSubDevice() {
        return currSubDevice;
    }

    /**
     * getCurrStatus keys its lookup on this device's did.
     */
    public void setCurrSubDevice(GizWifiDevice currSubDevice) {
        this.currSubDevice = currSubDevice;
    }

    /**
     * May return a real gateway or an InventedDevice placeholder, or null when setDeviceList found
     * nothing bound.
     */
    public GizWifiCentralControlDevice getCurrDevice() {
        return currDevice;
    }

    /**
     * Throws NullPointerException if no sub-device has been set. Returns null if that device has
     * no cached status yet.
     */
    public DeviceStatus getCurrStatus() {
        return deviceStatusMap.get(getCurrSubDevice().getDid());
    }

    /**
     * Performs the same lookup as getDeviceStatus.
     */
    public DeviceStatus getStatusByDid(String did) {
        return deviceStatusMap.get(did);
    }

    /**
     * Replaces the cached user only. Nothing is written to the database here.
     */
    public void setCurrUser(User currUser) {
        this.currUser = currUser;
    }

    /**
     * Starts an asynchronous login with the stored phone and password, and the answer arrives in
     * sdkListener.didUserLogin. It does nothing when there is no stored user. It is called from
     * SDK and token events.
     */
    public void initGizwitToken() {
        if (getCurrUser() != null) {
            GizWifiSDK.sharedInstance().userLogin(currUser.getPhone(), currUser.getPassword());
        }
    }

    /**
     * Searches only the top level of bindDevices, and returns the first match or null.
     * Placeholders carry the MAC of the first device of their kind, so they can match too.
     */
    public GizWifiDevice findDeviceMac(String mac) {
        for (GizWifiCentralControlDevice device : bindDevices) {
            if (device.getMacAddress().equals(mac)) {
                return device;
            }
        }
        return null;
    }

    /**
     * 通过did获取设备
     */
    public GizWifiDevice findDeviceByDid(String did) {
        // Search order matters here. Each placeholder copies the did of the first device of its
        // kind, so the type lists are searched before bindDevices, and a matching did returns the
        // real device rather than the placeholder. Gateway sub-devices are searched last.
        for (GizWifiDevice device : bindThermostatDevices) {
            if (device.getDid().equals(did)) {
                return device;
            }
        }
        for (GizWifiDevice device : bindHrbDevices) {
            if (device.getDid().equals(did)) {
                return device;
            }
        }
        for (GizWifiDevice device : bindHrbNewWindDevices) {
            if (device.getDid().equals(did)) {
                return device;
            }
        }
        // At this level a matching did can still return a placeholder, for example when its kind's
        // list no longer holds the device it was built from.
        for (GizWifiCentralControlDevice device : bindDevices) {
            MLog.log("查找did:" + did + "   " + device.getDid());
            if (device.getDid().equals(did)) {
                return device;
            }
            // A gateway whose sub-device list has not arrived yet (see didUpdateSubDevices)
            // reports null here, so it is skipped.
            if (device.getSubDeviceList() != null) {
                for (GizWifiDevice subDevice : device.getSubDeviceList()) {
                    if (subDevice.getDid().equals(did)) {
                        return subDevice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Prepares the device and opens the web control page for it.
     */
    public void showDeviceActivity(Context context, GizWifiDevice device) {
        Log.e("子设备isSubscribed", device.isSubscribed() + "did" + device.getDid());
        // An unsubscribed device is subscribed with its product secret, and
        // mDeviceListener.didSetSubscribe then requests status. An already subscribed device has
        // status requested at once. Either way, the report comes back through the device's
        // listener.
        if (!device.isSubscribed()) {
            device.setSubscribe(CommonUtils.getPRODUCT_SECRET(device.getProductKey()), true);
        } else {
            device.getDeviceStatus();
        }
        // Set before the page starts, so getCurrStatus refers to this device while the page is
        // open.
        setCurrSubDevice(device);
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // Example: product key "pk" and did "d1" give "index.html#/preview/ctrlPage/pk/d1".
        String url = "index.html#/preview/ctrlPage/" + device.getProductKey() + "/" + device.getDid();
        bundle.putString("url", url);
        bundle.putString("title", CommonUtils.getDeviceName(device));
        // The device travels in the bundle as a Parcelable, alongside the url and title strings.
        bundle.putParcelable("device", device);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    /**
     * 初始化SDK
     */
    public void initGizwit() {
        // Resetting the flag makes the first large discovery after start-up wait the short delay
        // (see didDiscovered).
        isUpdate = false;
        // Registered before startWithAppInfo, so SDK callbacks have a target from the start.
        GizWifiSDK.sharedInstance().setListener(sdkListener);
        GizWifiSDK.sharedInstance().setLogLevel(GizLogPrintLevel.GizLogPrintI);
        // Application credentials passed as the first map argument to startWithAppInfo.
        ConcurrentHashMap<String, String> appInfo = new ConcurrentHashMap<String, String>();
        appInfo.put("appId", "YOUR_GIZWITS_APP_ID");
        appInfo.put("appSecret", "YOUR_GIZWITS_APP_SECRET");

        //网关
        ConcurrentHashMap<String, String> gatewayInfo = new ConcurrentHashMap<String, String>();
        gatewayInfo.put("productKey", "0bdd6e06e6b14da3a9a5f542ec8854d3");
        gatewayInfo.put("productSecret", "YOUR_GATEWAY_PRODUCT_SECRET");
        //新风机
        ConcurrentHashMap<String, String> hrbInfo = new ConcurrentHashMap<String, String>();
        hrbInfo.put("productKey", "5c094401648a4364bb9ade970d117b57");
        hrbInfo.put("productSecret", "YOUR_HRB_PRODUCT_SECRET");
        //甲醛
        ConcurrentHashMap<String, String> moreInfo = new ConcurrentHashMap<String, String>();
        moreInfo.put("productKey", "91c789be780e42fdb5a3a6f223d61cb1");
        moreInfo.put("productSecret", "YOUR_MORE_PRODUCT_SECRET");
        //户外机
        ConcurrentHashMap<String, String> outInfo = new ConcurrentHashMap<String, String>();
        outInfo.put("productKey", "b046b339bc3a4ee0a1f6ec2b2926afe1");
        outInfo.put("productSecret", "YOUR_OUTDOOR_PRODUCT_SECRET");
        //户内机
        ConcurrentHashMap<String, String> inInfo = new ConcurrentHashMap<String, String>();
        inInfo.put("productKey", "2a3fb451681048cb88f25601a2853977");
        inInfo.put("productSecret", "YOUR_INDOOR_PRODUCT_SECRET");
        //空调
        ConcurrentHashMap<String, String> thermostatInfo = new ConcurrentHashMap<String, String>();
        thermostatInfo.put("productKey", "f27e4e41a3164c449909c3ae73f52c64");
        thermostatInfo.put("productSecret", "YOUR_THERMOSTAT_PRODUCT_SECRET");
        ConcurrentHashMap<String, String> hrbnewwindInfo = new ConcurrentHashMap<String, String>();
        hrbnewwindInfo.put("productKey", "228d62b5dabe4cbf83bfdfc96cc068cd");
        hrbnewwindInfo.put("productSecret", "YOUR_HRB_NEW_WIND_PRODUCT_SECRET");
        // Seven maps, each with a productKey and a productSecret, added in the order they were
        // built: gateway, hrb, more, out, in, thermostat, hrbnewwind. setDeviceList and
        // didUpdateSubDevices compare against the same keys as literals.
        List<ConcurrentHashMap<String, String>> productInfo = new ArrayList();
        productInfo.add(gatewayInfo);
        productInfo.add(hrbInfo);
        productInfo.add(moreInfo);
        productInfo.add(outInfo);
        productInfo.add(inInfo);
        productInfo.add(thermostatInfo);
        productInfo.add(hrbnewwindInfo);
        // Installed both before and after startWithAppInfo, and again on SDK events. The default
        // handler is a single slot, so whichever handler is installed last is called first, and
        // each hands the exception on to the one installed before it.
        initCrashHandler();
        MLog.log("执行SDK的启动：--->");
        //启动服务
        GizWifiSDK.sharedInstance().startWithAppInfo(getApplicationContext(), appInfo, productInfo, null, false);
        initCrashHandler();
        //定时回调
        GizDeviceSchedulerCenter.setListener(gizDeviceSchedulerCenterListener);
        //设备分享的回调
        GizDeviceSharing.setListener(mSharingListener);
    }

    /**
     * Each call wraps whatever default handler is in place at that moment. Example: initGizwit
     * calls it twice and each GizEventSDK calls it once more, so after one SDK event three
     * wrappers are chained. An uncaught throwable is then logged three times before reaching the
     * first handler.
     */
    private void initCrashHandler() {
        // This handler logs the throwable and then passes the exception on to the previous
        // handler, so the app still crashes as it would without it.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.w(getClass().getSimpleName(), "uncaughtException: ", e);
                // When no default handler existed before the first call, the throwable is only
                // logged.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * 定时回调
     */
    GizDeviceSchedulerCenterListener gizDeviceSchedulerCenterListener = new GizDeviceSchedulerCenterListener() {
        @Override
        public void didUpdateSchedulers(GizWifiErrorCode result, GizWifiDevice schedulerOwner, List<GizDeviceScheduler> schedulerList) {
            // A null list skips the logging but is still forwarded as null.
            if (schedulerList != null) {
                for (GizDeviceScheduler scheduler : schedulerList) {
                    MLog.log("定时列表：--->" + scheduler.toString() + "   " + scheduler.getAttrs().toString());
                }
            }
            didUpdateSchedulers2(result, schedulerOwner, schedulerList);
        }
    };

    /**
     * 分享回调
     */
    GizDeviceSharingListener mSharingListener = new GizDeviceSharingListener() {

        @Override
        public void didGetBindingUsers(GizWifiErrorCode result, String deviceID, List<GizUserInfo> bindUsers) {
            MLog.log("获取绑定用户列表---->" + result);
            did4ActivityGetBindingUsers(result, deviceID, bindUsers);
        }

        @Override
        public void didUnbindUser(GizWifiErrorCode result, String deviceID, String guestUID) {
            MLog.log("解绑结果---->" + result);
            did4ActivityUnbindUser(result, deviceID, guestUID);
        }

        @Override
        public void didGetDeviceSharingInfos(GizWifiErrorCode result, String deviceID, List<GizDeviceSharingInfo> deviceSharingInfos) {
            did4ActivityGetDeviceSharingInfos(result, deviceID, deviceSharingInfos);
        }

        @Override
        public void didSharingDevice(GizWifiErrorCode result, String deviceID, int sharingID, Bitmap QRCodeImage) {
            MLog.log("获取分享设备二维码---->" + result);
            did4ActivitySharingDevice(result, deviceID, sharingID, QRCodeImage);
        }

        @Override
        public void didRevokeDeviceSharing(GizWifiErrorCode result, int sharingID) {
            did4ActivityRevokeDeviceSharing(result, sharingID);
        }

        @Override
        public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingID) {
            did4ActivityAcceptDeviceSharing(result, sharingID);
        }

        @Override
        public void didCheckDeviceSharingInfoByQRCode(GizWifiErrorCode result, String userName, String productName, String deviceAlias, String expiredAt) {
            did4ActivityCheckDeviceSharingInfoByQRCode(result, userName, productName, deviceAlias, expiredAt);
        }

        @Override
        public void didAcceptDeviceSharingByQRCode(GizWifiErrorCode result) {
            MLog.log("接收二维码分享设备---->" + result);
            did4ActivityAcceptDeviceSharingByQRCode(result);
        }

        @Override
        public void didModifySharingInfo(GizWifiErrorCode result, int sharingID) {
            did4ActivityModifySharingInfo(result, sharingID);
        }

        @Override
        public void didQueryMessageList(GizWifiErrorCode result, List<GizMessage> messageList) {
            did4ActivityQueryMessageList(result, messageList);
        }

        @Override
        public void didMarkMessageStatus(GizWifiErrorCode result, String messageID) {
            did4ActivityMarkMessageStatus(result, messageID);
        }
    };

    /**
     * 设备监听回调
     */
    GizWifiDeviceListener mDeviceListener = new GizWifiCentralControlDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Net-status changes are not stored here. They are only passed on through
            // didUpdateNetStatus2.
            didUpdateNetStatus2(device, netStatus);
        }

        @Override
        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            super.didSetSubscribe(result, device, isSubscribed);
            // After a successful subscribe or unsubscribe, a status request is issued, and its
            // answer arrives in didReceiveData. A failure is only logged.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                MLog.log("订阅或解除订阅成功：" + isSubscribed);
                device.getDeviceStatus();
            } else {
                MLog.log("订阅或解除订阅失败：" + isSubscribed);
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // Only successful reports with sn 0 update the cache and reach activities. Other sn
            // values and failed results stop here.
            if (sn == 0 && result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // The existing DeviceStatus for the did is reused and parsed into, so the same
                // object stays in the map and any reference an activity holds sees the new values.
                DeviceStatus deviceStatus = deviceStatusMap.get(device.getDid());
                if (deviceStatus == null) {
                    deviceStatus = new DeviceStatus();
                }
                deviceStatus.parseStatus(dataMap);
                deviceStatusMap.put(device.getDid(), deviceStatus);
                // Activities receive the cached DeviceStatus object, not the raw dataMap.
                didReceiveData2(device, deviceStatus);
            }
        }

        @Override
        public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
            super.didSetCustomInfo(result, device);
            // No state changes here. The result is only forwarded.
            didSetCustomInfo2(result, device);
        }

        @Override
        public void didUpdateSubDevices(GizWifiCentralControlDevice device, GizWifiErrorCode result, List<GizWifiDevice> subDeviceList) {
            super.didUpdateSubDevices(device, result, subDeviceList);
            MLog.log("获取子设备更新状态：" + result + "device:" + device);
            // On success, each sub-device gets mDeviceListener. Only those whose product key
            // matches the one registered in outInfo are also subscribed. Other sub-devices receive
            // no subscription from this callback.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                for (GizWifiDevice subDevice : subDeviceList) {
                    subDevice.setListener(mDeviceListener);
                    MLog.log("子设备" + CommonUtils.getDeviceName(subDevice) + " " + subDevice.getMacAddress() + " " + subDevice.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1"));
                    if (subDevice.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1"))
                        subDevice.setSubscribe(CommonUtils.getPRODUCT_SECRET(subDevice.getProductKey()), true);
                }
            }
            // Forwarded whatever the result, so activities also see failures.
            did4ActivityUpdateSubDevices(device, result, subDeviceList);
        }
    };

    /**
     * SDK回调
     */
    public GizWifiSDKListener sdkListener = new GizWifiSDKListener() {
        @Override
        public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
            // A GizEventSDK reinstalls the crash handler, adding another wrapper, and starts a new
            // login when a stored user exists.
            if (eventType == GizEventType.GizEventSDK) {
                MLog.log("GizWifiSDK", "SDK event happened: " + eventID + ", " + eventMessage);
                initCrashHandler();
                initGizwitToken();
            } else if (eventType == GizEventType.GizEventDevice) {
                // For device events the event source is cast to GizWifiDevice and only logged.
                GizWifiDevice mDevice = (GizWifiDevice) eventSource;
                MLog.log("GizWifiSDK", "device mac: " + mDevice.getMacAddress() + " disconnect caused by eventID: " + eventID + ", eventMessage: " + eventMessage);
            } else if (eventType == GizEventType.GizEventM2MService) {
                MLog.log("GizWifiSDK", "M2M domain " + eventSource + " exception happened, eventID: " + eventID + ", eventMessage: " + eventMessage);
            } else if (eventType == GizEventType.GizEventToken) {
                // On a token event the app counts as logged out, so setDeviceList ignores
                // discovery results until the new login triggered here succeeds in didUserLogin.
                isLogin = false;
                initGizwitToken();
            }
            // super runs after the app's own handling for every event type.
            super.didNotifyEvent(eventType, eventSource, eventID, eventMessage);
        }

        @Override
        public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
            super.didSetDeviceOnboarding(result, device);
            // The onboarding result is forwarded as the device Wi-Fi setup callback.
            did4ActivitySetDeviceWifi(result, device);
        }

        @Override
        public void didGetSSIDList(GizWifiErrorCode result, List<GizWifiSSID> ssidInfoList) {
            super.didGetSSIDList(result, ssidInfoList);
        }

        @Override
        public void didGetCurrentCloudService(GizWifiErrorCode result, ConcurrentHashMap<String, String> cloudServiceInfo) {
            super.didGetCurrentCloudService(result, cloudServiceInfo);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                MLog.log("域名地址：--->" + cloudServiceInfo.get("openAPIDomain"));
                openAPIDomain = "https://" + cloudServiceInfo.get("openAPIDomain") + "/";
            } else {
                MLog.log("域名地址获取失败：--->");
            }
        }

        // Lists of up to 30 devices go straight to setDeviceList on success. A larger list starts
        // a countdown if none is pending and is processed when it finishes. If a countdown is
        // pending, the larger list is dropped. Example: after initGizwit, 40 devices arrive at t=0
        // and again at t=0.5 s. The first call starts an 1100 ms timer that later processes the
        // t=0 list, and the second call is ignored.
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            MLog.log("获取绑定设备列表的回调：" + result + ",deviceList:" + deviceList + "-------" + deviceList.size());
            if (deviceList.size() > 30) {
                MLog.log("寻找一直加载的bug11", "5" + deviceList.size() + "timer:" + timer);
                if (timer == null) {
                    MLog.log("寻找一直加载的bug12", "5" + deviceList.size() + "-------" + isUpdate);
                    if (isUpdate) {
                        MLog.log("寻找一直加载的bug13", "5" + deviceList.size() + "-------" + isUpdate);
                        // This path is used once isUpdate is true: a 5 * 1000 = 5000 ms countdown
                        // with no work on each tick.
                        timer = new CountDownTimer(5 * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                // The timer uses the result and list captured from the call that
                                // started it, not any later discovery.
                                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                                    MLog.log("寻找一直加载的bug1", "1");
                                    setDeviceList(result, deviceList);
                                }
                                // Clearing timer lets the next large list start a new countdown.
                                timer.cancel();
                                timer = null;
                            }
                        }.start();
                    } else {
                        MLog.log("寻找一直加载的bug14", "5" + deviceList.size() + "-------" + isUpdate);
                        // 5 * 220 = 1100 ms, so with a 1000 ms interval the countdown ends about
                        // 1.1 s after it starts.
                        timer = new CountDownTimer(5 * 220, 1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                                    MLog.log("寻找一直加载的bug2", "2" + deviceList.size());
                                    setDeviceList(result, deviceList);
                                }
                                timer.cancel();
                                timer = null;
                                // From now on, large lists wait 5000 ms until initGizwit or
                                // setIsUpdate resets the flag.
                                isUpdate = true;
                            }
                        }.start();
                    }
                }
            } else {
                MLog.log("寻找一直加载的bug5", "5" + deviceList.size());
                // A failed result skips setDeviceList, so activities get no did4ActivityDiscovered
                // for it.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    MLog.log("寻找一直加载的bug4", "4" + deviceList.size());
                    setDeviceList(result, deviceList);
                }
            }
        }

        @Override
        public void didUpdateProduct(GizWifiErrorCode result, String productKey, String productUI) {
            super.didUpdateProduct(result, productKey, productUI);
        }

        @Override
        public void didBindDevice(GizWifiErrorCode result, String did) {
            super.didBindDevice(result, did);
            MLog.log("绑定设备", "result:" + result.name() + " did:" + did);
            // The message string here is result.toString(), while didUnbindDevice passes
            // result.name().
            did4ActivityBindDevice(result, result.toString(), did);
        }

        @Override
        public void didUnbindDevice(GizWifiErrorCode result, String did) {
            super.didUnbindDevice(result, did);
            MLog.log("解绑设备", "result:" + result.name() + " did:" + did);
            did4ActivityUnbindDevice(result, result.name(), did);
        }

        @Override
        public void didGetCaptchaCode(GizWifiErrorCode result, String token, String captchaId, String captchaURL) {
            super.didGetCaptchaCode(result, token, captchaId, captchaURL);
            MLog.log("获取图片验证码", "result:" + result + " catchaId:" + captchaId);
            // Both token and captcha fields are forwarded unchanged, together with
            // result.toString() as the message.
            did4ActivityGetCaptchaCode(result, result.toString(), token, captchaId, captchaURL);
        }

        @Override
        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
            super.didRequestSendPhoneSMSCode(result, token);
            MLog.log("获取手机验证码", "result:" + result);
            did4ActivityRequestSendPhoneSMSCode(result, result.toString());
        }

        @Override
        public void didVerifyPhoneSMSCode(GizWifiErrorCode result) {
            super.didVerifyPhoneSMSCode(result);
        }

        @Override
        public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
            super.didRegisterUser(result, uid, token);
            MLog.log("注册", "result:" + result.name() + " uid:" + uid);
            // uid and token are forwarded unchanged to activities. Nothing is stored from a
            // registration.
            did4ActivityRegisterUser(result, result.toString(), uid, token);
        }

        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            super.didUserLogin(result, uid, token);
            // isLogin follows the result. The cloud service query that follows updates
            // openAPIDomain through didGetCurrentCloudService.
            GizWifiSDK.sharedInstance().getCurrentCloudService();
            // isLogin is set before activities are notified, so their handlers already see the new
            // state.
            isLogin = result == GizWifiErrorCode.GIZ_SDK_SUCCESS;
            MLog.log("用户登录", "result:" + result + " uid:" + uid + "isLogin" + isLogin());
            // did4ActivityUserLogin also stores the token on the current user after notifying
            // activities.
            did4ActivityUserLogin(result, result.toString(), uid, token);
        }

        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            super.didChangeUserPassword(result);
            // Forwards the result with result.name() as the message.
            did4ActivityChangeUserPassword(result, result.name());
        }

        @Override
        public void didChangeUserInfo(GizWifiErrorCode result) {
            super.didChangeUserInfo(result);
            did4ActivityChangeUserInfo(result, result.name());
        }

        @Override
        public void didTransAnonymousUser(GizWifiErrorCode result) {
            super.didTransAnonymousUser(result);
        }

        @Override
        public void didGetGroups(GizWifiErrorCode result, List<GizWifiGroup> groupList) {
            super.didGetGroups(result, groupList);
        }

        @Override
        public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
            super.didGetUserInfo(result, userInfo);
            // Forwards the user info unchanged. Nothing from it is cached in this class.
            did4ActivityGetUserInfo(result, result.name(), userInfo);
        }

        @Override
        public void didDisableLAN(GizWifiErrorCode result) {
            super.didDisableLAN(result);
        }

        @Override
        public void didChannelIDBind(GizWifiErrorCode result) {
            // The push channel bind and unbind results are only logged.
            MLog.log("绑定推送--->" + result);
            super.didChannelIDBind(result);
        }

        @Override
        public void didChannelIDUnBind(GizWifiErrorCode result) {
            MLog.log("解绑推送--->" + result);
            super.didChannelIDUnBind(result);
        }

    };


    /**
     * 整理已绑定的设备列表，并确定当前设备
     */
    public synchronized void setDeviceList(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        // Called with synchronized, so discovery results processed from a timer and straight from
        // didDiscovered never interleave their updates to the lists and currDevice.
        MLog.log("搜索到的设备个数--->" + deviceList.size() + ", login:" + isLogin());
        // When not logged in, nothing is updated and activities are not notified.
        if (isLogin()) {
            boolean hasCheck = false;
            String bindMacs = "";
            // The MAC and product key saved by the last automatic choice. They let an earlier
            // selection be restored: gateways by MAC, placeholders by product key.
            String mac = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("device_check");
            String checkKey = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("check_Key");
            MLog.log("保存的mac地址", "" + mac);
            MLog.log("保存的checkKey", "" + checkKey);
            // unBindDevices is rebuilt from scratch each time. bindDevices and the type lists
            // persist across calls and are reconciled below.
            unBindDevices.clear();
            for (int i = 0; i < deviceList.size(); i++) {
                GizWifiDevice device = deviceList.get(i);
                MLog.log("搜索设备", device.getProductType() + "  " + device.getProductKey() + "  " + device.getProductName() + " " + device.getMacAddress() + " " + device.getDid() + " " + device.isBind() + " " + device.getNetStatus() + " " + device.getIPAddress());
                // Gateway branch: a bound gateway is added once per MAC and only if it has a
                // non-empty did. It gets the shared listener, a subscription and a request for its
                // sub-devices, which are answered in didUpdateSubDevices.
                if (device.isBind() && device.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                    // Collects each bound MAC of the four handled kinds. Example: MACs A then B
                    // give ",A,B". The pruning loops below use a substring check against this
                    // string.
                    bindMacs = bindMacs + "," + device.getMacAddress();
                    boolean isHasDevice = false;
                    for (int j = 0; j < bindDevices.size(); j++) {
                        if (bindDevices.get(j).getMacAddress().equals(device.getMacAddress())) {
                            isHasDevice = true;
                            break;
                        }
                    }
                    MLog.log("isHasDevice" + isHasDevice);
                    if (!isHasDevice && device.getDid().length() > 0) {
                        device.setListener(mDeviceListener);
                        device.setSubscribe("YOUR_GATEWAY_PRODUCT_SECRET", true);
                        ((GizWifiCentralControlDevice) device).getSubDevices();
                        bindDevices.add(((GizWifiCentralControlDevice) device));
                    }
                    // The first gateway whose MAC equals the saved device_check becomes current,
                    // and later matches are ignored.
                    if (!hasCheck && device.getMacAddress().equals(mac)) {
                        hasCheck = true;
                        currDevice = ((GizWifiCentralControlDevice) device);
                    }
                } else if (device.isBind() && device.getProductKey().equals("f27e4e41a3164c449909c3ae73f52c64")) {
                    bindMacs = bindMacs + "," + device.getMacAddress();
                    boolean alreadyListed = false;
                    boolean hasPlaceholder = false;
                    for (int j = 0; j < bindThermostatDevices.size(); j++) {
                        if (bindThermostatDevices.get(j).getMacAddress().equals(device.getMacAddress())) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    // A placeholder already exists if any bindDevices entry shares this product
                    // key.
                    for (int j = 0; j < bindDevices.size(); j++) {
                        if (bindDevices.get(j).getProductKey().equals(device.getProductKey())) {
                            hasPlaceholder = true;
                            break;
                        }
                    }

                    if (!alreadyListed && device.getDid().length() > 0) {
                        device.setListener(mDeviceListener);
                        device.setSubscribe("YOUR_THERMOSTAT_PRODUCT_SECRET", true);

                        // The first thermostat seen creates the placeholder, copying its MAC, did,
                        // key, IP, LAN flag and product name. Both the placeholder and the device
                        // are then stored.
                        if (!hasPlaceholder) {
                            //用一个虚拟的中控设备代表这一类设备
                            inventedThermostatDevice = new InventedDevice(device.getMacAddress(), device.getDid(), device.getProductKey(), device.getIPAddress(), device.isLAN(), "GizDeviceCenterControl", true, device.getProductName());
                            bindDevices.add(inventedThermostatDevice);
                            bindThermostatDevices.add(device);
                        } else {
                            bindThermostatDevices.add(device);
                        }

                    }
                    // Selects the placeholder whenever the saved product key matches, even if this
                    // device was already known. inventedThermostatDevice holds whatever placeholder
                    // was last created for this type in this process.
                    if (!hasCheck && checkKey != null && checkKey.equals("f27e4e41a3164c449909c3ae73f52c64")) {
                        hasCheck = true;
                        currDevice = inventedThermostatDevice;
                    }
                } else if (device.isBind() && device.getProductKey().equals("5c094401648a4364bb9ade970d117b57")) {
                    bindMacs = bindMacs + "," + device.getMacAddress();
                    // handleThermostat returns hasCheck, set to true when it has restored a
                    // placeholder as the current device.
                    hasCheck = handleThermostat(device, bindHrbDevices, hasCheck, checkKey, "5c094401648a4364bb9ade970d117b57");
                } else if (device.isBind() && device.getProductKey().equals("228d62b5dabe4cbf83bfdfc96cc068cd")) {
                    MLog.log("当前设备" + inventedHrbNewWindDevice);
                    bindMacs = bindMacs + "," + device.getMacAddress();
                    hasCheck = handleThermostat(device, bindHrbNewWindDevices, hasCheck, checkKey, "228d62b5dabe4cbf83bfdfc96cc068cd");

                } else if (!device.isBind() && device.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                    // Unbound devices of other kinds are ignored entirely.
                    unBindDevices.add((GizWifiCentralControlDevice) device);
                }


            }
            // Removes type-list entries whose MAC is absent from bindMacs. Decrementing i
            // re-checks the element that shifted into slot i. Example: [X, Y] with X gone removes
            // index 0, i becomes -1 then 0, and Y is checked.
            for (int i = 0; i < bindThermostatDevices.size(); i++) {
                if (!bindMacs.contains(bindThermostatDevices.get(i).getMacAddress())) {
                    bindThermostatDevices.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < bindHrbDevices.size(); i++) {
                if (!bindMacs.contains(bindHrbDevices.get(i).getMacAddress())) {
                    bindHrbDevices.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < bindHrbNewWindDevices.size(); i++) {
                if (!bindMacs.contains(bindHrbNewWindDevices.get(i).getMacAddress())) {
                    bindHrbNewWindDevices.remove(i);
                    i--;
                }
            }
            MLog.log("子设备数量3:" + bindDevices.size());
            // Gateway entries are dropped once their MAC is gone. A placeholder carries the MAC of
            // the device it was built from, so when that MAC is gone it is dropped only if its
            // kind's list has become empty. Otherwise it stays to represent the remaining devices.
            for (int i = 0; i < bindDevices.size(); i++) {
                MLog.log("子设备数量:" + bindDevices.get(i).getProductKey() + "bindMacs:" + bindMacs+"Address:"+bindDevices.get(i).getMacAddress());
                if (!bindMacs.contains(bindDevices.get(i).getMacAddress())) {
                    switch (bindDevices.get(i).getProductKey()) {
                        case "0bdd6e06e6b14da3a9a5f542ec8854d3":
                            bindDevices.remove(i);
                            i--;
                            break;
                        case "f27e4e41a3164c449909c3ae73f52c64":
                            if (bindThermostatDevices.size() != 0){
                            }else {
                                bindDevices.remove(i);
                                i--;
                            }
                            break;
                        case "5c094401648a4364bb9ade970d117b57":
                            if (bindHrbDevices.size() != 0){
                            }else {
                                bindDevices.remove(i);
                                i--;
                            }
                            break;
                        case "228d62b5dabe4cbf83bfdfc96cc068cd":
                            if (bindHrbNewWindDevices.size() != 0){
                            }else {
                                bindDevices.remove(i);
                                i--;
                            }

                            break;
                    }
                }
            }
            MLog.log("子设备数量2:" + bindDevices.size());
            // If nothing was restored, the first bindDevices entry becomes current and its MAC and
            // product key are saved for the next run. With no bound devices the current device
            // becomes null.
            if (bindDevices.size() > 0) {
                MLog.log("绑定的设备:" + hasCheck + "---------" + bindDevices.size() + "------------" + bindDevices);
                if (!hasCheck) {
                    currDevice = bindDevices.get(0);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("device_check", currDevice.getMacAddress());
                    SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("check_Key", currDevice.getProductKey());
                }
            } else {
                currDevice = null;
            }
            MLog.log("当前设备:" + currDevice);
            // Activities receive the whole discovered list, unbound devices included, not just
            // bindDevices.
            did4ActivityDiscovered(result, deviceList);
        }
    }

    /**
     * Every did4Activity method follows this pattern: visit activities, skip those that are
     * finishing, and call the matching BaseActivity method. Each visited activity must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    public void did4ActivityBindDevice(final GizWifiErrorCode error, final String errorMessage, final String did) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityBindDevice(error, errorMessage, did);
            }
        });
    }

    /**
     * Shared logic for the two HRB kinds. It mutates the passed list and bindDevices and returns
     * the updated hasCheck. pk chooses the placeholder field: the HRB key uses inventedHrbDevice
     * and any other key uses inventedHrbNewWindDevice.
     */
    public boolean handleThermostat(GizWifiDevice device, List<GizWifiDevice> ThermostatDevices, boolean hasCheck, String checkKey, String pk) {
        MLog.log("HRB的设备" + ThermostatDevices);
        boolean alreadyListed = false;
        boolean hasPlaceholder = false;
        // A device is already listed when its MAC matches one in the given list.
        for (int j = 0; j < ThermostatDevices.size(); j++) {
            if (ThermostatDevices.get(j).getMacAddress().equals(device.getMacAddress())) {
                alreadyListed = true;
                break;
            }
        }
        for (int j = 0; j < bindDevices.size(); j++) {
            if (bindDevices.get(j).getProductKey().equals(device.getProductKey())) {
                hasPlaceholder = true;
                break;
            }
        }
        MLog.log("devices的did" + device.getDid() + "-------" + (device.getDid() != "") + "-------" + (device.getDid().length() > 0));
        // New devices with a non-empty did get the shared listener and a subscription. Devices
        // already listed are left as they are.
        if (!alreadyListed && device.getDid().length() > 0) {
            device.setListener(mDeviceListener);
            device.setSubscribe("YOUR_THERMOSTAT_PRODUCT_SECRET", true);

            // The first device of the kind creates its placeholder in bindDevices. Every new
            // device is added to the kind's list.
            if (!hasPlaceholder) {

                //用一个虚拟的中控设备代表这一类设备
                if (pk.equals("5c094401648a4364bb9ade970d117b57")) {
                    inventedHrbDevice = new InventedDevice(device.getMacAddress(), device.getDid(), device.getProductKey(), device.getIPAddress(), device.isLAN(), "GizDeviceCenterControl", true, device.getProductName());
                    bindDevices.add(inventedHrbDevice);
                } else {
                    inventedHrbNewWindDevice = new InventedDevice(device.getMacAddress(), device.getDid(), device.getProductKey(), device.getIPAddress(), device.isLAN(), "GizDeviceCenterControl", true, device.getProductName());
                    bindDevices.add(inventedHrbNewWindDevice);
                }
                ThermostatDevices.add(device);
            } else {
                ThermostatDevices.add(device);
            }

        }
        // Restores the placeholder whenever the saved product key equals pk, even if the device
        // was already listed. Only the first restore in a setDeviceList run applies, because
        // hasCheck then stays true.
        if (!hasCheck && checkKey != null && checkKey.equals(pk)) {
            hasCheck = true;
            if (pk.equals("5c094401648a4364bb9ade970d117b57")) {
                currDevice = inventedHrbDevice;
            } else {
                currDevice = inventedHrbNewWindDevice;
            }
            MLog.log("设置当前设备" + pk + "--------" + currDevice);
        }
        return hasCheck;
    }

    /**
     * Reached from sdkListener.didChangeUserInfo, with result.name() as the message.
     */
    public void did4ActivityChangeUserInfo(final GizWifiErrorCode error, final String errorMessage) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityChangeUserInfo(error, errorMessage);
            }
        });
    }

    /**
     * Reached from sdkListener.didChangeUserPassword, with result.name() as the message.
     */
    public void did4ActivityChangeUserPassword(final GizWifiErrorCode error, final String errorMessage) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityChangeUserPassword(error, errorMessage);
            }
        });
    }

    /**
     * Called only at the end of setDeviceList, so activities are notified after the lists and
     * current device have been updated.
     */
    public void did4ActivityDiscovered(final GizWifiErrorCode error, final List<GizWifiDevice> devicesList) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityDiscovered(error, devicesList);
            }
        });
    }

    /**
     * Reached from sdkListener.didGetCaptchaCode, with result.toString() as the message.
     */
    public void did4ActivityGetCaptchaCode(final GizWifiErrorCode result, final String errorMessage, final String token, final String captchaId, final String captchaURL) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityGetCaptchaCode(result, errorMessage, token, captchaId, captchaURL);
            }
        });
    }

    /**
     * Reached from sdkListener.didGetUserInfo, with result.name() as the message.
     */
    public void did4ActivityGetUserInfo(final GizWifiErrorCode error, final String errorMessage, final GizUserInfo userInfo) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityGetUserInfo(error, errorMessage, userInfo);
            }
        });
    }

    /**
     * Reached from sdkListener.didRegisterUser, with result.toString() as the message.
     */
    public void did4ActivityRegisterUser(final GizWifiErrorCode error, final String errorMessage, final String uid, final String token) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityRegisterUser(error, errorMessage, uid, token);
            }
        });
    }

    /**
     * Reached from sdkListener.didRequestSendPhoneSMSCode. The token from that callback is not
     * passed on.
     */
    public void did4ActivityRequestSendPhoneSMSCode(final GizWifiErrorCode result, final String errorMessage) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityRequestSendPhoneSMSCode(result, errorMessage);
            }
        });
    }

    /**
     * Reached from sdkListener.didSetDeviceOnboarding, with the onboarded device.
     */
    public void did4ActivitySetDeviceWifi(final GizWifiErrorCode error, final GizWifiDevice device) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivitySetDeviceWifi(error, device);
            }
        });
    }

    /**
     * Reached from sdkListener.didUnbindDevice. The lists are not touched here, and they change
     * only on the next setDeviceList.
     */
    public void did4ActivityUnbindDevice(final GizWifiErrorCode error, final String errorMessage, final String did) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityUnbindDevice(error, errorMessage, did);
            }
        });
    }

    /**
     * Activities are notified before the token is stored, so a handler that reads currUser's token
     * during the callback still sees the previous value.
     */
    public void did4ActivityUserLogin(final GizWifiErrorCode error, final String errorMessage, final String uid, final String token) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityUserLogin(error, errorMessage, uid, token);
            }
        });
        // The token is saved only when a user exists and the token is non-null. insertOrReplace
        // writes the whole user row back.
        if (getCurrUser() != null) {
            if (token != null) {
                MLog.log("获取到token");
                currUser.setToken(token);
                XDBManager.getUserDao().insertOrReplace(currUser);
            }

        }
    }

    /**
     * Reached from mDeviceListener.didUpdateNetStatus, and calls BaseActivity.didUpdateNetStatus.
     */
    public void didUpdateNetStatus2(final GizWifiDevice device, final GizWifiDeviceNetStatus netStatus) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).didUpdateNetStatus(device, netStatus);
            }
        });
    }

    /**
     * Reached from mDeviceListener.didReceiveData, passing the same DeviceStatus object that is
     * stored in deviceStatusMap.
     */
    public void didReceiveData2(final GizWifiDevice device, final DeviceStatus deviceStatus) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).didReceiveData(device, deviceStatus);
            }
        });
    }

    /**
     * Reached from mDeviceListener.didSetCustomInfo, whatever the result.
     */
    public void didSetCustomInfo2(final GizWifiErrorCode result, final GizWifiDevice device) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).didSetCustomInfo(result, device);
            }
        });
    }

    /**
     * Reached from the scheduler listener. The list may be null.
     */
    public void didUpdateSchedulers2(final GizWifiErrorCode result, final GizWifiDevice schedulerOwner, final List<GizDeviceScheduler> schedulerList) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).didUpdateSchedulers(result, schedulerOwner, schedulerList);
            }
        });
    }

    /**
     * Reached from mSharingListener.didGetBindingUsers with the arguments unchanged.
     */
    public void did4ActivityGetBindingUsers(final GizWifiErrorCode result, final String deviceID, final List<GizUserInfo> bindUsers) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityGetBindingUsers(result, deviceID, bindUsers);
            }
        });
    }

    /**
     * Reached from mSharingListener.didUnbindUser with the arguments unchanged.
     */
    public void did4ActivityUnbindUser(final GizWifiErrorCode result, final String deviceID, final String guestUID) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityUnbindUser(result, deviceID, guestUID);
            }
        });
    }

    /**
     * Reached from mSharingListener.didGetDeviceSharingInfos with the arguments unchanged.
     */
    public void did4ActivityGetDeviceSharingInfos(final GizWifiErrorCode result, final String deviceID, final List<GizDeviceSharingInfo> deviceSharingInfos) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityGetDeviceSharingInfos(result, deviceID, deviceSharingInfos);
            }
        });
    }

    /**
     * Reached from mSharingListener.didSharingDevice. The QR code bitmap is handed to activities
     * as it is.
     */
    public void did4ActivitySharingDevice(final GizWifiErrorCode result, final String deviceID, final int sharingID, final Bitmap QRCodeImage) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivitySharingDevice(result, deviceID, sharingID, QRCodeImage);
            }
        });
    }

    /**
     * Reached from mSharingListener.didRevokeDeviceSharing with the sharing id.
     */
    public void did4ActivityRevokeDeviceSharing(final GizWifiErrorCode result, final int sharingID) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityRevokeDeviceSharing(result, sharingID);
            }
        });
    }

    /**
     * Reached from mSharingListener.didAcceptDeviceSharing with the sharing id.
     */
    public void did4ActivityAcceptDeviceSharing(final GizWifiErrorCode result, final int sharingID) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityAcceptDeviceSharing(result, sharingID);
            }
        });
    }

    /**
     * Reached from mSharingListener.didCheckDeviceSharingInfoByQRCode. All four strings pass
     * through unchanged.
     */
    public void did4ActivityCheckDeviceSharingInfoByQRCode(final GizWifiErrorCode result, final String userName, final String productName, final String deviceAlias, final String expiredAt) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityCheckDeviceSharingInfoByQRCode(result, userName, productName, deviceAlias, expiredAt);
            }
        });
    }

    /**
     * Reached from mSharingListener.didAcceptDeviceSharingByQRCode after the result is logged.
     */
    public void did4ActivityAcceptDeviceSharingByQRCode(final GizWifiErrorCode result) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityAcceptDeviceSharingByQRCode(result);
            }
        });
    }

    /**
     * Reached from mSharingListener.didModifySharingInfo with the sharing id.
     */
    public void did4ActivityModifySharingInfo(final GizWifiErrorCode result, final int sharingID) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityModifySharingInfo(result, sharingID);
            }
        });
    }

    /**
     * Reached from mSharingListener.didQueryMessageList with the message list unchanged.
     */
    public void did4ActivityQueryMessageList(final GizWifiErrorCode result, final List<GizMessage> messageList) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityQueryMessageList(result, messageList);
            }
        });
    }

    /**
     * Reached from mSharingListener.didMarkMessageStatus with the message id.
     */
    public void did4ActivityMarkMessageStatus(final GizWifiErrorCode result, final String messageID) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityMarkMessageStatus(result, messageID);
            }
        });
    }

    /**
     * Reached from mDeviceListener.didUpdateSubDevices after listeners have been attached on
     * success. Failures are forwarded too.
     */
    public void did4ActivityUpdateSubDevices(final GizWifiCentralControlDevice device, final GizWifiErrorCode result, final List<GizWifiDevice> subDeviceList) {
        XAppManager.getInstance().doInAllActivity(new XAppManager.DoAllActivityListener() {
            @Override
            public void doAll(Activity act) {
                if (act.isFinishing())
                    return;
                ((BaseActivity) act).did4ActivityUpdateSubDevices(device, result, subDeviceList);
            }
        });
    }
}
