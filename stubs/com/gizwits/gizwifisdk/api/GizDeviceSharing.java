// Stand-in for the device-cloud SDK (not served): sharing a device with other users by QR code.
package com.gizwits.gizwifisdk.api;

import android.graphics.Bitmap;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing works on the top-level device that holds the bindings (a sub-device's did stands for its gateway).
 * The QR code holds the text "type=share&code=CODE"; the scanning user's app hands CODE to
 * acceptDeviceSharingByQRCode. A code is good for one acceptance.
 */
public class GizDeviceSharing {
    private static volatile GizDeviceSharingListener listener;

    public static void setListener(GizDeviceSharingListener l) {
        listener = l;
    }

    /** The users the device is shared with (its guests); only the owner may ask. */
    public static void getBindingUsers(String token, final String deviceID) {
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
        final List<GizUserInfo> users = new ArrayList<GizUserInfo>();
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(deviceID);
            String uid = Store.tokens.get(token);
            if (d != null && uid != null && uid.equals(Store.root(d).owner)) {
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                for (String guest : Store.root(d).guests) {
                    Store.User u = Store.users.get(guest);
                    users.add(new GizUserInfo(guest, u.phone, u.email));
                }
            }
        }
        final GizWifiErrorCode r = result;
        post(new Call() {
            @Override
            public void to(GizDeviceSharingListener l) {
                l.didGetBindingUsers(r, deviceID, users);
            }
        });
    }

    /** Only the owner shares; the answer carries the QR image of a new share code. */
    public static void sharingDevice(String token, final String deviceID, GizDeviceSharingWay way, String guestUser,
                                     GizUserAccountType guestUserType) {
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
        String text = null;
        int id = 0;
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(deviceID);
            String uid = Store.tokens.get(token);
            if (d != null && uid != null && uid.equals(Store.root(d).owner)) {
                String code = Store.randomHex(12);
                Store.shareCodes.put(code, Store.root(d).did);
                id = ++Store.lastId;
                text = "type=share&code=" + code;
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        final GizWifiErrorCode r = result;
        final int sharingID = id;
        final Bitmap qr = text != null ? Store.qrBitmap(text) : null;
        post(new Call() {
            @Override
            public void to(GizDeviceSharingListener l) {
                l.didSharingDevice(r, deviceID, sharingID, qr);
            }
        });
    }

    /** Ends a guest's binding; only the owner may. */
    public static void unbindUser(String token, final String deviceID, final String guestUID) {
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(deviceID);
            String uid = Store.tokens.get(token);
            if (d != null && uid != null && uid.equals(Store.root(d).owner)) {
                Store.root(d).guests.remove(guestUID);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        final GizWifiErrorCode r = result;
        post(new Call() {
            @Override
            public void to(GizDeviceSharingListener l) {
                l.didUnbindUser(r, deviceID, guestUID);
            }
        });
    }

    /** Binds the shared device to the user of the token (as a guest) and answers didAcceptDeviceSharingByQRCode. */
    public static void acceptDeviceSharingByQRCode(String token, String code) {
        GizWifiErrorCode result;
        synchronized (Store.LOCK) {
            String uid = Store.tokens.get(token);
            String did = Store.shareCodes.get(code);
            if (uid == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
            } else if (did == null || Store.devices.get(did) == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_BAD_QRCODE_CONTENT;
            } else {
                Store.shareCodes.remove(code);
                Store.bind(Store.devices.get(did), uid);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        post(new Call() {
            @Override
            public void to(GizDeviceSharingListener l) {
                l.didAcceptDeviceSharingByQRCode(result);
            }
        });
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            GizWifiSDK.sharedInstance().postDiscovered();
        }
    }

    private interface Call {
        void to(GizDeviceSharingListener l);
    }

    private static void post(final Call call) {
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceSharingListener l = listener;
                if (l != null) {
                    call.to(l);
                }
            }
        });
    }
}
