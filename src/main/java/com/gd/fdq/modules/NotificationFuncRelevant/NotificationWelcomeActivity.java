/*
 * Guides the user to grant notification-listener access. The button either opens the system
 * notification listener settings with request code 10 and, one second later, starts
 * NotiPermissiionShowActivity, or goes straight to NotificationListActivity with the "source"
 * extra when access is already on. When settings returns, onActivityResult checks access again
 * and, if it is on and the last enabled time is positive, records the grant and opens the list; it
 * finishes whenever access is on. A Lottie animation plays 500 ms after each resume, and onDestroy
 * cancels the animations and pending handler callbacks.
 */
package com.gd.fdq.modules.NotificationFuncRelevant;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.core.AppRepository;
import com.adsdk.core.Analytics2;
import com.core.BackPressHelper;
import com.adsdk.core.NotificationPermissionHelper;

public class NotificationWelcomeActivity extends AbstractBaseActivity {

    public TextView permissionButton;
    public TextView hintView;
    public LottieAnimationView animationView;
    public AnimatorSet animatorSet = null;
    /**
     * Filled from the "source" extra in initViews and forwarded to NotificationListActivity; it
     * becomes null when the launching intent lacks that extra.
     */
    public String source = "";

    /**
     * Bound to the main looper so delayed runnables run on the UI thread; onDestroy removes
     * whatever is still pending.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A new intent delivered to a running instance is ignored, so source and the show analytics
     * from initViews are not refreshed.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code used when the settings screen is opened from the button.
        if (requestCode == 10) {
            //已授权
            NotificationPermissionHelper instance = NotificationPermissionHelper.Holder.getInstance();
            // If access is still off, nothing happens and this page stays open.
            if (instance.isEnabled(this)) {
                Analytics2.logEvent("NotiMPermissionReqSuc");
                long lastEnabledTime = instance.getLastEnabledTime();
                // A last enabled time of zero or less skips recording and the list screen, but the
                // page still finishes.
                if (lastEnabledTime > 0) {
                    AppRepository.Holder.getInstance().recordPermissionGranted(this);
                    Intent intent = new Intent(this, NotificationListActivity.class);
                    intent.putExtra("source", source);
                    startActivity(intent);
                }
                finish();
            }
        }
    }



    @Override
    public void onBackPressed() {
        BackPressHelper.handleBackPress(this);
        // Finishing here takes the place of the default back handling, which is not called.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_permission_guide);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != animationView) {
            animationView.cancelAnimation();
        }
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (null != handler) {
            // A null token removes every pending callback, including the delayed start of
            // NotiPermissiionShowActivity if the page is destroyed within that second.
            handler.removeCallbacksAndMessages(null);
        }
        Analytics2.logEvent("NotiMPermissionViewClose");
    }

    @Override
    public void onResume() {
        animationView.setVisibility(View.VISIBLE);
        // Playback starts 500 ms after each resume; with a repeat count of 0 it plays once each
        // time.
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != animationView) {
                    animationView.playAnimation();
                }
            }
        },500);
        super.onResume();
        Analytics2.logPageShow("notice_guide_page_show");
    }

    public final void initToolbar() {
        Toolbar noticePermissionToolbar = findViewById(R.id.notification_title);

        noticePermissionToolbar.setTitle(R.string.home_card_notice_guide_title);
        noticePermissionToolbar.setTitleTextColor(Color.WHITE);
        noticePermissionToolbar.setNavigationIcon(R.drawable.toolbar_back_icon);
        setSupportActionBar(noticePermissionToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void initViews() {
        initToolbar();
        permissionButton = (TextView) findViewById(R.id.notice_permission_hint_button);
        hintView = (TextView) findViewById(R.id.guide_hint_text);
        animationView = findViewById(R.id.anim_view);
        setupAnimation(animationView, "anim/notification/images", "anim/notification/data.json");
        // The hint text starts fully transparent.
        hintView.setAlpha(0f);

        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.logEvent("NotiMPermissionViewCli");
                if (!NotificationPermissionHelper.Holder.getInstance().isEnabled(NotificationWelcomeActivity.this)) {
                    Analytics2.logEvent("NotiMPermissionGuideShow");
                    // Marks the guide as shown before leaving for the settings screen.
                    AppRepository.Holder.getInstance().setGuideShown(true);

                    try {
                        // If no activity handles this settings action, the exception is caught,
                        // the delayed launch is never posted, and the click only logs.
                        startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 10);
                        // After 1000 ms, NotiPermissiionShowActivity is started on top of the
                        // settings screen.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NotificationWelcomeActivity.this.startActivity(new Intent(NotificationWelcomeActivity.this, NotiPermissiionShowActivity.class));
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(NotificationWelcomeActivity.this, NotificationListActivity.class);
                    intent.putExtra("source", getSource());
                    startActivity(intent);
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("source");
            // "result" logs value 2, "main" logs value 1, and any other or missing source logs no
            // show event.
            if ("result".equals(source)) {
                Analytics2.logEventValue("NotiMPermissionViewShow", "2");
            } else if ("main".equals(source)) {
                Analytics2.logEventValue("NotiMPermissionViewShow", "1");
            }
        }

    }

    public final void setupAnimation(LottieAnimationView imageView, String imagePath, String jsonPath) {
        imageView.useHardwareAcceleration();
        imageView.setImageAssetsFolder(imagePath);
        imageView.setAnimation(jsonPath);
        // A repeat count of 0 means one play per playAnimation call.
        imageView.setRepeatCount(0);
    }

    private Handler getHandler() {
        return handler;
    }

    private String getSource() {
        return source;
    }

}
