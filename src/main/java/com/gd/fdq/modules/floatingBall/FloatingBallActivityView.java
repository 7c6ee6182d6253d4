/*
 * Builds an overlay panel that slides up into place. It shows a usage percentage ring, a
 * brightness slider with an auto toggle, five setting tiles, shortcuts to the junk, cooling and
 * battery screens, and a native ad slot. The constructor inflates and wires the views. Attaching
 * to a window starts the slide-in, subscribes to setting events and a system-dialog broadcast, and
 * hides the floating ball; detaching undoes all three. Tapping the clean button runs a timed chain
 * that ends in updateView restoring the normal display. Close taps, shortcut taps, ad clicks, back
 * or menu key releases, and home or recent-apps presses all dismiss the panel through
 * FloatingBallManager.
 */
package com.gd.fdq.modules.floatingBall;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gd.fdq.modules.cpuCooling.CoolActivity;
import com.gd.fdq.modules.powerOptimize.activities.BatteryActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.gd.fdq.view.CircleProgressViesForFloating;
import com.gd.fdq.view.FloatingTickView;
import com.gd.fdq.view.PercentTextView;
import com.adsdk.core.FeatureFlags;
import com.common.FloatingBallManager;
import com.adsdk.core.DebugLog;
import com.common.EventBusHelper;
import com.adsdk.core.AppContext;
import com.common.FontHelper;
import com.common.ProcessHelper;
import com.common.SimpleAnimatorListener;
import com.common.BrightnessHelper;
import com.common.WhiteListHelper;
import com.common.SettingChangeEvent;
import com.adsdk.core.TaskChain;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.tt.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.android.NativeAd;
import mobi.android.base.NativeAdViewBinder;

import org.greenrobot.eventbus.Subscribe;

public class FloatingBallActivityView extends FrameLayout implements View.OnClickListener {

    public ImageView closeIcon;
    public RelativeLayout closeLayout;
    public CircleProgressViesForFloating circleProgress;
    public RelativeLayout cleanButton;

    public PercentTextView percentText;
    public TextView statusText;
    public ImageView ballImage, ballBackground;
    public LinearLayout junkLayout, coolLayout, batteryLayout;
    public RelativeLayout adContainer;
    public SeekBar brightnessSeekBar;
    /**
     * Cached copies of the last usage percentage and the screen brightness read from the system,
     * filled by updateView and syncBrightness.
     */
    public int usagePercent, brightness;
    public FloatingTickView tickView;
    public CheckBox autoBrightnessCheck;
    /**
     * Created with the constructing thread's looper, so every delayed step of the clean animation
     * chain runs back on that thread.
     */
    public Handler uiHandler = new Handler();
    public FloatingBallSettingView settingOne, settingTwo, settingThree, settingFour, settingFive;


    public FloatingBallActivityView(Context context) {
        this(context, null);
    }

    public FloatingBallActivityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters because updateView, syncBrightness and bindListeners all use fields that
     * initViews assigns. Brightness is synced before the listeners exist, so setting the seek bar
     * here does not write the value back to the system.
     */
    public FloatingBallActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        updateView(false);
        syncBrightness();
        bindListeners();
        loadAd();
    }

    /**
     * Looks up every child once and keeps it in a field. The seek bar range is set to 0 to 255 so
     * its progress can be passed to BrightnessHelper unchanged. Each setting tile gets the number
     * 1 to 5 that onEventMainThread later uses to route refreshes.
     */
    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_floating_ball_view, this, true);
        closeIcon = (ImageView) rootView.findViewById(R.id.hide_close);
        ballBackground = (ImageView) rootView.findViewById(R.id.ball_back_image);
        adContainer = (RelativeLayout) rootView.findViewById(R.id.fl_close_container);
        brightnessSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_brightness);
        brightnessSeekBar.setMax(255);

        autoBrightnessCheck = (CheckBox) rootView.findViewById(R.id.auto_brightness_check);

        settingOne = (FloatingBallSettingView) rootView.findViewById(R.id.setting_one);
        settingOne.setInfo(1);

        settingTwo = (FloatingBallSettingView) rootView.findViewById(R.id.setting_two);
        settingTwo.setInfo(2);

        settingThree = (FloatingBallSettingView) rootView.findViewById(R.id.setting_three);
        settingThree.setInfo(3);

        settingFour = (FloatingBallSettingView) rootView.findViewById(R.id.setting_four);
        settingFour.setInfo(4);

        settingFive = (FloatingBallSettingView) rootView.findViewById(R.id.setting_five);
        settingFive.setInfo(5);

        junkLayout = (LinearLayout) rootView.findViewById(R.id.junk_layout);
        coolLayout = (LinearLayout) rootView.findViewById(R.id.cpu_layout);
        batteryLayout = (LinearLayout) rootView.findViewById(R.id.battery_layout);

        cleanButton = (RelativeLayout) rootView.findViewById(R.id.rl_clean_button);
        percentText = (PercentTextView) rootView.findViewById(R.id.percent_text);
        statusText = (TextView) rootView.findViewById(R.id.status_text);

        tickView = (FloatingTickView) rootView.findViewById(R.id.iv_app_icon);

        circleProgress = (CircleProgressViesForFloating) rootView.findViewById(R.id.circle_progress);
        // A duration of 0 sets the ring to the current usage at once, with no visible sweep.
        circleProgress.animateProgress(FeatureFlags.getInstance().getUsagePercent(), 0, false);
        ballImage = (ImageView) rootView.findViewById(R.id.ball_image);
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.hide_image_view);
    }

    /**
     * The mode value 1 is treated as automatic brightness: the box is checked and the slider is
     * disabled so the user cannot fight the automatic level. Once bindListeners has run, setting
     * progress here fires onProgressChanged, which writes the read value straight back to the
     * system.
     */
    public final void syncBrightness() {
        brightness = BrightnessHelper.getBrightness(AppContext.get());
        brightnessSeekBar.setProgress(brightness);
        int mode = BrightnessHelper.getBrightnessMode(AppContext.get());
        autoBrightnessCheck.setChecked(mode == 1);
        brightnessSeekBar.setEnabled(mode != 1);
    }

    /**
     * Returns early when ads are turned off. Otherwise the binder maps the views of the ad layout
     * to the native ad parts, and a 320 by 160 ad is requested. The result arrives later in
     * adListener.
     */
    public final void loadAd() {
        if (AppContext.isAdDisabled()) {
            return;
        }

        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(AppContext.get(), R.layout.ad_layout)
                .mediaId(com.zyt.mediation.ks.R.id.nad_native_ad_media)
                .adChoicesImageId(com.zyt.mediation.ks.R.id.nad_native_ad_choices_image)
                .iconImageId(com.zyt.mediation.ks.R.id.nad_native_ad_icon_image)
                .titleTextId(com.zyt.mediation.ks.R.id.nad_native_ad_title_text)
                .subtitleTextId(com.zyt.mediation.ks.R.id.nad_native_ad_subtitle_text)
                .callToActionTextId(com.zyt.mediation.ks.R.id.nad_native_ad_call_to_action_text)
                .build();
        NativeAd.loadAd("21150",
                AdParam.create()
                        .setNativeAdViewBinder(binder)
                        .setSize(320, 160)
                        .build(),
                adListener);
    }

    /**
     * Receives the outcome of loadAd. A failed load only logs, and a close needs no action.
     */
    public NativerAdListener adListener = new NativerAdListener() {

        @Override
        public void onError(String adId, String error) {
            Log.d("FloatingBall", "loadAd onError: ");
        }

        @Override
        public void onAdLoaded(String s, NativerAdResponse nativerAdResponse) {
            // The panel may have been torn down before the ad arrives, so a missing container
            // drops the ad.
            if (adContainer == null) {
                return;
            }
            // Clears any earlier ad so that a repeated load shows only one ad in the slot.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            nativerAdResponse.show(adContainer);
        }

        @Override
        public void onAdClicked(String s) {
            Log.d("FloatingBall", "loadAd clicked");
            // Clicking the ad leaves the panel, so it is dismissed at the same moment.
            FloatingBallManager.getInstance().hideActivityView();
        }

        @Override
        public void onAdClosed(String s) {

        }
    };


    /**
     * Routes all tap targets to onClick. The slider and the check box get their own listeners,
     * which keep system brightness in step with the controls.
     */
    public final void bindListeners() {
        closeIcon.setOnClickListener(this);
        ballBackground.setOnClickListener(this);
        junkLayout.setOnClickListener(this);
        coolLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and programmatic setProgress calls, because fromUser is
                // not checked.
                BrightnessHelper.setBrightness(AppContext.get(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        autoBrightnessCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning auto on reads the level the system now reports and moves the slider to
                // it, which also writes it back through onProgressChanged, and then locks the
                // slider. Turning auto off only unlocks the slider and leaves its position
                // unchanged.
                if (isChecked) {
                    BrightnessHelper.startAutoBrightness(AppContext.get());
                    brightnessSeekBar.setProgress(BrightnessHelper.getBrightness(AppContext.get()));
                    brightnessSeekBar.setEnabled(false);
                } else {
                    BrightnessHelper.stopAutoBrightness(AppContext.get());
                    brightnessSeekBar.setEnabled(true);
                }
            }
        });
    }

    /**
     * Delivered only while attached, because registration happens in onAttachedToWindow. The event
     * type picks the tile whose setInfo number matches; for example, type 3 refreshes
     * settingThree. Types outside 1 to 5 are ignored.
     */
    @Subscribe
    public void onEventMainThread(SettingChangeEvent event) {
        DebugLog.debug("FloatingBallSettingView", "event" + event.type);
        switch (event.type) {
            case 1:
                settingOne.refreshState(1);
                break;
            case 2:
                settingTwo.refreshState(2);
                break;
            case 3:
                settingThree.refreshState(3);
                break;
            case 4:
                settingFour.refreshState(4);
                break;
            case 5:
                settingFive.refreshState(5);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animates from 1 to 0, multiplied by the view height, so the root starts one full height
        // lower and rises into place over 500 ms. With a height of 1200 px, the halfway frame sits
        // 600 px low.
        ValueAnimator showAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                getRootView().setTranslationY(value * getHeight());
            }
        });
        showAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The close icon appears only after the slide ends, so it cannot be tapped
                // mid-animation.
                closeIcon.setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
        EventBusHelper.getInstance().register(this);
        // The ball is hidden while the panel is showing, and onDetachedFromWindow shows it again.
        FloatingBallManager.getInstance().setBallVisible(false);
        // Brightness is read again on every attach, because it may have changed while the panel
        // was hidden.
        syncBrightness();

        try {
            // The close-system-dialogs broadcast carries a reason extra that homeKeyReceiver
            // inspects. Registration failures are swallowed, so the panel still shows without
            // home-key dismissal.
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getContext().registerReceiver(homeKeyReceiver, homeFilter);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
        FloatingBallManager.getInstance().setBallVisible(true);

        try {
            // Any failure here, such as the receiver never having been registered, is swallowed so
            // that detaching always completes.
            getContext().unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Each shortcut starts its screen from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK because there is no activity to launch from, and then dismisses
        // the panel.
        switch (v.getId()) {
            case R.id.hide_close:
                FloatingBallManager.getInstance().hideActivityView();
                break;
            case R.id.hide_image_view:
                FloatingBallManager.getInstance().hideActivityView();
                break;
            case R.id.junk_layout:
                Intent intentJunk = new Intent(AppContext.get(), ScanDetialJunkActivity.class);
                intentJunk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intentJunk);
                FloatingBallManager.getInstance().hideActivityView();
                break;
            case R.id.cpu_layout:
                Intent intentCPU = new Intent(AppContext.get(), CoolActivity.class);
                intentCPU.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intentCPU);
                FloatingBallManager.getInstance().hideActivityView();
                break;
            case R.id.battery_layout:
                Intent intentBattery = new Intent(AppContext.get(), BatteryActivity.class);
                intentBattery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intentBattery);
                FloatingBallManager.getInstance().hideActivityView();
                break;
            // Starts the clean sequence. At 0 ms the status switches to a cleaning message and the
            // button is made unclickable, so a second tap cannot start an overlapping run. The
            // intro animation then plays while running packages are killed on a background task.
            // At 1800 ms the text fades out and back in, at 2800 ms the tick plays, and 1500 ms
            // after the tick ends updateView resets the display and re-enables the button.
            case R.id.rl_clean_button:
                statusText.setText(R.string.junk_cleaning);
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                cleanButton.setClickable(false);
                playIntroAnimation();
                TaskChain.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<String> processList = ProcessHelper.getRunningPackages(AppContext.get());
                        // The user's white list comes from the white_list preferences. A missing
                        // key yields an empty set, so only the default white list then protects
                        // packages.
                        Set<String> whiteProcessSet = AppContext.get().getSharedPreferences("white_list", Context.MODE_PRIVATE).getStringSet("selected_app_name_set", new HashSet<String>());
                        Set<String> keepProcess = WhiteListHelper.getDefaultWhiteList();
                        for (String packageName : processList) {
                            // A package is killed only if it is absent from both the user's white
                            // list and the default white list; otherwise it is logged as ignored.
                            if (!whiteProcessSet.contains(packageName) && !keepProcess.contains(packageName)) {
                                DebugLog.info("Kill: " + packageName);
                                ProcessHelper.killPackage(packageName);
                            } else {
                                DebugLog.info("Ignore: " + packageName);
                            }
                        }
                    }
                });
                //1.8s后淡出百分比，再淡入清理完成的文字
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 300 ms fade-out lowers both texts together. When it ends, the
                        // percentage is removed and the fade-in starts, raising only the status
                        // text, now showing the cleaned message.
                        tickView.setVisibility(GONE);
                        final ValueAnimator percentOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300);
                        final ValueAnimator percentInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300);
                        percentOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                percentText.setAlpha((Float) animation.getAnimatedValue());
                                statusText.setAlpha((Float) animation.getAnimatedValue());
                            }
                        });
                        percentOutAnimator.addListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                percentInAnimator.start();
                                percentText.setVisibility(GONE);
                            }
                        });
                        percentInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The cleaned text and its size are set on every frame of the
                                // fade-in, so the message is already in place when the text
                                // becomes visible.
                                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                statusText.setText(R.string.junk_cleaned);
                                statusText.setAlpha((Float) animation.getAnimatedValue());
                            }
                        });
                        percentOutAnimator.start();
                        // Posted 1000 ms after the fades start, leaving 400 ms after the 600 ms of
                        // fading before the tick appears. Exceptions are swallowed so a failure
                        // here cannot crash the thread.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    playTickAnimation();
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                    }
                }, 1800);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the panel when the close-system-dialogs broadcast reports either a home press or a
     * recent-apps press; any other reason is ignored.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String reasonKey = "reason";
        String homeKey = "homekey";
        String recentAppsKey = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKey)) {
                    FloatingBallManager.getInstance().hideActivityView();
                } else if (TextUtils.equals(reason, recentAppsKey)) {
                    FloatingBallManager.getInstance().hideActivityView();
                }
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key releases are acted on, so each back or menu press dismisses the panel once. The
        // event still goes to super either way.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                DebugLog.debug("FloatingBallActivityView", "KeyEvent.KEYCODE_BACK");
                FloatingBallManager.getInstance().hideActivityView();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Resets everything the clean sequence changed: both texts become visible and opaque again,
     * the tick is hidden, and the status message and size return to their normal values. When
     * animY is true the percentage counts up over 1000 ms; when false it changes at once, as in
     * the constructor. The ring is always set without animation.
     */
    public final void updateView(boolean animY) {
        usagePercent = FeatureFlags.getInstance().getUsagePercent();
        percentText.setVisibility(View.VISIBLE);
        percentText.setAlpha(1.0f);
        statusText.setVisibility(View.VISIBLE);
        statusText.setAlpha(1.0f);
        tickView.setVisibility(View.GONE);

        DebugLog.debug("FloatingBallActivity", "updateView", usagePercent);
        percentText.setPercent(usagePercent, animY ? 1000L : 0L, true);
        percentText.setTextColor(Color.WHITE);
        percentText.setTypeface(FontHelper.getNumberTypeface());
        statusText.setTypeface(FontHelper.getTextTypeface());
        statusText.setText(R.string.floating_junk_clean);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        circleProgress.animateProgress(usagePercent, 0, false);
    }

    /**
     * Swaps the texts for the tick view and plays its animator. 1500 ms after the tick finishes,
     * the normal view is restored and the clean button is re-enabled, which ends the sequence
     * started in onClick. Exceptions in that final step are swallowed.
     */
    public final void playTickAnimation() {
        AnimatorSet tickSet = new AnimatorSet();
        tickView.setVisibility(VISIBLE);
        ValueAnimator tickAnimator = tickView.createTickAnimator();
        tickAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateView(true);
                            cleanButton.setClickable(true);
                        } catch (Exception e) {
                        }
                    }
                }, 1500);
            }
        });
        percentText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        tickSet.playTogether(tickAnimator);
        tickSet.start();
    }

    /**
     * Over the first 500 ms the clean button shrinks to 0.8 and returns to full size. Only when
     * that bounce ends does the ball image grow from 1 to 5 times its size while fading to
     * transparent over another 500 ms. In parallel, the ring and the percentage both run down to
     * zero over 1500 ms.
     */
    public final void playIntroAnimation() {
        new AnimatorSet();
        AnimatorSet set = new AnimatorSet();
        final AnimatorSet ballSet = new AnimatorSet();
        //先缩小后恢复
        ObjectAnimator bounceAnimatorX = ObjectAnimator.ofFloat(cleanButton, "scaleX", 1f, 0.8f, 1f).setDuration(500);
        ObjectAnimator bounceAnimatorY = ObjectAnimator.ofFloat(cleanButton, "scaleY", 1f, 0.8f, 1f).setDuration(500);

        circleProgress.animateProgress(0, 1500, true);//圆环进度归零
        percentText.animateToZero(1500, true);

        //小球放大5倍并淡出
        ballImage.setVisibility(View.VISIBLE);
        final ValueAnimator ballScaleAnimator = ValueAnimator.ofFloat(1f, 5f).setDuration(500);
        ballScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                ballImage.setScaleX(scale);
                ballImage.setScaleY(scale);
            }
        });
        final ValueAnimator outterAlphaAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500);
        outterAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ballImage.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        set.playTogether(bounceAnimatorX, bounceAnimatorY);
        set.start();
        // The listener is added after start, but the bounce cannot finish before the next frame,
        // so the end callback still fires and chains the ball burst.
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ballSet.playTogether(ballScaleAnimator, outterAlphaAnimator);
                ballSet.start();
            }
        });
    }
}
