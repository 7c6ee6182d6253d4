/*
 * Binds NewsActivity's three view fields: the constructor, run on the UI thread, looks up each
 * view in the source tree by resource id and stores it on the target, and unbind later drops those
 * references.
 */
package com.gd.fdq.modules.recreation.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.adsdk.core.ViewFinder;
import com.gd.fdq.R;

public class NewsActivity_ViewBinding implements Unbinder {

	public NewsActivity target;

	@UiThread public NewsActivity_ViewBinding(NewsActivity target, View source) {
		this.target = target;

		target.fragmentNews = ViewFinder.findRequiredViewAsType(source, R.id.fragment_news, "field 'fragmentNews'", FrameLayout.class);
		target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	/**
	 * Nulling this.target before the view fields makes a second call fail with
	 * IllegalStateException instead of running again.
	 */
	@Override @CallSuper
	public void unbind() {
		NewsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fragmentNews = null;
		target.tvTitle = null;
		target.toolbar = null;
	}
}
