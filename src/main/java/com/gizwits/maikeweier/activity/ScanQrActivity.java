/*
 * Shows a camera preview on the delegate's surface and decodes each preview frame as a QR code.
 * The first decoded text goes to the Gizwits SDK, either as a share acceptance or as a device
 * bind. The camera opens only when a surface exists and the activity is resumed, from whichever of
 * surfaceCreated and onResume comes last, and it closes in onPause. The handling flag blocks
 * decoding while a request is out. A failed result clears the flag so scanning resumes; a success
 * leaves it set.
 */
package com.gizwits.maikeweier.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.User;
import com.gizwits.maikeweier.delegate.ScanQrDelegate;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scans a QR code with the camera. A share code ("type=share&code=...") is accepted as a device
 * share, any other text is bound as a device QR code. The success panel shows on success; on a
 * failure the error shows and scanning goes on.
 */
public class ScanQrActivity extends BaseActivity<ScanQrDelegate> implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    /**
     * Follows surfaceCreated and surfaceDestroyed, so onResume opens the camera only when there is
     * a surface to draw on.
     */
    boolean hasSurface = false;
    /** Set while a scanned text is with the SDK, so later frames are not decoded. */
    boolean handling = false;
    /**
     * Set when a bind is sent and cleared by the first bind callback that follows.
     */
    boolean isBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(viewDelegate.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera == null) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview for portrait; the bytes passed to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera", e);
            // On failure the partly set-up camera is released and the field nulled, so a later
            // resume can try to open it again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handling) {
            return;
        }
        // Example: a 1280x720 NV21 frame is 1,382,400 bytes, and its first 921,600 bytes are the Y
        // plane. The source reads that plane from offset 0 over the full width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The Y plane of the NV21 frame is the luminance the reader needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            handleText(text);
        } catch (ReaderException e) {
            // No QR code in this frame.
        }
    }

    private void handleText(String text) {
        // Set before the SDK call, so frames arriving meanwhile are dropped by onPreviewFrame.
        handling = true;
        User user = MyApplication.getInstance().getCurrUser();
        Log.d(TAG, "scanned: " + text);
        if (text.contains("type=share")) {
            String code = text;
            // Example: "type=share&code=ab12" splits into "type=share" and "code=ab12", so the
            // code sent is "ab12". If several parts start with code=, the last one wins. If none
            // does, the whole text is sent.
            for (String part : text.split("&")) {
                if (part.startsWith("code=")) {
                    code = part.substring("code=".length());
                }
            }
            GizDeviceSharing.acceptDeviceSharingByQRCode(user.getToken(), code);
        } else {
            isBind = true;
            GizWifiSDK.sharedInstance().bindDeviceByQRCode(user.getUid(), user.getToken(), text);
        }
    }

    /**
     * Success leaves handling set, so nothing more is scanned while the success panel shows.
     */
    private void handleResult(GizWifiErrorCode result) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            viewDelegate.showSucc();
        } else {
            GIzErrorHelper.showError(result);
            handling = false;
        }
    }

    @Override
    public void did4ActivityAcceptDeviceSharingByQRCode(final GizWifiErrorCode result) {
        super.did4ActivityAcceptDeviceSharingByQRCode(result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleResult(result);
            }
        });
    }

    @Override
    public void did4ActivityBindDevice(final GizWifiErrorCode result, String errorMessage, String did) {
        super.did4ActivityBindDevice(result, errorMessage, did);
        // Only the bind this screen asked for.
        if (isBind) {
            isBind = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleResult(result);
                }
            });
        }
    }
}
