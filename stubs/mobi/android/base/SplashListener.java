// Stand-in for the mobi ad SDK's splash listener.
package mobi.android.base;

public interface SplashListener {
    void onAdLoadedAndShow();

    void onAdDismiss();

    void onAdClicked();

    void onError(String adUnitId, String error);
}
