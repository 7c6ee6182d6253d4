// Stand-in for the ZYT mediation SDK's URL reward screen
// (com.zyt.med.internal.reward.urlreward.UrlRewardActivity): a plain screen.
package com.zyt.med.internal.reward.urlreward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UrlRewardActivity extends Activity {
    /** What a URL reward reports to the page that opened it. */
    public interface RewardListener {
        void onReward(boolean rewarded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
        setContentView(view);
    }
}
