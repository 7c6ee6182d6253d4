package com.gd.fdq.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.adsdk.core.AdConfig;

import mobi.android.SplashAd;
import mobi.android.base.SplashListener;

/**
 * The launcher: shows the cold-start splash ad, then opens MainActivity once the ad is dismissed
 * (or failed). resumed and splashFinished are read by the warm-start splash (AdActivity).
 */
public class SplashActivity extends Activity {
    public static boolean resumed;
    public static boolean splashFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        SplashAd.loadAdMutSyn(container, AdConfig.AdPlacement.splash, new SplashListener() {
            @Override
            public void onAdLoadedAndShow() {
                // The ad stays on screen until onAdDismiss.
            }

            @Override
            public void onAdDismiss() {
                openMain();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(String adUnitId, String error) {
                openMain();
            }
        });
    }

    private void openMain() {
        if (splashFinished && isFinishing()) return;
        splashFinished = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }
}
