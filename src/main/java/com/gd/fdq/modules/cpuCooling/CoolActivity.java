/*
 * Scans for running apps and plays a scan animation, then shows a CPU temperature and lets the
 * user move on to the app list or the cleaning screen. initData starts LoadCoolDataTask, which
 * fills coolItems and saves the same list into the shared static coolResultStore, while the Lottie
 * animation runs in parallel. When the animation ends its second pass, the tip text changes and
 * updateCpuTempText reveals groupDetail. From then on that visibility decides which keep-window
 * dialog a back press shows. The dialog's cancel path leads to finishToMain.
 */
package com.gd.fdq.modules.cpuCooling;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.modules.CleanAnimActivity;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.powerOptimize.activities.AppListsActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.adsdk.core.BoostResultCache;
import com.adsdk.core.FeatureFlags;
import com.adsdk.core.BaseAsyncTask;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.ItemListDialog;
import com.adsdk.core.AppItem;
import com.adsdk.core.ProcessManager;
import com.adsdk.core.RandomGenerator;
import com.adsdk.core.Analytics2;

import java.util.List;

public class CoolActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives this activity; the task's
     * onPostExecute overwrites it on each scan.
     */
    public static com.adsdk.core.BoostResultCache coolResultStore = new com.adsdk.core.BoostResultCache();
    @BindView(2131232357)
    public Toolbar toolbar;
    @BindView(2131231780)
    public LottieAnimationView animationView;
    @BindView(2131230822)
    public RelativeLayout adView;
    @BindView(2131232650)
    public TextView tv_cpu_temp;
    @BindView(2131232816)
    public TextView tv_tip;
    /**
     * Stays null until doInBackground assigns it, so code reading it before the task finishes has
     * to handle null.
     */
    public List<AppItem> coolItems;
    /**
     * Counts frames where the animation fraction reaches 1.0; the scan-complete step runs only
     * when this is exactly 2, so later hits do nothing.
     */
    public int animationEndCount = 0;
    @BindView(2131231188)
    public Group groupDetail;
    @BindView(2131230919)
    public TextView btn_ok;

    /**
     * Does nothing when the list is still null (task not finished) or empty; otherwise it opens
     * the item dialog.
     */
    public final void launchCoolItemList() {
        if (coolItems != null) {
            if(coolItems.size() > 0) {
                ItemListDialog.show(this, coolItems, null);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // groupDetail becomes visible only in updateCpuTempText, so visible means the result stage
        // (dialog type 1, message with the current temperature text) and hidden means still
        // scanning (type 2). super is never called, so back never closes the screen directly; only
        // the dialog's cancel path finishes it.
        if(groupDetail.getVisibility() == View.VISIBLE) {
            showKeepWindow(1, 2131165296,
                    "降温尚未完成，CPU温度<font color=#E42D15>" + tv_cpu_temp.getText().toString() +"</font>，是否继续释本次降温？");
            com.adsdk.core.Analytics2.logEvent("temperature_scan_result_keep_window_show");
        }else {
            showKeepWindow(2, 2131165296, "扫描尚未完成，CUP温度过高会缩短手机寿命，降温仅需数秒，确定放弃本次降温？");
            com.adsdk.core.Analytics2.logEvent("temperature_scan_keep_window_show");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        animationView.playAnimation();
        super.onResume();
    }

    public class LoadCoolDataTask extends com.adsdk.core.BaseAsyncTask<Void, Void, List<AppItem>> {
        public LoadCoolDataTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<AppItem> doInBackground(Void... args) {
            // On API 26 and above the running apps come from queryRunningApps with this activity
            // and 0; older versions use getRunningApps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                coolItems = ProcessManager.getInstance().queryRunningApps(CoolActivity.this,0);
            } else {
                coolItems = ProcessManager.getInstance().getRunningApps();
            }
            return coolItems;
        }

        @Override
        public void onPostExecute(List<AppItem> result) {
            super.onPostExecute(result);
            // result is the same list that doInBackground stored in coolItems.
            coolResultStore.save(result);
        }
    }

    /**
     * One id opens AppListsActivity with type 1 and the temperature text shown on screen. The
     * other is btn_ok, which shows the item dialog, opens CleanAnimActivity with type 1, logs the
     * click, and finishes.
     */
    @OnClick({2131230912, 2131230919})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case 2131230912:
                startActivity(new Intent(this, AppListsActivity.class).putExtra("type",1).putExtra("temp",tv_cpu_temp.getText()));
                finish();
                break;
            case 2131230919:
                launchCoolItemList();
                startActivity(new Intent(this, CleanAnimActivity.class).putExtra("type", 1));
                com.adsdk.core.Analytics2.logEventWithParam("page_click_btn",Pair.create("features_return_result_page_bnt_click","temperature_detail_delete"));
                finish();
                break;
        }
    }

    /**
     * MainActivity is started only when its static activityAlive flag is false; this activity
     * finishes in both cases.
     */
    public final void finishToMain() {
        if(!MainActivity.activityAlive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void initData() {
        setStatusBarStyle(this, false);
        toolbar.setTitle("手机降温");
        btn_ok.setText("一键降温");
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // The task starts before the animation is set up, so the scan and the animation run side
        // by side.
        new LoadCoolDataTask().execute();
        animationView.setImageAssetsFolder("anim/coolingscan/images");
        animationView.setAnimation("anim/coolingscan/data.json");
        animationView.useHardwareAcceleration();
        // A repeat count of 1 plays the animation twice, which is why the listener waits for the
        // fraction to reach 1.0 a second time.
        animationView.setRepeatCount(1);
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1.0f) {
                    animationEndCount++;
                    // the scan is finished once the animation has ended twice
                    if (animationEndCount == 2) {
                        // The listener can still fire while the activity is finishing or after its
                        // views were unbound, so the text is not touched then.
                        if (!com.adsdk.core.ActivityStateUtils.isFinishingOrDestroyed(CoolActivity.this) && tv_tip != null) {
                            tv_tip.setText("扫描完成");
                            updateCpuTempText();
                        }
                    }
                }
            }
        });
        com.adsdk.core.Analytics2.logEventWithParam("page_show",Pair.create("temperature","降温扫描结果页"));
    }

    public final void updateCpuTempText() {
        int tmp = 0;
        // With the flag on the value is always 35, shown as "35℃". Otherwise it is whatever
        // RandomGenerator.nextTemp returns.
        if(com.adsdk.core.FeatureFlags.isEnabled()) {
            tmp = 35;
        }else {
            tmp = com.adsdk.core.RandomGenerator.nextTemp();
        }
        groupDetail.setVisibility(View.VISIBLE);
        tv_cpu_temp.setText(tmp +"℃");
    }

    /**
     * type only chooses which analytics events are logged: 1 for the result stage, 2 for the
     * scanning stage. Any other value logs nothing. The cancel callback logs its event and then
     * always calls finishToMain; the continue callback only logs.
     */
    public final void showKeepWindow(int type,int resId, String message) {
        DialogHelper.show(this, resId, message, () -> {
            if(type == 1)
                com.adsdk.core.Analytics2.logEvent("temperature_scan_result_keep_window_continue_click");
            if(type == 2)
                com.adsdk.core.Analytics2.logEvent("temperature_scan_keep_window_continue_click");
        }, () -> {
            if(type == 2) {
                com.adsdk.core.Analytics2.logEvent("temperature_scan_keep_window_cancel_click");
            }
            if(type == 1) {
                com.adsdk.core.Analytics2.logEvent("temperature_scan_result_keep_window_cancel_click");
            }
            finishToMain();
        });
    }

    @Override
    public int getLayoutId() {
        return 2131427375;
    }
}
