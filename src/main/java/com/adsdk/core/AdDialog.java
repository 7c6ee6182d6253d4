package com.adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gd.fdq.R;

/** The plain dialog of the reward, red-packet, sign and score prompts (layout dialog_ads_reward). */
public class AdDialog extends Dialog {
    public final TextView title;
    public final TextView message;
    public final TextView confirm;
    public final TextView close;

    public AdDialog(Activity activity, int titleRes, CharSequence text, int confirmRes) {
        super(activity);
        setContentView(R.layout.dialog_ads_reward);
        title = findViewById(R.id.ads_dialog_title);
        message = findViewById(R.id.ads_dialog_message);
        confirm = findViewById(R.id.ads_dialog_confirm);
        close = findViewById(R.id.ads_dialog_close);
        title.setText(titleRes);
        message.setText(text);
        confirm.setText(confirmRes);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Confirm runs the action, then closes the dialog. */
    public AdDialog onConfirm(final Runnable action) {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.run();
                }
                dismiss();
            }
        });
        return this;
    }

    /** Shows the coins granted; the action runs when the dialog goes away, however it is closed. */
    public static AdDialog showReward(Activity activity, int coin, final Runnable onClosed) {
        AdDialog dialog = new AdDialog(activity, R.string.ads_reward_title, "+" + coin, R.string.ads_reward_confirm);
        dialog.onConfirm(null);
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) {
                onClosed.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
