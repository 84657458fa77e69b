/*
 * Base activity for presenter-driven screens, with T as the view delegate type. Before creation,
 * each activity's context is wrapped with the language saved under "language" in shared
 * preferences. It also offers centered toasts, one reusable loading dialog and keyboard hiding.
 * The many did4Activity and did methods are hooks for results of Giz WiFi SDK operations such as
 * binding, accounts, discovery, sharing, messages, schedulers and sub-devices. Their base bodies
 * do nothing, so a subclass overrides only the results it handles.
 */
package com.gizwits.maikeweier.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.api.GizMessage;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.utils.LanguageUtil;
import com.gizwits.maikeweier.widget.LoadingDialog;
import com.mai.xmai_fast_lib.mvvm.presenter.ActivityPresenter;
import com.mai.xmai_fast_lib.mvvm.view.IDelegate;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.xtremeprog.xpgconnect.XPGWifiGroup;
import com.xtremeprog.xpgconnect.XPGWifiSSID;

import java.util.List;

public class BaseActivity<T extends IDelegate> extends ActivityPresenter<T> {


    /**
     * Returns a color resource id, not a color value; subclasses override it to use another color.
     */
    public int tintColor() {
        return R.color.white;
    }

    /**
     * Uses the runtime subclass's simple name, so log tags name the concrete screen.
     */
    protected final String TAG = getClass().getSimpleName();
    private Animation mAnimation;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate and before the activity has a base context, so preferences are read
        // through newBase's application context. Wrapping here makes every resource the activity
        // loads use the saved language.
        String language = SharedPreferencesHelper.getInstance(newBase.getApplicationContext()).getStringValue("language");
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void showToast(String msg) {
        // Centered with zero offsets instead of the default bottom position.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastShort(@StringRes int resId) {
        // Resolves resId through the base context, which is the language-wrapped one set in
        // attachBaseContext.
        Toast toast = Toast.makeText(getBaseContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void showLoadingDialog() {
        // Dismisses any showing dialog first, then reuses a single lazily created instance, so
        // repeated calls never stack dialogs.
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // The null check covers calls made before the first show, and isShowing skips dialogs
        // already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Created on the first showLoadingDialog call and kept for the activity's lifetime.
     */
    LoadingDialog loadingDialog;

    protected void hideSoft() {
        // With no focused view there is no window token to hide the keyboard from, so it returns
        // early. HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly showing.
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 是否半透明
     * @return 是为true 否为false
     */
    public boolean isStatusBarTranslucent() {
        // Defaults to an opaque status bar; subclasses override it to return true.
        return false;
    }
    /********************
     * bindDeviceService
     ********************/

    public void did4ActivityBindDevice(GizWifiErrorCode error, String errorMessage, String did) {
    }

    /**
     * Binding-related hooks receive the SDK error code, plus the device id, device or product key
     * where relevant; with empty bodies, screens that never bind devices need no overrides.
     */
    public void did4ActivityUnbindDevice(GizWifiErrorCode error, String errorMessage,
                                         String did) {
    }

    public void did4ActivitySetDeviceWifi(GizWifiErrorCode error, GizWifiDevice device) {

    }


    public void did4ActivityUpdateProduct(GizWifiErrorCode error, String productKey) {

    }

    /*******************
     * userService
     *******************/

    public void did4ActivityUserLogin(GizWifiErrorCode error, String errorMessage, String uid,
                                      String token) {
    }

    /**
     * Account hooks report success or failure through the error code, with errorMessage alongside;
     * the login and register variants also carry uid and token.
     */
    public void did4ActivityUserLogout(GizWifiErrorCode error, String errorMessage) {
    }

    public void did4ActivityChangeUserInfo(GizWifiErrorCode error, String errorMessage) {
    }

    public void did4ActivityChangeUserPassword(GizWifiErrorCode error, String errorMessage) {

    }

    public void did4ActivityChangeUserPhone(GizWifiErrorCode error, String errorMessage) {

    }

    public void did4ActivityChangeUserEmail(GizWifiErrorCode error, String errorMessage) {

    }

    public void did4ActivityRegisterUser(GizWifiErrorCode error, String errorMessage, String uid,
                                         String token) {

    }

    public void did4ActivityGetUserInfo(GizWifiErrorCode error, String errorMessage,
                                        GizUserInfo userInfo) {

    }

    public void did4ActivityRequestSendPhoneSMSCode(GizWifiErrorCode result, String errorMessage) {

    }

    public void did4ActivityVerifyPhoneSMSCode(GizWifiErrorCode result, String errorMessage) {

    }

    public void did4ActivityTransUser(GizWifiErrorCode error, String errorMessage) {

    }

    public void did4ActivityGetCaptchaCode(GizWifiErrorCode result, String errorMessage,
                                           String token, String captchaId, String captchaURL) {

    }

    public void did4ActivityRequestSendVerifyCode(GizWifiErrorCode error, String errorMessage) {

    }

    /********************
     * search and get device
     *********************/

    public void did4ActivityDiscovered(GizWifiErrorCode error, List<GizWifiDevice> devicesList) {

    }


    /**
     * SSID and group list hooks follow the same pattern of an error code plus a result list.
     */
    public void did4ActivityGetSSIDList(GizWifiErrorCode error, List<XPGWifiSSID> ssidInfoList) {

    }

    public void did4ActivityGetGroups(GizWifiErrorCode error, List<XPGWifiGroup> groupList) {

    }

    /**
     * 设备状态更新回调
     *
     * @param device            指定设备对象
     * @param netStatusValue
     */
    public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatusValue) {

    }

    /**
     * 设备状态数据回调
     *
     * @param status
     */

    public void didReceiveData(GizWifiDevice device, DeviceStatus status) {

    }

    /**
     * Custom-info and scheduler hooks pass the affected device with the result code.
     */
    public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {

    }

    public void did4ActivitySetCustomInfo() {

    }

    public void didUpdateSchedulers(GizWifiErrorCode result, GizWifiDevice schedulerOwner, List<GizDeviceScheduler> schedulerList) {

    }

    /**
     * Sharing hooks identify the affected share either by device id or by the integer sharingID,
     * depending on the operation.
     */
    public void did4ActivityGetBindingUsers(GizWifiErrorCode gizWifiErrorCode, String deviceID, List<GizUserInfo> bindUsers) {

    }

    public void did4ActivityUnbindUser(GizWifiErrorCode gizWifiErrorCode, String deviceID, String guestUID) {

    }

    public void did4ActivityGetDeviceSharingInfos(GizWifiErrorCode gizWifiErrorCode, String deviceID, List<GizDeviceSharingInfo> deviceSharingInfos) {

    }

    public void did4ActivitySharingDevice(GizWifiErrorCode gizWifiErrorCode, String deviceID, int sharingID, Bitmap qrCodeImage) {

    }

    public void did4ActivityRevokeDeviceSharing(GizWifiErrorCode gizWifiErrorCode, int sharingID) {

    }

    public void did4ActivityAcceptDeviceSharing(GizWifiErrorCode gizWifiErrorCode, int sharingID) {

    }

    public void did4ActivityCheckDeviceSharingInfoByQRCode(GizWifiErrorCode gizWifiErrorCode, String userName, String productName, String deviceAlias, String expiredAt) {

    }

    public void did4ActivityAcceptDeviceSharingByQRCode(GizWifiErrorCode gizWifiErrorCode) {

    }

    public void did4ActivityModifySharingInfo(GizWifiErrorCode gizWifiErrorCode, int sharingID) {

    }

    /**
     * Message hooks return either the queried list or the id of the message whose status was
     * marked.
     */
    public void did4ActivityQueryMessageList(GizWifiErrorCode result, List<GizMessage> messageList) {

    }

    public void did4ActivityMarkMessageStatus(GizWifiErrorCode result, String messageID) {

    }

    /**
     * Sub-device hook passes the central control device first, unlike the other hooks, which start
     * with the error code.
     */
    public void did4ActivityUpdateSubDevices(GizWifiCentralControlDevice centralControlDevice, GizWifiErrorCode result, List<GizWifiDevice> subDeviceList) {

    }

}
