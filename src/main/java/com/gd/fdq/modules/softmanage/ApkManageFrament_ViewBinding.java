/*
 * Connects ApkManageFrament's view fields and click handlers to a root view, and later disconnects
 * them. The constructor finds five views and stores them in the fragment's fields. It also routes
 * clicks on tv_selectAll and tv_delete to target.onViewClicked, keeping those two views so unbind
 * can detach their listeners. unbind works only once, because it clears target first and a second
 * call throws IllegalStateException.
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

import com.gd.fdq.R;
import com.adsdk.core.ViewFinder;
import com.adsdk.core.ClickListenerAdapter;

public class ApkManageFrament_ViewBinding implements Unbinder {
  public ApkManageFrament target;

  public View selectAllView;

  public View deleteView;

  @UiThread
  public ApkManageFrament_ViewBinding(final ApkManageFrament target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method each lookup serves.
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.group = ViewFinder.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tv_ok = ViewFinder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.img_select = ViewFinder.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    // Both click views call the same onViewClicked, which tells them apart by view id.
    view = ViewFinder.findRequiredView(source, R.id.tv_selectAll, "method 'onViewClicked'");
    selectAllView = view;
    view.setOnClickListener(new ClickListenerAdapter() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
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
    ApkManageFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_count = null;
    target.group = null;
    target.tv_ok = null;
    target.img_select = null;

    // Removing the listeners stops these views from holding listeners that reference the fragment.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
