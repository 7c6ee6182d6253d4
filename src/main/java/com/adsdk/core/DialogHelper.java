package com.adsdk.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Confirm dialogs of the cleaner screens.
 */
public class DialogHelper {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface CloseCallback {
        void close();
    }

    /**
     * A dialog with a title, a message and two buttons: confirmText calls onConfirm, cancelText
     * calls onCancel; closing it any other way (back key, outside touch) calls close.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String confirmText,
                                         String cancelText, final ConfirmCallback confirm,
                                         final CancelCallback cancel, final CloseCallback close) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirm != null) confirm.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancel != null) cancel.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (close != null) close.close();
                    }
                })
                .show();
    }
}
