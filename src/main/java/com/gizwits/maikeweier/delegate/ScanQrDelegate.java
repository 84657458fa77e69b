/*
 * Gives the QR scan screen its layout and title, hands out the preview surface's holder and
 * reveals a success panel on request.
 */
package com.gizwits.maikeweier.delegate;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.qrcode.decode.ViewfinderView;

public class ScanQrDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.preview_view)
    SurfaceView surfaceView;
    @Bind(R.id.viewfinder_view)
    public ViewfinderView viewfinderView;
    @Bind(R.id.rl_succ)
    RelativeLayout rlSucc;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_scan_qr;
    }

    /**
     * Valid only while bound; before binding, surfaceView is null and this throws.
     */
    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar(mContext.getString(R.string.scan_qrcode));
    }

    /**
     * Makes the success panel visible; nothing in this class hides it again.
     */
    public void showSucc() {
        rlSucc.setVisibility(View.VISIBLE);
    }
}
