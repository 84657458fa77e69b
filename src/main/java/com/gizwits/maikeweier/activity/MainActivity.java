/*
 * Main screen that shows the selected device's control page in a web view, a side menu, and a
 * title bar that the page can restyle. onResume starts a device search and stores the scene device
 * list in CommonUtils. SDK callbacks for received data, discovery and sub-device updates post a
 * redraw of the delegate to the UI thread. The back key and the left bar button step the web view
 * back unless it is on a preview control page or has no history. Otherwise the left button opens
 * the menu, and back resets a chosen sub-device or applies a double-press-to-exit check. setTitle,
 * setLeftBarButton and setRightBarButton post their view changes with runOnUiThread. rightStyle,
 * set by the last of these, decides what a right-bar tap does.
 */
package com.gizwits.maikeweier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.Constant;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.bean.SceneDevice;
import com.gizwits.maikeweier.delegate.MainDelegate;
import com.gizwits.maikeweier.http.SceneInterface;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.DialogUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.mai.xmai_fast_lib.utils.MLog;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xwalk.core.XWalkNavigationHistory;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

public class MainActivity extends BaseActivity<MainDelegate> {
    /**
     * Set by the first qualifying back press and reset by a 1500 ms timer; a second press while it
     * is still true exits the app.
     */
    boolean hasPressBack = false;
    //右按钮样式 1为更多，2为保存，-1为隐藏
    int rightStyle = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, so setErrcode runs only when the screen was opened with
        // ChangeLangae set.
        if (getIntent().getBooleanExtra("ChangeLangae",false)){
            GIzErrorHelper.setErrcode(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("","MainActivityonResume");
        // Runs on every resume, not only the first, so returning from any other screen triggers a
        // fresh search and scene fetch.
        CommonUtils.searchDevices();
        //获取场景内的设备列表
        SceneInterface.getInstance().sceneList().subscribe(new Observer<List<SceneDevice>>() {
            @Override
            public void onCompleted() {
            }

            // Errors are dropped, so setSceneDevices is not called and CommonUtils keeps whatever
            // list it held before.
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(List<SceneDevice> sceneDevices) {
                Log.d("执行多少次",sceneDevices+"");
                // Each emitted list replaces the scene devices held in CommonUtils.
                CommonUtils.setSceneDevices(sceneDevices);
            }
        });
    }


    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }



    @OnClick(R.id.tv_device_list)
    public void switchDevice(){

        viewDelegate.switchDeviceList();
    }

    //菜单栏按钮 start
    @OnClick(R.id.tv_demo_device)
    public void demoDeviceList(){
        // Same product key as demoDeviceProduct1Click, but the title comes from string resources.
        showDemoDevice("91c789be780e42fdb5a3a6f223d61cb1",getString(R.string.VRF_Indoor_Unit));
    }

    @OnClick(R.id.tv_help)
    public void toHelp(){
        startActivity(HelpingActivity.class,false);
    }

    @OnClick(R.id.tv_demo_device_product1)
    public void demoDeviceProduct1Click(){
        showDemoDevice("91c789be780e42fdb5a3a6f223d61cb1","变频多联机");
    }

    @OnClick(R.id.tv_demo_device_product2)
    public void demoDeviceProduct2Click(){
        showDemoDevice("2a3fb451681048cb88f25601a2853977","A_plus_中央空调_内机");
    }

    @OnClick(R.id.tv_demo_device_product3)
    public void demoDeviceProduct3Click(){
        showDemoDevice("b046b339bc3a4ee0a1f6ec2b2926afe1","A_plus_中央空调_外机");
    }
    /**
     * Builds a relative URL from the product key and passes it with the title to WebViewActivity;
     * for key abc the url is index.html#/preview/ctrlPage/abc/demo. The menu is closed first, so
     * it is shut when the user comes back.
     */
    private void showDemoDevice(String productKey,String title){
        viewDelegate.closeMenu();
        Intent intent=new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        String url = "index.html#/preview/ctrlPage/"+productKey+"/demo";
        bundle.putString("url", url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_device_manager)
    public void deviceManager(){
        viewDelegate.closeMenu();
        startActivity(DeviceManagerActivity.class,false);
    }

    @OnClick(R.id.tv_user_info)
    public void userInfo(){
        viewDelegate.closeMenu();
        startActivity(UserInfoActivity.class,false);
    }


    @OnClick(R.id.tv_official_language)
    public void officialLanguage(){
        viewDelegate.closeMenu();
        startActivity(ChangeLangaeActivity.class,false);
    }

    @OnClick(R.id.tv_about)
    public void about(){
        viewDelegate.closeMenu();
        startActivity(AboutUsActivity.class,false);
    }

    @OnClick(R.id.tv_ip)
    public void tv_ipClick(){
        // The dialog starts with the current TEST_IP. The callback overwrites that static field,
        // so every later read in this process sees the new value.
        DialogUtils.showUpdateNameDialog(this, Constant.TEST_IP, new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Constant.TEST_IP = s;
                    }
                });

    }

    @OnClick(R.id.tvBaseBarLeft)
    public void barLeftClick(){
        // Goes back one page only when the control web view has history and its URL does not
        // contain preview/ctrlPage. On the control page itself, or with no history, the tap opens
        // the side menu; a URL containing preview/ctrlPage opens the menu even when history
        // exists.
        if(viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getNavigationHistory().canGoBack()&&
        !viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getUrl().contains("preview/ctrlPage")){
            viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD,1);
        }else {
            viewDelegate.showMenu();
        }


    }

    @OnClick(R.id.tvBaseBarRight)
    public void barRightClick(){
        // Style 1 opens device settings. Every other value, including 2, hands the tap to the page
        // by running rightAction() in the control web view. rightStyle stays 1 until
        // setRightBarButton changes it.
        switch (rightStyle){
            case 1:
                startActivity(DeviceSettingActivity.class,false);
                break;
            default:
                viewDelegate.singleDeviceFragment.viewDelegate.loadJs("rightAction()");
        }

    }

    @Override
    public void onBackPressed() {
        // While the side menu is open the press does nothing here, and the superclass handler is
        // never called from this method.
        if (!viewDelegate.isOpenMenu()){
            Log.d("","是否能后退--->"+viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getNavigationHistory().canGoBack());
            Log.d("","是否能后退--->"+viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getUrl());
            if(viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getNavigationHistory().canGoBack()&&
                    !viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getUrl().contains("preview/ctrlPage")){
                viewDelegate.singleDeviceFragment.viewDelegate.wvControl.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD,1);
            }else {
                //当前设备为非多联机时双击退出程序
           GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
                // A null current device fails this test and falls to the multi-unit branch below,
                // so with no device selected back first checks for a chosen sub-device.
                if (currDevice != null && !CommonUtils.isMulDeivce(currDevice)) {
                    // Double-press exit: the first press sets hasPressBack and shows a toast, and
                    // a second press within 1500 ms calls AppExit. Once the timer clears the flag,
                    // the next press starts over.
                    if (hasPressBack) {
                        XAppManager.getInstance().AppExit(this, false);
                    } else {
                        hasPressBack = true;
                        showToast(getString(R.string.exit_app));
                        Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                hasPressBack = false;
                            }
                        });
                    }
                } else {
                    //多联机子设备有选择重置子设备即可
                    if (CommonUtils.hasChooseSubDevice()) {
                        MyApplication.getInstance().setCurrSubDevice(null);
                        viewDelegate.initDeviceInfo();
                    } else {
                        // Same double-press exit rule as the single-device branch.
                        if (hasPressBack) {
                            XAppManager.getInstance().AppExit(this,false);
                        } else {
                            hasPressBack = true;
                            showToast(getString(R.string.exit_app));
                            Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    hasPressBack = false;
                                }
                            });
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_device:
                // The button's tag is its index into getBindDevices(), so the tag must be an
                // Integer and that index must still exist in the list.
                int index = (Integer) v.getTag();
                GizWifiCentralControlDevice selectDeivce = MyApplication.getInstance().getBindDevices().get(index);
                Log.d("MainActivity","selectDeivce:"+selectDeivce+"---ProductKey:"+selectDeivce.getProductKey()+"---MacAddress:"+selectDeivce.getMacAddress());
                // The chosen device's MAC and product key are stored under device_check and
                // check_Key before it becomes current and the device views are refreshed.
                SharedPreferencesHelper.getInstance(this).putStringValue( "device_check", selectDeivce.getMacAddress());
                SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("check_Key", selectDeivce.getProductKey());
                MyApplication.getInstance().setCurrDevice(selectDeivce);
                viewDelegate.notifyDevice();
                viewDelegate.closeMenu();
                break;
        }
    }

    @Override
    public void didReceiveData(GizWifiDevice device, DeviceStatus deviceStatus) {
        super.didReceiveData(device, deviceStatus);
        // The view refresh is posted with runOnUiThread so that it runs on the UI thread whatever
        // thread delivered this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("showFromDeviceState","MainActivity" + " didReceiveData");
                viewDelegate.initDeviceInfo();
            }
        });
    }

    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        super.did4ActivityDiscovered(result, deviceList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inside the Runnable, this is the anonymous Runnable, so the logged name is that
                // class's name, not MainActivity.
                Log.d("showFromDeviceState",this.getClass().getSimpleName() + " did4ActivityDiscovered");
                viewDelegate.notifyDevice();
            }
        });
    }

    @Override
    public void did4ActivityUpdateSubDevices(GizWifiCentralControlDevice device, GizWifiErrorCode result,
                                             List<GizWifiDevice> subDeviceList) {
        super.did4ActivityUpdateSubDevices(device, result, subDeviceList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("showFromDeviceState",this.getClass().getSimpleName() + " did4ActivityUpdateSubDevices");
                viewDelegate.notifyDevice();
            }
        });
    }

    //设置标题
    public void setTitle(final String title){
        // A null or empty title falls back to a device name. For a single device it is the current
        // device. For a multi-unit device it is the selected sub-device if there is one, else the
        // parent device.
        MLog.log("设置title--->"+title);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(title)){
                    GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
                    if(!CommonUtils.isMulDeivce(currDevice)){
                        viewDelegate.tvBaseBarTitle.setText(CommonUtils.getDeviceName(MyApplication.getInstance().getCurrDevice()));
                    }else {
                        //多联机情况
                        if (MyApplication.getInstance().getCurrSubDevice()!=null) {
                            viewDelegate.tvBaseBarTitle.setText(CommonUtils.getDeviceName(MyApplication.getInstance().getCurrSubDevice()));
                        }else {
                            viewDelegate.tvBaseBarTitle.setText(CommonUtils.getDeviceName(MyApplication.getInstance().getCurrDevice()));
                        }
                    }
                }else{
                    viewDelegate.tvBaseBarTitle.setText(title);
                }
            }
        });
    }

    //设置左按钮
    public void setLeftBarButton(int isBack){
        MLog.log("左按钮",isBack+"");
        // isBack is false only when isBack is 0 and the current sub-device has the same product
        // key as demoDeviceProduct3Click; any other value or device shows the back icon. The flag
        // changes at once, while the icon change waits for the UI thread.
        if (isBack == 0&&MyApplication.getInstance().getCurrSubDevice()!=null&&MyApplication.getInstance().getCurrSubDevice().getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1")){
            viewDelegate.isBack = false;
        }else{
            viewDelegate.isBack = true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (viewDelegate.isBack){
                    viewDelegate.tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_back_icon1,0,0,0);
                }else{
                    viewDelegate.tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_menu_icon,0,0,0);
                }
            }
        });
    }

    //设置右按钮
    public void setRightBarButton(final int style){
        MLog.log("右按钮",style+"");
        // rightStyle is updated at once, before the icon change runs, so a tap right after this
        // call already follows the new style.
        rightStyle = style;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values other than 1, 2 and -1 leave the button's icon and visibility as they
                // were, though rightStyle still records the new value.
                switch (style) {
                    case 1:
                        viewDelegate.tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_more_icon1, 0, 0, 0);
                        viewDelegate.tvBaseBarRight.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewDelegate.tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_save_icon, 0, 0, 0);
                        viewDelegate.tvBaseBarRight.setVisibility(View.VISIBLE);
                        break;
                    case -1:
                        viewDelegate.tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        viewDelegate.tvBaseBarRight.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
}
