// Stand-in for the ZYT mediation ad SDK's loaded reward video.
package com.zyt.mediation;

public interface RewardAdResponse {
    void showAd(RewardAdShowListener listener);
}
