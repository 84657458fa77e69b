/*
 * Shows one device's control page in an XWalkView and bridges that page to native code. onCreate
 * reads the url, title, device and left-button mode from the intent, shows the loading dialog and
 * calls initWebView. initWebView either loads the page at once or, when there is no cached status
 * for the device, requests or subscribes to status and leaves the load to the first
 * didReceiveData. When a load finishes, user, app, language and device info are pushed into the
 * page through loadJs. The page calls back through the methods exposed as "jsObj" to send
 * commands, set up the bars, and list devices or scenes, and answers return as script calls such
 * as getDeviceListResp. Gateway devices keep their scenes in the SDK scene center; other devices
 * use the HTTP scene service, where sceneNameAndId links the list step to the later save step.
 */
package com.gizwits.maikeweier.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizDeviceScene;
import com.gizwits.gizwifisdk.api.GizDeviceSceneCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSceneItem;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSceneCenterListener;
import com.gizwits.gizwifisdk.listener.GizDeviceSceneListener;
import com.gizwits.maikeweier.Constant;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.bean.SceneDevice;
import com.gizwits.maikeweier.delegate.WebViewDelegate;
import com.gizwits.maikeweier.http.SceneInterface;
import com.gizwits.maikeweier.service.UserService;
import com.gizwits.maikeweier.utils.CmdUtils;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.JavaBeanData;
import com.gizwits.maikeweier.utils.LanguageUtil;
import com.gizwits.maikeweier.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.mai.xmai_fast_lib.utils.MLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class WebViewActivity extends BaseActivity<WebViewDelegate> {

    /**
     * Relative page path from the intent. It is prefixed with Constant.TEST_IP when loaded and
     * checked for "/demo" to detect the demo device.
     */
    private String mUrl;
    private String mTitle;
    Gson gson = new Gson();
    /**
     * Device passed in the intent. When it is null the page loads at once, and the null-checked
     * device calls are skipped.
     */
    private GizWifiDevice mCurrDevice;
    /**
     * MAC of the application's current device at creation. It stays empty when there was none, and
     * the empty value turns off the unbind check in did4ActivityDiscovered.
     */
    private String currentMac = "";
    /**
     * True only while the page load waits for the first device status. initWebView sets it, and
     * the first qualifying didReceiveData clears it.
     */
    private boolean isFirstLoading;
    
    /**
     * Set by the page through setLeftActionEnable. While it is true, the left bar button and
     * hardware back call the page's leftAction() instead of navigating.
     */
    private boolean mIsUseLeftAction = false;
    /**
     * Serial of the latest scene execution. It is pre-incremented, so the first run uses 1, and
     * didExecuteScene ignores any result whose sn differs.
     */
    private int mExecuteSceneSN = 0;
    /**
     * Read from the LEFT_BUTTON extra. Values 1 and 2 override whatever style the page later asks
     * for in setLeftBarButton.
     */
    private int mLeftButton; //0 Default 1 Back 2 Not Back
    
    
    LoadingDialog loadingDialog;
    /**
     * Built with the activity on the main thread, so work posted through it in
     * showDialogOnUiThread runs there, even when SDK or network callbacks post it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mCurrDevice = getIntent().getParcelableExtra("device");
        mLeftButton = getIntent().getIntExtra("LEFT_BUTTON", 0);

        // Only a non-empty intent title is applied. The String argument picks the page-facing
        // setTitle(String) below, which posts initBaseTitleBar to the UI thread.
        if(mTitle != null && mTitle.length() > 0){
            setTitle(mTitle);
        }
        // This dialog is closed when a page load finishes or when the page calls
        // showLoading(false).
        showLoadingDialog();
        Log.d("快进入initWebView","11111111");
        initWebView();

        // Remembered so did4ActivityDiscovered can tell whether that device is still bound later.
        if(MyApplication.getInstance().getCurrDevice() != null){
            currentMac = MyApplication.getInstance().getCurrDevice().getMacAddress();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title after returning, for example from RenameActivity. It acts only when
        // the bar still shows the original intent title and the device name now differs, so a
        // title set by the page is kept.
        if(mCurrDevice != null){
            String tmpTitle = CommonUtils.getDeviceName(mCurrDevice);
            if(mTitle.equals(viewDelegate.getTitle()) && !tmpTitle.equals(mTitle)){
                mTitle = tmpTitle;
                viewDelegate.initBaseTitleBar(mTitle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application's shared sub-device selection when this page is destroyed.
        MyApplication.getInstance().setCurrSubDevice(null);
    }

    /**
     * Last style sent through setRightBarButton. Style 1 makes the right button open native
     * settings, and any other value forwards the tap to the page's rightAction().
     */
    private int rightStyle;
    @OnClick(R.id.tvBaseBarLeft)
    public void barLeftClick() {
        Log.d(TAG, "getNavigationHistory size:" + viewDelegate.wvControl.getNavigationHistory().size());
        Log.d(TAG, "url:" + viewDelegate.wvControl.getUrl());
        
    	// Checks run in this order: the page-handled action first, then one step back in page
    	// history, then closing the activity.
    	if (mIsUseLeftAction)
    	{
    		viewDelegate.loadJs("leftAction()");
    	} else {
    		//历史中只有一页或无法后退时，关闭加载框并关闭页面
    		if (viewDelegate.wvControl.getNavigationHistory().size() != 1
    				&& viewDelegate.wvControl.getNavigationHistory().canGoBack())
    		{
    			// Moves back one entry in the page's own history and keeps the activity open.
    			viewDelegate.wvControl.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
    		} else {
    			// Must come before finish(), because dismissLoadingDialog does nothing once
    			// isFinishing() is true, which would leave the dialog up.
    			dismissLoadingDialog();
    			finish();
    		}
     	}
    }

    @OnClick(R.id.tvBaseBarRight)
    public void barRightClick() {
        Log.e("子设备setCurrSubDevice11", MyApplication.getInstance().getCurrSubDevice() + "");

    	if (rightStyle == 1) {
            // 配置
    		if (mUrl.contains("/demo")) {
    			// Pages whose url contains "/demo" have no real device to configure.
    			showToast(R.string.the_virtual_demo_device_does_not_support_this_feature);
    		} else if (mCurrDevice.getProductKey().equals("91c789be780e42fdb5a3a6f223d61cb1")||
                    mCurrDevice.getProductKey().equals("2a3fb451681048cb88f25601a2853977")) {
                // For these two fixed product keys, the settings button opens renaming, keyed by
                // the device did.
                Bundle bundle = new Bundle();
                bundle.putString("did", mCurrDevice.getDid());
                startActivity(RenameActivity.class, bundle, false);
            } else {
                   Log.d("进外机界面", "mac:" + mCurrDevice.getMacAddress() + "pk:" + mCurrDevice.getProductKey());
                   // Other products go to DeviceSettingActivity. The cached status JSON is parsed
                   // into JavaBeanData to read whether the MAC module section should show.
                   DeviceStatus currStatus = MyApplication.getInstance().getStatusByDid(mCurrDevice.getDid());
                   Log.d("JavaBeanData111", currStatus.getStatusJson() + "");
                   //解析设备状态json
                   final Type type = new TypeToken<JavaBeanData>() {
                   }.getType();
                   JavaBeanData jsonBean = gson.fromJson(currStatus.getStatusJson(), type);
                   Log.d("JavaBeanData222", jsonBean.getData() + "");
                   //new 个bundle 传值
                   Bundle bundle = new Bundle();
                //这两种机型不显示MAC模块
                if (mCurrDevice.getProductKey().equals("5c094401648a4364bb9ade970d117b57") ||
                         mCurrDevice.getProductKey().equals("228d62b5dabe4cbf83bfdfc96cc068cd")) {
                    bundle.putBoolean("Disp_MACModule", false);
                } else {
                    bundle.putBoolean("Disp_MACModule", jsonBean.data.getDisp_MACModule());
                }

                // The device itself is passed as a Parcelable for the settings screen to act on.
                bundle.putParcelable("ThermostatDevices", mCurrDevice);
                //点击进入到参数界面
                startActivity(DeviceSettingActivity.class, bundle, false);
        }
            
        } else {
        	viewDelegate.loadJs("rightAction()");
        }
    }

    @Override
    public void didReceiveData(GizWifiDevice device, DeviceStatus deviceStatus) {
        super.didReceiveData(device, deviceStatus);
        Log.i(TAG, "didReceiveData did:" + device + "mCurrDevice:" + mCurrDevice);
        // This is the first status after a deferred load. Clearing isFirstLoading before load()
        // makes the page load only once, and later updates take the else branch.
        if(isFirstLoading && mCurrDevice != null
                && MyApplication.getInstance().getDeviceStatus(mCurrDevice.getDid()) != null){
            isFirstLoading = false;
            viewDelegate.wvControl.load(Constant.TEST_IP + mUrl, null);
        }else{
            Log.i(TAG, "initDeviceInfodid:" + mUrl);
            // Updates for other devices are ignored by comparing MAC addresses. A matching update
            // refreshes the device info shown in the page.
            if(mCurrDevice != null && device.getMacAddress().equals(mCurrDevice.getMacAddress())) {
                viewDelegate.initDeviceInfo(mCurrDevice);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rules as the left bar button, so leftAction or in-page
        // history take priority over closing.
        barLeftClick();
    }

    @Override
    protected void showLoadingDialog() {
        Log.d("WebViewActivity", "showLoadingDialog" + loadingDialog);
        // The dialog is created on first use and reused by every later show.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        Log.d("WebViewActivity", "showLoadingDialog222" + loadingDialog.isShowing());
    }

    @Override
    protected void dismissLoadingDialog() {
        Log.d("WebViewActivity", "dismissLoadingDialog" + "isFinishing:" + isFinishing() + "loadingDialog:" + loadingDialog+ "isShowing:" + loadingDialog.isShowing());
        // Does nothing while finishing, when no dialog exists yet, or when it is already hidden,
        // so repeated calls have no extra effect.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
            Log.d("WebViewActivity111", "dismissLoadingDialog");
            loadingDialog.dismiss();
        }
    }

    private void removeScene(String sceneName, GizWifiCentralControlDevice sceneOwner) {
        List<GizDeviceScene> list = GizDeviceSceneCenter.getSceneListGateway(sceneOwner);
        // Every gateway scene with a matching name is removed, not only the first.
        for (GizDeviceScene item:list) {
            if (item.getSceneName().equals(sceneName))
            {
                GizDeviceSceneCenter.removeScene(sceneOwner, item);
            }
        }
    }

    // 执行场景方法
    private void executeGizwitsScene(String sceneName) {
        // judge gateWay device
        GizWifiCentralControlDevice sceneOwner = MyApplication.getInstance().getCurrDevice();
        // Each scene whose name matches is run with a fresh serial. Example: two matches get sn 1
        // and 2, and only the result for 2 passes the check in didExecuteScene.
        List<GizDeviceScene> list = GizDeviceSceneCenter.getSceneListGateway(sceneOwner);
        for (GizDeviceScene item:list) {
            if (item.getSceneName().equals(sceneName))
            {
                // The listener is attached to each scene before execution so the outcome reaches
                // didExecuteScene.
                item.setListener(mGizDeviceSceneListener);
                item.executeScene(true, ++mExecuteSceneSN);
            }
        }
    }


    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode error, List<GizWifiDevice> devicesList) {
        super.did4ActivityDiscovered(error, devicesList);
        // Closes the page when the application's current device is gone or has a different MAC
        // from the one at creation. The check is skipped when no device existed at start and on
        // demo pages.
        if((MyApplication.getInstance().getCurrDevice() == null ||
                !MyApplication.getInstance().getCurrDevice().getMacAddress().equals(currentMac))
                && !"".equals(currentMac) && !mUrl.contains("/demo")){
            showToast(R.string.device_had_unbind);
            finish();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {

        viewDelegate.wvControl.setResourceClient(new XWalkResourceClient(viewDelegate.wvControl) {

            @Override
            public void onLoadFinished(XWalkView view, String url) {
                super.onLoadFinished(view, url);
                MLog.log("WebViewActivity", "onLoadFinished");
                // Each value is sent as a JSON-quoted string literal, so quotes or newlines in the
                // data cannot break the script call.
                viewDelegate.loadJs("getUserInfoSuccess(" + JSONObject.quote(String.valueOf(UserService.getUserInfo())) + ")");
                viewDelegate.loadJs("getAppInfoSuccess(" + JSONObject.quote(String.valueOf(CommonUtils.getAPPInfo())) + ")");
                MLog.log("当前语言是什么",LanguageUtil.currentLangage()+"");
                viewDelegate.loadJs("setLanguage" +
                        "(" + JSONObject.quote(String.valueOf(LanguageUtil.currentLangage())) + ")");
                viewDelegate.initDeviceInfo(mCurrDevice);
                // A finished load is what ends the loading dialog shown in onCreate.
                dismissLoadingDialog();
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
                MLog.log("WebViewActivity", "onLoadStarted");
            }
        });

        // Returning false leaves every key event to default handling.
        viewDelegate.wvControl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
        XWalkSettings webSettings = viewDelegate.wvControl.getSettings();
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //接口类对象和调用时的别名
        viewDelegate.wvControl.addJavascriptInterface(this, "jsObj");
        // Without cached status the load is deferred. A subscribed device is asked for status, an
        // unsubscribed one is subscribed with its product secret, and didReceiveData then loads
        // the page.
        if (mCurrDevice != null && MyApplication.getInstance().getDeviceStatus(mCurrDevice.getDid()) == null) {
            isFirstLoading = true;
            if(mCurrDevice.isSubscribed()){
                mCurrDevice.getDeviceStatus();
            }else{
                mCurrDevice.setSubscribe(CommonUtils.getPRODUCT_SECRET(mCurrDevice.getProductKey()), true);
            }
        }else{
            //  webview加载页面显示
            viewDelegate.wvControl.load(Constant.TEST_IP + mUrl, null);
        }

    }

    // H5调用此方法发送命令
    @JavascriptInterface
    public void sendCmd(String cmdJson) {
        MLog.log("sendCmd",cmdJson);

        try {
            // Each top-level key/value pair becomes one entry, and all entries are written in one
            // CmdUtils write. Example: {"a":1,"b":2} adds a=1 and b=2, then writes once. Malformed
            // JSON is only logged, and nothing is written.
            JSONObject jsonObject = new JSONObject(cmdJson);
            Iterator<String> it = jsonObject.keys();
            CmdUtils cmdUtils = new CmdUtils();
            while (it.hasNext()) {
                String key = it.next();
                cmdUtils.add(key, jsonObject.get(key));
            }
            cmdUtils.write(mCurrDevice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // H5调用此方法去获取设备的状态值
    @JavascriptInterface
    public void getDeviceStatus() {
        MLog.log("JavascriptInterface", "getDeviceStatus web");
        // 去获取设备状态值
        if (null != mCurrDevice) {
            // The answer arrives later through didReceiveData, which updates the device info in
            // the page.
            mCurrDevice.getDeviceStatus();
        }
    }

    // 设置标题栏标题(接口参数---title：标题文字)
    @JavascriptInterface
    public void setTitle(final String title) {
        MLog.log("标题",title+"");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 设置标题文字
                String tmpTitle = title;
                // A null or empty title falls back to the device name, or to the intent title when
                // there is no device.
                if (tmpTitle == null || tmpTitle.equals("")) {
                    if (mCurrDevice != null) {
                        tmpTitle = CommonUtils.getDeviceName(mCurrDevice);
                    }else{
                        tmpTitle = mTitle;
                    }
                }
                viewDelegate.initBaseTitleBar(tmpTitle);
            }
        });
    }



    // 设置导航栏左侧按钮样式(接口参数---style：0，1)
    @JavascriptInterface
    public void setLeftBarButton(final int style) {
        MLog.log("左按钮",style+"");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Precedence runs like this: LEFT_BUTTON 1 means back and 2 means no back. Only in
                // default mode does the page's style count, and there style 0 hides back for one
                // fixed product key only. Every other case shows back.
                boolean isBack = true;
                if (mLeftButton == 1)
                {
                   isBack = true;
                } else if (mLeftButton == 2) {
                    isBack = false;
                } else {
                	if (style == 0) {
                		if (mCurrDevice != null && mCurrDevice.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1")) {
                			isBack = false;
                		}
                	}
                }

            	
                viewDelegate.setBackType(isBack);
            }
        });
    }

    // 设置导航栏右侧按钮样式(接口参数---style)
    @JavascriptInterface
    public void setRightBarButton(final int style) {
        MLog.log("右按钮",style+"");
        // Stored at once, outside the UI post, so barRightClick sees the new style even before the
        // bar has redrawn.
        rightStyle = style;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.setRightType(style);
            }
        });
    }

    /**
     * 返回上一页面
     */
    @JavascriptInterface
    public void goBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike barLeftClick, this checks no history size and never finishes the
                // activity.
                viewDelegate.wvControl.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
            }
        });
    }
    /*
     * 是否监听左按钮  0不监听， 1监听
     */
    @JavascriptInterface
    public void setLeftActionEnable (int enable) {
    	
    	// Any value other than 1, not only 0, turns page handling off.
    	if (enable == 1)  {
    		mIsUseLeftAction = true;
    	} else {
    		mIsUseLeftAction = false;
    	}
    }

    /**
     * 修改右边按钮的标题信息
     */
    @JavascriptInterface
    public void setRightBarButtonText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.setRightBarButtonText(text);
            }
        });
    }


    /**
     * 根据场景名称返回场景中设备的状态
     */
    @JavascriptInterface
    public void getSceneDeviceList(final String name) {

        String jsonStr = "";
        GizWifiDevice sceneOwner = MyApplication.getInstance().getCurrDevice();
        MLog.log(name + "yyyyyyyyyyyyy");
        // A gateway reads its scenes from the SDK scene center and answers at once. Any other
        // device queries the HTTP scene service, so the answer reaches the page later from onNext.
        if (sceneOwner.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) { 
            //网关控制单品场景
            List<GizDeviceScene> list = GizDeviceSceneCenter.getSceneListGateway(sceneOwner);
            JSONArray jsonArr = new JSONArray();
            for (GizDeviceScene item : list
                    ) {
                // Each device item of a matching scene becomes {did, data}. An item whose data is
                // not valid JSON is skipped with a warning.
                if (item.getSceneName().equals(name)) {
                    List<GizDeviceSceneItem> deviceList = item.getSceneItemList();
                    for (GizDeviceSceneItem deviceSceneItem : deviceList) {
                        JSONObject jsObj = new JSONObject();
                        try {
                            jsObj.put("did", deviceSceneItem.getDevice().getDid());
                            jsObj.put("data", new JSONObject(deviceSceneItem.getData()));
                            jsonArr.put(jsObj);
                        } catch (JSONException e) {
                            Log.w(TAG, "", e);
                        }
                    }
                }
            }
            jsonStr = jsonArr.toString();
            Log.d("网关场景", jsonStr);
            // The array travels as one quoted string argument, and the page parses it itself.
            LoadJs("getSceneDeviceListResp(" + JSONObject.quote(jsonStr) + ")");
        } else {
            //单品场景列表
         SceneInterface.getInstance().sceneList().subscribe(new Observer<List<SceneDevice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastTools.short_Toast(getApplicationContext(), "" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<SceneDevice> sceneDevices) {
                        JSONArray jsonArr = new JSONArray();
                        for (SceneDevice sceneDevice : sceneDevices) {
                            Log.d("查所有单品场景", "" + sceneDevice.getScene_name());
                            // HTTP scenes are stored under the page's name plus the suffix from
                            // getScenePk. A page name N is matched as N followed by that suffix.
                            if (sceneDevice.getScene_name().equals(name + CommonUtils.getScenePk(sceneOwner))) {
                                // Records the server id, so a later updateScene with the same name
                                // edits this scene instead of creating a new one.
                                sceneNameAndId.put(sceneDevice.getScene_name(), sceneDevice.getId());
                                List<SceneDevice.SenceData> tasks = sceneDevice.getTasks();
                                for (SceneDevice.SenceData task : tasks) {
                                    JSONObject jsObj = new JSONObject();
                                    try {
                                        jsObj.put("did", task.getDid());
                                        jsObj.put("data", new JSONObject(task.getAttrs().toString()));
                                        jsonArr.put(jsObj);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                        String jsonStr = jsonArr.toString();
                        Log.d("单品场景", jsonStr);
                        LoadJs("getSceneDeviceListResp(" + JSONObject.quote(jsonStr) + ")");
                    }
                });
            }
        // In the HTTP branch jsonStr is still empty here, because that request completes later.
        Log.d(TAG, "getSceneDeviceList Json:" + jsonStr);

    }

    /**
     * Posts the script to the UI thread, for page-facing methods and observers that may run
     * elsewhere.
     */
    private void LoadJs(final String js) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.loadJs(js);
            }
        });
    }


    // 网关、蓝调、新风小机的设备列表
    @JavascriptInterface
    public void getDeviceList() {

        List<GizWifiDevice> list = null;
        // Picks the list by the current device's product key: its own sub-devices for one key, and
        // application-held bound lists for three others.
        String currDevicePk = MyApplication.getInstance().getCurrDevice().getProductKey();
        // 如果为网关
        if (currDevicePk.equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
            list = MyApplication.getInstance().getCurrDevice().getSubDeviceList();

        }else if(currDevicePk.equals("f27e4e41a3164c449909c3ae73f52c64")){ //如果是蓝调（恒温器）
            list = MyApplication.getInstance().getbindThermostatDevices();
        }else if(currDevicePk.equals("5c094401648a4364bb9ade970d117b57")){//如果是新风小机
            list = MyApplication.getInstance().getbindHrbDevices();
        }else if(currDevicePk.equals("228d62b5dabe4cbf83bfdfc96cc068cd")){//如果是加强新风小机
            list = MyApplication.getInstance().getbindHrbNewWindDevices();
        }
        JSONArray jsonArr = new JSONArray();
        // Each device becomes {dev_alias, did, mac, productType, product_key, is_online}. The
        // whole array goes to getDeviceListResp as one quoted string.
        for (GizWifiDevice item : list
                ) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put("dev_alias", CommonUtils.getDeviceName(item));
                jsObj.put("did", item.getDid());
                jsObj.put("mac", item.getMacAddress());
                jsObj.put("productType", item.getProductType());
                jsObj.put("product_key", item.getProductKey());
                jsObj.put("is_online", CommonUtils.isOnline(item));
                jsonArr.put(jsObj);
            } catch (JSONException e) {
                Log.w(TAG, "", e);
            }
        }
        String jsonStr = jsonArr.toString();
        Log.d(TAG, "getDeviceList size:" + list.size() + ", json:" + jsonStr);
        LoadJs("getDeviceListResp(" + JSONObject.quote(jsonStr) + ")"); //执行js 方法
    }

    private void showDialogOnUiThread(final boolean isShow){
        Log.d("WWWWWWWWWWW", isShow + "");
        // Showing is posted with no delay and hiding with a 500 ms delay. Both run on the main
        // thread through mHandler, so callbacks on any thread can use this.
        int time = 0;
        if(isShow){
            time = 0;
        } else{
            time = 500;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    showLoadingDialog();
                }else{
                    dismissLoadingDialog();
                }
            }
        }, time);


    }

    /**
     * Registered on the scene center by updateScene before a gateway scene is saved. Success
     * closes the page with a toast, and failure keeps it open with an error toast.
     */
    GizDeviceSceneCenterListener mListener = new GizDeviceSceneCenterListener(){

        @Override
        public void didUpdateScenes(GizWifiDevice sceneOwner, GizWifiErrorCode result, List<GizDeviceScene> sceneList)
        {
            Log.d(TAG, "didUpdateScenes result:" + result+", size:" + sceneList.size());
            // Hides the dialog that updateScene showed, after the 500 ms delay.
            showDialogOnUiThread(false);

            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS)
            {
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_succ));
                finish();
            } else {
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_err));
            }

        }


    };

    /**
     * Attached per scene: to an edited scene in updateScene and to each executed scene in
     * executeGizwitsScene.
     */
    GizDeviceSceneListener mGizDeviceSceneListener = new GizDeviceSceneListener(){
        @Override
        public void didUpdateSceneItems(GizDeviceScene gizDeviceScene, GizWifiErrorCode result, List<GizDeviceSceneItem> list) {
            Log.d(TAG, "didUpdateSceneItems:" + result);
            // An edit result ends the save dialog the same way the scene-center listener does,
            // closing the page on success.
            showDialogOnUiThread(false);

            if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_succ));
                finish();
            } else {
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_err));
            }
        }

        @Override
        public void didExecuteScene(GizDeviceScene gizDeviceScene, GizWifiErrorCode result, int sn) {
            Log.d(TAG, "didExecuteScene result:" + result + ", sn:" + sn + ", exeSn:" + mExecuteSceneSN);
            // The dialog is dismissed for every result, including stale ones with an older sn.
            dismissLoadingDialog();

            // Results from earlier executions are dropped, so only the latest request shows a
            // toast.
            if (sn == mExecuteSceneSN)
            {
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS)
                {
                    // Any scene not named backHome is reported with the leave-home messages.
                    if (gizDeviceScene.getSceneName().equals("backHome"))
                    {
                        ToastTools.short_Toast(getApplicationContext(), getString(R.string.backHomescene_success));
                    } else {
                        ToastTools.short_Toast(getApplicationContext(), getString(R.string.leaveHomescene_success));
                    }

                } else {
                    if (gizDeviceScene.getSceneName().equals("backHome"))
                    {
                        ToastTools.short_Toast(getApplicationContext(), getString(R.string.backHomescene_error)+"("+ result + ")");
                    } else {
                        ToastTools.short_Toast(getApplicationContext(), getString(R.string.leaveHomescene_error)+"("+ result + ")");
                    }
                }
            }
        }
    };

    /**
     *更新or增加单品场景/网关场景
     *
     * @param jsonData h5 js 传的值[{
     *                             "did": "999999",
     *                             "data":{
     *                             "wifi_running_cmd":"1"
     *                             }*                       }*                   ,
     *                  {
     *                             "did": "888888",
     *                             "data":{
     *                             "wifi_running_cmd":"1",
     *                             "wind_wheel":"2"
     *                             }
     *              }]
     */
    @JavascriptInterface
    public void updateScene(String jsonData) {
        Log.d("weissmsmm", "updateScene:" + jsonData);

        // Shown before the scene work starts. Each save path hides it through
        // showDialogOnUiThread(false) when its result arrives.
        showDialogOnUiThread(true);
        //监听场景是否修改成功
        GizDeviceSceneCenter.setListener(mListener);
        GizWifiCentralControlDevice sceneOwner = MyApplication.getInstance().getCurrDevice();
        List<GizWifiDevice> subDeviceList = sceneOwner.getSubDeviceList();
        Log.d(TAG, "updateScenesubDeviceList:" + subDeviceList);
        try {
            //json name，deviceList
            JSONObject json = new JSONObject(jsonData);
            //场景的名字 Sname
            String name = json.optString("name");
            //得到设备列表数组
            JSONArray deviceArr = json.optJSONArray("deviceList");
            List<GizDeviceSceneItem> sceneItems = new ArrayList<GizDeviceSceneItem>();
            // The gateway branch builds SDK scene items. Any other device builds task objects for
            // the HTTP scene service.
            if (sceneOwner.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                //---------------------------------网管场景协议-----------------------
                //如果产品key是网关的，
                for (int i = 0; i < deviceArr.length(); i++) {
                    JSONObject jsonObject = deviceArr.getJSONObject(i);
                    //得到设备数据
                    String did = jsonObject.optString("did");
                    //找到对应的单品设备
                    for (GizWifiDevice device : subDeviceList) {
                        if (device.getDid().equals(did)) {
                            ConcurrentHashMap<String, Object> sceneData = new ConcurrentHashMap<>();
                            //得到data内的值（json值）
                            JSONObject sceneDataObj = jsonObject.optJSONObject("data");
                            Iterator<String> iterator = sceneDataObj.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                sceneData.put(key, sceneDataObj.opt(key));
                            }
                            GizDeviceSceneItem item = new GizDeviceSceneItem(device, sceneData);
                            sceneItems.add(item);
                        }
                    }
                }

                List<GizDeviceScene> list = GizDeviceSceneCenter.getSceneListGateway(sceneOwner);

                // The first scene with the same name is edited. When none exists, a new scene is
                // added under that name.
                GizDeviceScene curScene = null;
                for (GizDeviceScene item : list
                        ) {
                    if (item.getSceneName().equals(name)) {
                        curScene = item;
                        break;
                    }
                }
                //更新网管场景
                if (curScene != null) {
                    curScene.setListener(mGizDeviceSceneListener);
                    curScene.editSceneItems(sceneItems);
                } else {
                    //增加网管场景
                    GizDeviceSceneCenter.addScene(sceneOwner, name, sceneItems);
                }
            } else { //--------------  对接单品场景协议
                // Each entry becomes {task_type: "device", did, attrs: data}.
                JSONArray tasks = new JSONArray();
                for (int i = 0; i < deviceArr.length(); i++) {
                    JSONObject sceneData = new JSONObject();
                    JSONObject jsonObject = deviceArr.getJSONObject(i);
                    //得到设备did
                    String did = jsonObject.optString("did");
                    sceneData.put("task_type", "device");
                    Log.d("看看单品设备的数据", jsonObject.optJSONObject("data") + "------" + did + "");
                    sceneData.put("did", did);
                    sceneData.put("attrs", jsonObject.optJSONObject("data"));
                    tasks.put(sceneData);
                }
                Log.d("看看tasks的数据", tasks + "");

                // Uses the same suffixed name as getSceneDeviceList. An id is known only if that
                // method found this scene earlier in this activity; otherwise a new scene is
                // created.
                String newname = name + CommonUtils.getScenePk(sceneOwner);
                if (sceneNameAndId.containsKey(newname)) {
                    Log.d("进updateScene", "newname：" + newname);
                    String id = sceneNameAndId.get(newname);
                    updateScene(id, newname, tasks);
                } else {
                    Log.d("进createScene", "newname：" + newname);
                    createScene(newname, tasks);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void createScene(String name, final JSONArray tasks) {
        // Kept for the log line in onNext.
        sceneNamePro = name;
        SceneInterface.getInstance().createScene(name, tasks).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SceneDevice>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showDialogOnUiThread(false);
                // An empty task list gets its own error message instead of the general save error.
                if (tasks.length() > 0) { //保存失败
                    ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_err));
                } else {
                    ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_err2));
                }
            }

            @Override
            public void onNext(SceneDevice sceneDevices) {
                MLog.log("2222222222"+sceneNamePro+"-----"+sceneDevices.getId());
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_succ));
                // Success hides the dialog and closes the page, so the page sees no reply call.
                showDialogOnUiThread(false);
                finish();
            }
        });
    }
/**
 * Name last passed to createScene.
 */
String sceneNamePro;
    /**
     * Edits the HTTP scene with this server id, replacing its tasks. Success toasts, hides the
     * dialog and closes the page. Failure picks its message by whether tasks was empty.
     */
    public void updateScene(String id, final String name, final JSONArray tasks) {
        MLog.log("ssssssssssss"+tasks);
        SceneInterface.getInstance().updateScene(id, name, tasks).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                Log.d("shihshh", "222" + e);
                if(tasks.length() > 0){
                    ToastTools.short_Toast(getApplicationContext(), getString(R.string.update_err));
                }else{
                    ToastTools.short_Toast(getApplicationContext(), getString(R.string.update_err2));
                }
                showDialogOnUiThread(false);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("ccccccc", "222");
                ToastTools.short_Toast(getApplicationContext(), getString(R.string.save_succ));
                showDialogOnUiThread(false);
                finish();
            }
        });
    }

    /**
     * 执行网管场景
     *
     * @param name
     */
    @JavascriptInterface
    public void executeScene(String name) {
        // Outcomes arrive in mGizDeviceSceneListener.didExecuteScene, which shows the result
        // toast.
        executeGizwitsScene(name);
    }

    @Override
    @JavascriptInterface
    public void showToast(final String msg) {
        // Overrides the base toast so the page can call it; the Toast is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 通知Native显示加载菊花
     *
     * @param isShow true为加载，false 为加载完成
     */
    @JavascriptInterface
    public void showLoading(final boolean isShow) {
        Log.d("showLoading", "showLoading " + isShow);
        // Unlike showDialogOnUiThread, hiding here happens right away, with no 500 ms delay.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }
    /**
     * Maps suffixed HTTP scene names to server ids. It is filled in getSceneDeviceList's onNext
     * and read by updateScene to choose between editing and creating.
     */
    ConcurrentHashMap<String,String> sceneNameAndId = new ConcurrentHashMap<>();
}
