/*
 * Binds frameLayoutSplash from the source view into the activity's field. unbind clears both
 * references, and a second unbind throws IllegalStateException because target is already null.
 */
package com.gd.fdq.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.adsdk.core.ViewFinder;
import com.zyt.mediation.tt.R;

public class AdActivity_ViewBinding implements Unbinder {
    public AdActivity target;

    @UiThread
    public AdActivity_ViewBinding(AdActivity target, View source) {
        this.target = target;

        target.frameLayout = ViewFinder.findRequiredViewAsType(source, R.id.frameLayoutSplash, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.frameLayout = null;
    }
}
