/*
 * Butter Knife-style binding for NewCleanJunkActivity. The constructor looks up the required
 * Lottie view in source and assigns it to the target's field. unbind nulls that field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.gd.fdq.modules.storage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.adsdk.core.ViewFinder;

public class NewCleanJunkActivity_ViewBinding implements Unbinder {
    public NewCleanJunkActivity target;

    @UiThread
    public NewCleanJunkActivity_ViewBinding(NewCleanJunkActivity target, View source) {
        this.target = target;

        target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.white_lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCleanJunkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimationView = null;
    }
}
