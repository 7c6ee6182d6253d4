/*
 * Builds its whole view in code: a padded vertical layout with the message text above a
 * right-aligned row of cancel and clean buttons. The caller sets a listener and then an item. The
 * buttons only report taps to the listener and do not dismiss the dialog, so closing it is left to
 * the listener.
 */
package com.adsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks whether to clean one junk entry: its name, path and size with clean and cancel buttons. */
public class LoadingDialog extends Dialog {
    private DialogActionListener listener;
    private final TextView messageView;

    public interface DialogActionListener {
        void onConfirm();

        void onCancel();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp on every side, turned into pixels for the screen's density.
        int pad = DensityUtils.dp2px(16);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            // A tap before setListener is called does nothing.
            if (listener != null) listener.onCancel();
        });
        Button confirm = new Button(context);
        confirm.setText("清理");
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void setItem(JunkItem item) {
        setTitle(item.getName());
        // With a path the message has two lines, the path and then the formatted size; with a null
        // path it shows only the size.
        String path = item.getPath() == null ? "" : item.getPath() + "\n";
        messageView.setText(path + SizeFormatter.formatSize(item.getSize()));
    }
}
