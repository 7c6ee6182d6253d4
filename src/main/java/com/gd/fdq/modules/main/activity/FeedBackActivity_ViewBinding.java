/*
 * Binds the toolbar, the two text fields and the commit button into FeedBackActivity, forwarding
 * button clicks to onViewClicked. unbind nulls the fields and detaches the click listener. A
 * second unbind throws IllegalStateException because target has already been cleared.
 */
package com.gd.fdq.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.adsdk.core.ClickListenerAdapter;
import com.adsdk.core.ViewFinder;
import com.zyt.mediation.tt.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity target;

    public View commitView;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.tool_bar_feed_back, "field 'mToolbar'", Toolbar.class);
        target.mFb_text = ViewFinder.findRequiredViewAsType(source, R.id.et_feed_back1, "field 'mFb_text'", EditText.class);
        target.tv_wx = ViewFinder.findRequiredViewAsType(source, R.id.tv_wx_et, "field 'tv_wx'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_feed_back_commit, "method 'onViewClicked'");
        // The button is kept in this field because it is not a field on the activity, and unbind
        // needs it to detach the listener.
        commitView = view;
        view.setOnClickListener(new ClickListenerAdapter() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mFb_text = null;
        target.tv_wx = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // captured.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
