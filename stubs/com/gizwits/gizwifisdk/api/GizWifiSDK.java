// Stand-in for the device-cloud SDK (not served): accounts, the cloud service, device discovery, binding
// and Wi-Fi onboarding, over the in-memory store.
package com.gizwits.gizwifisdk.api;

import android.content.Context;

import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers account, binding, discovery and onboarding calls from the in-memory store and posts each
 * result to the listener, unlike the real SDK, which works through the cloud and the local
 * network.
 */
public class GizWifiSDK {
    /** Setting for the OpenAPI domain reported by getCurrentCloudService ("host" or "host:port"). */
    private static final String OPENAPI_DOMAIN_PROPERTY = "gizwits.openapi.domain";

    private static final GizWifiSDK INSTANCE = new GizWifiSDK();
    private volatile GizWifiSDKListener listener;

    public static GizWifiSDK sharedInstance() {
        return INSTANCE;
    }

    public void setListener(GizWifiSDKListener listener) {
        this.listener = listener;
    }

    /**
     * The level is ignored in this stub, unlike the real SDK, which sets its log output level.
     */
    public void setLogLevel(GizLogPrintLevel level) {
    }

    /**
     * App and product info are ignored and the start always succeeds in this stub, unlike the real
     * SDK, which checks the app ID with the cloud.
     */
    public void startWithAppInfo(Context context, ConcurrentHashMap<String, String> appInfo,
                                 List<ConcurrentHashMap<String, String>> productInfo,
                                 ConcurrentHashMap<String, String> cloudServiceInfo, boolean flag) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didNotifyEvent(GizEventType.GizEventSDK, GizWifiSDK.this, GizWifiErrorCode.GIZ_SDK_SUCCESS, "SDK started");
            }
        });
    }

    public void getCurrentCloudService() {
        final ConcurrentHashMap<String, String> info = new ConcurrentHashMap<String, String>();
        // The domain comes from a system property with a fixed default, not from the cloud service
        // info given at start as in the real SDK.
        info.put("openAPIDomain", System.getProperty(OPENAPI_DOMAIN_PROPERTY, "api.gizwits.com"));
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didGetCurrentCloudService(GizWifiErrorCode.GIZ_SDK_SUCCESS, info);
            }
        });
    }

    /** Makes a code for the phone and keeps it; the run reads it through GizRunHooks.lastSmsCode. */
    public void requestSendPhoneSMSCode(String appSecret, String phone) {
        // No SMS goes out and the app secret is not checked; the code is only kept in the store,
        // while the real SDK has the cloud send it to the phone.
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_FORM_INVALID;
        if (phone != null && phone.matches("\\+?[0-9]+")) {
            synchronized (Store.LOCK) {
                Store.smsCodes.put(phone, Store.randomText("0123456789", 6));
            }
            result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
        }
        final GizWifiErrorCode r = result;
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didRequestSendPhoneSMSCode(r, null);
            }
        });
    }

    public void registerUser(String account, String password, String code, GizUserAccountType type) {
        boolean phone = type == GizUserAccountType.GizUserPhone;
        synchronized (Store.LOCK) {
            if (Store.userByAccount(account) != null) {
                registerAnswer(phone ? GizWifiErrorCode.GIZ_OPENAPI_PHONE_UNAVALIABLE
                        : GizWifiErrorCode.GIZ_OPENAPI_EMAIL_UNAVALIABLE, null, null);
                return;
            }
            if (phone && (code == null || !code.equals(Store.smsCodes.get(account)))) {
                registerAnswer(GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID, null, null);
                return;
            }
            Store.smsCodes.remove(account);
            Store.User user = new Store.User(Store.randomHex(32), phone ? account : null, phone ? null : account, password);
            Store.users.put(user.uid, user);
            Store.sessionUid = user.uid;
            registerAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, user.uid, Store.newToken(user.uid));
        }
    }

    private void registerAnswer(final GizWifiErrorCode result, final String uid, final String token) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didRegisterUser(result, uid, token);
            }
        });
    }

    /** The account is a phone number or an email address. */
    public void userLogin(String account, String password) {
        synchronized (Store.LOCK) {
            Store.User user = Store.userByAccount(account);
            if (user == null) {
                loginAnswer(GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST, null, null);
            } else if (!user.password.equals(password)) {
                loginAnswer(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR, null, null);
            } else {
                Store.sessionUid = user.uid;
                loginAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, user.uid, Store.newToken(user.uid));
            }
        }
    }

    private void loginAnswer(final GizWifiErrorCode result, final String uid, final String token) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didUserLogin(result, uid, token);
            }
        });
    }

    /**
     * Phone: checks the SMS code and sets the new password. Email: a reset link would go out by mail (none is
     * sent here); the password stays. Answered through didChangeUserPassword.
     */
    public void resetPassword(String account, String code, String newPassword, GizUserAccountType type) {
        synchronized (Store.LOCK) {
            Store.User user = Store.userByAccount(account);
            if (user == null) {
                passwordAnswer(GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST);
            } else if (type == GizUserAccountType.GizUserPhone
                    && (code == null || !code.equals(Store.smsCodes.get(account)))) {
                passwordAnswer(GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID);
            } else {
                if (type == GizUserAccountType.GizUserPhone) {
                    Store.smsCodes.remove(account);
                    user.password = newPassword;
                }
                passwordAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS);
            }
        }
    }

    public void changeUserPassword(String token, String oldPassword, String newPassword) {
        synchronized (Store.LOCK) {
            Store.User user = Store.users.get(Store.tokens.get(token));
            if (user == null) {
                passwordAnswer(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID);
            } else if (!user.password.equals(oldPassword)) {
                passwordAnswer(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR);
            } else {
                user.password = newPassword;
                passwordAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS);
            }
        }
    }

    private void passwordAnswer(final GizWifiErrorCode result) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didChangeUserPassword(result);
            }
        });
    }

    public void getBoundDevices(String uid, String token) {
        synchronized (Store.LOCK) {
            if (!Store.isToken(uid, token)) {
                discoveredAnswer(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, new ArrayList<GizWifiDevice>());
                return;
            }
            Store.sessionUid = uid;
            discoveredAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, Store.discovered(uid));
        }
    }

    /** Tells the signed-in user's app that its device list changed (after a bind, unbind or onboarding). */
    void postDiscovered() {
        synchronized (Store.LOCK) {
            if (Store.sessionUid != null) {
                discoveredAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, Store.discovered(Store.sessionUid));
            }
        }
    }

    private void discoveredAnswer(final GizWifiErrorCode result, final List<GizWifiDevice> list) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didDiscovered(result, list);
            }
        });
    }

    /** Binds the top-level device in the cloud with this MAC; product key and secret are not checked. */
    public void bindRemoteDevice(String uid, String token, String mac, String productKey, String productSecret) {
        synchronized (Store.LOCK) {
            if (!Store.isToken(uid, token)) {
                bindAnswer(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, "");
                return;
            }
            for (GizWifiDevice d : Store.devices.values()) {
                if (d.inCloud && d.gateway == null && d.mac.equals(mac)) {
                    Store.bind(d, uid);
                    bindAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, d.did);
                    postDiscovered();
                    return;
                }
            }
            bindAnswer(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, "");
        }
    }

    /** Binds the device whose label QR text (see GizRunHooks.deviceQrText) was scanned. */
    public void bindDeviceByQRCode(String uid, String token, String qrContent) {
        String did = null;
        String passcode = null;
        for (String part : String.valueOf(qrContent).split("&")) {
            if (part.startsWith("did=")) {
                did = part.substring(4);
            } else if (part.startsWith("passcode=")) {
                passcode = part.substring(9);
            }
        }
        synchronized (Store.LOCK) {
            if (!Store.isToken(uid, token)) {
                bindAnswer(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, "");
                return;
            }
            GizWifiDevice d = Store.devices.get(did);
            if (d == null || !d.inCloud || d.gateway != null || !d.passcode.equals(passcode)) {
                bindAnswer(GizWifiErrorCode.GIZ_OPENAPI_BAD_QRCODE_CONTENT, "");
                return;
            }
            Store.bind(d, uid);
            bindAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, did);
            postDiscovered();
        }
    }

    private void bindAnswer(final GizWifiErrorCode result, final String did) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didBindDevice(result, did);
            }
        });
    }

    /**
     * A top-level device: the owner's unbind also ends every sharing; a guest's ends only its own binding.
     * A sub-device: it is removed from its gateway.
     */
    public void unbindDevice(String uid, String token, final String did) {
        GizWifiErrorCode result;
        synchronized (Store.LOCK) {
            GizWifiDevice d = Store.devices.get(did);
            if (!Store.isToken(uid, token)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
            } else if (d == null || !d.inCloud) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND;
            } else if (!Store.root(d).boundTo(uid)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
            } else {
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                if (d.gateway != null) {
                    GizWifiCentralControlDevice gateway = d.gateway;
                    gateway.subs.remove(d);
                    d.gateway = null;
                    Store.devices.remove(did);
                    gateway.postSubDevices();
                } else if (uid.equals(d.owner)) {
                    d.owner = null;
                    d.guests.clear();
                } else {
                    d.guests.remove(uid);
                }
            }
            post(new Call() {
                @Override
                public void to(GizWifiSDKListener l) {
                    l.didUnbindDevice(result, did);
                }
            });
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                postDiscovered();
            }
        }
    }

    /**
     * Configures the devices the run put in Wi-Fi range whose module type is allowed (SoftAP: the first one;
     * AirLink: each, with one answer per device). They join the cloud online and on the phone's LAN, and with
     * bind true are bound to the signed-in user. With nothing in range the SDK waits out the timeout (seconds),
     * then answers GIZ_OPENAPI_DEVICE_NOT_FOUND.
     */
    public void setDeviceOnboardingDeploy(String ssid, String key, GizWifiConfigureMode mode, String softAPSSIDPrefix,
                                          int timeout, List<GizWifiGAgentType> types, boolean bind) {
        // No Wi-Fi is configured here: the SSID, key and SoftAP prefix are ignored and devices
        // come only from those the run put in range, while the real SDK sends the network
        // credentials to the device.
        synchronized (Store.LOCK) {
            List<GizWifiDevice> done = new ArrayList<GizWifiDevice>();
            for (GizWifiDevice d : Store.devices.values()) {
                if (d.inRange && (types == null || types.isEmpty() || types.contains(d.module))) {
                    d.inRange = false;
                    d.inCloud = true;
                    d.online = true;
                    d.lan = true;
                    if (bind && Store.sessionUid != null) {
                        Store.bind(d, Store.sessionUid);
                    }
                    done.add(d);
                    if (mode == GizWifiConfigureMode.GizWifiSoftAP) {
                        break;
                    }
                }
            }
            if (done.isEmpty()) {
                Store.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onboardingAnswer(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, null);
                    }
                }, timeout * 1000L);
            }
            for (GizWifiDevice d : done) {
                onboardingAnswer(GizWifiErrorCode.GIZ_SDK_SUCCESS, d);
            }
            if (bind && !done.isEmpty()) {
                postDiscovered();
            }
        }
    }

    private void onboardingAnswer(final GizWifiErrorCode result, final GizWifiDevice device) {
        post(new Call() {
            @Override
            public void to(GizWifiSDKListener l) {
                l.didSetDeviceOnboarding(result, device);
            }
        });
    }

    private interface Call {
        void to(GizWifiSDKListener l);
    }

    private void post(final Call call) {
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizWifiSDKListener l = listener;
                if (l != null) {
                    call.to(l);
                }
            }
        });
    }
}
