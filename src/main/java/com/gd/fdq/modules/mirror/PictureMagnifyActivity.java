/*
 * Shows a screenshot image file named by the intent extra "SCREENSHOT_URI" and lays a draggable
 * magnifier over it. Glide loads the file into the ImageView, and once the bitmap is ready the
 * magnifier is built, centred on screen and attached to ll_magnify_picture. The seek bar and the
 * two zoom buttons both change the magnifier scale, and the buttons move the seek bar to match. A
 * first-use tip stays until the user drags the magnifier or a 5-second timer runs out, and either
 * one clears a preference flag so the tip does not come back. Any pause or a tap on cancel deletes
 * the image file and finishes the activity.
 */
package com.gd.fdq.modules.mirror;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gd.fdq.modules.screenshot.MagnifierView;
import com.adsdk.core.FileUtils;
import com.adsdk.core.ToastUtil2;
import com.adsdk.core.SettingsManager;
import com.adsdk.core.ContextHelper;
import com.adsdk.core.Analytics2;
import com.adsdk.core.DensityUtil;
import com.adsdk.core.PreferenceHelper2;
import com.xw.repo.BubbleSeekBar;
import com.zyt.mediation.ks.R;

import java.io.File;

public class PictureMagnifyActivity extends Activity {
    @BindView(R.id.iv_magnify_picture)
    public ImageView iv_magnify_picture;
    public String imagePath;
    @BindView(R.id.seekBar)
    public BubbleSeekBar seekBar;
    @BindView(R.id.ll_zoom_set)
    public LinearLayout ll_zoom_set;
    @BindView(R.id.ll_magnify_picture)
    public LinearLayout ll_magnify_picture;
    /**
     * Stays null until Glide's onResourceReady builds it, so the seek bar listener and both zoom
     * methods check for null before using it.
     */
    public MagnifierView magnifier;
    /**
     * Used for both the width and the height, and halved to centre the magnifier. For example, on
     * a 1080 by 1920 screen the offset is 540-300=240 and 960-300=660.
     */
    public int magnifierSize=600;
    /**
     * Amount that zoomIn adds to the current scale and zoomOut subtracts from it.
     */
    public float zoomStep = 1;
    /**
     * Holds the running tip-hide countdown so it can be cancelled. It is null when no countdown is
     * pending.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_magnify);
        ButterKnife.bind(this);

        Analytics2.logEvent("external_show",  Pair.create("suspension","屏幕放大页面"));

        // The extra holds a file path, which is used to load the image and later to delete the
        // file.
        imagePath = getIntent().getStringExtra("SCREENSHOT_URI");
        // With no path the method returns before Glide and the seek bar listener are set up, so
        // the magnifier stays null for the rest of this activity's life.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            ToastUtil2.show("获取图片失败");
            return;
        }

        File file = new File(imagePath);
        Glide.with(this)
                .asBitmap()
                .load(file)
                .into(new BitmapImageViewTarget(iv_magnify_picture) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The superclass call puts the bitmap into iv_magnify_picture before the
                        // magnifier is built on top of it.
                        super.onResourceReady(resource, transition);

                        MagnifierView.Builder builder = new MagnifierView.Builder(PictureMagnifyActivity.this);
                        builder.setParent(ll_magnify_picture);
                        // Subtracts half the magnifier size from the screen centre so that the
                        // magnifier's centre, not its corner, sits in the middle.
                        builder.setOffset(DensityUtil.getScreenWidth()/2-magnifierSize/2,DensityUtil.getScreenHeight()/2-magnifierSize/2);
                        builder.setSize(magnifierSize,magnifierSize);
                        builder.setScale2(3);
                        builder.setAlpha(0x10);
                        builder.setBorderColor("#ffffff");
                        magnifier = builder.build();

                        magnifier.attachToParent();
                        magnifier.setListener(new MagnifierView.MagnifierListener() {
                            @Override
                            public void onRelease() {
                                // Dragging hides the zoom controls in onMove, and releasing shows
                                // them again here.
                                ll_zoom_set.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onMove() {
                                Analytics2.logEvent("external_click",  Pair.create("suspension","放大镜拖动"));

                                ContextHelper.hideMagnifyTip(PictureMagnifyActivity.this);
                                // Writing false here means the first-use check below is false on
                                // every later open, so the tip is not shown again.
                                PreferenceHelper2.put(PictureMagnifyActivity.this,"PictureMagnifyFirst", false);
                                ll_zoom_set.setVisibility(View.INVISIBLE);
                            }
                        });

                        // 首次使用时显示提示，并在倒计时结束后自动隐藏
                        if((boolean)PreferenceHelper2.get(PictureMagnifyActivity.this,"PictureMagnifyFirst", true)) {
                            ContextHelper.showMagnifyTip(PictureMagnifyActivity.this);
                            // Starts the 5-second countdown that hides the tip if the user never
                            // drags.
                            scheduleHide();
                        }
                    }
                });

        // Only onProgressChanged changes the magnifier's scale. The other two callbacks are left
        // empty.
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                Analytics2.logEvent("external_click", Pair.create("suspension", "倍数拖动"));
                if (magnifier == null) {
                    return;
                }
                // The integer progress is used directly as the scale, so the seek bar's range is
                // the scale range the user can pick.
                magnifier.setScale(progress);
                magnifier.postInvalidate();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
    }

    /**
     * Cancelling the timer stops onFinish from touching the tip and preferences after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelHideTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        ContextHelper.hideMagnifyTip(this);
        if(SettingsManager.getInstance().getBoolean("open_floating_ball_zoom", false)){
            ContextHelper.showFloatingBall(PictureMagnifyActivity.this);
        }else{
            ContextHelper.hideFloatingBall(PictureMagnifyActivity.this);
        }
        cancelHideTimer();
        FileUtils.deleteFile(imagePath);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The floating ball is hidden while this screen is visible, and onPause brings it back
        // only when the setting allows it.
        ContextHelper.hideFloatingBall(PictureMagnifyActivity.this);
    }

    @OnClick({R.id.fl_cancel,R.id.rl_zoom_out,R.id.rl_zoom_in})
    public void onViewClicked(View view){
        switch (view.getId()){
            // Cancel does the same cleanup as onPause, apart from the floating ball. finish then
            // leads to onPause, which repeats that cleanup and also handles the floating ball.
            case R.id.fl_cancel:
                Analytics2.logEvent("external_click", Pair.create("suspension", "取消"));
                ContextHelper.hideMagnifyTip(PictureMagnifyActivity.this);
                cancelHideTimer();
                FileUtils.deleteFile(imagePath);
                finish();
                break;
            case R.id.rl_zoom_out:
                zoomOut();
                break;
            case R.id.rl_zoom_in:
                zoomIn();
                break;
        }
    }

    /**
     * Changes the scale only when both the current scale and the new scale lie within [minimum,
     * maximum]. For example, if the minimum is 1 and the scale is 1, the new value 0 is rejected
     * and nothing changes.
     */
    public final void zoomOut(){
        if (magnifier == null) {
            return;
        }
        float scale = magnifier.getScale();
        if(scale>=magnifier.getMinimumScale()&&scale<=magnifier.getMaximumScale()){
            float tempScale=scale-zoomStep;
            if(tempScale>=magnifier.getMinimumScale()&&tempScale<=magnifier.getMaximumScale()){
                // Moves the seek bar first so its position matches the scale that the button sets.
                seekBar.setProgress(tempScale);
                magnifier.setScale(tempScale);
                magnifier.postInvalidate();
            }
        }
    }

    /**
     * Same rule as zoomOut, going upward. For example, if the maximum is 4 and the scale is 3, the
     * new value 4 is applied, and the next press gives 5, which is rejected.
     */
    public final void zoomIn(){
        if (magnifier == null) {
            return;
        }
        float scale = magnifier.getScale();
        if(scale>=magnifier.getMinimumScale()&&scale<=magnifier.getMaximumScale()){
            float tempScale=scale+zoomStep;
            if(tempScale>=magnifier.getMinimumScale()&&tempScale<=magnifier.getMaximumScale()){
                seekBar.setProgress(tempScale);
                magnifier.setScale(tempScale);
                magnifier.postInvalidate();
            }
        }
    }

    /**
     * Safe to call repeatedly: after the first call the field is null, so later calls do nothing.
     */
    public final void cancelHideTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Cancels any earlier countdown first so only one runs. Ticks are ignored, and after 5000 ms
     * the tip is hidden and the first-use flag is cleared, just as a drag would do.
     */
    public final void scheduleHide() {
        cancelHideTimer();

        countDownTimer=new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                ContextHelper.hideMagnifyTip(PictureMagnifyActivity.this);
                PreferenceHelper2.put(PictureMagnifyActivity.this,"PictureMagnifyFirst", false);
            }
        }.start();
    }
}
