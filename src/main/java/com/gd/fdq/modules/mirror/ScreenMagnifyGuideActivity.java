/*
 * Guide screen built on BaseActivity's hooks: getLayoutId supplies the layout, and initData sets
 * the status bar style and makes the tv_ok button close the screen.
 */
package com.gd.fdq.modules.mirror;

import android.view.View;

import com.gd.fdq.mvpbase.BaseActivity;
import com.zyt.mediation.ks.R;

public class ScreenMagnifyGuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_magnify_guide;
    }

    @Override
    public void initData() {
        BaseActivity.setStatusBarStyle(this, false);

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
}
