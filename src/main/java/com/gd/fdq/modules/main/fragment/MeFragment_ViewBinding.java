/*
 * Wires MeFragment's layout to its @BindView fields and its six clickable views to onViewClicked,
 * and reverses both in unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails in the constructor. The six View fields exist only so that unbind can remove the
 * listeners. After one unbind target is null, and a further call throws.
 */
package com.gd.fdq.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gd.fdq.modules.main.view.MainFunctionItemView;
import com.mobiui.coin.view.RedBubbleView;
import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Once it runs, the fields it nulls include adViewGroup, which MeFragment's
   * ad callback checks before showing an ad.
   */
  public MeFragment target;

  public View permissionView;

  public View updateView;

  public View aboutView;

  public View itemScoreView;

  public View walletView;

  public View feedbackView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = ViewFinder.findRequiredViewAsType(source, 2131231907, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTodayGold = ViewFinder.findRequiredViewAsType(source, 2131232829, "field 'tvTodayGold'", TextView.class);
    target.tv_permission_tip = ViewFinder.findRequiredViewAsType(source, 2131232756, "field 'tv_permission_tip'", TextView.class);
    // view_red_point needs no cast because the field is a plain View.
    target.view_red_point = ViewFinder.findRequiredView(source, 2131232936, "field 'view_red_point'");
    target.adViewGroup = ViewFinder.findRequiredViewAsType(source, 2131230825, "field 'adViewGroup'", RelativeLayout.class);
    target.adView = ViewFinder.findRequiredViewAsType(source, 2131230822, "field 'adView'", RelativeLayout.class);
    target.redBubbleView = ViewFinder.findRequiredViewAsType(source, 2131231828, "field 'redBubbleView'", RedBubbleView.class);
    // The rating item is both a bound field and a click source, so one lookup feeds both the cast
    // field and the listener.
    view = ViewFinder.findRequiredView(source, 2131231825, "field 'itemScore' and method 'onViewClicked'");
    target.itemScore = ViewFinder.castView(view, 2131231825, "field 'itemScore'", MainFunctionItemView.class);
    itemScoreView = view;
    // All six listeners call the same target.onViewClicked. The ids registered here must stay in
    // step with the @OnClick list and the switch cases in MeFragment, or a click reaches no case.
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // The other five views have no field in MeFragment and are held here only for unbinding.
    view = ViewFinder.findRequiredView(source, 2131232054, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231827, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231826, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231823, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231824, "method 'onViewClicked'");
    feedbackView = view;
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
    MeFragment target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.tvTodayGold = null;
    target.tv_permission_tip = null;
    target.view_red_point = null;
    target.adViewGroup = null;
    target.adView = null;
    target.redBubbleView = null;
    target.itemScore = null;

    // Detaching the listeners removes the adapters, which capture target, from the views before
    // the references themselves are cleared.
    itemScoreView.setOnClickListener(null);
    itemScoreView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
