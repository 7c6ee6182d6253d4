/*
 * Binds the six views that CleanAnimActivity uses by looking each one up by id in the source view
 * and assigning it to the activity's public field. unbind reverses this by clearing those fields
 * and the target.
 */
package com.gd.fdq.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;
import com.gd.fdq.modules.phoneBoost.FunctionFinishView;
import com.gd.fdq.modules.powerOptimize.views.RoundImageView;

public class CleanAnimActivity_ViewBinding implements Unbinder {
    public CleanAnimActivity target;

    @UiThread
    public CleanAnimActivity_ViewBinding(CleanAnimActivity target, View source) {
        this.target = target;

        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lottieAnimView = ViewFinder.findViewAsType(source, R.id.lottieAnimView, "field 'lottieAnimView'", LottieAnimationView.class);
        target.img_app = ViewFinder.findViewAsType(source, R.id.img_app, "field 'img_app'", RoundImageView.class);
        target.tv_tip = ViewFinder.findViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.finish_view = ViewFinder.findViewAsType(source, R.id.finish_view, "field 'finish_view'", FunctionFinishView.class);
        target.anim_tip = ViewFinder.findViewAsType(source, R.id.anim_tip, "field 'anim_tip'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works only once: target is cleared first, so a second call throws IllegalStateException.
        final CleanAnimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.lottieAnimView = null;
        target.img_app = null;
        target.tv_tip = null;
        target.finish_view = null;
        target.anim_tip = null;
    }
}
