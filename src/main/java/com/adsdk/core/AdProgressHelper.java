package com.adsdk.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog shown while a request or an ad loads. */
public class AdProgressHelper {
    private static final AdProgressHelper INSTANCE = new AdProgressHelper();

    private ProgressDialog dialog;

    public static AdProgressHelper getInstance() {
        return INSTANCE;
    }

    /** Shows message in a progress dialog over the activity (replacing one already shown). */
    public void show(Context context, String message) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void hide() {
        dismiss();
    }
}
