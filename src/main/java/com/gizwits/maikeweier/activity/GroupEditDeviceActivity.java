/*
 * Screen for creating or editing a device group, and for switching the whole group on or off. The
 * current device's product key decides which group kind is used. A matching key loads a
 * GizDeviceGroup from the "group" extra and saves and switches through the SDK. Any other key
 * loads a Group from "groupSinglePro" and switches through GroupInterface by group id. SDK results
 * arrive on the two listener fields, which read and reset the delegate's saving and removal flags.
 * Back presses step between the delegate's device picker and group editor views.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.gizwifisdk.api.GizDeviceGroupCenter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupCenterListener;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupListener;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.Group;
import com.gizwits.maikeweier.delegate.GroupEditDeviceDelegate;
import com.gizwits.maikeweier.http.GroupInterface;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class GroupEditDeviceActivity extends BaseActivity<GroupEditDeviceDelegate> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Only one of these two is set in onCreate, chosen by the product key. switch_common acts on
     * whichever is non-null.
     */
    GizDeviceGroup groupPro;
     Group groupSinglePro;
    //控制回调标志
    boolean WriteCallBackFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same product-key test is repeated in barRightClick, so both must change together.
        if(MyApplication.getInstance().getCurrDevice().getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
            groupPro = getIntent().getParcelableExtra("group");
            viewDelegate.initView(groupPro);
        }else{
            groupSinglePro = getIntent().getParcelableExtra("groupSinglePro");
            viewDelegate.initViewSinglePro(groupSinglePro);
        }
        // add listener
        GizDeviceGroupCenter.setListener(mListener);
        viewDelegate.transmitActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static group-center listener so later group callbacks no longer reach this
        // destroyed activity.
        GizDeviceGroupCenter.setListener(null);
    }

    // 更改组信息的监听器
    GizDeviceGroupListener mGizDeviceGroupListener = new GizDeviceGroupListener() {
        // Acts only while the delegate has a save in progress. A successful info update moves on
        // to saveGroupDevice for the device list. A failure hides the dialog and shows the SDK
        // code in parentheses.
        @Override
        public void didUpdateGroupInfo(GizDeviceGroup group, GizWifiErrorCode result) {
            super.didUpdateGroupInfo(group, result);
            Log.i(TAG, "didUpdateGroupInfo , GizWifiErrorCode:" + result);
            if (viewDelegate.isSaving()) {
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    viewDelegate.saveGroupDevice();
                } else {
                    viewDelegate.dismissLoadingDialog();
                    showToast(getString(R.string.save_err) + "(" + result + ")");
                }

            }
        }

        @Override
        public void didUpdateGroupDevices(GizDeviceGroup group, GizWifiErrorCode result, List<GizWifiDevice> groupDeviceList) {
            Log.d(TAG, "didUpdateGroupDevices,didUpdateGroupDevices , GizWifiErrorCode:" + result);
            if (viewDelegate.isSaving()) {
                // The first device callback of a save (the removal) sets the flag when it succeeds;
                // when it fails, the save ends there with its error. The second one ends the save
                // and reports its result.
                if (viewDelegate.isRemoveDeviceListSucceed()) {// 这个最后一个 成功
                    // Both flags are reset before the result is shown, so the next save starts
                    // again from the removal step. For example, a removal that succeeds followed
                    // by an add that fails shows "save_err(code)" and leaves both flags false.
                    viewDelegate.setSaving(false);
                    viewDelegate.setRemoveDeviceListSucceed(false);
                    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                        showToastShort(R.string.save_succ);
                        finish();
                    } else {
                        showToast(getString(R.string.save_err) + "(" + result + ")");
                    }
                } else if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    viewDelegate.setRemoveDeviceListSucceed(true);// 第一个 成功
                } else {
                    viewDelegate.setSaving(false);
                    showToast(getString(R.string.save_err) + "(" + result + ")");
                }
            }

        }

        @Override
        public void didWrite(GizDeviceGroup group, GizWifiErrorCode result, int sn) {
            super.didWrite(group, result, sn);
            Log.d("网关的控制监听", result+"---------"+sn);
            // switch_common clears this flag before each write, and the first didWrite sets it.
            // Two callbacks for one write therefore give one toast, and any callback with no
            // switch_common since gives none.
            if (!WriteCallBackFlag){
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    showToastShort(R.string.switch_succ);
                }else{
                    showToastShort(R.string.switch_err);
                }
            }
            WriteCallBackFlag = true;
        }
    };
    GizDeviceGroupCenterListener mListener = new GizDeviceGroupCenterListener() {
        @Override
        public void didUpdateGroups(GizWifiDevice groupOwner, GizWifiErrorCode result, List<GizDeviceGroup> groupList) {
            Log.i(TAG, "didUpdateGroups size:" + groupList.size()
                    + ", GizWifiErrorCode:" + result);
            if (viewDelegate.isSaving()) {// 因为这个是对新增分组进行监听，相当于就是在新增这个的时候，进行成功的监听，所以在新增的时候，有一个标志位
                // Saving is cleared before the result is checked, so further group updates are
                // ignored until another save starts.
                viewDelegate.setSaving(false);
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    showToastShort(R.string.save_succ);
                    finish();
                } else {
                    showToast(getString(R.string.save_err) + "(" + result + ")");
                }
            }

        }
    };

    /**
     * For a new group, the editor view steps back to the device picker. From the picker, a visible
     * right bar button leaves the screen, and otherwise the editor is shown. For an existing
     * group, any view other than the editor returns to it, and only the editor leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (viewDelegate.isNewGroup()) {// 新建分组
            if (viewDelegate.isEditGroupView()) {
                viewDelegate.setEditGroupView(false);
                viewDelegate.showSelectDevice();
            } else if (viewDelegate.getTvBaseBarRight().getVisibility() == View.VISIBLE)
                super.onBackPressed();
            else
                viewDelegate.showEditGroup();
        } else {// 编辑分组
            if (!viewDelegate.isEditGroupView()) {
                viewDelegate.showEditGroup();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick(R.id.tvBaseBarRight)
    public void barRightClick() {
        // id stays empty for the SDK group kind and also when groupSinglePro is null. saveGroup
        // receives it either way.
        String id = "";
        if (viewDelegate.isEditGroupView()) {
            //组的id
            if (!MyApplication.getInstance().getCurrDevice().getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                if (groupSinglePro != null){
                    id = groupSinglePro.getId();
                }
            }
            //保存分组
            viewDelegate.saveGroup(mGizDeviceGroupListener, id);
        } else {
            // Outside the group editor, the right bar button only switches to the editor view.
            viewDelegate.showEditGroup();
        }
    }


    @OnClick(R.id.tv_switch_on)
    public void switchOn() {
        switch_common(true);
    }
    @OnClick(R.id.tv_switch_off)
    public void switchOff() {
        switch_common(false);
    }
    /**
     * 界面编辑状态回退
     */
    @OnClick(R.id.tvBaseBarLeft)
    public void barLeftClick() {
        onBackPressed();
    }

    /**
     * 编辑分组
     */
    @OnClick(R.id.iv_edit)
    public void editClick() {
        viewDelegate.showEditDeviceView();
    }

    /**
     * 确认编辑
     */
    @OnClick(R.id.iv_device_ok)
    public void editDeviceOkClick() {
        viewDelegate.editDeviceOk();
    }
    @OnClick(R.id.tv_add_device_in)
    public void addDeviceInClick() {
        viewDelegate.showSelectDevice();
    }
    @OnItemClick(R.id.lv_device)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is passed on to the delegate.
        viewDelegate.setItemSelected(position);
    }


    @OnItemClick(R.id.lv_group_device)
    public void onGroupDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items in lv_group_device's adapter are cast to GizWifiDevice and handed, with this
        // activity, to MyApplication.showDeviceActivity.
        final GizWifiDevice device = (GizWifiDevice) parent.getAdapter().getItem(position);
        MyApplication.getInstance().showDeviceActivity(this, device);
    }


    /*********************************************************************************
     *                                                         开关控制
     ********************************************************************************/

    public void switch_common(Boolean isSwitchOnOrOff) {
        // Both blocks below are checked independently. Since onCreate sets only one group field,
        // normally just one of them sends a command.
        Log.d("点击了多少次","1111111111");
        // A null groupPro or one with no devices sends nothing and shows no toast.
        if (groupPro != null && groupPro.getGroupDeviceList().size()>0) {
            WriteCallBackFlag = false;
            // Gives mGizDeviceGroupListener to the delegate before the write. Clearing the flag
            // first lets the coming didWrite show its toast.
            viewDelegate.setSwitchListener(mGizDeviceGroupListener);
            GizWifiDevice firstDevice = groupPro.getGroupDeviceList().get(0);
            ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<String, Object>();
            // The attribute name comes from the first device's product key alone: a match writes
            // "switch", any other key "switch_A_IN". The same map is then written to the whole
            // group.
            if (firstDevice.getProductKey().equals("91c789be780e42fdb5a3a6f223d61cb1")) {
                data.put("switch", isSwitchOnOrOff);
            }else{
                data.put("switch_A_IN", isSwitchOnOrOff);
            }
            groupPro.write(data, 0);

        }
        //使用组id对整个组进行控制,无需设备id
        if (groupSinglePro != null){
            String id = groupSinglePro.getId();
            JSONObject attrs = new JSONObject();
            try {
                // JSONException is a checked exception, so the catch is required. With a fixed key
                // and a boolean value it is not expected to fire.
                attrs.put("switch_A_IN", isSwitchOnOrOff);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any emitted value shows the success toast. An error logs its message and shows the
            // failure toast, and completion does nothing.
            GroupInterface.getInstance().controlDevices(
                    id,
                    attrs
            ).subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Appending an empty string turns a null message into the text "null", so
                    // Log.d never receives null.
                    Log.d("错误的原因",e.getMessage()+"");
                    showToastShort(R.string.switch_err);
                }

                @Override
                public void onNext(Object res) {
                    showToastShort(R.string.switch_succ);
                }
            });
        }
    }
}
