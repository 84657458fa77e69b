/*
 * Drives a screen that builds or edits a device group. It first shows a selectable list of
 * candidate devices, then an edit panel with the group name and member list. initView works with a
 * GizDeviceGroup and initViewSinglePro works with a REST Group; which one was given decides
 * whether GizDeviceGroupCenter or GroupInterface creates, updates and changes members. initDevices
 * builds the candidates from the current central device's product key and preselects existing
 * members. showEditGroup copies the selection into mGroupDevices, and saveGroup validates the name
 * before saving. isSaving marks a save in flight: the REST callbacks report only while it is set,
 * and setSaving(false) also hides the loading dialog.
 */
package com.gizwits.maikeweier.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.gizwifisdk.api.GizDeviceGroupCenter;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupListener;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.bean.DeviceSelectItem;
import com.gizwits.maikeweier.bean.Group;
import com.gizwits.maikeweier.bean.OpenApiErrRes;
import com.gizwits.maikeweier.bean.OpenApiRes;
import com.gizwits.maikeweier.http.GroupInterface;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.PhoneNoUtil;
import com.gizwits.maikeweier.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Observer;

public class GroupEditDeviceDelegate extends BaseDelegate<BaseViewTitle> {

    private final String TAG = this.getClass().getSimpleName();

    @Bind(R.id.lv_device)
    ListView lvDevice;

    @Bind(R.id.ll_edit_group)
    LinearLayout llEditGroup;

    @Bind(R.id.lv_group_device)
    ListView lvGroupDevice;

    @Bind(R.id.et_group_name)
    EditText etGroupName;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_device_ok)
    ImageView ivDeviceOk;
    @Bind(R.id.tv_add_device_in)
    TextView tvAddDeviceIn;
    @Bind(R.id.tv_switch_on)
    TextView SwitchOn;
    @Bind(R.id.tv_switch_off)
    TextView SwitchOff;

    /**
     * Set through transmitActivity. singleProSaveSuccess finishes this activity after a REST save
     * succeeds.
     */
    private Activity currentActivity;                            //接收跳转的acticity

    public void transmitActivity(Activity activity) {
        this.currentActivity = activity;
    }

    private boolean isRemoveDeviceListSucceed;

    public boolean isRemoveDeviceListSucceed() {
        return isRemoveDeviceListSucceed;
    }

    public void setRemoveDeviceListSucceed(boolean removeDeviceListSucceed) {
        isRemoveDeviceListSucceed = removeDeviceListSucceed;
    }

    public boolean isEditGroupView() {
        return isEditGroupView;
    }

    public void setEditGroupView(boolean editGroupView) {
        isEditGroupView = editGroupView;
    }

    public boolean isNewGroup() {
        return isNewGroup;
    }

    public boolean isSaving() {
        return isSaving;
    }

    /**
     * Every call dismisses the loading dialog, whatever the value, so ending a save by clearing
     * the flag also hides the spinner.
     */
    public void setSaving(boolean saving) {
        isSaving = saving;
        dismissLoadingDialog();
    }

    /**
     * True while the edit panel (name and members) is shown instead of the candidate list;
     * showSelectDevice clears it.
     */
    private boolean isEditGroupView;

    public void setGroup(GizDeviceGroup group) {
        this.mGroup = group;
    }

    public GizDeviceGroup getGroup() {
        return mGroup;
    }

    public Group getGroupSinglePro() {
        return mGroupSinglePro;
    }

    private GizDeviceGroup mGroup;                  //这个是群组参数

    /**
     * Set true when a save starts. The REST callbacks check it before reporting, so a save ended
     * earlier is not reported twice.
     */
    private boolean isSaving = false;
    LoadingDialog loadingDialog;
    /**
     * True while member rows show delete icons. While it is set, initGroupDevices leaves SwitchOn
     * and SwitchOff as they are instead of showing them.
     */
    private boolean isEditDevices = false;
    /**
     * Non-null only for an existing REST group. Deletions, additions and the save then go through
     * GroupInterface with its id.
     */
    private Group mGroupSinglePro;                  //这个是群组参数

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_edit_device;
    }

    @Override
    public void initWidget() {
        showSelectDevice();
    }

    /**
     * A non-null group is marked existing: its SDK member list fills the member view, and the name
     * is shown for editing. Null hides the on/off buttons and marks a new group. initDevices runs
     * last so that preselection sees the isNewGroup value set here.
     */
    public void initView(GizDeviceGroup group) {
        mGroup = group;
        if (getGroup() != null) {
            isNewGroup = false;
            isEditGroupView = true;
            initGroupDevices(getGroup().getGroupDeviceList());
            showEditGroupView(getGroup().getGroupName());
            etGroupName.setText(getGroup().getGroupName());
            lvGroupDevice.requestFocus();
        } else {
            SwitchOn.setVisibility(View.GONE);
            SwitchOff.setVisibility(View.GONE);

            isNewGroup = true;
        }
        Log.d("isNewGroup", "" + isNewGroup);
        initDevices();
    }

    /**
     * Defaults to true until an initView method decides. When false, initDevices preselects
     * members, and initGroupDevices may show the on/off buttons.
     */
    private boolean isNewGroup = true;

    /**
     * For an existing group the member list is fetched first. initDevices then runs only in the
     * response, so preselection sees the members. When the fetch fails, the lists are built with
     * no member.
     */
    public void initViewSinglePro(Group group) {
        mGroupSinglePro = group;
        Log.d("initViewSinglePro", "" + group);
        if (group != null) {
            isNewGroup = false;
            isEditGroupView = true;

            showEditGroupView(group.getGroup_name());
            etGroupName.setText(group.getGroup_name());
            lvGroupDevice.requestFocus();
            Log.d("分组id", "" + group.getId());
            GroupInterface.getInstance().deviceList(group.getId())
                    .subscribe(new Observer<List<Group>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("错误的原因", "" + e.getMessage());
                            initDevices();
                            initGroupDevices(mQueryGroupDevices);
                        }

                        @Override
                        public void onNext(List<Group> res) {
                            Log.d("查询成功", "" + res);
                            // Each returned record's did is resolved to a device through
                            // MyApplication and appended to mQueryGroupDevices. initDevices then
                            // reads that list as the preselected set.
                            for (Group re : res) {
                                mQueryGroupDevices.add(MyApplication.getInstance().findDeviceByDid(re.getDid()));
                            }
                            // initDevices must run after the loop above, because its preselection
                            // reads the members just collected.
                            initDevices();
                            initGroupDevices(mQueryGroupDevices);
                            // initDevices builds no adapter when there is no device to offer.
                            if (deviceAdapter != null) {
                                deviceAdapter.notifyDataSetChanged();
                            }

                        }
                    });

        } else {
            // A new group gets no on/off buttons, and its candidates are built at once with
            // nothing selected.
            SwitchOn.setVisibility(View.GONE);
            SwitchOff.setVisibility(View.GONE);
            isNewGroup = true;
            initDevices();
        }

        Log.d("isNewGroup", "" + isNewGroup);

    }

    /**
     * Parses HTTP error bodies in singleProSaveErr.
     */
    Gson gson = new Gson();

    /**
     * Returns without building anything when there is no current device, its product key matches
     * none of the four cases, or the source list is empty. The first key takes the central
     * device's sub-devices; the other three take a bound-device list held by MyApplication.
     */
    private void initDevices() {
        if (MyApplication.getInstance().getCurrDevice() == null) {
            return;
        }
        List<GizWifiDevice> subInDevices = null;
        String CurrDevicePk = MyApplication.getInstance().getCurrDevice().getProductKey();
        // A String switch compares with equals. A key outside the cases leaves subInDevices null,
        // so the method returns at the check below.
        switch (CurrDevicePk) {

            case "0bdd6e06e6b14da3a9a5f542ec8854d3":                 //多联
                subInDevices = MyApplication.getInstance().getCurrDevice().getSubDeviceList();
                break;
            case "f27e4e41a3164c449909c3ae73f52c64":
                subInDevices = MyApplication.getInstance().getbindThermostatDevices();
                break;
            case "5c094401648a4364bb9ade970d117b57":
                subInDevices = MyApplication.getInstance().getbindHrbDevices();

                break;
            case "228d62b5dabe4cbf83bfdfc96cc068cd":
                subInDevices = MyApplication.getInstance().getbindHrbNewWindDevices();

                break;

        }

        if (subInDevices == null || subInDevices.size() == 0) {
            return;
        }
        List<DeviceSelectItem> deviceSelectItemList = new ArrayList<>();
        List<GizWifiDevice> selectedDeviceList = null;

        // For the first product key the preselected set comes from the SDK group's device list;
        // otherwise it comes from the members fetched in initViewSinglePro. A new group skips
        // this, and nothing is selected.
        if (!isNewGroup) {
            if (MyApplication.getInstance().getCurrDevice().getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                selectedDeviceList = getGroup().getGroupDeviceList();
            } else {
                selectedDeviceList = mQueryGroupDevices;
            }

        }
        for (GizWifiDevice device : subInDevices) {
            // A device skipped here is neither offered nor preselected.
            if (device.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1")) {         //过滤掉该pk的设备
                continue;
            }
            DeviceSelectItem deviceSelectItem = new DeviceSelectItem(device);
            deviceSelectItemList.add(deviceSelectItem);
            // contains uses GizWifiDevice.equals, so a candidate is preselected only when it
            // equals an entry of the member list.
            if (!isNewGroup && selectedDeviceList.contains(device)) {
                deviceSelectItem.setSelected(true);
            }
        }
        initDevices(deviceSelectItemList);
    }

    private BaseListViewAdapter<DeviceSelectItem> deviceAdapter;
    private BaseListViewAdapter<GizWifiDevice> groupDeviceAdapter;

    /**
     * Builds the adapter on the first call only. Later calls just refresh it and ignore the list
     * passed in, so the adapter keeps the items from the first call.
     */
    public void initDevices(List<DeviceSelectItem> deviceSelectItemList) {
        if (deviceAdapter == null) {
            deviceAdapter = new BaseListViewAdapter<DeviceSelectItem>(deviceSelectItemList) {
                @Override
                protected int bindLayoutId(int i) {
                    return R.layout.item_device_select;
                }

                @Override
                protected void initView(DeviceSelectItem deviceSelectItem, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, CommonUtils.getDeviceName(deviceSelectItem.getGizWifiDevice()));
                    ImageView ivRight = (ImageView) viewHolder.findViewById(R.id.iv_selected);
                    ivRight.setImageResource(deviceSelectItem.isSelected() ? R.mipmap.choice_yes : R.mipmap.choice_no);
                }
            };
            lvDevice.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Backs the member adapter. Iterating a CopyOnWriteArrayList never throws
     * ConcurrentModificationException while the list changes.
     */
    List<GizWifiDevice> mGroupDevices = new CopyOnWriteArrayList<>();
    /**
     * Members fetched over REST in initViewSinglePro. They are only ever appended here.
     */
    List<GizWifiDevice> mQueryGroupDevices = new CopyOnWriteArrayList<>();

    /**
     * The list is cleared and refilled in place rather than reassigned, because the adapter made
     * on the first call holds this same list object. The on/off buttons appear only for an
     * existing group with members while not in delete mode.
     */
    public void initGroupDevices(List<GizWifiDevice> deviceList) {
        mGroupDevices.clear();
        mGroupDevices.addAll(deviceList);
        if (!isNewGroup && mGroupDevices.size() > 0) {
            if (isEditDevices) {

            } else {
                SwitchOn.setVisibility(View.VISIBLE);
                SwitchOff.setVisibility(View.VISIBLE);
            }
        }
        if (groupDeviceAdapter == null) {
            groupDeviceAdapter = new BaseListViewAdapter<GizWifiDevice>(mGroupDevices) {
                @Override
                protected int bindLayoutId(int i) {
                    return R.layout.item_device_select;
                }

                @Override
                protected void initView(GizWifiDevice device, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, CommonUtils.getDeviceName(device));
                    ImageView ivRight = (ImageView) viewHolder.findViewById(R.id.iv_selected);

                    if (isEditDevices) {
                        ivRight.setImageResource(R.mipmap.delete);
                        ivRight.setClickable(true);
                        ivRight.setTag(device);
                        ivRight.setOnClickListener(deviceDeleteClick);
                    } else {
                        ivRight.setImageResource(R.mipmap.list_ic_arrow);
                        ivRight.setOnClickListener(null);
                        ivRight.setClickable(false);
                    }

                }
            };
            lvGroupDevice.setAdapter(groupDeviceAdapter);
        } else {
            groupDeviceAdapter.notifyDataSetChanged();
        }
    }

    View.OnClickListener deviceDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GizWifiDevice data = (GizWifiDevice) v.getTag();
            int removeIndex = -1;
            GizWifiDevice groupdevice;
            int i;
            for (i = 0; i < mGroupDevices.size(); i++) {
                groupdevice = mGroupDevices.get(i);
                if (groupdevice.getDid().equals(data.getDid())) {
                    removeIndex = i;
                    break;
                }
            }
            for (i = 0; i < deviceAdapter.getCount(); i++) {
                DeviceSelectItem deviceSelectItem = deviceAdapter.getItem(i);
                if (deviceSelectItem.getGizWifiDevice().getDid().equals(data.getDid())) {
                    deviceSelectItem.setSelected(false);
                    deviceAdapter.notifyDataSetChanged();
                    break;
                }
            }
            if (removeIndex >= 0) {
                mGroupDevices.remove(removeIndex);

                groupDeviceAdapter.notifyDataSetChanged();
            }

            //删除单项目分组的设备
            if (getGroupSinglePro() != null) {
                // The server removal is sent whether or not a local match was found, and its
                // result is only logged.
                removeSinglePro(getGroupSinglePro().getId(), data.getDid());
            }
        }
    };

    /**
     * position indexes the candidate adapter's items, the same order as the list rows. The flag
     * flips on each call, so two taps restore it.
     */
    public void setItemSelected(int position) {
        DeviceSelectItem deviceSelectItem = deviceAdapter.getItem(position);
        deviceSelectItem.setSelected(!deviceSelectItem.isSelected());
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list on each call, in candidate-list order, with only the selected items.
     */
    public List<GizWifiDevice> getSelectedDevices() {
        List<GizWifiDevice> list = new ArrayList<>();
        DeviceSelectItem deviceSelectItem;
        for (int i = 0; i < deviceAdapter.getCount(); i++) {
            deviceSelectItem = deviceAdapter.getItem(i);
            if (deviceSelectItem.isSelected()) {
                list.add(deviceSelectItem.getGizWifiDevice());
            }
        }
        return list;
    }

    /**
     * With nothing selected, shows a toast and stays on the list. Otherwise it switches to the
     * edit panel. For a REST group it sends every selected device to the server, preselected
     * members included, and then shows the selection as the member list.
     */
    public void showEditGroup() {
        List<GizWifiDevice> list = getSelectedDevices();

        if (list.size() == 0) {
            showToastShort(R.string.please_select_group_device);
        } else {
            isEditGroupView = true;
            showEditGroupView(getString(R.string.add_group));

            if (getGroupSinglePro() != null) {
            /*增加分组设备*/
                singleProAddDevice(list, getGroupSinglePro().getId());
            }
            initGroupDevices(list);
        }


    }

    /**
     * Hides the candidate list, shows the edit panel, and puts the save icon on the title bar.
     */
    public void showEditGroupView(String title) {
        llEditGroup.setVisibility(View.VISIBLE);
        lvDevice.setVisibility(View.GONE);
        tvBaseBarRight.setVisibility(View.VISIBLE);
        initBaseTitleBar(title, "", R.mipmap.tab_save_icon);
    }


    /**
     * Enters delete mode and enables the name field. The refresh makes each member row rebind with
     * a delete icon, and the on/off buttons are hidden meanwhile.
     */
    public void showEditDeviceView() {


        ivDeviceOk.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        isEditDevices = true;

        etGroupName.setEnabled(true);
        tvBaseBarRight.setVisibility(View.VISIBLE);
        tvAddDeviceIn.setVisibility(View.VISIBLE);
        SwitchOn.setVisibility(View.GONE);
        SwitchOff.setVisibility(View.GONE);
        groupDeviceAdapter.notifyDataSetChanged();


    }


    /**
     * Leaves delete mode. The on/off buttons come back only for an existing group that still has
     * members, and the refresh restores the arrow icons.
     */
    public void editDeviceOk() {
        Log.d("mGroupDevices", "" + mGroupDevices.size());
        if (!isNewGroup && mGroupDevices.size() > 0) {
            SwitchOn.setVisibility(View.VISIBLE);
            SwitchOff.setVisibility(View.VISIBLE);
        }
        ivDeviceOk.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);
        isEditDevices = false;

        tvAddDeviceIn.setVisibility(View.GONE);
        groupDeviceAdapter.notifyDataSetChanged();
    }


    public TextView getTvBaseBarRight() {
        return tvBaseBarRight;
    }


    /**
     * Both branches set the same title and "next" text. The method then clears isEditGroupView and
     * swaps the edit panel for the candidate list.
     */
    public void showSelectDevice() {
        if (!isEditGroupView) {
            tvBaseBarRight.setVisibility(View.VISIBLE);
            initBaseTitleBar(getString(R.string.device_in_list), getString(R.string.next));
        } else {
            tvBaseBarRight.setVisibility(View.VISIBLE);
            initBaseTitleBar(getString(R.string.device_in_list), getString(R.string.next));
        }
        isEditGroupView = false;
        llEditGroup.setVisibility(View.GONE);
        lvDevice.setVisibility(View.VISIBLE);

    }

    /**
     * Checks run in order: empty name, name longer than 24 bytes in the default charset (UTF-8 on
     * Android) or failing isGroupNameNo, then no members. Each failure shows a toast before any
     * dialog opens. Example: eight three-byte characters make 24 bytes and pass; nine make 27 and
     * are rejected. id is used only for the REST update.
     */
    public void saveGroup(GizDeviceGroupListener gizDeviceGroupListener, String id) {
        final String groupName = etGroupName.getText().toString().trim();
        if (groupName.length() == 0) {
            showToastShort(R.string.please_input_group_name);
        } else if (groupName.getBytes().length > 24 || !PhoneNoUtil.isGroupNameNo(groupName)) {

            showToastShort(R.string.name_too_long);

        } else if (mGroupDevices.size() == 0) {
            showToastShort(R.string.please_select_group_device);
        } else {
            showLoadingDialog();
            if (MyApplication.getInstance().getCurrDevice().getProductKey()
                    .equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {           //多联机创建分组
                if (getGroup() == null) {
                /*创建分组*/
                    createGroup(groupName, mGroupDevices);
                } else {
                    // On this path the result goes to the given listener; nothing in this class
                    // clears isSaving or hides the dialog here.
                    isSaving = true;
                    getGroup().setListener(gizDeviceGroupListener);
                    getGroup().editGroupInfo(groupName);
                }
            } else {                                    //单项目:

                if (getGroupSinglePro() == null) {
                    createGroup(groupName, mGroupDevices);

                } else {                        //更新分组
                    isSaving = true;
                    // Only the name is sent. REST member changes were already sent by
                    // showEditGroup and deviceDeleteClick.
                    GroupInterface.getInstance().updateGroup(id, groupName)
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("错误的原因", "" + e.getMessage());
                                    singleProSaveErr(e);
                                }

                                @Override
                                public void onNext(Object res) {
                                    Log.d("更新成功", "");
                                    if (isSaving()) {
                                        singleProSaveSuccess();
                                    }
                                }
                            });
                }

            }


        }

    }

    /**
     * Sends a one-element JSON array of dids and only logs the outcome.
     */
    public void removeSinglePro(String id, String did) {
        JSONArray reDids = new JSONArray();
        reDids.put(did);
        GroupInterface.getInstance().deleteDevices(id, reDids)
                .subscribe(new Observer<OpenApiRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("错误的原因", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(OpenApiRes o) {
                        Log.d("删除成功", "" + o);
                    }
                });
    }

    /**
     * All dids go in one request; an empty list sends an empty array. Only errors are logged.
     */
    public void singleProAddDevice(List<GizWifiDevice> list, String id) {
        JSONArray addDids = new JSONArray();
        for (GizWifiDevice gizWifiDevice : list) {
            addDids.put(gizWifiDevice.getDid());

        }
        GroupInterface.getInstance().addDevices(id, addDids)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("错误的原因", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object res) {

                    }
                });
    }


    /**
     * getGroup() must be non-null, so this applies only after initView received a group.
     */
    public void setSwitchListener(GizDeviceGroupListener mGroupWriteListener) {
        getGroup().setListener(mGroupWriteListener);
    }

    /**
     * Removes every device the SDK group currently lists, then adds the local members, so the
     * request pair carries the whole new membership. Needs mGroup non-null.
     */
    public void saveGroupDevice() {
        getGroup().removeGroupDevice(getGroup().getGroupDeviceList());
        getGroup().addGroupDevice(mGroupDevices);
    }

    /**
     * The dialog is created on first use and reused after that.
     */
    public void showLoadingDialog() {
        Log.d("WebViewActivity", "showLoadingDialog");
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getBaseContext());
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is hidden, so repeated calls have no effect.
     */
    public void dismissLoadingDialog() {
        Log.d("WebViewActivity", "dismissLoadingDialog");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * The SDK path takes the group's product key from the first member, so groupDevices must be
     * non-empty; saveGroup checks this before calling. The REST path sends all member dids with
     * the central device's product key.
     */
    private void createGroup(String groupName, List<GizWifiDevice> groupDevices) {
        isSaving = true;
        GizWifiCentralControlDevice device = MyApplication.getInstance().getCurrDevice();
        String currDevicePk = MyApplication.getInstance().getCurrDevice().getProductKey();
        /*多联,创建分组*/
        if (currDevicePk.equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
            GizDeviceGroupCenter.addGroup(device, groupDevices.get(0).getProductKey(), groupName, groupDevices);
        } else {
        /*单项目:*/
            JSONArray didLists = new JSONArray();
            for (GizWifiDevice groupDevice : groupDevices) {
                didLists.put(groupDevice.getDid());
            }

            Log.d("did创建分组", "" + didLists);

            GroupInterface.getInstance().createGroup(groupName,
                    didLists, currDevicePk)
                    .subscribe(new Observer<OpenApiRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            singleProSaveErr(e);
                        }

                        @Override
                        public void onNext(OpenApiRes openApiRes) {

                            Log.d("更新成功", "" + openApiRes.getSuccess() + "--------" + currentActivity);
                            // A success that arrives after the save was already ended shows
                            // nothing.
                            if (isSaving()) {
                                singleProSaveSuccess();

                            }

                        }
                    });

        }

    }

    /**
     * Ends the save with an error toast: an HttpException's toast carries the error_message of its
     * body, or its status when the body is not that JSON; any other error carries its message.
     */
    public void singleProSaveErr(Throwable e) {
        dismissLoadingDialog();
        if (e instanceof HttpException) {
            ResponseBody erBody = ((HttpException) e).response().errorBody();
            Log.d("出错啦1", "" + (erBody != null));
            // If reading the body throws IOException, no toast is shown and isSaving stays set.
            // The dialog was already dismissed above.
            try {
                OpenApiErrRes err = null;
                try {
                    err = gson.fromJson(erBody.string(), OpenApiErrRes.class);
                } catch (JsonSyntaxException jsonE) {
                    Log.d("出错啦3", "" + jsonE);
                }
                Log.d("出错啦2", "" + err);

                // setSaving(false) clears the flag, so at most one error toast is shown per save.
                if (isSaving()) {
                    setSaving(false);
                    showToastShort(getString(R.string.save_err) + "(" + (err != null ? err.getError_message() : e.getMessage()) + ")");
                }
            } catch (IOException ioE) {
                Log.d("到这里了吗", "" + ioE);
                ioE.printStackTrace();
            }


        } else if (isSaving()) {
            setSaving(false);
            showToastShort(getString(R.string.save_err) + "(" + e.getMessage() + ")");
        }
    }

    /**
     * Clears the flag, which also hides the dialog, then shows the success toast and finishes the
     * activity given to transmitActivity.
     */
    public void singleProSaveSuccess() {
        setSaving(false);
        showToastShort(R.string.save_succ);

        XAppManager.getInstance().finishActivity(currentActivity);
    }

    /**
     * Adds a new SDK group built from the given name and members, with the first member's product
     * key, then removes mGroup. It needs a non-empty list and a non-null mGroup.
     */
    private void editGroup(String groupName, List<GizWifiDevice> groupDevices) {
        isSaving = true;
        GizWifiCentralControlDevice device = MyApplication.getInstance().getCurrDevice();
        GizDeviceGroupCenter.addGroup(device, groupDevices.get(0).getProductKey(), groupName, groupDevices);
        GizDeviceGroupCenter.removeGroup(device, getGroup());
    }
}
