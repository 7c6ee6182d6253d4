/*
 * Runs a memory-boost scan screen: initData reads the launch extras, moves the animation below the
 * status bar and starts a background ScanTask, which stores the running app entries in items and
 * the static resultStore and then shows the in-use memory percentage. Each resume plays the Lottie
 * animation after a one-second delay, and when it ends the detail group becomes visible.
 * onBackPressed checks that visibility to choose one of two confirmation dialogs. The clean and
 * app-list buttons open the next screen with type 7 and finish this one, while cancelling a back
 * dialog leaves through exitToMain.
 */
package com.gd.fdq.modules.phoneBoost;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.modules.CleanAnimActivity;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.powerOptimize.activities.AppListsActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.fentalix.otk.core.constant.Constants;
import com.adsdk.core.AdConfig;
import com.adsdk.core.AdManager;
import com.adsdk.core.AppItem;
import com.adsdk.core.Analytics2;
import com.adsdk.core.BaseAsyncTask;
import com.adsdk.core.BoostResultCache;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.ItemListDialog;
import com.common.LaunchTracker;
import com.adsdk.core.MemoryUtil;
import com.adsdk.core.ProcessManager;

import java.text.DecimalFormat;
import java.util.List;

public class NewBoostActivity extends BaseActivity {

    /**
     * Static, so the list stored by ScanTask stays reachable after this activity finishes and is
     * shared by every instance.
     */
    public static BoostResultCache resultStore = new BoostResultCache();
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.group_detail)
    public Group groupDetail;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lottie_view)
    public LottieAnimationView lottieAnimView;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.ad_view)
    public RelativeLayout adView;
    /**
     * Assigned by ScanTask on its background thread and read by showItemList; it stays null until
     * the scan's background step returns.
     */
    public List<AppItem> items;
    /**
     * Set by initData when the launch intent carries a non-empty KEY_FROM extra; when true,
     * exitToMain always starts MainActivity.
     */
    public boolean fromExternal = false;
    /**
     * Quoted in the back dialog; it keeps the placeholder "50%" until onPostExecute replaces it
     * with the measured value.
     */
    public String progressPercent = "50%";

    /**
     * Loads the running app list off the main thread, then on the main thread computes memory
     * usage and caches the list.
     */
    public class ScanTask extends BaseAsyncTask<Void, Void, List<AppItem>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<AppItem> doInBackground(Void... voidArr) {
            // On Android O and later the list comes from getRunningAppProcessInfo, called with
            // this activity and 0; earlier versions use getRunningAppProcesses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                items = ProcessManager.getInstance().getRunningAppProcessInfo(NewBoostActivity.this, 0);
            } else {
                items = ProcessManager.getInstance().getRunningAppProcesses();
            }
            // The same list is also kept in the items field, so showItemList sees what
            // onPostExecute hands to resultStore.
            return items;
        }

        @Override
        public void onPostExecute(List<AppItem> list) {
            super.onPostExecute(list);

            // The "###" pattern prints no decimals, so a usage of 63.7 shows as "64".
            DecimalFormat decimalFormat = new DecimalFormat("###");
            long j = MemoryUtil.getmem_AVAILABLE(NewBoostActivity.this);
            double b = MemoryUtil.getTotalMemory();
            // Skipped once tvCount is null, and progressPercent then keeps its previous value.
            // Example: a total of 4000 and 1000 available give (4000 - 1000) / 4000 * 100 = 75,
            // shown as "75%".
            if (tvCount != null) {
                // Percentage of memory currently in use
                double d = ((b - ((double) j)) / b) * 100;
                tvCount.setText(decimalFormat.format(d) + "%");
                progressPercent = decimalFormat.format(d) + "%";
            }
            // Runs whether or not tvCount exists, so the list is cached even after the views are
            // gone.
            resultStore.setItems(list);

        }
    }

    /**
     * The null checks cover a destroyed screen, because onDestroy clears lottieAnimView.
     */
    public final void playLottieAnimation() {
        if (lottieAnimView == null) {
            return;
        }

        lottieAnimView.useHardwareAcceleration();

        // Playback starts one second later; the lambda re-reads the field, so a destroy within
        // that second skips playback.
        lottieAnimView.postDelayed(() -> {
            if (lottieAnimView == null) {
                return;
            }
            lottieAnimView.playAnimation();
        }, 1000);


        lottieAnimView.removeAllAnimatorListeners();
        lottieAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Making the detail group visible is the signal onBackPressed uses to tell a
                // finished animation from one still running.
                groupDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Works on a ConstraintSet cloned from the current layout, so the other constraints stay in
     * place; if the status bar height is 0 or less, the layout is left alone.
     */
    public final void adjustTopConstraint() {
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Target id 0 is ConstraintSet.PARENT_ID, so the animation's top is tied to the
            // parent's top with the status bar height as margin, for example 72 px for a 72 px
            // bar.
            constraintSet.connect(R.id.lottie_view, ConstraintSet.TOP, 0, ConstraintSet.TOP, statusBarHeight);
            constraintSet.applyTo(constraintLayout);
        }
    }


    @Override
    public void onBackPressed() {
        Analytics2.logEvent("page_click_btn",
                Pair.create("features_return_result_page_bnt_click", "speed_scan_return")
        );
        // A visible group means the animation has ended, so the dialog quotes progressPercent;
        // otherwise the scan counts as unfinished. In both dialogs the confirm callback only logs
        // an event, and the cancel callback logs and then leaves through exitToMain.
        if (groupDetail.getVisibility() == View.VISIBLE) {

            DialogHelper.showConfirmDialog(this, R.drawable.dialog_boost_cancel,
                    "手机加速尚未完成，运行内存已占用<font color=#E42D15>" + progressPercent + "</font>，是否继续释放运行内存？",
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Analytics2.logSimpleEvent("speed_scan_result_keep_window_continue_click");
                        }
                    }, new DialogHelper.CancelCallback() {
                        @Override
                        public void onCancel() {
                            Analytics2.logSimpleEvent("speed_scan_result_keep_window_cancel_click");
                            exitToMain();
                        }
                    });
            // Logged as soon as the dialog is requested, whichever button is pressed later.
            Analytics2.logSimpleEvent("speed_scan_result_keep_window_show");
        } else {
            DialogHelper.showConfirmDialog(this, R.drawable.dialog_boost_cancel,
                    "扫描尚未完成，运行内存占用过多或造成<font color=#E42D15>手机卡顿</font>，加速仅需数秒，确定放弃本次加速？",
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Analytics2.logSimpleEvent("speed_scan_keep_window_continue_click");
                        }
                    }, new DialogHelper.CancelCallback() {
                        @Override
                        public void onCancel() {
                            Analytics2.logSimpleEvent("speed_scan_keep_window_cancel_click");
                            exitToMain();
                        }
                    });
            Analytics2.logSimpleEvent("speed_scan_keep_window_show");
        }
    }

    @Override
    public void onDestroy() {
        // The field is cleared before super.onDestroy so that the delayed play posted by
        // playLottieAnimation returns early.
        if (lottieAnimView != null) {
            lottieAnimView.cancelAnimation();
            lottieAnimView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the animation restarts and its end listener is replaced
        // each time.
        playLottieAnimation();
        super.onResume();
        Analytics2.logSimpleEvent("speed_scan_page_show");
    }

    /**
     * Both buttons finish this activity after starting the next screen with extra type 7.
     */
    @OnClick({R.id.scan_app_list, R.id.clean_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_button:

                // Opens the item list dialog first; the activity finishes right after starting
                // CleanAnimActivity.
                showItemList();
                Analytics2.logEvent("page_click_btn",
                        Pair.create("features_return_result_page_bnt_click", "speed_scan_result_speed")
                );
                startActivity(new Intent(this, CleanAnimActivity.class)
                        .putExtra("type", 7));
                finish();
                break;
            case R.id.scan_app_list:
                startActivity(new Intent(this, AppListsActivity.class).putExtra("type", 7));
                finish();
                break;

        }
    }

    /**
     * Starts MainActivity when its activityAlive flag is false or the screen was opened from
     * outside; it finishes this activity in every case.
     */
    public final void exitToMain() {
        if (!MainActivity.activityAlive || fromExternal) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void initData() {

        setStatusBarStyle(this, false);

        if (getIntent() != null) {
            LaunchTracker.onPageEnter();
            // Only a non-empty KEY_FROM extra marks an external launch, and showAd is read only in
            // that case, so the BOOST ad slot loads only for external launches that ask for it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(Constants.KEY_FROM))) {
                if (getIntent().getBooleanExtra("showAd", false)) {
                    AdManager.loadAd(AdConfig.Slot.BOOST);
                }
                Analytics2.logEvent("external_click",
                        Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app")
                );
                fromExternal = true;
            }
        }

        toolbar.setTitle("手机加速");
        // The toolbar's navigation button goes through the same dialog path as the hardware back
        // button.
        toolbar.setNavigationOnClickListener((View v) -> {
            onBackPressed();
        });

        // Depends on constraintLayout being bound, because this step clones that layout.
        adjustTopConstraint();


        // items stays null until the task's background step assigns it, so an early clean tap
        // shows no list.
        new ScanTask().execute();

        Analytics2.logEvent("page_show", Pair.create("speed", "手机加速扫描结果页")
        );

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_boost;
    }


    /**
     * No dialog is shown for a null or empty list.
     */
    public final void showItemList() {
        if (items != null && items.size() > 0) {
            ItemListDialog.show(this, items, null);
        }
    }

}
