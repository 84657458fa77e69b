/*
 * Hosts the device control page in an XWalkView and acts as its bridge: the page calls this
 * fragment's JavascriptInterface methods under the name jsObj. After every page load it pushes
 * user info, app info and language into the page. On the first load, and each time the fragment is
 * shown again, it has the delegate refresh the device info. Page commands are written through
 * CmdUtils, and title, bar-button, back, toast and loading requests go to the hosting activity or
 * the UI thread.
 */
package com.gizwits.maikeweier.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.activity.MainActivity;
import com.gizwits.maikeweier.base.BaseFragment;
import com.gizwits.maikeweier.delegate.SingleDeviceDelegate;
import com.gizwits.maikeweier.service.UserService;
import com.gizwits.maikeweier.utils.CmdUtils;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.LanguageUtil;
import com.mai.xmai_fast_lib.utils.MLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

public class SingleDeviceFragment extends BaseFragment<SingleDeviceDelegate> {
    /**
     * Cleared by the first finished page load, so the device-info refresh there happens once;
     * later refreshes come from onHiddenChanged.
     */
    boolean isFirstLoading = true;
    /**
     * Set in onHiddenChanged and read by showLoading.
     */
    boolean isPageHidden;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so its flags keep their current
        // values.
        setRetainInstance(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isPageHidden = false;
            Log.d("showFromDeviceState", this.getClass().getSimpleName()+" onHiddenChanged");
            viewDelegate.initDeviceInfo();
        }else {
            isPageHidden = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }
    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        viewDelegate.wvControl.setResourceClient(new XWalkResourceClient(viewDelegate.wvControl) {
            @Override
            public void onLoadFinished(XWalkView view, String url) {
                super.onLoadFinished(view, url);

                MLog.log("页面加载成功回调-->" + url);

                // JSONObject.quote escapes the user info text into a double-quoted literal, so the
                // page receives it as one string argument.
                viewDelegate.loadJs("getUserInfoSuccess(" + JSONObject.quote(String.valueOf(UserService.getUserInfo())) + ")");
                viewDelegate.loadJs("getAppInfoSuccess('" + CommonUtils.getAPPInfo() + "')");
                viewDelegate.loadJs("setLanguage('" + LanguageUtil.currentLangage() + "')");
                if (isFirstLoading) {
                    isFirstLoading = false;

                    Log.d("showFromDeviceState", this.getClass().getSimpleName()+" initWebView");
                    viewDelegate.initDeviceInfo();
                }

            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }
        });
        // Returning false leaves every key event unconsumed, so it goes on to default handling.
        viewDelegate.wvControl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        viewDelegate.wvControl.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment to the page's scripts as jsObj; only methods marked with the XWalk
        // JavascriptInterface annotation can be called.
        viewDelegate.wvControl.addJavascriptInterface(this, "jsObj");
    }




    /**
     * Each top-level key of the JSON object becomes one entry in a single CmdUtils write, so
     * {"a":1,"b":true} gives two add calls and one write. Nested objects or arrays are passed on
     * as values. Text that is not a JSON object writes nothing and only prints the stack trace.
     */
    @JavascriptInterface
    public void sendCmd(String json) {
        MLog.log("cmd", json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            CmdUtils cmdUtils = new CmdUtils();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                cmdUtils.add(key, value);
            }
            cmdUtils.write();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @JavascriptInterface
    public void getDeviceStatus() {

        MLog.log("sd JavascriptInterface", "getDeviceStatus");
        GizWifiDevice device = MyApplication.getInstance().getCurrSubDevice();
        if (device != null) {
            // Does nothing when there is no current sub-device.
            device.getDeviceStatus();
        }
    }


    /**
     * The hosting activity must be MainActivity, because the cast fails for any other host; the
     * same holds for both bar-button methods.
     */
    @JavascriptInterface
    public void setTitle(String title){
        MLog.log( "SingleDevice 标题", "" + title);
        if(TextUtils.isEmpty(title)){
        }
        ((MainActivity)getActivity()).setTitle(title);
    }

    @JavascriptInterface
    public void setLeftBarButton( int style) {
        MLog.log( "左按钮","" + style);
        ((MainActivity)getActivity()).setLeftBarButton(style);
    }
    @JavascriptInterface
    public void setRightBarButton(int style) {
        MLog.log( "右按钮","" + style);
        ((MainActivity)getActivity()).setRightBarButton(style);
    }

    /**
     * Moves the web view one step back in its history, running on the UI thread rather than on the
     * thread that delivers the page's call.
     */
    @JavascriptInterface
    public void goBack(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                viewDelegate.wvControl.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD,1);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void showToast(final String msg){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * A request to show is honoured only while the fragment is visible, and when it is hidden the
     * dialog is dismissed instead. A request to hide always dismisses it.
     */
    @JavascriptInterface
    public void showLoading(final boolean isShow) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("", "SingleDeviceFragment"+"onHiddenChanged"+isPageHidden);
                Log.d("", "SingleDeviceFragment"+"的"+isShow);
                if(isShow){
                    if(!isPageHidden){
                        showLoadingDialog();
                    }else {
                        dismissLoadingDialog();
                    }
                }else {
                    dismissLoadingDialog();
                }

            }
        });
    }
}
