/*
 * Hosts a single MeFragment in the fun_content container, below a toolbar whose navigation button
 * closes the screen. start() can launch it from any Context, in a new task and without an
 * animation. onCreate reuses a fragment already registered under the "fun_content" tag, so only
 * one instance is ever attached.
 */
package com.gd.fdq.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.MeFragment;

public class MeActivity extends AbstractBaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an Activity, such as an application
     * or service context.
     */
    public static void start(Context context) {
        Intent s = new Intent(context, MeActivity.class);
        s.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        s.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(s);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking the fragment up by tag first stops a second copy being added when the fragment
        // manager has already restored one after recreation.
        Fragment meFragment = fragmentManager.findFragmentByTag("fun_content");
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        if (!meFragment.isAdded()) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).add(R.id.fun_content, meFragment, "fun_content");
        }
        transaction.show(meFragment);
        // The commit still goes through if the activity state was already saved, but this add can
        // then be lost on restore.
        transaction.commitAllowingStateLoss();

        Toolbar toolbar = findViewById(R.id.toolbar_fun);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
