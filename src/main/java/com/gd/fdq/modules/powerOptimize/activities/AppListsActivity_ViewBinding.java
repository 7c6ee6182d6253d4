/*
 * Connects AppListsActivity to its inflated layout. The constructor finds each required view in
 * source, casts it, stores it in the matching field of the target, and routes clicks on tvClean
 * through ClickListenerAdapter to target.onViewClicked. The tvClean view is also kept here so that
 * unbind can detach its listener. unbind nulls the target's view fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;

public class AppListsActivity_ViewBinding implements Unbinder {
  public AppListsActivity target;

  public View tvCleanView;

  @UiThread
  public AppListsActivity_ViewBinding(final AppListsActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = ViewFinder.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tv_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tem_unit = ViewFinder.findRequiredViewAsType(source, R.id.tem_unit, "field 'tem_unit'", TextView.class);
    target.tv_size = ViewFinder.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tip_title = ViewFinder.findRequiredViewAsType(source, R.id.tip_title, "field 'tip_title'", TextView.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTip = ViewFinder.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // tvClean is looked up once and used both for the field and for the click binding. The
    // description string names both uses for the lookup's error message.
    view = ViewFinder.findRequiredView(source, R.id.tvClean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = ViewFinder.castView(view, R.id.tvClean, "field 'tvClean'", TextView.class);
    // Kept so that unbind can remove the listener even after the target's field has been cleared.
    tvCleanView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListsActivity target = this.target;
    // A cleared target marks bindings that were already released, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.tv_count = null;
    target.tem_unit = null;
    target.tv_size = null;
    target.tip_title = null;
    target.toolbar = null;
    target.tvTip = null;
    target.tvClean = null;

    // Removing the listener stops the anonymous adapter, which holds the activity, from being
    // reachable through the view.
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
