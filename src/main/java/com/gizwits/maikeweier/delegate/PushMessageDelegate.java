/*
 * Displays one push notification: a title bar from BaseDelegate and one text view for the message
 * body, which callers fill through initViewData after the views are bound.
 */
package com.gizwits.maikeweier.delegate;

import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class PushMessageDelegate extends BaseDelegate<BaseViewTitle> {

    @Bind(R.id.tvpushmessage)
    TextView mTvpushmessage;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_push_message;
    }

    /**
     * Sets the default title. initViewData later overrides it.
     */
    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.push_message);
    }


    /**
     * Both arguments are passed straight to the title bar and the text view, so this must be
     * called while mTvpushmessage is still bound.
     */
    public void initViewData(String notificationContent, String notificationTitle) {
        initBaseTitleBar(notificationTitle);
        mTvpushmessage.setText(notificationContent);
    }


}
