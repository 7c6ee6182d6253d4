/*
 * Assigns SoftActivity's six view fields from the inflated source view when constructed, and nulls
 * them on unbind. No listeners are attached, so unbinding only clears fields. A second unbind
 * throws IllegalStateException.
 */
package com.gd.fdq.modules.softmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;
import com.gd.fdq.view.TransitionModuleItem;

public class SoftActivity_ViewBinding implements Unbinder {
  public SoftActivity target;

  /**
   * Every lookup is required, so the layout must contain all six ids; runs on the UI thread.
   */
  @UiThread
  public SoftActivity_ViewBinding(SoftActivity target, View source) {
    this.target = target;

      target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.module_noUser = ViewFinder.findRequiredViewAsType(source, R.id.module_noUser, "field 'module_noUser'", TransitionModuleItem.class);
    target.adView = ViewFinder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.viewGroup = ViewFinder.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", RelativeLayout.class);
    target.moduleApk = ViewFinder.findRequiredViewAsType(source, R.id.moduleApk, "field 'moduleApk'", TransitionModuleItem.class);
    target.moduleCache = ViewFinder.findRequiredViewAsType(source, R.id.moduleCache, "field 'moduleCache'", TransitionModuleItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken before this.target is nulled so the activity's fields can still be
    // cleared.
    SoftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mToolbar = null;
    target.module_noUser = null;
    target.adView = null;
    target.viewGroup = null;
    target.moduleApk = null;
    target.moduleCache = null;
  }
}
