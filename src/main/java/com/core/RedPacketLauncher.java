package com.core;

import android.app.Activity;

import com.adsdk.core.AdDialog;
import com.adsdk.core.DrawQuota;
import com.adsdk.core.MoneyProgress;
import com.adsdk.core.RedPacketCounter;
import com.adsdk.core.RequestCallback;

/**
 * Opens a red packet (task 10005) from a place: 1 leaving the app, 2 a result page, 3 the wallet.
 * The place's daily counter is marked, and the granted amount is shown.
 */
public class RedPacketLauncher {
    public static void launch(final Activity activity, final int method) {
        DrawQuota.requestReward("10005", new RequestCallback() {
            @Override
            public void onSuccess(MoneyProgress moneyProgress) {
                if (method == 1) {
                    RedPacketCounter.markBackReceived();
                } else if (method == 2) {
                    RedPacketCounter.markResultReceived();
                } else {
                    RedPacketCounter.markCashReceived();
                }
                if (!activity.isFinishing()) {
                    AdDialog.showReward(activity, moneyProgress.getMoney(), null);
                }
            }
        });
    }
}
