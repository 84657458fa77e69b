/*
 * Supplies the login screen's layout and holds its account input field, which is bound by id; it
 * adds no behaviour of its own.
 */
package com.gizwits.maikeweier.delegate;

import android.widget.EditText;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

public class LoginDelegate extends AppDelegate {
    @Bind(R.id.et_account)
    EditText mEt_account;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

}
