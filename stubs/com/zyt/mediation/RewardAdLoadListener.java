// Stand-in for the ZYT mediation ad SDK's reward-video load listener.
package com.zyt.mediation;

public interface RewardAdLoadListener {
    void onLoaded(String adUnitId, RewardAdResponse response);

    void onError(String adUnitId, String error);
}
