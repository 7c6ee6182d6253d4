/*
 * Connects a NewMainFragment to the views in a view hierarchy and wires their clicks, then undoes
 * both on request. The constructor looks up each view in source by a numeric id, stores typed
 * references into the fragment's fields, and attaches a listener to each clickable view that
 * forwards the click to the fragment's onViewClicked. Each clickable view is also kept in a field
 * of this object so that unbind can later detach its listener. The constructor runs first, and
 * unbind may run only once; a second call throws.
 */
package com.gd.fdq.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gd.fdq.modules.main.view.MainFunctionItemView2;
import com.gd.fdq.view.TopCleanView;
import com.mobiui.coin.view.EarnCountRedView;
import com.adsdk.core.ViewFinder;
import com.adsdk.core.ClickListenerAdapter;

/**
 * Implements Unbinder, so its owner can release every view reference and click listener through
 * the single unbind call.
 */
public class NewMainFragment_ViewBinding implements Unbinder {

  /**
   * The bound fragment while bindings are live; it becomes null in unbind, which is how unbind
   * detects a repeated call.
   */
  public NewMainFragment target;

  /**
   * Each field named view plus a number holds the clickable view found under that same number,
   * kept so unbind can reach the view and clear its listener.
   */
  public View view2131230991;

  public View view2131232792;

  public View view2131231800;

  public View view2131231817;

  public View view2131231818;

  public View view2131231816;

  public View view2131231804;

  public View view2131231807;

  public View view2131231812;

  public View view2131231806;

  public View view2131231796;

  public View view2131231811;

  public View view2131231802;

  public View view2131231803;

  public View view2131231809;

  public View view2131231797;

  public View view2131231798;

  public View view2131231801;

  public View view2131231805;

  public View view2131231810;

  public View view2131231808;

  /**
   * Runs every lookup against source, the view hierarchy that contains all the ids used below; the
   * annotation marks it for the UI thread because it attaches listeners to live views.
   */
  @UiThread
  public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from lookup through the cast, the
    // field store and the listener attachment.
    View view;
    // Display-only fields are looked up and cast in one call; the quoted text names the fragment
    // member the view serves and is passed to the lookup along with the id.
    target.topCleanView = ViewFinder.findRequiredViewAsType(source, 2131232941, "field 'topCleanView'", TopCleanView.class);
    target.viewGroup4 = ViewFinder.findRequiredViewAsType(source, 2131232917, "field 'viewGroup4'", RelativeLayout.class);
    target.adView4 = ViewFinder.findRequiredViewAsType(source, 2131230823, "field 'adView4'", RelativeLayout.class);
    target.viewGroupBottom = ViewFinder.findRequiredViewAsType(source, 2131232918, "field 'viewGroupBottom'", RelativeLayout.class);
    target.adViewBottom = ViewFinder.findRequiredViewAsType(source, 2131230828, "field 'adViewBottom'", RelativeLayout.class);
    target.con_title = ViewFinder.findRequiredViewAsType(source, 2131230989, "field 'con_title'", RelativeLayout.class);
    target.nestedScrollView = ViewFinder.findRequiredViewAsType(source, 2131231907, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_money = ViewFinder.findRequiredViewAsType(source, 2131232736, "field 'tv_money'", TextView.class);
    target.tv_withdraw = ViewFinder.findRequiredViewAsType(source, 2131232881, "field 'tv_withdraw'", TextView.class);
    // Views that are both a fragment field and a click target are found once as a plain View, then
    // cast separately, so the same instance gets the field, the listener and the numbered slot.
    view = ViewFinder.findRequiredView(source, 2131230991, "field 'con_withdraw' and method 'onViewClicked'");
    target.con_withdraw = ViewFinder.castView(view, 2131230991, "field 'con_withdraw'", LinearLayout.class);
    // Kept here because unbind nulls the fragment's field before it removes listeners; this copy
    // is what unbind uses to reach the view.
    view2131230991 = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps the
    // fragment reachable until unbind sets the listener to null.
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view routes to this same fragment method and passes the view that was
        // clicked, so that method has to tell the sources apart itself.
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131232792, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = ViewFinder.castView(view, 2131232792, "field 'tvSign'", TextView.class);
    view2131232792 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Image views used only for display get a fragment field and no listener.
    target.ivCenterBgLine = ViewFinder.findRequiredViewAsType(source, 2131231793, "field 'ivCenterBgLine'", ImageView.class);
    target.ivCenterBgDesc = ViewFinder.findRequiredViewAsType(source, 2131231792, "field 'ivCenterBgDesc'", ImageView.class);
    view = ViewFinder.findRequiredView(source, 2131231800, "field 'netSpeed' and method 'onViewClicked'");
    target.netSpeed = ViewFinder.castView(view, 2131231800, "field 'netSpeed'", MainFunctionItemView2.class);
    view2131231800 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.earnCountRedView = ViewFinder.findRequiredViewAsType(source, 2131231157, "field 'earnCountRedView'", EarnCountRedView.class);
    target.tvCleanSize = ViewFinder.findRequiredViewAsType(source, 2131231795, "field 'tvCleanSize'", TextView.class);
    target.tvCleanDesc = ViewFinder.findRequiredViewAsType(source, 2131231794, "field 'tvCleanDesc'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131231817, "field 'tvCleanBtn' and method 'onViewClicked'");
    target.tvCleanBtn = ViewFinder.castView(view, 2131231817, "field 'tvCleanBtn'", TextView.class);
    view2131231817 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views are bound for clicks only: no fragment field receives them, so the
    // numbered field is the only reference this class keeps.
    view = ViewFinder.findRequiredView(source, 2131231818, "method 'onViewClicked'");
    view2131231818 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231816, "method 'onViewClicked'");
    view2131231816 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231804, "method 'onViewClicked'");
    view2131231804 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231807, "method 'onViewClicked'");
    view2131231807 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231812, "method 'onViewClicked'");
    view2131231812 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231806, "method 'onViewClicked'");
    view2131231806 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231796, "method 'onViewClicked'");
    view2131231796 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231811, "method 'onViewClicked'");
    view2131231811 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231802, "method 'onViewClicked'");
    view2131231802 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231803, "method 'onViewClicked'");
    view2131231803 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231809, "method 'onViewClicked'");
    view2131231809 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231797, "method 'onViewClicked'");
    view2131231797 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231798, "method 'onViewClicked'");
    view2131231798 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231801, "method 'onViewClicked'");
    view2131231801 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231805, "method 'onViewClicked'");
    view2131231805 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131231810, "method 'onViewClicked'");
    view2131231810 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click binding; any view added to this list also needs a matching numbered field and a
    // matching clearing step at the end of unbind.
    view = ViewFinder.findRequiredView(source, 2131231808, "method 'onViewClicked'");
    view2131231808 = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every click listener set in the constructor;
   * the CallSuper annotation requires overriding subclasses to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fragment fields can still be cleared after this.target is set
    // to null.
    NewMainFragment target = this.target;
    // A second call finds target already null and stops here instead of clearing fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so even if a later step throws, a retry is reported as already
    // cleared rather than running partway again.
    this.target = null;

    // Nulls each fragment field the constructor filled, so the fragment no longer holds these
    // views and reads of them after unbind give null.
    target.topCleanView = null;
    target.viewGroup4 = null;
    target.adView4 = null;
    target.viewGroupBottom = null;
    target.adViewBottom = null;
    target.con_title = null;
    target.nestedScrollView = null;
    target.tv_money = null;
    target.tv_withdraw = null;
    target.con_withdraw = null;
    target.tvSign = null;
    target.ivCenterBgLine = null;
    target.ivCenterBgDesc = null;
    target.netSpeed = null;
    target.earnCountRedView = null;
    target.tvCleanSize = null;
    target.tvCleanDesc = null;
    target.tvCleanBtn = null;

    // Detaching the listener drops the anonymous callback that still holds the fragment; nulling
    // the field drops this object's own reference to the view. Each numbered field is dereferenced
    // without a null check, so the constructor must have set it.
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131232792.setOnClickListener(null);
    view2131232792 = null;
    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
    view2131231818.setOnClickListener(null);
    view2131231818 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131231807.setOnClickListener(null);
    view2131231807 = null;
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
    view2131231802.setOnClickListener(null);
    view2131231802 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131231809.setOnClickListener(null);
    view2131231809 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
    view2131231805.setOnClickListener(null);
    view2131231805 = null;
    view2131231810.setOnClickListener(null);
    view2131231810 = null;
    // This last pair mirrors the last binding in the constructor; the two lists must stay in step.
    view2131231808.setOnClickListener(null);
    view2131231808 = null;
  }
}
