/*
 * Plays a cleaning animation and then passes the scanned size to JunkTransActivity. Creation reads
 * scanSize and starts a TaskChain job that adds up total storage bytes into junkSize. initData
 * adds scanSize to the stored "clean_size" total, starts the Lottie animation and asks
 * LeritasService to clean. When the animation ends, scanSize goes out in several forms
 * (number/unit pair, MB text, raw value, percent of storage) and this screen finishes.
 */
package com.gd.fdq.modules.storage;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.junkclean.LeritasService;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.adsdk.core.SettingsManager;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.MemoryUtil;
import com.common.StringCallback;
import com.adsdk.core.TaskChain;
import com.adsdk.core.SizeFormatter;

public class NewCleanJunkActivity extends BaseActivity {
    @BindView(R.id.white_lottie_view)
    public LottieAnimationView lottieAnimationView;
    /**
     * Filled by the task that computeJunkSize starts, so it reads 0 until that task has added the
     * paths' totals.
     */
    public long junkSize = 0;
    public long scanSize;

    @Override
    public void onBackPressed() {
        // Starts MainActivity only when its static flag reports none alive, then closes this
        // screen.
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(NewCleanJunkActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_junk_clean_animation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before the superclass onCreate so the field is set before any base-class setup
        // runs; missing extra gives 0.
        scanSize = getIntent().getLongExtra("scanSize", 0);
        computeJunkSize();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setStatusBarStyle(this, false);
        // Running total across cleans: a stored 100 MB plus a 20 MB scan writes 120 MB back.
        long lastCleanSize = SettingsManager.getInstance().getLong("clean_size", 0L);
        long scanCleanSize = scanSize;
        SettingsManager.getInstance().putLong("clean_size", lastCleanSize + scanCleanSize);
        lottieAnimationView.useHardwareAcceleration();
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent scanJunkResult = new Intent(NewCleanJunkActivity.this, JunkTransActivity.class);
                scanJunkResult.putExtra("source", "Main");
                // splitSize yields the number/unit array that JunkTransActivity reads as indexes 0
                // and 1.
                scanJunkResult.putExtra("resultSize", FileSizeFormatter.splitSize(scanSize));
                scanJunkResult.putExtra("resultSizeMB", FileSizeFormatter.formatSizeInMb(scanSize));
                scanJunkResult.putExtra("resultSizeAppScore", scanSize);
                // For example, a 50 MB scan over 1000 MB total gives 50*100/1000 = 5.0; Math.ceil
                // returns a double, so the extra is "5.0%".
                scanJunkResult.putExtra("resultPercent", (Math.ceil(scanSize * 1f * 100 / (junkSize * 1f)) + "%"));
                startActivity(scanJunkResult);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The callback body is empty, so results reported per package are not used here.
        LeritasService.cleanJunk(new StringCallback() {
            @Override
            public void onResult(String pkg) {

            }
        });

    }

    public final void computeJunkSize() {
        TaskChain.execute(new Runnable() {
            @Override
            public void run() {
                // Adds each storage path's total bytes; this runs through TaskChain rather than
                // inside onCreate.
                for (String path : SizeFormatter.getStoragePaths()) {
                    junkSize += MemoryUtil.getTotalBytes(path);
                }
            }
        });
    }
}
