/*
 * Binds the views of a PermissionManageActivity layout into the activity's fields and sends clicks
 * on seven of them to the activity's onViewClicked. unbind undoes that work. The constructor looks
 * up each view by id under the given source view. Four display-only views go straight into the
 * target's fields. The seven clickable views are also kept as plain Views in this object so their
 * listeners can be removed later. unbind may run only once, because the first call clears target
 * and a second call then throws IllegalStateException.
 */
package com.gd.fdq.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;

/**
 * The View fields below hold the same instances as the matching target fields. They are kept here
 * because unbind nulls the target's fields before it detaches the listeners.
 */
public class PermissionManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  public PermissionManageActivity target;

  public View windowClickView;

  public View notificationClickView;

  public View userClickView;

  public View selfClickView;

  public View batteryClickView;

  public View msgNotifyClickView;

  public View tvCleanView;

  /**
   * Runs on the UI thread. Each lookup passes ViewFinder a text naming the field, and for
   * clickable views also the method, that the id is bound to.
   */
  @UiThread
  public PermissionManageActivity_ViewBinding(PermissionManageActivity target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_tip1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    View view;
    // The assignment inside the call lets one lookup serve twice: the view is cast to TextView for
    // the target field and is also kept untyped in view for the listener bookkeeping.
    target.window_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.window_click, "field 'window_click' and method 'onViewClicked'"), R.id.window_click, "field 'window_click'", TextView.class);
    windowClickView = view;
    // Every listener forwards the clicked view itself, so onViewClicked has to tell the seven
    // views apart by their ids.
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.notification_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.notification_click, "field 'notification_click' and method 'onViewClicked'"), R.id.notification_click, "field 'notification_click'", TextView.class);
    notificationClickView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.user_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.user_click, "field 'user_click' and method 'onViewClicked'"), R.id.user_click, "field 'user_click'", TextView.class);
    userClickView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.self_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.self_click, "field 'self_click' and method 'onViewClicked'"), R.id.self_click, "field 'self_click'", TextView.class);
    selfClickView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.battery_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.battery_click, "field 'battery_click' and method 'onViewClicked'"), R.id.battery_click, "field 'battery_click'", TextView.class);
    batteryClickView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.msgNotify_click = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.msgNotify_click, "field 'msgNotify_click' and method 'onViewClicked'"), R.id.msgNotify_click, "field 'msgNotify_click'", TextView.class);
    msgNotifyClickView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_clean = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onViewClicked'"), R.id.tv_clean, "field 'tv_clean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is set
    // to null.
    PermissionManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.tvCount = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.window_click = null;
    target.notification_click = null;
    target.user_click = null;
    target.self_click = null;
    target.battery_click = null;
    target.msgNotify_click = null;
    target.tv_clean = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping a
    // reference to the activity after unbind.
    windowClickView.setOnClickListener(null);
    windowClickView = null;
    notificationClickView.setOnClickListener(null);
    notificationClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    selfClickView.setOnClickListener(null);
    selfClickView = null;
    batteryClickView.setOnClickListener(null);
    batteryClickView = null;
    msgNotifyClickView.setOnClickListener(null);
    msgNotifyClickView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
