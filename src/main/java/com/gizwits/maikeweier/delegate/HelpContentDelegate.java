/*
 * Shows one help answer under a title. initWidget sets a default title from a string resource, and
 * initText later replaces that title and picks the body text from a numeric id.
 */
package com.gizwits.maikeweier.delegate;

import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class HelpContentDelegate extends BaseDelegate<BaseViewTitle> {
    /**
     * Holds the last title given to initText; it is written there and only passed on to the title
     * bar.
     */
    String TitleBar;
    @Bind(R.id.help_content)
    TextView helpContent;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_detailed_help;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.help_content);
    }

    public void initText(String title, int id) {
        TitleBar = title;
        initBaseTitleBar(TitleBar);

        // Only ids 4, 5 and 6 map to help texts. Any other id, for example 0, shows a fixed
        // fallback string, so the body is never left blank.
        switch (id) {
            case 4:
                helpContent.setText(R.string.help_questtion1);
                break;
            case 5:
                helpContent.setText(R.string.help_questtion2);
                break;
            case 6:
                helpContent.setText(R.string.help_questtion3);
                break;
            default:
                helpContent.setText("界面异常");
                break;
        }
    }
}
