/*
 * Binds the views of FunctionFragment's layout into its public fields and sends clicks on four
 * views to its onViewClicked, then undoes both in unbind. The constructor takes the inflated root
 * as source. Each lookup is required, so a missing id or a view of the wrong type fails in the
 * constructor rather than leaving a null field. The four View fields hold the clicked views only
 * so that unbind can detach their listeners. unbind may run once: it clears target, and a second
 * call throws.
 */
package com.gd.fdq.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gd.fdq.modules.main.view.FlippableView;
import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;

public class FunctionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null state is what marks the bindings as cleared.
   */
  public FunctionFragment target;

  public View permissionView;

  public View netSpeedView;

  public View firstActionView;

  public View secondActionView;

  @UiThread
  public FunctionFragment_ViewBinding(final FunctionFragment target, View source) {
    this.target = target;

    View view;
    target.function_rubbish = ViewFinder.findRequiredViewAsType(source, 2131231173, "field 'function_rubbish'", FlippableView.class);
    target.function_wechat = ViewFinder.findRequiredViewAsType(source, 2131231178, "field 'function_wechat'", FlippableView.class);
    target.function_deep = ViewFinder.findRequiredViewAsType(source, 2131231170, "field 'function_deep'", FlippableView.class);
    target.function_speed = ViewFinder.findRequiredViewAsType(source, 2131231174, "field 'function_speed'", FlippableView.class);
    target.function_cool = ViewFinder.findRequiredViewAsType(source, 2131231169, "field 'function_cool'", FlippableView.class);
    target.function_virus = ViewFinder.findRequiredViewAsType(source, 2131231177, "field 'function_virus'", FlippableView.class);
    target.function_battery = ViewFinder.findRequiredViewAsType(source, 2131231167, "field 'function_battery'", FlippableView.class);
    target.adViewGroupRoot = ViewFinder.findRequiredViewAsType(source, 2131230827, "field 'adViewGroupRoot'", RelativeLayout.class);
    target.adViewGroupContainer = ViewFinder.findRequiredViewAsType(source, 2131230826, "field 'adViewGroupContainer'", RelativeLayout.class);
    target.img_permission = ViewFinder.findRequiredViewAsType(source, 2131231285, "field 'img_permission'", ImageView.class);
    // This view is both stored in tv_permission and wired for clicks, so it is looked up once as a
    // plain View, cast for the field, and kept in permissionView for later listener removal. The
    // description string names both uses for the failure message.
    view = ViewFinder.findRequiredView(source, 2131232754, "field 'tv_permission' and method 'onViewClicked'");
    target.tv_permission = ViewFinder.castView(view, 2131232754, "field 'tv_permission'", TextView.class);
    permissionView = view;
    // Every listener here forwards to the same target.onViewClicked, which must tell the views
    // apart by their id.
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.function_zoom = ViewFinder.findRequiredViewAsType(source, 2131231179, "field 'function_zoom'", FlippableView.class);
    target.function_splash = ViewFinder.findRequiredViewAsType(source, 2131231175, "field 'function_splash'", FlippableView.class);
    target.function_test = ViewFinder.findRequiredViewAsType(source, 2131231176, "field 'function_test'", FlippableView.class);
    target.function_calendar = ViewFinder.findRequiredViewAsType(source, 2131231168, "field 'function_calendar'", FlippableView.class);
    view = ViewFinder.findRequiredView(source, 2131232739, "field 'tv_net_speed' and method 'onViewClicked'");
    target.tv_net_speed = ViewFinder.castView(view, 2131232739, "field 'tv_net_speed'", FlippableView.class);
    netSpeedView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // This view and the next have no field in the fragment. They exist only as click sources, so
    // their references are held only here.
    view = ViewFinder.findRequiredView(source, 2131232877, "method 'onViewClicked'");
    firstActionView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131232711, "method 'onViewClicked'");
    secondActionView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    // Guards against a double unbind. The first call clears target, so a second call fails at once
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.function_rubbish = null;
    target.function_wechat = null;
    target.function_deep = null;
    target.function_speed = null;
    target.function_cool = null;
    target.function_virus = null;
    target.function_battery = null;
    target.adViewGroupRoot = null;
    target.adViewGroupContainer = null;
    target.img_permission = null;
    target.tv_permission = null;
    target.function_zoom = null;
    target.function_splash = null;
    target.function_test = null;
    target.function_calendar = null;
    target.tv_net_speed = null;

    // Listeners are cleared on the views themselves, since the anonymous adapters capture the
    // final target parameter. The view fields are then dropped so the binding holds no views.
    permissionView.setOnClickListener(null);
    permissionView = null;
    netSpeedView.setOnClickListener(null);
    netSpeedView = null;
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
  }
}
