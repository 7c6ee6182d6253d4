// Stand-in for the mobi ad SDK's splash ads (mobi.android.SplashAd): shows the "Ad" placeholder
// in the container, reports it shown, and dismisses it after SHOW_MILLIS.
package mobi.android;

import android.view.ViewGroup;

import mobi.android.base.AdPlaceholder;
import mobi.android.base.SplashListener;

public class SplashAd {
    public static final long SHOW_MILLIS = 3000;

    public static void loadAdMutSyn(final ViewGroup container, String adUnitId, final SplashListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    AdPlaceholder.showIn(container);
                }
                listener.onAdLoadedAndShow();
                AdPlaceholder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
