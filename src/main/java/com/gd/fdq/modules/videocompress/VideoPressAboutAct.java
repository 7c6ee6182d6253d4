/*
 * About screen for the video compression module: onCreate inflates the layout and then calls
 * initViews, which looks up the views and wires two click handlers. The toolbar's navigation icon
 * closes the screen, and the feedback text logs a click and opens FeedBackActivity only when
 * SettingsAct.canClick() allows it.
 */
package com.gd.fdq.modules.videocompress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.Analytics2;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.activity.FeedBackActivity;
import com.gd.fdq.modules.main.activity.SettingsAct;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;

/**
 * 关于页面
 */

public class VideoPressAboutAct extends AbstractBaseActivity {

    public ImageView logoImage;
    public View headerView;
    public Toolbar toolbar;
    public TextView titleText;
    public TextView feedbackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_about);
        initViews();
    }

    /**
     * Must run after setContentView, because every findViewById here searches that layout; an id
     * missing from it would leave toolbar or feedbackButton null, and setting their listeners
     * would then throw.
     */
    public final void initViews() {
        logoImage = ((ImageView) findViewById(R.id.video_press_about_logo));
        headerView = findViewById(R.id.video_press_about_header_view);
        toolbar = ((Toolbar) findViewById(R.id.video_press_about_toolbar));
        titleText = ((TextView) findViewById(R.id.video_press_about_title_text));
        feedbackButton = ((TextView) findViewById(R.id.video_press_about_feedback));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the canClick check, so taps that canClick rejects are
                // counted too.
                Analytics2.trackClick("yjfk_click");
                if (SettingsAct.canClick())
                    startActivity(new Intent(VideoPressAboutAct.this, FeedBackActivity.class));

            }
        });
    }


}
