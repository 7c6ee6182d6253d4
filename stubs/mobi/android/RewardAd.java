// Stand-in for the mobi ad SDK's reward videos (mobi.android.RewardAd): a load fills at once; a
// shown video reports shown, then finished with the reward.
package mobi.android;

import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;

import java.util.HashMap;
import java.util.Map;

import mobi.android.base.AdPlaceholder;

public class RewardAd {
    private static final Map<String, RewardAdResponse> READY = new HashMap<>();

    public static void loadAd(final String adUnitId, final RewardAdLoadListener listener) {
        final RewardAdResponse response = new Video(adUnitId);
        READY.put(adUnitId, response);
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(adUnitId, response);
            }
        });
    }

    public static boolean isReady(String adUnitId) {
        return READY.containsKey(adUnitId);
    }

    public static void show(String adUnitId, RewardAdShowListener listener) {
        RewardAdResponse response = READY.get(adUnitId);
        if (response != null) {
            response.showAd(listener);
        }
    }

    static final class Video implements RewardAdResponse {
        private final String adUnitId;

        Video(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void showAd(final RewardAdShowListener listener) {
            READY.remove(adUnitId);
            AdPlaceholder.post(new Runnable() {
                @Override
                public void run() {
                    listener.onADShow(adUnitId);
                    listener.onADFinish(adUnitId, true);
                }
            });
        }
    }
}
