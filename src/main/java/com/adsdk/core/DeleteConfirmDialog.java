/*
 * Shows a two-button confirm dialog over the given activity and reports the choice to one
 * listener: the delete button calls onDelete, the cancel button calls onCancel. The activity and
 * listener are fixed at construction, so show() can be called again for a fresh dialog.
 */
package com.adsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Asks before big files are deleted; the listener hears the answer. */
public class DeleteConfirmDialog {

    public interface DeleteListener {
        void onDelete();

        void onCancel();
    }

    private final Activity activity;
    private final DeleteListener listener;

    public DeleteConfirmDialog(Activity activity, DeleteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns the dialog already shown. No cancel listener is set, so closing it with the back key
     * calls neither listener method.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(activity)
                .setMessage("确认删除选中文件？删除后不可恢复")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDelete();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
