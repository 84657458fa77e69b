/*
 * Drives the group screen, which shows either SDK device groups (GizDeviceGroup) or app Group
 * beans, each in a normal list and an edit list, so four ListViews share one layout. The init
 * methods switch which list is visible, and the isEditMode flag decides whether the normal-list
 * init methods touch visibility at all. showGroup clears that flag, and the showGroupEdit methods
 * set it before filling an edit list. Each list gets its adapter on first use and is only
 * refreshed after that. Delete icons in edit rows send their clicks to the listener given to
 * setOnDelGroupClickListener, with the row's data object as the view tag.
 */
package com.gizwits.maikeweier.delegate;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.Group;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

import java.util.List;

public class GroupDelegate extends AppDelegate {
    private final String TAG = getClass().getSimpleName();
    @Bind(R.id.lv_group)
    public ListView lvGroup;
    @Bind(R.id.lv_group_single)
    public ListView lvGroupSingle;
    @Bind(R.id.lv_group_edit)
    ListView lvGroupEdit;
    @Bind(R.id.lv_group_edit_single)
    ListView lvGroupEditSingle;
    @Bind(R.id.tv_no_group)
    TextView tvNoGroup;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_add_group)
    TextView tvAddGroup;
    @Bind(R.id.tv_edit_group)
    TextView tvEditGroup;
    @Bind(R.id.rl_edit)
    public LinearLayout rlEdit;

    /**
     * Starts false. Only showGroup clears it, and only the two showGroupEdit methods set it. While
     * it is true, initGroupList and initGroupListSinglePro leave the list and button visibility as
     * they are.
     */
    private boolean isEditMode = false;

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.vp_item_group;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        Log.i(TAG, "initWidget");
    }

    /**
     * Created on the first initGroupList call and bound to lvGroup, then reused on every later
     * call.
     */
    BaseListViewAdapter<GizDeviceGroup> groupListAdapter;

    public void initGroupList(List<GizDeviceGroup> groupList) {
        Log.d("initGroupList", "到底哪里有问题");
        // Hides the Group-bean list so that in normal mode only the SDK-group list can appear.
        lvGroupSingle.setVisibility(View.GONE);

        // Later calls do not pass their list to the adapter; they only call notifyDataSetChanged,
        // so the adapter keeps using the list object given on the first call.
        if (groupListAdapter == null) {
            groupListAdapter = new BaseListViewAdapter<GizDeviceGroup>(groupList) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_group;
                }

                @Override
                protected void initView(GizDeviceGroup data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, data.getGroupName());
                }
            };
            lvGroup.setAdapter(groupListAdapter);
        } else {
            groupListAdapter.notifyDataSetChanged();
        }
        // In edit mode initGroupEditList has already hidden lvGroup and set the header for
        // editing, so this block is skipped to keep that state.
        if (!isEditMode) {
            // An empty list (size 0) hides lvGroup and passes true to initGroupViewShow, which
            // shows tvAddGroup and tvNoGroup and hides tvEditGroup.
            boolean isEmpty = groupList.size() == 0 ? true : false;
            lvGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            initGroupViewShow(isEmpty);
        }
    }

    BaseListViewAdapter<Group> groupListAdapterSinglePro;

    public void initGroupListSinglePro(List<Group> groupList) {
        // Calling groupList.size() here throws NullPointerException on a null list before any view
        // changes.
        Log.d("initGroupList", "到底哪里有问题2333"+groupList+"---------"+groupList.size());
        // Hides the SDK-group list, mirroring initGroupList, so only the Group-bean list can show.
        lvGroup.setVisibility(View.GONE);

        if (groupListAdapterSinglePro == null) {
            groupListAdapterSinglePro = new BaseListViewAdapter<Group>(groupList) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_group;
                }

                @Override
                protected void initView(Group data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, data.getGroup_name());
                }
            };
            lvGroupSingle.setAdapter(groupListAdapterSinglePro);
        } else {
            groupListAdapterSinglePro.notifyDataSetChanged();
        }
        if (!isEditMode) {
            boolean isEmpty = groupList.size() == 0 ? true : false;
            lvGroupSingle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            initGroupViewShow(isEmpty);
        }
    }

    /**
     * Sets up the normal-mode header. With an empty list only adding is offered: add and the
     * no-group text are shown and edit is hidden. With items, edit replaces both. Confirm and both
     * edit lists are hidden in either case.
     */
    public void initGroupViewShow(boolean isEmptyList) {
        tvAddGroup.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
        tvEditGroup.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
        tvNoGroup.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);

        tvConfirm.setVisibility(View.GONE);

        lvGroupEdit.setVisibility(View.GONE);
        lvGroupEditSingle.setVisibility(View.GONE);
    }

    /**
     * Changes no views: the caller has to call initGroupList or initGroupListSinglePro afterwards,
     * or the edit list and confirm button stay on screen.
     */
    public void showGroup() {
        isEditMode = false;
    }

    /**
     * The flag is set before the list is filled so that a later initGroupList refresh does not
     * switch the screen back to normal mode.
     */
    public void showGroupEditList(List<GizDeviceGroup> groupList) {
        isEditMode = true;
        initGroupEditList(groupList);
        showGroupEditListCommon();
    }

    public void showGroupEditListSinglePro(List<Group> groupList) {
        isEditMode = true;
        initGroupEditListSinglePro(groupList);
        showGroupEditListCommon();
    }

    /**
     * Sets up the edit-mode header: add and confirm are shown and edit is hidden. tvNoGroup keeps
     * whatever state it had.
     */
    public void showGroupEditListCommon(){
        tvAddGroup.setVisibility(View.VISIBLE);
        tvEditGroup.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Read each time an edit row is bound. Rows bound while it is still null get no click handler
     * until they are bound again.
     */
    View.OnClickListener mDelGroupClickListener;

    public void setOnDelGroupClickListener(View.OnClickListener listener) {
        this.mDelGroupClickListener = listener;
    }

    BaseListViewAdapter<GizDeviceGroup> groupEditListAdapter;

    public void initGroupEditList(List<GizDeviceGroup> groupList) {
        lvGroupEditSingle.setVisibility(View.GONE);

        lvGroup.setVisibility(View.GONE);
        lvGroupSingle.setVisibility(View.GONE);
        lvGroupEdit.setVisibility(View.VISIBLE);

        if (groupEditListAdapter == null) {
            groupEditListAdapter = new BaseListViewAdapter<GizDeviceGroup>(groupList) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_group_edit;
                }

                @Override
                protected void initView(GizDeviceGroup data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, data.getGroupName());
                    // Tags the delete icon with its GizDeviceGroup so the shared listener can tell
                    // from the clicked view which group to act on.
                    ImageView ivDel = (ImageView) viewHolder.findViewById(R.id.iv_del);
                    ivDel.setTag(data);
                    ivDel.setOnClickListener(mDelGroupClickListener);
                }
            };
            lvGroupEdit.setAdapter(groupEditListAdapter);
        } else {
            groupEditListAdapter.notifyDataSetChanged();
        }
    }

    BaseListViewAdapter<Group> groupEditListAdapterSinglePro;

    public void initGroupEditListSinglePro(List<Group> groupList) {
        lvGroupEdit.setVisibility(View.GONE);
        lvGroup.setVisibility(View.GONE);
        lvGroupSingle.setVisibility(View.GONE);
        lvGroupEditSingle.setVisibility(View.VISIBLE);


        // As with the other adapters, later calls only refresh the adapter and do not hand it the
        // new list.
        if (groupEditListAdapterSinglePro == null) {
            groupEditListAdapterSinglePro = new BaseListViewAdapter<Group>(groupList) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_group_edit;
                }

                @Override
                protected void initView(Group data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_device, data.getGroup_name());
                    ImageView ivDel = (ImageView) viewHolder.findViewById(R.id.iv_del);
                    // Tags the icon with its Group bean for the same shared delete listener that
                    // the SDK-group edit rows use.
                    ivDel.setTag(data);
                    ivDel.setOnClickListener(mDelGroupClickListener);
                }
            };
            lvGroupEditSingle.setAdapter(groupEditListAdapterSinglePro);
        } else {
            groupEditListAdapterSinglePro.notifyDataSetChanged();
        }
    }
}
