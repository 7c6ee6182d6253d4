/*
 * Hosts a single FunctionFragment in framLayout under the tag "fun_content", reusing one the
 * fragment manager restored. The toolbar's navigation arrow closes the screen.
 */
package com.gd.fdq.modules.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.FunctionFragment;
import com.zyt.mediation.tt.R;

public class FunctionActivity extends AbstractBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427382);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment restored by the manager is reused; otherwise a new one is created and added.
        Fragment mContentFragment = getSupportFragmentManager().findFragmentByTag("fun_content");
        if (mContentFragment == null) {
            mContentFragment = new FunctionFragment();
        }
        // Adding only when the fragment is not yet attached avoids adding the same fragment twice,
        // which the fragment manager rejects.
        if (!mContentFragment.isAdded()) {
            beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            beginTransaction.add(R.id.framLayout, mContentFragment, "fun_content");
        }
        beginTransaction.show(mContentFragment);
        // This commit does not throw if the activity's state was already saved, but the change can
        // then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
