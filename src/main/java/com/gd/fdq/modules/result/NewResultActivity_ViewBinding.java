/*
 * Connects NewResultActivity's eleven view fields to views in an inflated layout and disconnects
 * them again. The constructor, run on the UI thread, fills every field from the source view by
 * resource id and expected class. unbind is allowed once per instance: it clears the stored target
 * and then sets each field back to null, so the activity stops referencing the views.
 */
package com.gd.fdq.modules.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gd.fdq.R;
import com.gd.fdq.view.ResultFunctionItem;
import com.adsdk.core.ViewFinder;

public class NewResultActivity_ViewBinding implements Unbinder {

	public NewResultActivity target;

	@UiThread
	public NewResultActivity_ViewBinding(NewResultActivity target, View source) {
		this.target = target;

		// Each lookup passes the source view, the id, a label naming the receiving field and the
		// class that field expects; viewGroup is filled from the id result_btn_group_select rather
		// than from an id matching its name.
		target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvMainTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_mainTip, "field 'tvMainTip'", TextView.class);
		target.tvSubTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_subtip, "field 'tvSubTip'", TextView.class);
		target.imgPic = ViewFinder.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
		target.functionItem1 = ViewFinder.findRequiredViewAsType(source, R.id.functionItem1, "field 'functionItem1'", ResultFunctionItem.class);
		target.functionItem2 = ViewFinder.findRequiredViewAsType(source, R.id.functionItem2, "field 'functionItem2'", ResultFunctionItem.class);
		target.viewGroup = ViewFinder.findRequiredViewAsType(source, R.id.result_btn_group_select, "field 'viewGroup'", RelativeLayout.class);
		target.adView = ViewFinder.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", RelativeLayout.class);
		target.tvMainTip_1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_mainTip_1, "field 'tvMainTip_1'", TextView.class);
		target.tvSubTip_1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_subtip_1, "field 'tvSubTip_1'", TextView.class);
		target.imgPic_1 = ViewFinder.findRequiredViewAsType(source, R.id.img_pic_1, "field 'imgPic_1'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewResultActivity target = this.target;
		// A second call finds target already null and throws, because the first call cleared it
		// before touching any field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvMainTip = null;
		target.tvSubTip = null;
		target.imgPic = null;
		target.functionItem1 = null;
		target.functionItem2 = null;
		target.viewGroup = null;
		target.adView = null;
		target.tvMainTip_1 = null;
		target.tvSubTip_1 = null;
		target.imgPic_1 = null;
	}
}
