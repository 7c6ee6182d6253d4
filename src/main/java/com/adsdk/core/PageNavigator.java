package com.adsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.core.RedPacketLauncher;
import com.mobiui.coin.wallet.TXAct;

/** Opens the earn pages: the task page (the red packet of the given place) and the welfare (wallet) page. */
public class PageNavigator {
    public static void openTaskPage(Activity activity, int method) {
        RedPacketLauncher.launch(activity, method);
    }

    public static void openWelfarePage(Activity activity, int from) {
        activity.startActivity(new Intent(activity, TXAct.class).putExtra("adId", AdConfig.AdPlacement.WALLET_PAGE));
    }
}
