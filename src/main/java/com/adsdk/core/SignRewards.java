package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gd.fdq.R;

/**
 * The dialog after a sign-in: confirm goes to the welfare page, close cancels, and the reminder
 * box asks for a daily calendar reminder. isSignClosed tells whether the sign-in feature is off
 * in the app's "ad_config" record.
 */
public class SignRewards extends AdDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onReminderChecked(boolean isChecked);
    }

    public static boolean isSignClosed() {
        return AdConfig.prefs().getBoolean("sign_closed", false);
    }

    public SignRewards(Activity activity, final Listener listener) {
        super(activity, R.string.ads_sign_title, "+" + SignManager.instance.getCount(activity), R.string.ads_sign_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        CheckBox check = findViewById(R.id.ads_dialog_check);
        check.setVisibility(View.VISIBLE);
        check.setText(R.string.ads_sign_reminder);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onReminderChecked(isChecked);
            }
        });
    }
}
