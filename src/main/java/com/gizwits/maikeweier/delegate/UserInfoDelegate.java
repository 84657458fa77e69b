/*
 * Shows the current user's phone number on a screen built from activity_user_info. initUserInfo
 * reads the user from the application object and writes to tvPhone, so it must run after binding.
 */
package com.gizwits.maikeweier.delegate;

import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.bean.User;
import com.mai.xmai_fast_lib.utils.MLog;

public class UserInfoDelegate extends BaseDelegate<BaseViewTitle> {

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.user_info);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_info;
    }

    public void initUserInfo() {
        User currUser = MyApplication.getInstance().getCurrUser();
        MLog.log("用户信息："+currUser);
        // With no current user, the phone field keeps whatever text the layout gave it.
        if (currUser != null) {
            tvPhone.setText(currUser.getPhone());
        }
    }
}
