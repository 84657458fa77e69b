/*
 * Shows a loading image that rotates while the dialog is visible. The rotation is loaded once in
 * the constructor, restarted on each show and cleared on each dismiss. Touching outside does not
 * close it. The back key is handed to the owning Activity instead of the dialog.
 */
package com.gizwits.maikeweier.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.gizwits.maikeweier.R;

public class LoadingDialog extends Dialog {

    private ImageView iv_loading;
    private Animation mAnimation;

    // 构造方法
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);

        // The owner is recorded only for Activity contexts. onBackPressed depends on it.
        if (context instanceof Activity)
            setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);

        iv_loading = findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        // The first super.show() triggers onCreate, which assigns iv_loading, so the animation can
        // only start after it.
        super.show();
        iv_loading.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        iv_loading.clearAnimation();
    }

    //当点击返回键的时候会调用此方法，交给所属Activity处理
    @Override
    public void onBackPressed() {
        Log.d("LoadingDialog", "onBackPressed");
        // super.onBackPressed() is not called, so the dialog stays open unless the Activity closes
        // it.
        getOwnerActivity().onBackPressed();
    }
}
