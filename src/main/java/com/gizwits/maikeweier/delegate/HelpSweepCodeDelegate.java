/*
 * Shows code-scanning help in two panels under a title. initWidget sets a default title from a
 * string resource, and initText replaces it and chooses which panels are visible from an id.
 */
package com.gizwits.maikeweier.delegate;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class HelpSweepCodeDelegate extends BaseDelegate<BaseViewTitle> {
    String TitleBar;
    @Bind(R.id.help_share_code)
    LinearLayout shareCode;
    @Bind(R.id.help_add_code)
    LinearLayout addCode;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_help_sweepcodenetwork;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.Help_details));
    }

    public void initText(String title, int id) {
        TitleBar = title;
        initBaseTitleBar(TitleBar);
        // Logs the raw id, which shows when an unexpected value falls through to the default
        // branch.
        Log.d("帮助", id + "");

        // Id 2 shows only the share panel and id 3 shows only the add panel. Unlike the network
        // help, any other id shows both panels; id 0, for example, displays both sections.
        switch (id) {
            case 2:
                shareCode.setVisibility(View.VISIBLE);
                addCode.setVisibility(View.GONE);
                break;
            case 3:
                shareCode.setVisibility(View.GONE);
                addCode.setVisibility(View.VISIBLE);
                break;
            default:
                shareCode.setVisibility(View.VISIBLE);
                addCode.setVisibility(View.VISIBLE);
                break;
        }
    }
}
