package com.gd.fdq.modules.main.netspeedtest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;

/**
 * Host screen of NetSpeedTestFrag (started by NewMainFragment, FunctionFragment and AdActivity).
 */
public class NetSpeedTestActivity extends AbstractBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_speed_test);
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // fromType 2: a screen of its own, so the fragment loads its ad once its view is made.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.net_speed_content, NetSpeedTestFrag.newInstance(2), "net_speed_content");
            transaction.commitAllowingStateLoss();
        }
        Toolbar toolbar = findViewById(R.id.net_speed_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
