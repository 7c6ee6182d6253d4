/*
 * Connects PictureMagnifyActivity's view fields and click handlers to a root view, and disconnects
 * them on unbind. The constructor fills the four annotated fields and gives the three clickable
 * views listeners that all pass the clicked view to target.onViewClicked, which picks an action by
 * view id. unbind clears the fields and listeners and can succeed only once, because it sets
 * target to null and a second call throws IllegalStateException.
 */
package com.gd.fdq.modules.mirror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.adsdk.core.ViewFinder;
import com.adsdk.core.ClickListenerAdapter;
import com.xw.repo.BubbleSeekBar;
import com.zyt.mediation.ks.R;

public class PictureMagnifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind uses that null value to detect a second call.
     */
    public PictureMagnifyActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    public View zoomOutView;
    public View zoomInView;
    public View cancelView;

    @UiThread
    public PictureMagnifyActivity_ViewBinding(PictureMagnifyActivity target, View view) {
        this.target = target;
        target.iv_magnify_picture = ViewFinder.findRequiredViewAsType(view,R.id.iv_magnify_picture, "field 'iv_magnify_picture'", ImageView.class);
        target.seekBar=ViewFinder.findRequiredViewAsType(view,R.id.seekBar, "field 'seekBar'", BubbleSeekBar.class);
        target.ll_zoom_set=ViewFinder.findRequiredViewAsType(view,R.id.ll_zoom_set, "field 'll_zoom_set'", LinearLayout.class);
        target.ll_magnify_picture=ViewFinder.findRequiredViewAsType(view,R.id.ll_magnify_picture, "field 'll_magnify_picture'", LinearLayout.class);

        cancelView = ViewFinder.findRequiredView(view, R.id.fl_cancel, "method 'onViewClicked'");
        // Each of the three listeners passes the clicked view itself, so onViewClicked can tell
        // cancel, zoom out and zoom in apart by id.
        cancelView.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        zoomOutView = ViewFinder.findRequiredView(view, R.id.rl_zoom_out, "method 'onViewClicked'");
        zoomOutView.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        zoomInView = ViewFinder.findRequiredView(view, R.id.rl_zoom_in, "method 'onViewClicked'");
        zoomInView.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable after the field is set to null, so its view
        // fields can still be cleared.
        PictureMagnifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.iv_magnify_picture = null;
        target.seekBar=null;
        target.ll_zoom_set=null;
        target.ll_magnify_picture=null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
        zoomInView.setOnClickListener(null);
        zoomInView = null;
    }
}
