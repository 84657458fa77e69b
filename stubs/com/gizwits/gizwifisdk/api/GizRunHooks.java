// Stand-in for the device-cloud SDK (not served): hooks for a test or try run, no part of the SDK's API.
//
// THE RUN PLAYS THE PHYSICAL DEVICES AND THE CLOUD'S BINDING: nothing in the app creates devices, so a run
// puts them into the cloud or into Wi-Fi range here, pairs sub-devices to gateways, binds them to users,
// switches them on/offline and changes their data points. lastSmsCode is where THE RUN PLAYS THE USER'S PHONE.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.HashMap;
import java.util.Map;

public final class GizRunHooks {
    private GizRunHooks() {
    }

    /** A device already connected to the cloud: online, bound to nobody, not on the phone's LAN. */
    public static GizWifiDevice putInCloud(String productKey, String productName, String mac, String did, boolean gateway) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = newDevice(productKey, productName, mac, did, gateway);
            d.inCloud = true;
            return d;
        }
    }

    /**
     * A device reset into configuration mode within the phone's Wi-Fi range, with the given Wi-Fi module
     * type; setDeviceOnboardingDeploy takes it into the cloud.
     */
    public static GizWifiDevice putInRange(String productKey, String productName, String mac, String did, boolean gateway,
                                           GizWifiGAgentType module) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = newDevice(productKey, productName, mac, did, gateway);
            d.inRange = true;
            d.online = false;
            d.module = module;
            return d;
        }
    }

    /** Pairs a new sub-device (online) to a gateway; the gateway reports its new sub-device list. */
    public static GizWifiDevice pairSubDevice(String gatewayDid, String productKey, String productName, String mac, String did) {
        synchronized (Store.LOCK) {
            GizWifiCentralControlDevice gateway = (GizWifiCentralControlDevice) Store.devices.get(gatewayDid);
            GizWifiDevice d = new GizWifiDevice(mac, did, productKey, "", false, "GizDeviceSub", false, productName);
            d.inCloud = true;
            d.gateway = gateway;
            Store.devices.put(did, d);
            gateway.subs.add(d);
            gateway.postSubDevices();
            return d;
        }
    }

    /**
     * Binds the device to the user of the account (phone or email): owner if it has none, else guest.
     * A null account unbinds it from everyone. The signed-in user's app is told its device list changed.
     */
    public static void bind(String did, String account) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(did);
            if (account == null) {
                d.owner = null;
                d.guests.clear();
            } else {
                Store.bind(d, Store.userByAccount(account).uid);
            }
        }
        GizWifiSDK.sharedInstance().postDiscovered();
    }

    /** On the phone's LAN, a device shows in discovery even when the user has not bound it (isBind false). */
    public static void setOnLan(String did, boolean onLan) {
        synchronized (Store.LOCK) {
            Store.devices.get(did).lan = onLan;
        }
    }

    public static void setOnline(String did, final boolean online) {
        synchronized (Store.LOCK) {
            final GizWifiDevice d = Store.devices.get(did);
            d.online = online;
            d.post(new GizWifiDevice.Call() {
                @Override
                public void to(GizWifiDeviceListener l) {
                    l.didUpdateNetStatus(d, online ? GizWifiDeviceNetStatus.GizDeviceOnline : GizWifiDeviceNetStatus.GizDeviceOffline);
                }
            });
        }
    }

    /**
     * The device's data points change (by the device itself, or by the cloud commanding it). An online
     * device reports its state with sn 0; returns whether it was online.
     */
    public static boolean setDataPoints(String did, Map<String, ?> values) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(did);
            if (!d.apply(values)) {
                d.attrs.putAll(values);
                return false;
            }
            return true;
        }
    }

    public static Map<String, Object> dataPoints(String did) {
        synchronized (Store.LOCK) {
            return new HashMap<String, Object>(Store.devices.get(did).attrs);
        }
    }

    /** The text of the QR label on the device, for GizWifiSDK.bindDeviceByQRCode. */
    public static String deviceQrText(String did) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(did);
            return "product_key=" + d.productKey + "&did=" + d.did + "&passcode=" + d.passcode;
        }
    }

    /** THE RUN PLAYS THE USER'S PHONE: the last SMS code sent to this number, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (Store.LOCK) {
            return Store.smsCodes.get(phone);
        }
    }

    /** For a cloud (OpenAPI) stand-in: the uid a token was issued to, or null. */
    public static String uidOfToken(String token) {
        synchronized (Store.LOCK) {
            return Store.tokens.get(token);
        }
    }

    /** For a cloud (OpenAPI) stand-in: whether the device is bound to the user (a sub-device through its gateway). */
    public static boolean isBound(String did, String uid) {
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(did);
            return d != null && Store.root(d).boundTo(uid);
        }
    }

    /** For a cloud (OpenAPI) stand-in: whether the device is online, so that it takes commands. */
    public static boolean isOnline(String did) {
        synchronized (Store.LOCK) {
            return Store.devices.get(did).online;
        }
    }

    /**
     * Empties the store (accounts, devices, groups, scenes, share codes) and forgets the listeners of the
     * app that ran before, between runs in one process.
     */
    public static void reset() {
        GizWifiSDK.sharedInstance().setListener(null);
        GizDeviceGroupCenter.setListener(null);
        GizDeviceSceneCenter.setListener(null);
        GizDeviceSharing.setListener(null);
        GizDeviceSchedulerCenter.setListener(null);
        synchronized (Store.LOCK) {
            Store.lastId = 0;
            Store.users.clear();
            Store.tokens.clear();
            Store.smsCodes.clear();
            Store.devices.clear();
            Store.groups.clear();
            Store.groupsById.clear();
            Store.scenes.clear();
            Store.shareCodes.clear();
            Store.sessionUid = null;
        }
    }

    private static GizWifiDevice newDevice(String productKey, String productName, String mac, String did, boolean gateway) {
        GizWifiDevice d = gateway
                ? new GizWifiCentralControlDevice(mac, did, productKey, "", false, "GizDeviceCenterControl", false, productName)
                : new GizWifiDevice(mac, did, productKey, "", false, "GizDeviceNormal", false, productName);
        Store.devices.put(did, d);
        return d;
    }
}
