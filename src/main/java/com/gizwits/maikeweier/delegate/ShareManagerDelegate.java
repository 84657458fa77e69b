/*
 * Shows GizUserInfo entries in lvUsers under the share-management title, or the no-user message
 * when the list is empty.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.mai.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.List;

public class ShareManagerDelegate extends BaseViewDelegate<BaseViewTitle> {
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.lv_users)
    ListView lvUsers;
    @Bind(R.id.tv_no_user)
    TextView tvNoUser;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_share_manager;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar(getString(R.string.Share_management));
    }

    public void initUsers(List<GizUserInfo>userInfos){
        // userInfos must be non-null. Each non-empty call installs a new adapter over the list
        // just passed, replacing any earlier one.
        if(userInfos.size()>0){
            BaseListViewAdapter adapter=new BaseListViewAdapter<GizUserInfo>(userInfos) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_share_user;
                }

                @Override
                protected void initView(GizUserInfo data, BaseViewHolder viewHolder) {
                    // Shows the phone unless it is the literal text "null", in which case the
                    // email. The row position goes into the delete button's tag, since every row's
                    // button reports to the same mOnClickListener.
                    viewHolder.setText(R.id.tv_user,!"null".equals(data.getPhone())?data.getPhone():data.getEmail()).
                            setTag(R.id.bt_delete,viewHolder.getPosition()).setOnClickListener(mOnClickListener,R.id.bt_delete);
                }
            };
            lvUsers.setAdapter(adapter);
            tvNoUser.setVisibility(View.GONE);
        }
        else{
            // An existing adapter keeps the list it was built with, so notifying it redraws rows
            // from that list; lvUsers' visibility is left as it was.
            tvNoUser.setVisibility(View.VISIBLE);
            if (lvUsers.getAdapter() != null) {
                ((BaseListViewAdapter) lvUsers.getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
