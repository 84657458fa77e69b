/*
 * Hosts a Crosswalk web page that edits parameters of the device that CommonUtils.getOutSubDevice
 * finds for the current device, and bridges that page to the device. onCreate closes the screen
 * when no such device exists; otherwise it sets up the web view, which loads a settings URL built
 * from the device's product key and did. When a page finishes loading, user and app info are
 * pushed to it through script calls, and the first load also asks the delegate for device info.
 * The page calls back through the methods exposed as jsObj: sendCmd writes commands to the device,
 * and the title-bar methods hop to the UI thread before touching views.
 */
package com.gizwits.maikeweier.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.Constant;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.delegate.DeviceParamsSetDelegate;
import com.gizwits.maikeweier.service.UserService;
import com.gizwits.maikeweier.utils.CmdUtils;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.utils.MLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

/**
 * 设备参数设置
 * 加载网页设置界面
 */
public class DeviceParamsSetActivity extends BaseActivity<DeviceParamsSetDelegate> {

    //在线设备
    private GizWifiDevice outDevice;
    /**
     * Cleared by the first onLoadFinished, so device info is set up only once and not on every
     * page navigation.
     */
    private boolean isFirstLoading = true;
    /**
     * Holds the last style the page passed to setRightBarButton; it is written from the bridge
     * call, not on the UI thread.
     */
    private int rightStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outDevice = CommonUtils.getOutSubDevice(MyApplication.getInstance().getCurrDevice());
        // With no such device the page is never loaded, so no bridge call can reach sendCmd with a
        // null outDevice.
        if (outDevice == null) {
            Toast.makeText(getApplicationContext(), R.string.not_found_out_device, Toast.LENGTH_SHORT).show();
            finish();
        }
        else {
            initWebView();
        }
    }

    @OnClick(R.id.tvBaseBarLeft)
    public void barLeftClick() {
        // Steps back one page in web history if there is history and the current URL is not the
        // control page (contains "preview/ctrlPage"). In either other case the activity closes.
        if (viewDelegate.wvControl.getNavigationHistory().canGoBack()) {
            if (!viewDelegate.wvControl.getUrl().contains("preview/ctrlPage")) {
                viewDelegate.wvControl.getNavigationHistory()
                        .navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
                return;
            }
        }
        finish();
    }

    @OnClick(R.id.tvBaseBarRight)
    public void barRightClick() {
        // The page defines the right-bar action; this only calls its rightAction() function.
        viewDelegate.loadJs("rightAction()");
    }

    /**
     * Each status report from the device refreshes the device info on the delegate.
     */
    @Override
    public void didReceiveData(GizWifiDevice device, DeviceStatus deviceStatus) {
        super.didReceiveData(device, deviceStatus);
        viewDelegate.initDeviceInfo();

    }

    /**
     * The hardware back key follows the same rule as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        barLeftClick();
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        viewDelegate.wvControl.setResourceClient(new XWalkResourceClient(viewDelegate.wvControl) {
            @Override
            public void onLoadFinished(XWalkView view, String url) {
                super.onLoadFinished(view, url);
                // load js
                viewDelegate.loadJs("getUserInfoSuccess(" + JSONObject.quote(String.valueOf(UserService.getUserInfo())) + ")");
                viewDelegate.loadJs("getAppInfoSuccess('" + CommonUtils.getAPPInfo() + "')");
                if (isFirstLoading) {
                    isFirstLoading = false;
                    viewDelegate.initDeviceInfo();

                }

            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }
        });

        //重写webview的key监听事件
        viewDelegate.wvControl.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves all key events to the web view's default handling.
                return false;
            }
        });

        // JavaScript must be on for the loadJs calls and the bridge below to work. The page
        // reaches this activity's @JavascriptInterface methods under the name jsObj.
        viewDelegate.wvControl.getSettings().setJavaScriptEnabled(true);
        //allow the device client interact with the web page
        viewDelegate.wvControl.addJavascriptInterface(this, "jsObj");
        // The URL is TEST_IP followed by a hash route such as
        // index.html#/preview/setting/<productKey>/<did>, so the page reads both values from its
        // route.
        viewDelegate.wvControl.load(Constant.TEST_IP + "index.html#/preview/setting/" + outDevice.getProductKey() + "/" + outDevice.getDid(), null);
    }

    //the device client will receive JS commands from the web page here
    @JavascriptInterface
    public void sendCmd(String cmd) {
        // Expects a flat JSON object, e.g. {"power":true,"temp":25}. Each key/value pair is added
        // to one CmdUtils and sent to outDevice in a single write. Malformed JSON is only logged
        // and nothing is sent.
        MLog.log("cmd", cmd);
        try {
            JSONObject cmdJSONObject = new JSONObject(cmd);
            Iterator it = cmdJSONObject.keys();
            CmdUtils cmdBuilder = new CmdUtils();

            while (it.hasNext()) {
                String key = (String) it.next();
                cmdBuilder.add(key, cmdJSONObject.get(key));
            }
            // write runs once after all keys are added; an empty object {} still reaches write
            // with nothing added.
            cmdBuilder.write(outDevice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取设备状态
    @JavascriptInterface
    public void getDeviceStatus() {
        MLog.log("JavascriptInterface", "getDeviceStatus");
        // Asks the current device, not outDevice, for its status. The reply is expected through
        // didReceiveData.
        GizWifiDevice device = MyApplication.getInstance().getCurrDevice();
        if (device != null)
            device.getDeviceStatus();
    }

    /**
     * 设置页面标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        MLog.log("标题", "" + title);
        // Bridge methods may be called off the UI thread, so view changes are posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.initBaseTitleBar(title);
            }
        });
    }

    @JavascriptInterface
    public void setLeftBarButton(final int style) {
        MLog.log("左按钮", "" + style);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Style 1 selects one back type, and any other value selects the other.
                viewDelegate.setBackType(style == 1);
            }
        });
    }

    @JavascriptInterface
    public void setRightBarButton(final int style) {
        MLog.log("右按钮", "" + style);
        rightStyle = style;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.setRightType(style);
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        // Always steps back one page, without the history and control-page checks that
        // barLeftClick applies.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.wvControl.getNavigationHistory()
                        .navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
            }
        });
    }
}
