package com.core;

import android.app.Activity;

import com.adsdk.core.AdDialog;
import com.adsdk.core.ExitRedPacketDialog;

/** The result page's red packet prompt: open or close, the same dialog as the exit red packet. */
public class RedPacketDialog {

    public interface OnActionListener extends ExitRedPacketDialog.Listener {
    }

    public static AdDialog show(Activity activity, OnActionListener listener) {
        return ExitRedPacketDialog.show(activity, listener);
    }
}
