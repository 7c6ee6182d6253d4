// Stand-in for the mobi ad SDK's native ads (mobi.android.NativeAd): every load fills with the
// "Ad" placeholder.
package mobi.android;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.android.base.AdPlaceholder;

public class NativeAd {
    public static void loadAd(final String adUnitId, AdParam param, final NativerAdListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(adUnitId, new NativerAdResponse(adUnitId));
            }
        });
    }
}
