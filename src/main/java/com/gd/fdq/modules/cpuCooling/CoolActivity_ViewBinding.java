/*
 * Wires the views of CoolActivity's layout into its fields by id and sends clicks on both buttons
 * to onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every bound field and may run only once per binding.
 */
package com.gd.fdq.modules.cpuCooling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.adsdk.core.ViewFinder;
import com.adsdk.core.ClickListenerAdapter;

public class CoolActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    public CoolActivity target;

    public View btnOkView;
    public View appListView;

    @UiThread
    public CoolActivity_ViewBinding(final CoolActivity target, View source) {
        this.target = target;

        View view;
        target.animationView = ViewFinder.findViewAsType(source, 2131231780, "field 'animationView'", LottieAnimationView.class);
        target.toolbar = ViewFinder.findViewAsType(source, 2131232357, "field 'toolbar'", Toolbar.class);
        target.tv_tip = ViewFinder.findViewAsType(source, 2131232816, "field 'tv_tip'", TextView.class);
        // btn_ok is looked up once as a plain View and then cast, so the same reference becomes
        // the field, receives the click listener, and is kept in btnOkView.
        view = ViewFinder.findView(source, 2131230919, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = ViewFinder.castView(view, 2131230919, "field 'btn_ok'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new com.adsdk.core.ClickListenerAdapter() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_cpu_temp = ViewFinder.findViewAsType(source, 2131232650, "field 'tv_cpu_temp'", TextView.class);
        target.groupDetail = ViewFinder.findViewAsType(source, 2131231188, "field 'groupDetail'", Group.class);
        target.adView = ViewFinder.findViewAsType(source, 2131230822, "field 'adView'", RelativeLayout.class);
        // This view has no field in the activity; only its click handler is bound, so this
        // reference is the only one kept for unbind.
        appListView = ViewFinder.findView(source, 2131230912, "method 'onViewClicked'");
        appListView.setOnClickListener(new com.adsdk.core.ClickListenerAdapter() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoolActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;
        target.toolbar = null;
        target.tv_tip = null;
        target.btn_ok = null;
        target.tv_cpu_temp = null;
        target.groupDetail = null;
        target.adView = null;

        // Removing the listeners drops the anonymous adapters, which hold the activity through
        // target.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        appListView.setOnClickListener(null);
        appListView = null;
    }
}
