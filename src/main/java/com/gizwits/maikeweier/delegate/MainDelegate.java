/*
 * Runs the main screen: a left drawer menu listing the bound central-control devices, a title bar,
 * and a content area that switches between a loading/status fragment, a multi-device fragment and
 * a single-device fragment. initWidget must run first, because it creates the three fragments and
 * adds them to fl_content. notifyDevice builds the menu list adapter on its first call and only
 * refreshes it on later calls, then calls initDeviceInfo. initDeviceInfo reads the current device
 * from MyApplication and chooses the visible fragment, the title text and the bar buttons. isBack
 * is set from outside and chooses the left bar icon in single-device mode.
 */
package com.gizwits.maikeweier.delegate;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.fragment.LoadingFragment;
import com.gizwits.maikeweier.fragment.MulDeviceFragment;
import com.gizwits.maikeweier.fragment.SingleDeviceFragment;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.NetUtils;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;
import com.mai.xmai_fast_lib.utils.MLog;

import java.util.List;

import org.chromium.base.ContextUtils;

public class MainDelegate extends AppDelegate {


    public SingleDeviceFragment singleDeviceFragment;
    LoadingFragment loadingFragment;
    MulDeviceFragment mulDeviceFragment;
    /**
     * When true, the single-device view shows a back icon on the left of the title bar instead of
     * the menu icon; only initDeviceInfo reads it.
     */
    public boolean isBack;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;

    }

    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @Bind(R.id.lv_device)
    ListView lvDevice;
    @Bind(R.id.divider_menu)
    View dividerMenu;
    @Bind(R.id.ll_demo_device_list)
    LinearLayout ll_demo_device_list;
    @Bind(R.id.tv_demo_device)
    TextView tv_demo_device;
    @Bind(R.id.tvBaseBarLeft)
    public TextView tvBaseBarLeft;
    @Bind(R.id.tvBaseBarTitle)
    public TextView tvBaseBarTitle;
    @Bind(R.id.tvBaseBarRight)
    public TextView tvBaseBarRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_device_list)
    TextView tvDeviceList;
    @Bind(R.id.tv_device_manager)
    TextView tvDeviceManager;                              //设备中控管理
    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;
    @Bind(R.id.tv_about)
    TextView tvAbout;

    @Override
    public void initWidget() {
        super.initWidget();
        Log.d("", "进来添加Fragment");
        // On every slide step the moving drawer is brought to the front and a layout pass is
        // requested, so it is drawn above the content while it opens or closes.
        drawerlayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                drawerlayout.bringChildToFront(drawerView);
                drawerlayout.requestLayout();
            }
        });

        // The three fragments are created here and added to the same container in the transaction
        // below, with only loadingFragment shown; every later switch only calls show and hide on
        // these same instances.
        loadingFragment = new LoadingFragment();
        mulDeviceFragment = new MulDeviceFragment();
        singleDeviceFragment = new SingleDeviceFragment();

        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, loadingFragment)
                .add(R.id.fl_content, mulDeviceFragment)
                .add(R.id.fl_content, singleDeviceFragment)
                .show(loadingFragment)
                .hide(mulDeviceFragment)
                .hide(singleDeviceFragment)
                .commit();


    }

    public void showMenu() {
        drawerlayout.openDrawer(Gravity.LEFT);
    }

    public void closeMenu() {
        drawerlayout.closeDrawers();
    }

    /**
     * Reports whether the left drawer was open and closes it when it was, so a second call made
     * right afterwards returns false.
     */
    public boolean isOpenMenu() {
        boolean isOpen = false;
        if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            isOpen = true;
            drawerlayout.closeDrawers();
        }

        return isOpen;
    }

    /**
     * The device list's own visibility decides the direction; the divider and the arrow icon
     * follow it in showDeviceList and hideDeviceList.
     */
    public void switchDeviceList() {
        if (lvDevice.getVisibility() == View.VISIBLE) {
            hideDeviceList();
        } else {
            showDeviceList();
        }
    }

    /**
     * A down arrow with the divider and list visible marks the expanded state; hideDeviceList
     * restores the plain arrow and sets both views to GONE.
     */
    public void showDeviceList() {
        tvDeviceList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.menu_device, 0, R.mipmap.list_ic_arrow_down, 0);
        dividerMenu.setVisibility(View.VISIBLE);
        lvDevice.setVisibility(View.VISIBLE);

    }

    public void hideDeviceList() {
        tvDeviceList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.menu_device, 0, R.mipmap.list_ic_arrow, 0);
        dividerMenu.setVisibility(View.GONE);
        lvDevice.setVisibility(View.GONE);
    }

    public void switchShowDemoDeviceList() {
        // isShow is true only when the list is GONE. VISIBLE or INVISIBLE both count as shown, so
        // toggling from INVISIBLE collapses the list to GONE with the plain arrow.
        boolean isShow = ll_demo_device_list.getVisibility() == View.GONE;
        tv_demo_device.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.menu_device, 0, isShow ? R.mipmap.list_ic_arrow_down : R.mipmap.list_ic_arrow, 0);
        ll_demo_device_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Stays null until the first notifyDevice call; whether it is null decides between building
     * the list and only refreshing it.
     */
    BaseListViewAdapter<GizWifiCentralControlDevice> deviceAdapter;

    public void notifyDevice() {
        if (deviceAdapter == null) {
            List<GizWifiCentralControlDevice> devices = MyApplication.getInstance().getBindDevices();
            Log.d("中控不显示日志1", devices + "----" + devices.size());
            deviceAdapter = new BaseListViewAdapter<GizWifiCentralControlDevice>(devices) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_menu_device;
                }

                @Override
                protected void initView(GizWifiCentralControlDevice data, BaseViewHolder viewHolder) {
                    // Each row shows the device's title name followed by the sets string. The row
                    // is checked only when its device is the very same object (==) as the current
                    // device. Its position is stored as the button's tag for the shared
                    // mOnClickListener.
                    viewHolder.setText(R.id.rb_device, CommonUtils.getTitleDeviceName(data, false) + getString(R.string.sets))
                            .setChecked(R.id.rb_device, data == MyApplication.getInstance().getCurrDevice())
                            .setTag(R.id.rb_device, viewHolder.getPosition())
                            .setOnClickListener(mOnClickListener, R.id.rb_device);
                }
            };
            lvDevice.setAdapter(deviceAdapter);
            // Calling show and then hide leaves the new list collapsed, with the plain arrow and
            // the divider gone; the show call has no lasting effect.
            showDeviceList();
            hideDeviceList();
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
        Log.d("showFromDeviceState", getClass().getSimpleName() + " notifyDevice");
        // Both branches end here, so every refresh of the menu also picks the content fragment
        // again.
        initDeviceInfo();
    }

    public void initDeviceInfo() {
        //初始化显示单品 or 多品
        GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();

        // With no current device the title asks the user to add one, the right button is hidden
        // and the loading fragment shows its no-device state. commitAllowingStateLoss lets the
        // switch go through even after the activity state has been saved.
        if (currDevice == null) {
            tvBaseBarTitle.setText(R.string.add_device);
            tvBaseBarRight.setVisibility(View.GONE);
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .show(loadingFragment)
                    .hide(mulDeviceFragment)
                    .hide(singleDeviceFragment)
                    .commitAllowingStateLoss();
            loadingFragment.viewDelegate.showNoDevice();

        } else {
            // Devices with this fixed product key have their sub-device list checked first. Any
            // other key goes straight to the multi-device view with the right bar button hidden.
            if (currDevice.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                // A null or empty sub-device list keeps the loading fragment in front and shows
                // one status message in place of any controls.
                if (currDevice.getSubDeviceList() == null || currDevice.getSubDeviceList().size() == 0) {

                    tvBaseBarTitle.setText(CommonUtils.getDeviceName(currDevice));

                    tvBaseBarRight.setVisibility(View.GONE);
                    ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .show(loadingFragment)
                            .hide(mulDeviceFragment)
                            .hide(singleDeviceFragment)
                            .commitAllowingStateLoss();
                    // The status message follows this priority: offline first, then no network
                    // (neither mobile nor Wi-Fi connected), and otherwise no sub-devices.
                    if (!CommonUtils.isOnline(currDevice)) {
                        loadingFragment.viewDelegate.showDeviceOffLine();
                    } else if (!NetUtils.isMobileConnected(ContextUtils.getApplicationContext()) && !NetUtils.isWifiConnected(ContextUtils.getApplicationContext())) {
                        loadingFragment.viewDelegate.showNoNetword();
                    } else {

                        loadingFragment.viewDelegate.showNoSubDevice();
                    }


                } else {
                    Log.d("", "进来有设备了");
                    // The right bar button becomes visible only in this branch, where the
                    // fixed-key device has at least one sub-device.
                    tvBaseBarRight.setVisibility(View.VISIBLE);
                    // Single mode uses only the first sub-device.
                    if (!CommonUtils.isMulDeivce(currDevice)) {
                        GizWifiDevice device = currDevice.getSubDeviceList().get(0);
                        MyApplication.getInstance().setCurrSubDevice(device);
                        // Subscribes once, using the product secret looked up from the device's own
                        // product key (each subscribe fetches a status, whose report redraws here).
                        if (!device.isSubscribed())
                            device.setSubscribe(CommonUtils.getPRODUCT_SECRET(device.getProductKey()), true);
                        tvBaseBarTitle.setText(CommonUtils.getDeviceName(currDevice));

                        Log.d("showFromDeviceState", getClass().getSimpleName() + " initDeviceInfo");
                        // The single-device view reloads its device data before the transaction
                        // that brings it to the front is committed.
                        singleDeviceFragment.viewDelegate.initDeviceInfo();
                        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                                .show(singleDeviceFragment)
                                .hide(mulDeviceFragment)
                                .hide(loadingFragment)
                                .commitAllowingStateLoss();
                        // Example: with isBack set to true, tab_back_icon1 is shown; otherwise the
                        // menu icon tab_menu_icon is shown.
                        if (isBack) {
                            tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_back_icon1, 0, 0, 0);
                        } else {
                            tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_menu_icon, 0, 0, 0);

                        }

                    } else {
                        hasSubDevice();

                    }
                }
            } else {
                Log.d("jinrudanpin", "111111111");


                tvBaseBarRight.setVisibility(View.GONE);
                hasSubDevice();
            }
        }
    }

    /**
     * Switches to the multi-device fragment and clears the current sub-device to null. The title,
     * the sub-device list refresh and the reset to the menu icon happen only when
     * CommonUtils.hasChooseSubDevice() is false; otherwise the title and left icon keep their
     * earlier values.
     */
    private void hasSubDevice() {
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().hide(loadingFragment).hide(singleDeviceFragment).hide(loadingFragment).hide(singleDeviceFragment).show(mulDeviceFragment).commitAllowingStateLoss();
        MyApplication.getInstance().setCurrSubDevice(null);
        if (!CommonUtils.hasChooseSubDevice()) {
            MLog.log("设置title1--->" + CommonUtils.getDeviceName(MyApplication.getInstance().getCurrDevice()));
            // Passes true to getTitleDeviceName, while the menu rows pass false, so the bar title
            // and the menu entries can word the same device differently.
            tvBaseBarTitle.setText(CommonUtils.getTitleDeviceName(MyApplication.getInstance().getCurrDevice(), true));
            mulDeviceFragment.viewDelegate.notifySubDevices();
            tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_menu_icon, 0, 0, 0);
        }
    }

}
