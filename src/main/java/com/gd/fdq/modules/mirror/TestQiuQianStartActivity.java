/*
 * Entry screen for the fortune-slip test. The back arrow and the start image both use the
 * activity's single onClick, which chooses by view id. Back finishes this screen, and the start
 * image opens TestQiuQianResultActivity while this screen stays in the back stack.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.zyt.mediation.ks.R;

public class TestQiuQianStartActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * Clicks from views with other ids fall through both branches and do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.iv_test) {
            //吕祖灵签
            startActivity(new Intent(this, TestQiuQianResultActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_qiu_qian_start);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById looks up these ids in that layout.
     */
    public final void initViews() {
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        ImageView ivTest = (ImageView) findViewById(R.id.iv_test);
        TextView mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("吕祖灵签");
        imgBack.setOnClickListener(this);
        ivTest.setOnClickListener(this);

    }

}
