// Stand-in for the ZYT mediation ad SDK's reward-video show listener.
package com.zyt.mediation;

public interface RewardAdShowListener {
    void onADShow(String adUnitId);

    /** The video closed; isReward tells whether it was watched to the reward. */
    void onADFinish(String adUnitId, boolean isReward);

    void onADClick(String adUnitId);
}
