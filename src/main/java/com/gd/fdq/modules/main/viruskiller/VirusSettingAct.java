/*
 * Settings screen whose single clickable entry opens the ignore-list screen, VirusWhiteAct.
 * onCreate inflates the layout, finds the views and then attaches listeners. Leaving by the back
 * key or by toolbar navigation records the same analytics event and finishes.
 */
package com.gd.fdq.modules.main.viruskiller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.Analytics2;

public class VirusSettingAct extends AbstractBaseActivity {

    public Toolbar toolbar;
    public RelativeLayout containerLayout;
    public LinearLayout whiteListEntry;

    public ImageView logoImage;
    public View statusBarView;
    public TextView titleText;
    public ImageView backImage;
    public ImageView arrowImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427419);
        // Listeners are attached to the views found here, so this order must be kept or
        // setListeners would dereference null fields.
        initViews();
        setListeners();
    }

    @Override
    public void onBackPressed() {
        Analytics2.recordEvent("csyfh_click");
        finish();
    }

    public final void initViews() {
        logoImage = (ImageView) findViewById(2131231381);
        statusBarView = findViewById(2131232905);
        toolbar = (Toolbar) findViewById(2131232356);
        titleText = (TextView) findViewById(2131232359);
        backImage = (ImageView) findViewById(2131231446);
        containerLayout = (RelativeLayout) findViewById(2131232081);

        // This row is the only view given a click action besides the toolbar navigation.
        whiteListEntry = (LinearLayout) findViewById(2131231749);
        arrowImage = (ImageView) findViewById(2131231376);
    }


    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("csyfh_click");
                finish();
            }
        });
        whiteListEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("eycxmd_click");
                // VirusWhiteAct is started without extras, and this screen is not finished, so
                // going back from the list returns here.
                Intent intent = new Intent(VirusSettingAct.this, VirusWhiteAct.class);
                startActivity(intent);
            }
        });
    }
}
