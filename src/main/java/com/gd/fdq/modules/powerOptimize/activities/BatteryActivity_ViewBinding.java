/*
 * Connects BatteryActivity to its inflated layout. The constructor finds each required view in
 * source, casts it and stores it in the matching field of the target. It binds two click views,
 * one_tap_boost and button_boost, each through its own ClickListenerAdapter that passes the
 * clicked view to target.onViewClicked, whose switch on the view id picks the action. Both click
 * views are kept here so unbind can detach their listeners. unbind clears the target's view fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.modules.powerOptimize.views.BatterySaverTextProgress;
import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;

public class BatteryActivity_ViewBinding implements Unbinder {
  public BatteryActivity target;

  public View oneTapBoostView;

  public View buttonBoostView;

  @UiThread
  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    target.tvProgress = ViewFinder.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.bsProgress = ViewFinder.findRequiredViewAsType(source, R.id.bsProgress, "field 'bsProgress'", BatterySaverTextProgress.class);
    target.groupDetail = ViewFinder.findRequiredViewAsType(source, R.id.groupDetail, "field 'groupDetail'", Group.class);
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.lottieAnimView = ViewFinder.findRequiredViewAsType(source, R.id.lottieAnimView, "field 'lottieAnimView'", LottieAnimationView.class);
    // These click views are looked up without assigning any target field; only their listeners are
    // bound.
    view = ViewFinder.findRequiredView(source, R.id.one_tap_boost, "method 'onViewClicked'");
    oneTapBoostView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because one handler serves both buttons and chooses by id.
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_boost, "method 'onViewClicked'");
    buttonBoostView = view;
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
    BatteryActivity target = this.target;
    // A null target means the bindings were already released; unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.bsProgress = null;
    target.groupDetail = null;
    target.tvCount = null;
    target.toolbar = null;
    target.tv_tip = null;
    target.lottieAnimView = null;

    // Both listeners are removed, since each anonymous adapter holds the activity.
    oneTapBoostView.setOnClickListener(null);
    oneTapBoostView = null;
    buttonBoostView.setOnClickListener(null);
    buttonBoostView = null;
  }
}
