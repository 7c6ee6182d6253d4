/*
 * Drives the battery-saving scan screen. initData records whether the launch came from outside the
 * app, starts ScanTask in the background, fills the remaining-time text from a copy of the
 * app-wide battery info, and plays a Lottie animation. Each onResume starts the progress view's
 * 2500 animation; when the progress finishes, its listener swaps the progress view for the result
 * group showing the app count. ScanTask stores the running apps in appInfos and in the static
 * scanManager. The result buttons either clean the apps and open CleanAnimActivity, or open
 * AppListsActivity, and back presses go through a confirm dialog.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.content.Intent;
import android.os.Build;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.modules.CleanAnimActivity;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.powerOptimize.views.BatterySaverTextProgress;
import com.gd.fdq.mvpbase.BaseActivity;
import com.fentalix.otk.core.constant.Constants;
import com.adsdk.core.AdConfig;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;
import com.adsdk.core.AppItem;
import com.adsdk.core.BaseAsyncTask;
import com.adsdk.core.BoostResultCache;
import com.adsdk.core.CleanTimeInfo;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.ItemListDialog;
import com.adsdk.core.ProcessManager;
import com.common.SceneHelper;

import java.util.ArrayList;
import java.util.List;

public class BatteryActivity extends BaseActivity {

    /**
     * Static, so the cache lives beyond this activity; each finished scan writes its app list into
     * it.
     */
    public static BoostResultCache scanManager = new BoostResultCache();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.bsProgress)
    public BatterySaverTextProgress bsProgress;
    @BindView(R.id.groupDetail)
    public Group groupDetail;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.lottieAnimView)
    public LottieAnimationView lottieAnimView;

    public CleanTimeInfo batteryInfo;
    /**
     * Starts empty so the count reads 0 if the progress animation ends before the scan returns.
     */
    public ArrayList<AppItem> appInfos = new ArrayList<>();

    /**
     * Set in initData when the KEY_FROM extra is non-empty; it makes returnToMain relaunch
     * MainActivity.
     */
    public boolean fromExternal = false;

    /**
     * Loads only while batteryInfo is null. It first clones the app-wide info so this screen keeps
     * its own snapshot, and falls back to the shared object if cloning throws. If that also
     * throws, batteryInfo stays null and the remaining-time text is left unset.
     */
    public final void loadBatteryInfo() {
        if (batteryInfo == null) {
            try {
                batteryInfo = (CleanTimeInfo) MyApp.getBatteryInfo().clone();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    batteryInfo = MyApp.getBatteryInfo();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        if (batteryInfo != null) {
            updateRemainingTime();
        }
    }

    public final void returnToMain() {
        // MainActivity is started when it is not alive or when this screen was opened from outside
        // the app, then this activity finishes.
        if (!MainActivity.activityAlive || fromExternal) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    public void onBackPressed() {
        Analytics2.logEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "electric_scan_return"));

        // The dialog text depends on the phase: a visible result group means the scan is done and
        // quotes the remaining-time text, otherwise the current battery level is quoted. In both
        // cases the first callback does nothing and the second returns to main.
        if (groupDetail.getVisibility() == View.VISIBLE) {
            DialogHelper.showConfirmDialog(BatteryActivity.this, 2131165294,
                    "省电尚未完成，预计延长使用时长<font color=#E42D15>" + tv_tip.getText().toString() + "</font>，是否继续释本次省电？",
                    () -> {
                    },
                    () -> returnToMain());
        } else {
            DialogHelper.showConfirmDialog(BatteryActivity.this, 2131165294,
                    "扫描尚未完成，电量剩余<font color=#E42D15>" + MyApp.getBatteryInfo().getLevel() + "%</font>，" +
                            "省电仅需数秒，确定放弃本次省电？",
                    () -> {
                    },
                    () -> returnToMain());
        }
    }

    @Override
    public void onDestroy() {
        // The listener is dropped so the completion callback cannot touch views after destroy; the
        // null checks cover fields that were never bound or were already cleared.
        if (bsProgress != null) {
            bsProgress.stopAnimation();
            bsProgress.setStateListener(null);
        }
        if (lottieAnimView != null)
            lottieAnimView.cancelAnimation();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first.
        bsProgress.startAnimation(2500);
    }

    @OnClick({R.id.one_tap_boost, R.id.button_boost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cleans the scanned apps, then opens the animation screen as type 0 with the scanned
            // count and the remaining-time text.
            case R.id.button_boost:
                startCleanup();
                Intent intent = new Intent(this, CleanAnimActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("app_num", appInfos.size());
                intent.putExtra("tip", tv_tip.getText().toString());
                startActivity(intent);
                Analytics2.logEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "electric_scan_result_one_electric"));
                finish();
                break;
            // Opens the list screen as type 0. That screen reads its apps from cleanHelper, not
            // from appInfos.
            case R.id.one_tap_boost:
                intent = new Intent(this, AppListsActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("tip", tv_tip.getText().toString());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        BaseActivity.setStatusBarStyle(this, false);
        if (getIntent() != null) {
            Intent intent = getIntent();
            SceneHelper.prepare();
            // A non-empty KEY_FROM extra marks an external launch; an ad is shown only when the
            // showAd extra is also true.
            if (!TextUtils.isEmpty(intent.getStringExtra(Constants.KEY_FROM))) {
                if (getIntent().getBooleanExtra("showAd", false)) {
                    AdManager.showAd(AdConfig.AdPlacement.EXTERNAL_BOOST);
                }
                Analytics2.logEvent("external_click",
                        Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app"));
                fromExternal = true;
            }
        }
        toolbar.setTitle("超强省电");
        // The navigation icon goes through onBackPressed, so it gets the same analytics event and
        // confirm dialog.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The scan runs in the background while battery info and the animation are set up here.
        // tvCount shows whatever appInfos holds when the progress animation ends, and is updated
        // again when the scan finishes.
        new ScanTask().execute();
        loadBatteryInfo();
        lottieAnimView.setImageAssetsFolder("anim/batteryscan/images");
        lottieAnimView.setAnimation("anim/batteryscan/data.json");
        lottieAnimView.useHardwareAcceleration();
        lottieAnimView.playAnimation();
        // show the result group once the scan progress animation has finished
        bsProgress.setStateListener(() -> {
            // Both views are checked because the listener can fire after their fields were
            // cleared.
            if (bsProgress != null && lottieAnimView != null) {
                tvCount.setText(appInfos.size() + "");
                bsProgress.setVisibility(View.GONE);
                lottieAnimView.cancelAnimation();
                groupDetail.setVisibility(View.VISIBLE);
            }
        });
        Analytics2.logEvent("page_show", Pair.create("electric", "降温扫描结果页"));
    }


    /**
     * getRemainingTime must give a list with the hours, as an Integer, at index 0 and the minutes
     * at index 1. For example [0, 45] shows "45 分钟" and [2, 5] shows "2 小时 5 分钟".
     */
    public final void updateRemainingTime() {
        List time = batteryInfo.getRemainingTime();
        int hour = (Integer) time.get(0);
        if (hour == 0) {
            tv_tip.setText(time.get(1) + " 分钟");
        } else {
            tv_tip.setText(time.get(0) + " 小时 " + time.get(1) + " 分钟");
        }
    }

    public class ScanTask extends BaseAsyncTask<Void, Void, List<AppItem>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<AppItem> doInBackground(Void... voids) {
            List<AppItem> apps;
            // From API 26 (O) the scan uses the context-based lookup with argument 0; older
            // versions use the legacy lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                apps = ProcessManager.getInstance().getRunningApps(BatteryActivity.this, 0);
            } else {
                apps = ProcessManager.getInstance().getRunningAppsLegacy();
            }
            // The result is stored in appInfos on the UI thread, where the click handler and the
            // progress listener read it.
            return apps;
        }

        @Override
        public void onPostExecute(List<AppItem> appItems) {
            super.onPostExecute(appItems);
            // The cast requires the scanner to return an ArrayList; this assignment replaces the
            // empty starting list.
            appInfos = (ArrayList<AppItem>) appItems;
            // tvCount can be null if the bindings were cleared before the task finished.
            if (tvCount != null && appInfos != null) {
                tvCount.setText(appInfos.size() + "");
            }
            scanManager.setResult(appItems);
        }
    }

    public final void startCleanup() {
        // Cleaning is skipped when no apps were found.
        if (appInfos != null && appInfos.size() > 0) {
            ItemListDialog.cleanApps(this, appInfos, null);
        }
    }

}
