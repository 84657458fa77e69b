/*
 * Builds the two-page multi-device view: a ViewPager whose page 0 is a sub-device list fragment
 * and whose page 1 is a group fragment, with a TabLayout that takes its titles from the pager.
 * Selecting page 1 refreshes the groups. notifySubDevices goes back to page 0 whenever the current
 * central device's did differs from the last one it saw, then reloads the sub-device fragment
 * after a delay.
 */
package com.gizwits.maikeweier.delegate;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.fragment.GroupFragment;
import com.gizwits.maikeweier.fragment.SubDeviceListFragment;
import com.gizwits.maikeweier.utils.DisplayUtils;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

public class MulDeviceDelegate extends AppDelegate {
    private final String TAG = getClass().getSimpleName();

    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.tl_device)
    TabLayout tlDevice;
    @Bind(R.id.ll_back_home)
    LinearLayout llBackHome;
    @Bind(R.id.ll_leave_home)
    LinearLayout llLeaveHome;

    /**
     * Starts as "-1", so the first notifySubDevices call with any did other than "-1" moves the
     * pager to page 0 and records that did.
     */
    public String lastMulDeviceDid = "-1";

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_mul_device;
    }

    SubDeviceListFragment subDeviceFragment;
    GroupFragment groupFragment;

    @Override
    public void initWidget() {
        super.initWidget();
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //如果选中群组
                if (position == 1) {
                    Log.d("onPageSelected: ", "" + MyApplication.getInstance().getCurrDevice().getProductKey());
                    if (MyApplication.getInstance().getCurrDevice().getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {

                        groupFragment.freshGroup(false);
                    } else {
                        groupFragment.freshGroup(true);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager has exactly two pages: position 0 maps to subDeviceFragment and every other
        // position to groupFragment. Page titles follow the same split.
        vpContent.setAdapter(new FragmentPagerAdapter(((AppCompatActivity) mContext).getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Log.d(" vpContent.setAdapter: ", "执行多少次");
                if (position == 0) {
                    Log.d(" vpContent.setAdapter: ", "position等于0");
                    return subDeviceFragment;
                }
                return groupFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getString(R.string.air_device) : getString(R.string.group);
            }
        });
        tlDevice.setupWithViewPager(vpContent);
        // The TabLayout's first child is the strip that holds the tabs; it gets a gray divider
        // between tabs, padded by 10 dp converted to pixels for this screen.
        LinearLayout linearLayout = (LinearLayout) tlDevice.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_divider));
        linearLayout.setDividerPadding(DisplayUtils.dip2px(mContext, 10));
        subDeviceFragment = new SubDeviceListFragment();
        groupFragment = new GroupFragment();

    }

    /**
     * Needs a non-null current device. Example: switching from device A to device B resets the
     * pager to page 0, while repeating the call for B keeps the page the user chose.
     */
    public void notifySubDevices() {
        if (!lastMulDeviceDid.equals(MyApplication.getInstance().getCurrDevice().getDid())) {
            lastMulDeviceDid = MyApplication.getInstance().getCurrDevice().getDid();
            vpContent.setCurrentItem(0);
        }

        // new Handler() posts to the calling thread's looper, so initSubDevice runs on that thread
        // about 500 ms later, and it runs on every call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                subDeviceFragment.initSubDevice();
            }
        }, 500);

    }
}
