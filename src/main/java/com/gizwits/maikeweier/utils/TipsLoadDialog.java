package com.gizwits.maikeweier.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gizwits.maikeweier.R;

public class TipsLoadDialog extends Dialog {
    int tipsText;
    int animId;
    ImageView ivLoading;
    Context mContext;
    /**
     * Neither back nor a touch outside closes this dialog; it has to be dismissed in code.
     */
    public TipsLoadDialog(Context context, int text, int animId) {
        super(context);
        tipsText = text;
        this.animId = animId;
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        TextView tvDialogTips = findViewById(R.id.tv_dialogTips);
        tvDialogTips.setText(tipsText);
        ivLoading = findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which sets ivLoading, so it has to come
        // before startAnimation.
        super.show();
        ivLoading.startAnimation(AnimationUtils.loadAnimation(mContext,animId));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animation is started again on every show, so it is cleared on each dismiss. Before
        // the first show there is no image view yet.
        if (ivLoading != null)
            ivLoading.clearAnimation();
    }
}
