// Stand-in for the mobi coin SDK's countdown red packet view (com.mobiui.coin.view.EarnCountRedView):
// a tap claims the packet through the app's DrawQuota and hands the progress to the listener.
package com.mobiui.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.adsdk.core.DrawQuota;
import com.adsdk.core.MoneyProgress;
import com.adsdk.core.RequestCallback;

public class EarnCountRedView extends TextView {
    public interface RewardListener {
        void onReward(String sourcePageId, MoneyProgress moneyProgress);
    }

    private RewardListener rewardListener;

    public EarnCountRedView(Context context) {
        this(context, null);
    }

    public EarnCountRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawQuota.requestReward("10007", new RequestCallback() {
                    @Override
                    public void onSuccess(MoneyProgress moneyProgress) {
                        if (rewardListener != null) {
                            rewardListener.onReward("main", moneyProgress);
                        }
                    }
                });
            }
        });
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public void refresh() {
        invalidate();
    }

    public void release() {
        rewardListener = null;
    }
}
