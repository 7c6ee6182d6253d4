/*
 * Shows an AdDialog with the red-packet title and open-button text and wires its two buttons. Each
 * button dismisses the dialog before calling the listener: the open button calls onConfirm and the
 * close button calls onClose.
 */
package com.adsdk.core;

import android.app.Activity;
import android.view.View;

import com.gd.fdq.R;

/** The red packet offered on leaving the app: open goes to the task page, close leaves. */
public class ExitRedPacketDialog {

    public interface Listener {
        void onConfirm();

        void onClose();
    }

    /**
     * Returns the dialog already shown; its body text is empty.
     */
    public static AdDialog show(Activity activity, final Listener listener) {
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
