/*
 * Lists the device groups for the current device and lets the user add, edit and delete them in
 * one of two modes. When the device's product key equals one fixed key, groups come from the
 * GizWifi SDK's gateway list, and deletions go through GizDeviceGroupCenter, whose callback
 * refreshes the list. For any other key, groups come from GroupInterface and are filtered to that
 * key. isSinglePro selects the mode; it is recomputed in onResume and set by freshGroup, and the
 * click and delete handlers branch on it. Each loaded list goes to GroupDelegate's normal or edit
 * list, whichever is active.
 */
package com.gizwits.maikeweier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.gizwifisdk.api.GizDeviceGroupCenter;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupCenterListener;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.activity.GroupEditDeviceActivity;
import com.gizwits.maikeweier.base.BaseFragment;
import com.gizwits.maikeweier.bean.Group;
import com.gizwits.maikeweier.delegate.GroupDelegate;
import com.gizwits.maikeweier.http.GroupInterface;
import com.gizwits.maikeweier.utils.DialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observer;
import rx.functions.Action0;

public class GroupFragment extends BaseFragment<GroupDelegate> {

    /**
     * false selects the gateway-group path and true the GroupInterface path. It starts false, and
     * with no current device it keeps its prior value.
     */
    private boolean isSinglePro = false;
    private final String TAG = this.getClass().getSimpleName();
    Gson gson = new Gson();

    /**
     * Copy-on-write lists, so clear and addAll from callbacks never disturb an iteration already
     * under way. They keep the last list loaded for each mode and feed the edit view.
     */
    List<GizDeviceGroup> mGroupList = new CopyOnWriteArrayList<GizDeviceGroup>();
    List<Group> mSingleProGroupList = new CopyOnWriteArrayList<Group>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Sets the mode before onResume so handlers have it early; the same product-key test is
        // repeated on resume.
        if (MyApplication.getInstance().getCurrDevice()!=null){
            String PK = MyApplication.getInstance().getCurrDevice().getProductKey();
            if (PK.equals("0bdd6e06e6b14da3a9a5f542ec8854d3")){
                isSinglePro = false;
            }else {
                isSinglePro = true;
            }
        }

        // viewDelegate must already exist here. Its delete buttons route to
        // mDelGroupClickListener, which reads the group from each button's tag.
        viewDelegate.setOnDelGroupClickListener(mDelGroupClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if (MyApplication.getInstance().getCurrDevice()!=null){
            String PK = MyApplication.getInstance().getCurrDevice().getProductKey();
            if (PK.equals("0bdd6e06e6b14da3a9a5f542ec8854d3")){
                isSinglePro = false;
                // Only the gateway path needs the SDK listener. It is registered on every resume
                // so didUpdateGroups reaches this fragment.
                GizDeviceGroupCenter.setListener(mGizDeviceGroupCenterListener);
            }else {
                isSinglePro = true;
            }
            // Reloads on every resume, so changes made in GroupEditDeviceActivity show up on
            // return.
            freshGroup(isSinglePro);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Replaces the cached gateway groups and redraws whichever list, normal or edit, is active.
     * Nothing happens before the delegate exists.
     */
    public void initGroupList(List<GizDeviceGroup> groupList) {
        if (viewDelegate != null) {
            mGroupList.clear();
            mGroupList.addAll(groupList);
            Log.d("mGroupList",mGroupList+"initstGroupFragment" + isSinglePro);
            if (viewDelegate.isEditMode()) {
                Log.d("initstGroupFragment","1");
                viewDelegate.initGroupEditList(mGroupList);
            } else {
                Log.d("initstGroupFragment","3");
                viewDelegate.initGroupList(mGroupList);
            }
        }

    }
    /**
     * Same as initGroupList for GroupInterface groups, kept in a separate cache.
     */
    public void initGroupSingleProList(List<Group> groupList) {
        Log.d("initGroupListGroup",""+groupList);
        if (viewDelegate != null) {
            mSingleProGroupList.clear();
            mSingleProGroupList.addAll(groupList);
            Log.d("initstGroupFragment","" + isSinglePro);
            Log.d("mGroupList","" +mGroupList);

            if (viewDelegate.isEditMode()) {
                Log.d("initstGroupFragment","2");
                viewDelegate.initGroupEditListSinglePro(mSingleProGroupList);
            } else {
                Log.d("initstGroupFragment","4");
                viewDelegate.initGroupListSinglePro(mSingleProGroupList);
            }
        }

    }
    /**
     * Stores the mode, then loads synchronously from the SDK or asynchronously from
     * GroupInterface. The async result arrives later through initGroupSingleProList.
     */
    public void freshGroup(boolean isSinglePro) {
        this.isSinglePro = isSinglePro;
        Log.i(TAG, "groupFragmentfreshGroup" + isSinglePro);
        // Without a current device (all unbound meanwhile) there are no groups to show. PK is final
        // so the observer below can capture it.
        if (MyApplication.getInstance().getCurrDevice() == null) {
            return;
        }
        final String PK = MyApplication.getInstance().getCurrDevice().getProductKey();
        if (!isSinglePro) {

            GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
            List<GizDeviceGroup>groupList = GizDeviceGroupCenter.getGroupListGateway(currDevice);
            initGroupList(groupList);

        } else {

            GroupInterface.getInstance().groupList().subscribe(new Observer<List<Group>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<Group> Groups) {
                    ArrayList<Group> CurrDevicePkGroups = new ArrayList<Group>();
                    // Keeps only groups whose product key equals the current device's. For
                    // example, with PK "abc" and groups keyed "abc", "xyz" and "abc", two groups
                    // are passed on.
                    for (Group group : Groups) {
                        Log.d("相同的加进去", group.getProduct_key()+"----PK:"+PK);
                        if (group.getProduct_key().equals(PK)) {
                                CurrDevicePkGroups.add(group);
                            Log.d("相同的加进去1", group.getProduct_key()+"----group:"+group);

                        }
                    }
                    Log.d("相同的加进去2", ""+CurrDevicePkGroups.size());
                    initGroupSingleProList(CurrDevicePkGroups);

                }
            });
        }
    }

    // ------------------------------
    // region 列表点击事件
    // ------------------------------

    @OnClick(R.id.tv_add_group)
    public void onAddGroupClick() {
        showAddGroup();
    }

    @OnClick(R.id.tv_edit_group)
    public void onEditGroupClick() {

        // Enters edit mode with the cached list for the active mode, without reloading.
        if (!isSinglePro) {
            viewDelegate.showGroupEditList(mGroupList);
        } else {
            viewDelegate.showGroupEditListSinglePro(mSingleProGroupList);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        // Leaves edit mode, then reloads the groups for the active mode.
        viewDelegate.showGroup();
        freshGroup(isSinglePro);
    }

    @OnItemClick(R.id.lv_group)
    public void onGroupItemClick(AdapterView<?> parent, View view,
                                 int position, long id) {
        // The item is read from the adapter rather than mGroupList, so it matches the row actually
        // shown.
        GizDeviceGroup item = (GizDeviceGroup) parent.getAdapter().getItem(position);
        showEditGroup(item);
    }
    @OnItemClick(R.id.lv_group_single)
    public void onGroupItemSingleClick(AdapterView<?> parent, View view,
                                 int position, long id) {
        Group item = (Group) parent.getAdapter().getItem(position);
        showEditGroupSinglePro(item);
    }

    // endregion

    public void showAddGroup() {
        if (isSinglePro) {
            showEditGroup(null);
        } else {
            showEditGroupSinglePro(null);
        }
    }

    /**
     * A null item opens the editor with nothing preset; otherwise the group travels as the
     * Parcelable extra "group".
     */
    public void showEditGroup(GizDeviceGroup item) {
            Intent intent = new Intent(getContext(), GroupEditDeviceActivity.class);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("group", item);
                intent.putExtras(bundle);
            }
            startActivity(intent);
    }
    /**
     * Same pattern, with the Group placed under the extra key "groupSinglePro".
     */
    public void showEditGroupSinglePro(Group item) {
        Intent intent = new Intent(getContext(), GroupEditDeviceActivity.class);
        if (item != null) {
            Log.d("showEditGroupSingPro","did:"+item.getDid()+"pk:"+item.getProduct_key());
            Bundle bundle = new Bundle();
            bundle.putParcelable("groupSinglePro", item);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // -----------------------------
    // region 设备组控制
    // -----------------------------

    private void removeGroup(GizDeviceGroup item) {
        // The listener is set again before removal, so the SDK's didUpdateGroups callback, not
        // this method, refreshes the list.
        GizDeviceGroupCenter.setListener(mGizDeviceGroupCenterListener);
        GizWifiCentralControlDevice device = MyApplication.getInstance().getCurrDevice();
        GizDeviceGroupCenter.removeGroup(device, item);
    }
    private void removeGroupSinglePro(Group item) {
        GroupInterface.getInstance().deleteGroup(item.getId()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("错误的原因",e.getMessage()+"");
            }

            @Override
            public void onNext(Object res) {
                // On success, reloads through the single-product path, which filters by the
                // current device's key again.
                freshGroup(true);
                Log.d("更新成功","");
            }
        });
    }

    // endregion

    // -----------------------------
    // region 设备组监听
    // -----------------------------
    GizDeviceGroupCenterListener mGizDeviceGroupCenterListener = new GizDeviceGroupCenterListener() {
        @Override
        public void didUpdateGroups(GizWifiDevice groupOwner, GizWifiErrorCode result,List < GizDeviceGroup> groupList){
            Log.i(TAG, "didUpdateGroups size:" + groupList.size() + ", GizWifiErrorCode:" + result);
            // Only a successful update in gateway mode is shown; a callback that arrives after
            // switching to single-product mode is ignored.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Log.i(TAG,"huidiaod"+isSinglePro);
                if (!isSinglePro) {
                        initGroupList(groupList);
                    }
                }
            }


    };

    // endregion

    // -----------------------------
    // region Group ListView的事件
    // -----------------------------
    View.OnClickListener mDelGroupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.i(TAG, "DelGroupClick");
            if (!isSinglePro) {
                // Each delete button's tag holds its row's group. The tag's type must match the
                // mode, which is why isSinglePro picks the cast.
                final GizDeviceGroup item = (GizDeviceGroup) v.getTag();
                //dialog 删除
                String msg = getString(R.string.confirm_del) + "\"" + item.getGroupName() + "\"?";
                // Deletion runs only when the dialog's confirm action calls back.
                DialogUtils.showSelectDialog(getActivity(), msg, new Action0() {
                    @Override
                    public void call() {
                        removeGroup(item);
                    }
                });
            } else {
                final Group item = (Group) v.getTag();
                //dialog 删除
                String msg = getString(R.string.confirm_del) + "\"" + item.getGroup_name() + "\"?";
                DialogUtils.showSelectDialog(getActivity(), msg, new Action0() {
                    @Override
                    public void call() {
                        removeGroupSinglePro(item);
                    }
                });
            }
        }
    };


    // endregion

}
