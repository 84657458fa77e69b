/*
 * Maps GizWifiErrorCode values from the Gizwits SDK to localized message strings and shows them to
 * the user as toasts. setErrcode fills the static error_code map from the string resources of the
 * given Context, so it must run before getError can return localized text. Until then, or for any
 * code not in the map, getError falls back to the enum constant's name. showError ties the two
 * together: it skips the success code and toasts the message using the application context. The
 * map is static and shared by every caller in the process.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.HashMap;
import java.util.Map;

public class GIzErrorHelper {
    /**
     * Filled only by setErrcode; holds one message per listed code, resolved in the locale of the
     * Context passed at that time.
     */
    static Map<GizWifiErrorCode, String> error_code = new HashMap<GizWifiErrorCode, String>();
    static Map<GizWifiErrorCode, String> error_code_en = new HashMap<GizWifiErrorCode, String>();


    /**
     * Call this with a Context whose resources carry the wanted language. The strings are read
     * once here, so after a language change this must be called again to refresh them.
     */
    public static void setErrcode(Context context) {
        Log.d("GIzErrorErrcode", "11111111");
        // Clearing first lets a repeat call rebuild the map from scratch, so no message from a
        // previous locale survives the call.
        error_code.clear();
        // Each entry pairs an enum constant with the string resource of the same name. Putting a
        // key again, as happens for the username/password error further down, just replaces its
        // value with the same string.
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR, context.getString(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_APPID_INVALID, context.getString(R.string.GIZ_OPENAPI_APPID_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_ATTR_INVALID, context.getString(R.string.GIZ_OPENAPI_ATTR_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_BAD_QRCODE_CONTENT, context.getString(R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE, context.getString(R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED, context.getString(R.string.GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_CODE_EXPIRED, context.getString(R.string.GIZ_OPENAPI_CODE_EXPIRED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID, context.getString(R.string.GIZ_OPENAPI_CODE_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND, context.getString(R.string.GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DEPRECATED_API, context.getString(R.string.GIZ_OPENAPI_DEPRECATED_API));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_DISABLED, context.getString(R.string.GIZ_OPENAPI_DEVICE_DISABLED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND, context.getString(R.string.GIZ_OPENAPI_DEVICE_NOT_BOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, context.getString(R.string.GIZ_OPENAPI_DEVICE_NOT_FOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_OFFLINE, context.getString(R.string.GIZ_OPENAPI_DEVICE_OFFLINE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_DID_PASSCODE_INVALID, context.getString(R.string.GIZ_OPENAPI_DID_PASSCODE_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_EMAIL_UNAVALIABLE, context.getString(R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_EVENT_NOT_DEFINED, context.getString(R.string.GIZ_OPENAPI_EVENT_NOT_DEFINED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_FAILED_NOTIFY_M2M, context.getString(R.string.GIZ_OPENAPI_FAILED_NOTIFY_M2M));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_FIRMWARE_NOT_FOUND, context.getString(R.string.GIZ_OPENAPI_FIRMWARE_NOT_FOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_FORM_INVALID, context.getString(R.string.GIZ_OPENAPI_FORM_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND, context.getString(R.string.GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_M2M_ID_INVALID, context.getString(R.string.GIZ_OPENAPI_M2M_ID_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_MAC_ALREADY_REGISTERED, context.getString(R.string.GIZ_OPENAPI_MAC_ALREADY_REGISTERED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_NOT_ALLOWED_CALL_API, context.getString(R.string.GIZ_OPENAPI_NOT_ALLOWED_CALL_API));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE, context.getString(R.string.GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_PHONE_UNAVALIABLE, context.getString(R.string.GIZ_OPENAPI_PHONE_UNAVALIABLE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED, context.getString(R.string.GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE, context.getString(R.string.GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_PRODUCT_KEY_INVALID, context.getString(R.string.GIZ_OPENAPI_PRODUCT_KEY_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID, context.getString(R.string.GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_REQUEST_THROTTLED, context.getString(R.string.GIZ_OPENAPI_REQUEST_THROTTLED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_RESERVED, context.getString(R.string.GIZ_OPENAPI_RESERVED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED, context.getString(R.string.GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR, context.getString(R.string.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SCHEDULER_NOT_FOUND, context.getString(R.string.GIZ_OPENAPI_SCHEDULER_NOT_FOUND));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SEND_COMMAND_FAILED, context.getString(R.string.GIZ_OPENAPI_SEND_COMMAND_FAILED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED, context.getString(R.string.GIZ_OPENAPI_SEND_SMS_FAILED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SERVER_ERROR, context.getString(R.string.GIZ_OPENAPI_SERVER_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_SIGNATURE_INVALID, context.getString(R.string.GIZ_OPENAPI_SIGNATURE_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_TIMESTAMP_INVALID, context.getString(R.string.GIZ_OPENAPI_TIMESTAMP_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_EXPIRED, context.getString(R.string.GIZ_OPENAPI_TOKEN_EXPIRED));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, context.getString(R.string.GIZ_OPENAPI_TOKEN_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR, context.getString(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE, context.getString(R.string.GIZ_OPENAPI_USERNAME_UNAVALIABLE));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_USER_INVALID, context.getString(R.string.GIZ_OPENAPI_USER_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST, context.getString(R.string.GIZ_OPENAPI_USER_NOT_EXIST));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR, context.getString(R.string.GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID, context.getString(R.string.GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_AUTH_KEY_INVALID, context.getString(R.string.GIZ_PUSHAPI_AUTH_KEY_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_BODY_JSON_INVALID, context.getString(R.string.GIZ_PUSHAPI_BODY_JSON_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_CHANNELID_ERROR_INVALID, context.getString(R.string.GIZ_PUSHAPI_CHANNELID_ERROR_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_DATA_NOT_EXIST, context.getString(R.string.GIZ_PUSHAPI_DATA_NOT_EXIST));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_GIZWITS_APPID_EXIST, context.getString(R.string.GIZ_PUSHAPI_GIZWITS_APPID_EXIST));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_ID_PARAM_ERROR, context.getString(R.string.GIZ_PUSHAPI_ID_PARAM_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_NO_CLIENT_CONFIG, context.getString(R.string.GIZ_PUSHAPI_NO_CLIENT_CONFIG));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_NO_SERVER_DATA, context.getString(R.string.GIZ_PUSHAPI_NO_SERVER_DATA));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_PARAM_ERROR, context.getString(R.string.GIZ_PUSHAPI_PARAM_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_PUSH_ERROR, context.getString(R.string.GIZ_PUSHAPI_PUSH_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_PUSHAPI_TYPE_PARAM_ERROR, context.getString(R.string.GIZ_PUSHAPI_TYPE_PARAM_ERROR));
        // From here the entries cover SDK-side errors: a null context, a missing permission, app
        // id problems, an invalid token or parameter, DNS failure and connection errors. Any other
        // SDK code falls back to its name in getError.
        error_code.put(GizWifiErrorCode.GIZ_SDK_APK_CONTEXT_IS_NULL, context.getString(R.string.GIZ_SDK_APK_CONTEXT_IS_NULL));
        error_code.put(GizWifiErrorCode.GIZ_SDK_APK_PERMISSION_NOT_SET, context.getString(R.string.GIZ_SDK_APK_PERMISSION_NOT_SET));
        error_code.put(GizWifiErrorCode.GIZ_SDK_APPID_IS_EMPTY, context.getString(R.string.GIZ_SDK_APPID_IS_EMPTY));
        error_code.put(GizWifiErrorCode.GIZ_SDK_APPID_LENGTH_ERROR, context.getString(R.string.GIZ_SDK_APPID_LENGTH_ERROR));
        error_code.put(GizWifiErrorCode.GIZ_SDK_TOKEN_INVALID, context.getString(R.string.GIZ_SDK_TOKEN_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_SDK_PARAM_INVALID, context.getString(R.string.GIZ_SDK_PARAM_INVALID));
        error_code.put(GizWifiErrorCode.GIZ_SDK_DNS_FAILED, context.getString(R.string.GIZ_SDK_DNS_FAILED));
        error_code.put(GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR, context.getString(R.string.GIZ_SDK_CONNECTION_ERROR));


    }


    /**
     * 查找对应的错误代码
     */
    public static String getError(GizWifiErrorCode errorCode) {
        // Before choosing, logs whether the code is mapped, the code itself and the looked-up
        // message. This line copes with a null code because it only concatenates strings.
        Log.d("errorCodeerrorCode33", error_code.containsKey(errorCode) + "---------" + errorCode + "--------" + error_code.get(errorCode));
        String s;
        // Example: after setErrcode, GIZ_SDK_DNS_FAILED returns the GIZ_SDK_DNS_FAILED string
        // resource. An unmapped code, or any code before setErrcode has run, returns its enum name
        // through toString.
        if (error_code.containsKey(errorCode)) {
            s = error_code.get(errorCode);
        } else {
            Log.d("errorCodeerrorCode3", errorCode + "");
            // A null errorCode reaches this branch, because the map holds no null key, and
            // toString then throws, so callers must pass a real code.
            s = errorCode.toString();
        }
        return s;
    }

    public static void showError(GizWifiErrorCode errorCode) {
        // GIZ_SDK_SUCCESS shows nothing; every other code, mapped or not, produces a toast.
        if (errorCode != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // Uses the application context from MyApplication, so no Activity is needed. getError
            // supplies either the localized message or the enum name.
            ToastTools.short_Toast(MyApplication.getInstance().getApplicationContext(), getError(errorCode));
        }
    }


}
