// Stand-in for the device-cloud SDK (not served): one device; the SDK keeps one object per device.
package com.gizwits.gizwifisdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each device's data points, binding and online state in memory and answers through its
 * listener, unlike the real SDK device, which exchanges these with a physical device or the cloud.
 */
public class GizWifiDevice implements Parcelable {
    final String mac;
    final String did;
    final String productKey;
    final String productName;
    final String productType;
    final String ipAddress;
    final String passcode = Store.randomHex(10);
    /** isBind() of an object the SDK does not hold (a placeholder or a detached copy). */
    private final boolean detachedBind;

    volatile String alias;
    volatile String remark;
    volatile boolean online = true;
    volatile boolean lan;
    volatile boolean subscribed;
    volatile GizWifiDeviceListener listener;

    // Guarded by Store.LOCK.
    boolean inCloud;
    boolean inRange;
    GizWifiGAgentType module;
    String owner;
    final List<String> guests = new ArrayList<String>();
    GizWifiCentralControlDevice gateway;
    final Map<String, Object> attrs = new HashMap<String, Object>();

    GizWifiDevice(String mac, String did, String productKey, String ipAddress, boolean isLAN, String productType,
                  boolean isBind, String productName) {
        this.mac = mac;
        this.did = did;
        this.productKey = productKey;
        this.ipAddress = ipAddress;
        this.lan = isLAN;
        this.productType = productType;
        this.detachedBind = isBind;
        this.productName = productName;
    }

    public String getDid() {
        return did;
    }

    public String getMacAddress() {
        return mac;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public Object getProductType() {
        return productType;
    }

    public String getAlias() {
        return alias;
    }

    public String getRemark() {
        return remark;
    }

    public String getIPAddress() {
        return ipAddress;
    }

    public boolean isLAN() {
        return lan;
    }

    /** Bound to the signed-in user (as owner or guest; a sub-device through its gateway). */
    public boolean isBind() {
        synchronized (Store.LOCK) {
            if (Store.devices.get(did) != this) {
                return detachedBind;
            }
            return Store.sessionUid != null && Store.root(this).boundTo(Store.sessionUid);
        }
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return online ? GizWifiDeviceNetStatus.GizDeviceOnline : GizWifiDeviceNetStatus.GizDeviceOffline;
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * The product secret is not used and every answer is success in this stub, unlike the real
     * SDK, whose subscription can fail.
     */
    public void setSubscribe(String productSecret, final boolean subscribe) {
        subscribed = subscribe;
        post(new Call() {
            @Override
            public void to(GizWifiDeviceListener l) {
                l.didSetSubscribe(GizWifiErrorCode.GIZ_SDK_SUCCESS, GizWifiDevice.this, subscribe);
            }
        });
    }

    public void getDeviceStatus() {
        synchronized (Store.LOCK) {
            report(online ? GizWifiErrorCode.GIZ_SDK_SUCCESS : GizWifiErrorCode.GIZ_OPENAPI_DEVICE_OFFLINE, 0);
        }
    }

    /** The device takes the values and answers sn, then reports its whole state with sn 0. */
    public void write(ConcurrentHashMap<String, Object> data, int sn) {
        // Values go straight into the in-memory map and are echoed back at once, with no round
        // trip to a device as in the real SDK.
        synchronized (Store.LOCK) {
            if (!online) {
                report(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_OFFLINE, sn);
                return;
            }
            attrs.putAll(data);
            report(GizWifiErrorCode.GIZ_SDK_SUCCESS, sn);
            report(GizWifiErrorCode.GIZ_SDK_SUCCESS, 0);
        }
    }

    /** A null argument leaves that value as it is. */
    public void setCustomInfo(String remark, String alias) {
        if (remark != null) {
            this.remark = remark;
        }
        if (alias != null) {
            this.alias = alias;
        }
        post(new Call() {
            @Override
            public void to(GizWifiDeviceListener l) {
                l.didSetCustomInfo(GizWifiErrorCode.GIZ_SDK_SUCCESS, GizWifiDevice.this);
            }
        });
    }

    boolean boundTo(String uid) {
        return uid.equals(owner) || guests.contains(uid);
    }

    /** Values set by a group, a scene or the cloud; an offline device takes nothing. Call under Store.LOCK. */
    boolean apply(Map<String, ?> values) {
        if (!online) {
            return false;
        }
        attrs.putAll(values);
        report(GizWifiErrorCode.GIZ_SDK_SUCCESS, 0);
        return true;
    }

    /** Posts didReceiveData with {"data": {all data points}}. Call under Store.LOCK. */
    void report(final GizWifiErrorCode result, final int sn) {
        final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<String, Object>();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            dataMap.put("data", new ConcurrentHashMap<String, Object>(attrs));
        }
        post(new Call() {
            @Override
            public void to(GizWifiDeviceListener l) {
                l.didReceiveData(result, GizWifiDevice.this, dataMap, sn);
            }
        });
    }

    interface Call {
        void to(GizWifiDeviceListener l);
    }

    /** Delivered to the listener set at delivery time; none set → dropped. */
    void post(final Call call) {
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizWifiDeviceListener l = listener;
                if (l != null) {
                    call.to(l);
                }
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + productName + ", mac=" + mac + ", did=" + did + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(mac);
        dest.writeString(productKey);
        dest.writeString(productName);
        dest.writeInt(this instanceof GizWifiCentralControlDevice ? 1 : 0);
    }

    /** Gives back the object the SDK holds for the did; a detached copy only for an unknown did. */
    public static final Creator<GizWifiDevice> CREATOR = new Creator<GizWifiDevice>() {
        @Override
        public GizWifiDevice createFromParcel(Parcel in) {
            String did = in.readString();
            String mac = in.readString();
            String productKey = in.readString();
            String productName = in.readString();
            boolean central = in.readInt() == 1;
            synchronized (Store.LOCK) {
                GizWifiDevice d = Store.devices.get(did);
                if (d != null) {
                    return d;
                }
            }
            if (central) {
                return new GizWifiCentralControlDevice(mac, did, productKey, "", false, "GizDeviceCenterControl", false, productName);
            }
            return new GizWifiDevice(mac, did, productKey, "", false, "GizDeviceNormal", false, productName);
        }

        @Override
        public GizWifiDevice[] newArray(int size) {
            return new GizWifiDevice[size];
        }
    };
}
