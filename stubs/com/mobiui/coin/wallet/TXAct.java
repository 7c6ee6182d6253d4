// Stand-in for the mobi coin SDK's wallet / withdraw screen (com.mobiui.coin.wallet.TXAct): a
// plain screen with the balance; extra "adId" is the wallet's ad placement.
package com.mobiui.coin.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.adsdk.core.DrawQuota;
import com.adsdk.core.MoneyFormatter;

public class TXAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("钱包 " + MoneyFormatter.format(DrawQuota.INSTANCE.getUserInfo().getUMoney()) + "元");
        setContentView(view);
    }
}
