/*
 * Binds the fragment's views by resource id when constructed and releases them on unbind. The
 * constructor looks up each required view under source and assigns it to the matching field on
 * target. It routes clicks on tv_ok and img_select to target.onViewClicked through a
 * ClickListenerAdapter. Those two views are also kept here so unbind can detach their listeners
 * after the target's fields are cleared. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.gd.fdq.modules.softmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;

public class AppUninstallListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public AppUninstallListFragment target;

  /**
   * Kept so unbind can remove the click listener even after target.tv_ok has been set to null.
   */
  public View tvOkView;

  public View imgSelectView;

  /**
   * Must run on the UI thread; source is the root view searched for every id below.
   */
  @UiThread
  public AppUninstallListFragment_ViewBinding(final AppUninstallListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView_top = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'recyclerView_top'", RecyclerView.class);
    target.recyclerView_bottom = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView_bottom, "field 'recyclerView_bottom'", RecyclerView.class);
    // tv_ok is both a field and a click target, so the plain view is found first and then cast,
    // letting the same reference receive the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = ViewFinder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as tv_ok; both listeners call one onViewClicked, which has to tell the two
    // views apart by the clicked view.
    view = ViewFinder.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onViewClicked'");
    target.img_select = ViewFinder.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
    imgSelectView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_not_user_size = ViewFinder.findRequiredViewAsType(source, R.id.tv_not_user_size, "field 'tv_not_user_size'", TextView.class);
    target.tv_not_user_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_not_user_count, "field 'tv_not_user_count'", TextView.class);
    target.top_group = ViewFinder.findRequiredViewAsType(source, R.id.top_group, "field 'top_group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target's fields be cleared after this.target is nulled; the null check
    // makes a repeated unbind fail fast.
    AppUninstallListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_top = null;
    target.recyclerView_bottom = null;
    target.tv_ok = null;
    target.img_select = null;
    target.tv_not_user_size = null;
    target.tv_not_user_count = null;
    target.top_group = null;

    // Removing the listeners stops these views holding the anonymous adapters, which reference
    // target.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
  }
}
