package com.core;

import android.app.Activity;

import com.adsdk.core.AdDialog;
import com.gd.fdq.R;

/** The home page's sign-in prompt and new-user red packet, on the plain AdDialog. */
public class DialogHelper {

    public interface Callback {
        void onConfirm();
    }

    /** The sign-in prompt shown when today's sign-in is done; type is the caller's prompt kind. */
    public static AdDialog showPrompt(Activity activity, int type) {
        AdDialog dialog = new AdDialog(activity, R.string.ads_sign_title, "", R.string.ads_close);
        dialog.onConfirm(null);
        dialog.show();
        return dialog;
    }

    /** The new-user red packet; "立即领取" runs the callback, then closes. */
    public static AdDialog showNewUserDialog(Activity activity, final Callback callback) {
        AdDialog dialog = new AdDialog(activity, R.string.ads_red_packet_title, "", R.string.ads_red_packet_open);
        dialog.onConfirm(new Runnable() {
            @Override
            public void run() {
                callback.onConfirm();
            }
        });
        dialog.show();
        return dialog;
    }
}
