/*
 * Runs the warm-start splash ad screen and then decides where the user goes next. loadData reads
 * the "from" extra. With a from value, an active locker and a value other than
 * "sprint_locker_activity", it opens the target screen at once and finishes. Otherwise it posts a
 * 7-second timeout and shows an ad through SplashAd or, when a cached AdInfo exists, through
 * AdLoader. The first of three exits to run calls dispatchAdRequest and finishes: the timeout, an
 * ad dismiss, or a qualifying resume. dispatchAdRequest either opens the target screen or posts
 * two MessageBus events, and adRequested keeps that from happening twice.
 */
package com.gd.fdq.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.SplashActivity;
import com.gd.fdq.modules.main.netspeedtest.NetSpeedTestActivity;
import com.gd.fdq.modules.mirror.CalendarActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.powerOptimize.activities.BatteryActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.fentalix.otk.core.constant.Constants;
import com.adsdk.core.ActivityRouter;
import com.common.AdCache;
import com.adsdk.core.AdConfig;
import com.common.AdInfo;
import com.common.AdKeyResolver;
import com.common.AdLoader;
import com.common.AdLogger;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;
import com.adsdk.core.EventMessage;
import com.common.LockerChecker;
import com.common.MessageBus;
import com.zyt.mediation.tt.R;

import mobi.android.SplashAd;
import mobi.android.base.ComponentHolder;
import mobi.android.base.SplashListener;

public class AdActivity extends BaseActivity {
    @BindView(R.id.frameLayoutSplash)
    public FrameLayout frameLayout;
    /**
     * Set by dispatchAdRequest; the timeout, dismiss and resume exits all test it, so the dispatch
     * happens at most once per screen.
     */
    public boolean adRequested;
    /**
     * Set by markDestroyed; the timeout reads it only to choose which analytics label to send.
     */
    public boolean destroyed = false;
    /**
     * Becomes true after the first dismiss callback, so a later dismiss reports the other
     * analytics label.
     */
    public boolean adDismissed = false;
    /**
     * Filled by readFromIntent; fromValue keeps "value" when the extra is absent or empty, and
     * hasFromExtra stays false.
     */
    public boolean hasFromExtra = false;
    public String fromValue = "value";
    /**
     * Runs 7000 ms after postTimeout unless markDestroyed removed it first; it dispatches and
     * finishes only if nothing has dispatched yet.
     */
    public final Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            Analytics2.trackEvent("ad_request", Pair.create(
                    "app_inside_ad_request", destroyed ? "倒计时结束异常跳转" : "倒计时结束正常跳转"));
            if (!adRequested) {
                dispatchAdRequest();
                finish();
            }
        }
    };
    /**
     * Bound to the main looper, so the timeout runs on the UI thread, where finish and
     * startActivity are called.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Leaves the screen if the ad has not finished in time
    public final void postTimeout() {
        handler.postDelayed(timeoutRunnable, 7000L);
    }


    /**
     * Only a non-empty string under KEY_FROM changes state; a null extras bundle, a missing key or
     * an empty string leaves both defaults in place.
     */
    public final void readFromIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            ActivityRouter.ensureInitialized();
            if (extras.containsKey(Constants.KEY_FROM)) {
                Bundle fromExtras = intent.getExtras();
                ActivityRouter.ensureInitialized();
                String from = fromExtras.getString(Constants.KEY_FROM);
                if (!TextUtils.isEmpty(from)) {
                    hasFromExtra = true;
                    fromValue = from;
                }
            }
        }
    }

    /**
     * Used when no cached AdInfo exists. onError only logs, so after a failed load the 7-second
     * timeout is what leaves the screen.
     */
    public final void loadSplashAd() {
        SplashAd.loadAdMutSyn(frameLayout, getAdPlacement(), new SplashListener() {
            @Override
            public void onAdDismiss() {
                AdLogger.log("应用开屏 热启动 -------》onAdDismiss");
                Analytics2.trackEvent("ad_request", Pair.create(
                        "app_inside_ad_request", adDismissed ? "onAdDismiss结束异常跳转" : "onAdDismiss结束正常跳转"));
                // The flag is set after the label is chosen, so the first dismiss always reports
                // the first label.
                adDismissed = true;
                // Cancels the pending timeout, so it cannot fire after this exit has already run.
                markDestroyed();
                if (!adRequested) {
                    if (frameLayout != null) frameLayout.removeAllViews();
                    dispatchAdRequest();
                    finish();
                }
            }

            @Override
            public void onAdLoadedAndShow() {
                AdLogger.log("应用开屏 热启动 -------》开始请求onAdLoadedAndShow");
                Analytics2.trackEvent("ad_show", Pair.create("app_inside_ad_show", "热启动开屏广告展示"));
                // Once the ad shows, the timeout is cancelled; the screen then leaves only through
                // the dismiss or resume exits.
                markDestroyed();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(String s, String s1) {
                AdLogger.log("应用开屏 热启动 -------》开始请求错误 s = " + s + ",s1 = " + s1);
            }
        });
    }

    /**
     * A from extra selects the fromExtra placement; without one, the plain splash placement is
     * used.
     */
    public final String getAdPlacement() {
        return hasFromExtra ? AdConfig.AdPlacement.fromExtra : AdConfig.AdPlacement.splash;
    }

    @Override
    public int getLayoutId() {
        return 2131427358;
    }

    @Override
    public void onDestroy() {
        markDestroyed();
        AdLogger.log("应用开屏 热启动 -------》onDestroy");
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen cannot be left with the back key while the ad is
        // pending.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdLogger.log("应用开屏 热启动 -------》onNewIntent");
    }


    @Override
    public void onPause() {
        super.onPause();
        AdLogger.log("请求自定义插屏广告 --------------------------> onPause");
        // SplashActivity.resumed is a static flag shared with SplashActivity; pausing clears it.
        SplashActivity.resumed = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        AdLogger.log("请求自定义插屏广告 --------------------------> onResume");
        // Exits only when both static flags are already true on entry and nothing has been
        // dispatched. The flag is set true only after this check, and onPause clears it.
        if (SplashActivity.splashFinished && SplashActivity.resumed && !adRequested) {
            if (frameLayout != null) frameLayout.removeAllViews();
            dispatchAdRequest();
            finish();
        }
        SplashActivity.resumed = true;
    }

    /**
     * Passing null removes every pending post on this handler, which here means only the timeout.
     */
    public final void markDestroyed() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * With a from extra, it opens the target screen with showAd false. Without one, it posts event
     * codes 80020 and 80028 in that order.
     */
    public final void dispatchAdRequest() {
        adRequested = true;
        if (hasFromExtra) {
            launchTargetActivity(false);
        } else {
            Analytics2.trackEvent("ad_request", Pair.create(
                    "app_inside_ad_request", "热启动插屏广告发送广播"));

            EventMessage<Integer> stickyEvent = new EventMessage<>(80020);
            MessageBus.getDefault().post(stickyEvent);
            EventMessage<Integer> stickyEvent2 = new EventMessage<>(80028);
            MessageBus.getDefault().post(stickyEvent2);
        }
    }


    @Override
    public void loadData() {
        readFromIntent();
        // Example: fromValue "sprint_boost" with an active locker opens NewBoostActivity with
        // showAd true, and no ad is requested here.
        if (hasFromExtra && LockerChecker.isLockerActive(this) && !"sprint_locker_activity".equals(fromValue)) {
            launchTargetActivity(true);
            finish();
        } else {
            ComponentHolder.setNoDisplayActivity(this);
            Analytics2.trackEvent("page_show", Pair.create("start_page_show", "热启动"));
            // The timeout is posted before the ad load starts, so a load that never calls back
            // still leaves after 7 seconds.
            postTimeout();
            Analytics2.trackEvent("ad_request", Pair.create(
                    "app_inside_ad_request", "热启动开屏广告请求"));
            // A cached AdInfo stored under the resolved key chooses the AdLoader path; null falls
            // back to SplashAd.
            String key = AdKeyResolver.resolveKey(this);
            AdInfo config = AdCache.cache.get(key);
            if (config == null) {
                loadSplashAd();
            } else {
                loadAdWithConfig(config);
            }
        }
    }

    /**
     * Every caller in this class runs with hasFromExtra true, so MainActivity is started and the
     * target screen then opens on top of it.
     */
    public final void startMainActivity() {
        if (!MainActivity.activityAlive || hasFromExtra) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Maps fromValue to a screen and passes fromValue and showAd as extras. An unmatched value,
     * such as "sprint_locker_activity", opens MainActivity directly without the extra
     * startMainActivity call.
     */
    public final void launchTargetActivity(boolean showAd) {
        Intent intent = new Intent();
        ActivityRouter.ensureInitialized();
        intent.putExtra(Constants.KEY_FROM, fromValue);
        intent.putExtra("showAd", showAd);
        ActivityRouter.ensureInitialized();
        if (Constants.VALUE_RUBBISH.equals(fromValue)) {
            startMainActivity();
            intent.setClass(this, ScanDetialJunkActivity.class);
        } else {
            ActivityRouter.ensureInitialized();
            if (Constants.VALUE_SPEED.equals(fromValue)) {
                startMainActivity();
                intent.setClass(this, NewBoostActivity.class);
            } else {
                ActivityRouter.ensureInitialized();
                if (Constants.VALUE_BATTERY.equals(fromValue)) {
                    startMainActivity();
                    intent.setClass(this, BatteryActivity.class);
                } else {
                    ActivityRouter.ensureInitialized();
                    if (Constants.VALUE_NET.equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, NetSpeedTestActivity.class);
                    } else if ("sprint_boost".equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, NewBoostActivity.class);
                    } else if ("sprint_virus".equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, VirusKillActivity.class);
                    } else if ("sprint_calendar".equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, CalendarActivity.class);
                    } else if ("sprint_history".equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, ActivityRouter.getHistoryActivity());
                        // A shown ad is recorded for the sprintInterstitial placement only on the
                        // showAd path, which is the direct locker route in loadData.
                        if (showAd) AdManager.recordAdShown(AdConfig.AdPlacement.sprintInterstitial);
                    } else if ("sprint_weather".equals(fromValue)) {
                        startMainActivity();
                        intent.setClass(this, ActivityRouter.getWeatherActivity());
                        if (showAd) AdManager.recordAdShown(AdConfig.AdPlacement.sprintInterstitial);
                    } else {
                        intent.setClass(this, MainActivity.class);
                    }
                }
            }
        }
        startActivity(intent);
    }

    public final void loadAdWithConfig(AdInfo config) {
        // The callbacks match loadSplashAd's, so both load paths leave the screen in the same way.
        AdLoader.load(2, this, 0L,
                config, frameLayout,
                new SplashListener() {
                    @Override
                    public void onAdLoadedAndShow() {
                        AdLogger.log("应用开屏 热启动 -------》开始请求onAdLoadedAndShow");
                        Analytics2.trackEvent("ad_show", Pair.create("app_inside_ad_show", "热启动开屏广告展示"));
                        markDestroyed();
                    }

                    @Override
                    public void onAdDismiss() {
                        AdLogger.log("应用开屏 热启动 -------》onAdDismiss");
                        Analytics2.trackEvent("ad_request", Pair.create(
                                "app_inside_ad_request", adDismissed ? "onAdDismiss结束异常跳转" : "onAdDismiss结束正常跳转"));
                        adDismissed = true;
                        markDestroyed();
                        if (!adRequested) {
                            if (frameLayout != null) frameLayout.removeAllViews();
                            dispatchAdRequest();
                            finish();
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(String s, String s1) {
                        AdLogger.log("应用开屏 热启动 -------》开始请求错误 s = " + s + ",s1 = " + s1);
                    }
                });
    }
}
