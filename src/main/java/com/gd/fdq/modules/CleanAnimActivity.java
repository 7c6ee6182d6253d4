/*
 * Plays a Lottie transition animation for one of three modes chosen by the "type" extra (0, 1 or
 * 7), then stores a result and opens the result screen. initData fills the finish view and the
 * result strings for the mode and registers an animator listener. onResume starts the animation
 * after 500 ms and, in modes 0 and 7, a 100 ms timer whose messages to updateHandler step through
 * app icons. When the animation completes, animDone is set, reportResult saves a timestamp and
 * posts an event, and openResultPage starts NewResultActivity and finishes. Back navigation goes
 * through a keep dialog whose cancel path returns to MainActivity.
 */
package com.gd.fdq.modules;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.AdConfig;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;
import com.adsdk.core.AppItem;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DialogHelper;
import com.common.EventDispatcher;
import com.adsdk.core.EventMessage;
import com.adsdk.core.NotificationHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.RandomGenerator;
import com.common.SceneHelper;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.phoneBoost.FunctionFinishView;
import com.gd.fdq.modules.powerOptimize.views.RoundImageView;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.fentalix.otk.core.constant.Constants;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 动画过渡页
 */
public class CleanAnimActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lottieAnimView)
    public LottieAnimationView lottieAnimView;
    @BindView(R.id.img_app)
    public RoundImageView img_app;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.finish_view)
    public FunctionFinishView finish_view;
    @BindView(R.id.anim_tip)
    public Group anim_tip;

    /**
     * Running apps read from NewMainFragment.cleanHelper in modes 0 and 7. The field stays null in
     * mode 1, which is why the icon handler checks for null.
     */
    public List<AppItem> appList;
    public Timer updateTimer;
    /**
     * Set only by the animator listener at completion. The toolbar navigation and the home menu
     * item check it before they allow onBackPressed.
     */
    public boolean animDone = false;
    /**
     * Mode from the "type" extra, default 7. Only 0, 1 and 7 have branches: any other value gets
     * an empty title, no animation file and no stored result.
     */
    public int cleanType;
    public int temperature;
    public int speedPercent;
    /**
     * Saved to preferences and posted as event data in modes 0 and 7; mode 1 never sets it.
     */
    public String resultSummary;
    /**
     * Passed to NewResultActivity as the "result_tip" extra.
     */
    public String resultTip;

    @Override
    public int getLayoutId() {
        return 2131427373;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            Intent intent = getIntent();
            SceneHelper.onEnter();
            // Treated as an external entry only when the KEY_FROM extra is non-empty, and an ad is
            // shown only if "showAd" is also true.
            if (!TextUtils.isEmpty(intent.getStringExtra(Constants.KEY_FROM))) {
                if (getIntent().getBooleanExtra("showAd", false)) {
                    AdManager.show(AdConfig.AdPlacement.EXTERNAL_SCENE);
                }
                Analytics2.onEventWithParams("external_click",
                        Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app"));
            }
        }
    }

    @Override
    public void initData() {
        setStatusBarStyle(this, false);

        cleanType = getIntent().getIntExtra("type", 7);

        final String title = getTypeTitle();
        toolbar.setTitle(title);
        // While the animation is still running, a toast is shown and the back step is skipped.
        toolbar.setNavigationOnClickListener(view -> {
            if (!animDone) {
                showToast("正在清理，请稍等");
                return;
            }
            onBackPressed();
        });

        final long currentTimeMillis = System.currentTimeMillis();
        img_app.setCornerRadius(DensityUtils.dp2px(30.0F));
        if (cleanType == 0) {
            tv_tip.setText("正在降温...");
            lottieAnimView.setAnimation("anim/batteryclean/data.json");
            appList = NewMainFragment.cleanHelper.getRunningApps();
            finish_view.setShowImg(2131165610);
            // app_num defaults to 1 and feeds both the finish text and resultSummary. For example,
            // tip "30分钟" gives resultTip "已延长使用时间：30分钟".
            final int app_num = getIntent().getIntExtra("app_num", 1);
            finish_view.setShowtext(getString(2131689598, app_num));
            final String stringExtra = getIntent().getStringExtra("tip");
            finish_view.setShowtextDes(getString(2131689599, stringExtra));

            resultSummary = getString(2131689598, app_num) + "，延长" + stringExtra + "使用时长";
            resultTip = "已延长使用时间：" + stringExtra;
        } else if (cleanType == 1) {
            lottieAnimView.setImageAssetsFolder("anim/cooling/images");
            lottieAnimView.setAnimation("anim/cooling/data.json");
            finish_view.setShowImg(2131165611);
            // The degree comes from RandomGenerator, not from a reading. For example, 5 gives
            // resultTip "-5℃", and reportResult later posts "5".
            temperature = RandomGenerator.randomCoolingDegree();
            finish_view.setShowtext(getString(2131689669, temperature));
            finish_view.setShowtextDes("60秒后效果达到最佳");

            resultTip = "-" + temperature + "℃";
        } else if (cleanType == 7) {
            lottieAnimView.setAnimation("anim/batteryclean/data.json");
            appList = NewMainFragment.cleanHelper.getRunningApps();
            finish_view.setShowImg(2131165612);
            // The app count is shown only when the list is non-null. The percent is random, so 23
            // gives resultSummary "已加速23%" and resultTip "23%".
            if (appList != null) {
                finish_view.setShowtext(getString(2131690155, appList.size()));
            }
            speedPercent = RandomGenerator.randomSpeedPercent();
            finish_view.setShowtextDes("速度提升" + speedPercent + "%");
            resultSummary = "已加速" + speedPercent + "%";
            resultTip = speedPercent + "%";
        }

        lottieAnimView.useHardwareAcceleration(true);
        lottieAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Completion is detected when an update reports a fraction of exactly 1.0.
                // animDone is set before the lifecycle check, so navigation is unblocked even if
                // the activity is already finishing.
                if (animation.getAnimatedFraction() == 1.0f) {
                    animDone = true;

                    if (ActivityStateUtils.isFinishingOrDestroyed(CleanAnimActivity.this)) {
                        return;
                    }
                    // Results are stored before openResultPage, because that method finishes the
                    // activity.
                    reportResult();

                    openResultPage();
                }
            }
        });

        showAd();
    }

    /**
     * Only loads the ad for this placement. Nothing here displays it.
     */
    public final void showAd() {
        if (ActivityStateUtils.isFinishingOrDestroyed(this)) {
            return;
        }
        if (AdConfig.isAdDisabled()) {
            return;
        }
        AdManager.load(AdConfig.AdPlacement.CLEAN_ANIM);
    }

    public final void openResultPage() {
        // The notification is shown before the lifecycle check, so it appears even when no result
        // page is opened.
        NotificationHelper.InstanceHolder.getInstance().show(this);
        if (ActivityStateUtils.isFinishingOrDestroyed(this)) {
            return;
        }

        final Intent putExtra = new Intent(this, NewResultActivity.class).putExtra("type", cleanType).putExtra("title", getTypeTitle()).putExtra("result_tip", resultTip);
        startActivity(putExtra);
        finish();
    }

    /**
     * Each mode writes its own timestamp key, and modes 0 and 7 also write their summary. Any
     * other cleanType stores nothing.
     */
    public final void reportResult() {
        long runningTimeMillis = System.currentTimeMillis();

        if (cleanType == 0) {
            PreferenceHelper.putString("battery_result_tip", resultSummary);
            PreferenceHelper.putLong("battery_time", runningTimeMillis);
            postEvent(80006, resultSummary);
        } else if (cleanType == 1) {
            PreferenceHelper.putLong("cpu_time", runningTimeMillis);
            postEvent(80007, temperature + "");
        } else if (cleanType == 7) {
            PreferenceHelper.putString("speed_result_tip", resultSummary);
            PreferenceHelper.putLong("phone_boost_time", runningTimeMillis);
            postEvent(80002, resultSummary);
        }
    }

    /**
     * Also used by openResultPage, so the toolbar and the result page always share the same title.
     */
    public final String getTypeTitle() {
        if (cleanType == 0) {
            return "超强省电";
        } else if (cleanType == 1) {
            return "手机降温";
        } else if (cleanType == 7) {
            return "手机加速";
        }
        return "";
    }

    /**
     * super is never called, so back never closes this screen directly. Modes 0, 1 and 7 show a
     * keep dialog; any other mode makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        if (cleanType == 0) {
            showKeepDialog(2131165294, "省电即将完成，预计延长使用时长<font color=#E42D15>" + getIntent().getStringExtra("tip") + "</font>，是否继续本次省电？");
            Analytics2.onEvent("electric_over_result_keep_window_show");

        } else if (cleanType == 1) {
            showKeepDialog(2131165296, "手机降温即将完成，是否继续本次降温？");
            Analytics2.onEvent("temperature_over_result_keep_window_show");

        } else if (cleanType == 7) {
            showKeepDialog(2131165297, "手机加速即将完成，是否继续释放手机内存？");
            Analytics2.onEvent("speed_over_result_keep_window_show");

        }
    }

    /**
     * If MainActivity reports itself alive, this only finishes, which uncovers it; otherwise
     * MainActivity is started first.
     */
    public final void goToMain() {
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Confirm only logs an event and leaves the animation running. Cancel logs an event and leaves
     * through goToMain.
     */
    public final void showKeepDialog(int icon, String msg) {
        DialogHelper.show(this, icon, msg, new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (cleanType == 0) {
                    Analytics2.onEvent("electric_over_result_keep_window_continue_click");
                } else if (cleanType == 1) {
                    Analytics2.onEvent("temperature_over_result_keep_window_continue_click");
                } else if (cleanType == 7) {
                    Analytics2.onEvent("speed_over_result_keep_window_continue_click");
                }
            }
        }, new DialogHelper.CancelCallback() {
            @Override
            public void onCancel() {
                // 不继续清理，直接返回首页

                if (cleanType == 0) {
                    Analytics2.onEvent("electric_over_result_keep_window_cancel_click");
                } else if (cleanType == 1) {
                    Analytics2.onEvent("temperature_over_result_keep_window_cancel_click");
                } else if (cleanType == 7) {
                    Analytics2.onEvent("speed_over_result_keep_window_cancel_click");
                }
                goToMain();
            }
        });
    }

    /**
     * Created without a looper argument, so it binds to the thread that builds the activity. The
     * Timer thread sends it message 1, and each message shows the next app icon. It stops once
     * iconIndex reaches the list size, so the icons pass through once and do not loop.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (appList == null || appList.size() <= 0) {
                    return;
                }
                if (iconIndex >= appList.size()) {
                    return;
                }
                img_app.setImageDrawable(appList.get(iconIndex).getIcon());
                iconIndex++;
            }
        }
    };

    /**
     * Never reset, so after a pause and resume the icons continue from the last index.
     */
    public int iconIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Only modes 0 and 7 have an app list to show. With 20 apps at a 100 ms period, the icons
        // run out after about 2 s.
        if (cleanType == 0 || cleanType == 7) {
            tv_tip.setText("正在休眠应用...");
            updateTimer = new Timer();
            updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateHandler.sendEmptyMessage(1);
                }
            }, 0, 100);
        }

        // 延迟 500ms 开始播放动画
        lottieAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lottieAnimView != null) {
                    lottieAnimView.playAnimation();
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        // A cancelled Timer cannot be scheduled again, which is why onResume creates a new one
        // each time.
        if (lottieAnimView.isAnimating()) {
            lottieAnimView.pauseAnimation();
        }
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (lottieAnimView != null) {
            if (lottieAnimView.isAnimating()) {
                lottieAnimView.cancelAnimation();
            }
            lottieAnimView = null;
        }
        // Pending icon messages are removed and the handler cleared only when a timer was created,
        // that is, in modes 0 and 7.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateHandler.removeMessages(1);
            updateHandler = null;
        }
        super.onDestroy();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While animating, the home item is consumed without navigating and false is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!animDone) {
                    showToast("正在清理，请稍等");
                    return false;
                }
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards only ids 80006, 80007 and 80002 to EventDispatcher, each with the given data. Any
     * other id is dropped.
     */
    public final void postEvent(int epid, String extraData) {
        if (epid == 80006) {
            EventDispatcher.getInstance().post(new EventMessage(80006, extraData));
        } else if (epid == 80007) {
            EventDispatcher.getInstance().post(new EventMessage(80007, extraData));
        } else if (epid == 80002) {
            EventDispatcher.getInstance().post(new EventMessage(80002, extraData));
        }
    }
}
