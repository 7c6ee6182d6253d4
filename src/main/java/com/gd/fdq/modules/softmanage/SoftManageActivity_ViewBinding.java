/*
 * Connects SoftManageActivity's six view fields to views found by id under the given root view,
 * and clears them again. The constructor fills each field through
 * ViewFinder.findRequiredViewAsType, passing a field label and the expected class. unbind can run
 * only once: it drops the activity reference, and a second call throws IllegalStateException.
 */
package com.gd.fdq.modules.softmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.adsdk.core.ViewFinder;

public class SoftManageActivity_ViewBinding implements Unbinder {
  public SoftManageActivity activity;

  @UiThread
  public SoftManageActivity_ViewBinding(SoftManageActivity activity, View source) {
    this.activity = activity;
    activity.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.lottieAnimView = ViewFinder.findRequiredViewAsType(source, R.id.content_scan_lottie, "field 'lottieAnimView'", LottieAnimationView.class);
    activity.group = ViewFinder.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    activity.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftManageActivity target = activity;
    // Copying to a local and then nulling the field makes a repeat call fail at this check instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    // After unbinding, lottieAnimView is null, and the activity's callbacks check for that before
    // using it.
    target.lottieAnimView = null;
    target.group = null;
    target.tv_tip = null;
  }
}
