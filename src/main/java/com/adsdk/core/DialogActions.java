package com.adsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The auto-start confirm dialog of PermissionManageActivity and its two answers. */
public class DialogActions {

    public interface ClickCallback {
        void onClick();
    }

    public interface OnDenyListener {
        void onDeny();
    }

    /**
     * Asks whether auto-start was turned on in the settings just left: "允许" calls allow, "拒绝"
     * calls deny. The dialog cannot be cancelled without an answer.
     */
    public static AlertDialog show(Activity activity, final ClickCallback allow, final OnDenyListener deny) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("自启动权限")
                .setMessage("是否已允许应用自启动？")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        allow.onClick();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        deny.onDeny();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** The APK tab's delete confirmation: "删除" calls confirm, "取消" only closes. */
    public static AlertDialog showConfirmDialog(Activity activity, final ClickCallback confirm) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("确认删除选中的安装包？")
                .setPositiveButton("删除", (d, which) -> confirm.onClick())
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
