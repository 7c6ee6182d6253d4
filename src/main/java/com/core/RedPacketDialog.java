package com.core;

import android.app.Activity;
import android.view.View;

import com.adsdk.core.AdDialog;
import com.gd.fdq.R;

/** The result page's red packet prompt: open or close. */
public class RedPacketDialog {

    public interface OnActionListener {
        void onConfirm();

        void onClose();
    }

    public static AdDialog show(Activity activity, final OnActionListener listener) {
        final AdDialog dialog = new AdDialog(activity, R.string.ads_red_packet_title, "", R.string.ads_red_packet_open);
        dialog.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClose();
            }
        });
        dialog.show();
        return dialog;
    }
}
