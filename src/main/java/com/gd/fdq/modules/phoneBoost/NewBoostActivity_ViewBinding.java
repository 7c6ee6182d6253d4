/*
 * Connects NewBoostActivity to its layout: the constructor looks up seven views by id, stores them
 * in the activity's fields, and routes clicks on the app-list and clean buttons to onViewClicked.
 * unbind undoes this by clearing those fields and removing both click listeners. A second unbind
 * throws, because activityRef is already null by then.
 */
package com.gd.fdq.modules.phoneBoost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;

public class NewBoostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public NewBoostActivity activityRef;
    /**
     * Kept so that unbind can remove the listener set on this view.
     */
    public View appListButton;
    public View cleanButton;

    @UiThread
    public NewBoostActivity_ViewBinding(NewBoostActivity target, View source) {
        activityRef = target;
        target.tvProgress = ViewFinder.findViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.groupDetail = ViewFinder.findViewAsType(source, R.id.group_detail, "field 'groupDetail'", Group.class);
        target.tvCount = ViewFinder.findViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lottieAnimView = ViewFinder.findViewAsType(source, R.id.lottie_view, "field 'lottieAnimView'", LottieAnimationView.class);
        target.constraintLayout = ViewFinder.findViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.adView = ViewFinder.findViewAsType(source, R.id.ad_view, "field 'adView'", RelativeLayout.class);
        View view;
        view = ViewFinder.findView(source, R.id.scan_app_list, "method 'onViewClicked'");
        appListButton = view;
        // Both buttons share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findView(source, R.id.clean_button, "method 'onViewClicked'");
        cleanButton = view;
        view.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBoostActivity target = activityRef;
        // Catches a second unbind, since the first one nulls activityRef.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activityRef = null;
            target.tvProgress = null;
            target.groupDetail = null;
            target.tvCount = null;
            target.toolbar = null;
            target.lottieAnimView = null;
            target.constraintLayout = null;
            target.adView = null;
            // Removing the listener drops the anonymous adapter that captured target, so the
            // button no longer refers to the activity.
            appListButton.setOnClickListener(null);
            appListButton = null;
            cleanButton.setOnClickListener(null);
            cleanButton = null;
        }
    }
}
