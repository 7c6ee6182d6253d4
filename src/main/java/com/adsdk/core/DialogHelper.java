package com.adsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "keep or leave" prompts the cleaning screens open on back press: an icon, an HTML message
 * (the size or count in red) and two buttons. The positive button continues (stays on the page),
 * the negative one gives up; each runs its callback after the dialog closes.
 */
public class DialogHelper {

    /** "Continue" action. Also a Runnable, so callers may pass a plain Runnable or a lambda. */
    public interface ConfirmCallback extends Runnable {
        void onConfirm();

        @Override
        default void run() {
            onConfirm();
        }
    }

    /** "Give up" action. Also a Runnable, so callers may pass a plain Runnable or a lambda. */
    public interface CancelCallback extends Runnable {
        void onCancel();

        @Override
        default void run() {
            onCancel();
        }
    }

    /** Runs when the dialog is closed without either button (back key or a touch outside). */
    public interface CloseCallback {
        void close();
    }

    public interface PositiveClickListener {
        void onPositBtnClick();
    }

    public interface NegativeClickListener {
        void onNegativeBtnClick();
    }

    /** Icon, HTML message, "继续处理" runs onContinue, "放弃" runs onCancel. */
    public static AlertDialog showConfirmDialog(Activity activity, int iconRes, String message,
                                                final Runnable onContinue, final Runnable onCancel) {
        return showIconDialog(activity, iconRes, message, onContinue, onCancel);
    }

    /** Same dialog as {@link #showConfirmDialog(Activity, int, String, Runnable, Runnable)}. */
    public static AlertDialog show(Activity activity, int iconRes, String message,
                                   final Runnable onContinue, final Runnable onCancel) {
        return showIconDialog(activity, iconRes, message, onContinue, onCancel);
    }

    /** Same dialog, with the positive/negative listener pair. */
    public static AlertDialog showConfirm(Activity activity, int iconRes, String message,
                                          final PositiveClickListener positive,
                                          final NegativeClickListener negative) {
        return showIconDialog(activity, iconRes, message, new Runnable() {
            @Override
            public void run() {
                positive.onPositBtnClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                negative.onNegativeBtnClick();
            }
        });
    }

    /** Title, HTML message and the two button texts given; closing it otherwise runs close. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                                String positiveText, String negativeText,
                                                final ConfirmCallback confirm,
                                                final CancelCallback cancel,
                                                final CloseCallback close) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm.onConfirm();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        close.close();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    private static AlertDialog showIconDialog(Activity activity, int iconRes, String message,
                                              final Runnable onContinue, final Runnable onCancel) {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, 0);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        content.addView(icon);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad, 0, 0);
        text.setText(Html.fromHtml(message));
        content.addView(text);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton("继续处理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onContinue.run();
                    }
                })
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel.run();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
