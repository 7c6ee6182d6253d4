// Stand-in for the mobi ad SDK's mediated native ads (mobi.android.mediation.ZytNativeAd): every
// load fills with the "Ad" placeholder.
package mobi.android.mediation;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

import mobi.android.base.AdPlaceholder;

public class ZytNativeAd {
    public static void loadAd(final String adUnitId, AdParam param, final NativeLoadListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(adUnitId, new MediationNativerAdResponse(adUnitId));
            }
        });
    }
}
