/*
 * Builds and shows small modal dialogs over a given Activity, all in the LoadingDialog style: a
 * one-button notice, a confirm/cancel choice, a choice with two callbacks, a rename form and a QR
 * code viewer. Each method sets the layout, fills in the text or image, and attaches click
 * listeners that dismiss the dialog before running an optional RxJava action. Each method calls
 * show last. The methods share no state, and every call creates a fresh Dialog.
 */
package com.gizwits.maikeweier.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 说明: dialog工具类,方便弹出对话框
 */
public class DialogUtils {
    public static void showDialog(final Activity act, String msg, final Action0 callBack) {
        final Dialog dialog = new Dialog(act, R.style.LoadingDialog);
        // setCancelable(false) must stay after this line. Android's
        // setCanceledOnTouchOutside(true) also turns cancelable on, and with cancelable off
        // neither the back key nor an outside touch closes the dialog, so only tv_know can close
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView tvKnow = ButterKnife.findById(dialog, R.id.tv_know);
        TextView tvContent = ButterKnife.findById(dialog, R.id.tv_content);
        tvContent.setText(msg);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when callBack runs; a null
                // callBack just closes the dialog.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.call();
                }
            }
        });
        dialog.show();
    }

    public static void showSelectDialog(final Activity act, String msg, final Action0 callBack) {
        final Dialog dialog = new Dialog(act, R.style.LoadingDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_select);
        TextView tvConfirm = ButterKnife.findById(dialog, R.id.tv_confirm);
        TextView tvContent = ButterKnife.findById(dialog, R.id.tv_content);
        tvContent.setText(msg);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.call();
                }
            }
        });
        // Cancel only dismisses; callBack runs only from tv_confirm.
        ButterKnife.findById(dialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same layout as showSelectDialog but adds a second action, callBackcance, which runs
     * only when tv_cancel is pressed; either action may be null.
     */
    public static void showSplashSelectDialog(final Activity act, String msg, final Action0 callBack, final Action0 callBackcance) {
        final Dialog dialog = new Dialog(act, R.style.LoadingDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_select);
        TextView tvConfirm = ButterKnife.findById(dialog, R.id.tv_confirm);
        TextView tvContent = ButterKnife.findById(dialog, R.id.tv_content);
        tvContent.setText(msg);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.call();
                }
            }
        });
        ButterKnife.findById(dialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBackcance != null) {
                    callBackcance.call();
                }
            }
        });
        dialog.show();
    }

    public static void showUpdateNameDialog(final Activity act, String content, final Action1<String> callBack) {
        final Dialog dialog = new Dialog(act, R.style.LoadingDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update_name);
        TextView tvConfirm = ButterKnife.findById(dialog, R.id.tv_confirm);
        final EditText et_name = ButterKnife.findById(dialog, R.id.et_name);
        et_name.setText(content);
        // Places the cursor after the prefilled text, so typing appends to the current name.
        et_name.setSelection(et_name.length());
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open. Only the length is
                // checked, so a name made of spaces passes to callBack unchanged.
                if (et_name.length() == 0) {
                    Toast.makeText(act, R.string.name_is_unnull, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.call(et_name.getText().toString());
                    }
                }
            }
        });
        ButterKnife.findById(dialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showQrCodeDialog(Activity act, Bitmap code, final Action0 dismissCallBack) {
        final Dialog dialog = new Dialog(act, R.style.LoadingDialog);
        dialog.setCanceledOnTouchOutside(true);
        // Unlike the other dialogs, this one closes on the back key or an outside touch, and every
        // way of closing reaches the dismiss listener below.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_qr_code);
        ImageView ivCode = ButterKnife.findById(dialog, R.id.iv_qrcode);
        ivCode.setImageBitmap(code);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dismissCallBack is called without a null check, so callers must pass a non-null
                // action.
                dismissCallBack.call();
            }
        });
        dialog.show();
    }
}
