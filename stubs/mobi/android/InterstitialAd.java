// Stand-in for the mobi ad SDK's interstitials (mobi.android.InterstitialAd): a load fills at
// once; show opens a plain screen with the "Ad" placeholder, closed by a tap or back.
package mobi.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdListener;
import com.zyt.mediation.InterstitialAdResponse;

import mobi.android.base.AdPlaceholder;
import mobi.android.base.ComponentHolder;

public class InterstitialAd {
    static InterstitialAdListener showing;
    static String showingId;

    public static void loadAd(final String adUnitId, AdParam param, final InterstitialAdListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(adUnitId, new InterstitialAdResponse() {
                    @Override
                    public void show() {
                        showing = listener;
                        showingId = adUnitId;
                        android.content.Context context = ComponentHolder.context();
                        context.startActivity(new Intent(context, Screen.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            }
        });
    }

    /** The placeholder screen of a shown interstitial. */
    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = AdPlaceholder.create(this);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setContentView(view);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            InterstitialAdListener listener = showing;
            showing = null;
            if (listener != null) {
                listener.onAdClosed(showingId);
            }
        }
    }
}
