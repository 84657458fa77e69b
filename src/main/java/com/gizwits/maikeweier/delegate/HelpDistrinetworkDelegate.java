/*
 * Shows network-configuration help made of two panels. initWidget sets a default title, and
 * initText then replaces that title and chooses which panel to show from an id.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class HelpDistrinetworkDelegate extends BaseDelegate<BaseViewTitle> {
    String TitleBar;
    @Bind(R.id.Ll_Help_match_ac8800)
    LinearLayout mLlHelpMatchAc8800;
    @Bind(R.id.Ll_Help_match_gateway)
    LinearLayout mLlHelpMatchGateway;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_help_distrinework;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.configure_network_title));
    }

    public void initText(String title, int id) {
        TitleBar = title;
        initBaseTitleBar(TitleBar);
        // Id 0 shows only the gateway panel and id 1 shows only the other panel. Any other id
        // changes neither panel, so both keep the visibility they had, whether from the layout or
        // an earlier call.
        switch (id) {
            case 0:
                mLlHelpMatchGateway.setVisibility(View.VISIBLE);
                mLlHelpMatchAc8800.setVisibility(View.GONE);
                break;
            case 1:
                mLlHelpMatchGateway.setVisibility(View.GONE);
                mLlHelpMatchAc8800.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
