/*
 * Radar widget that inflates its own child layout after XML inflation and spins the radar image
 * with a linear rotation animation on startScan; the animation is cleared on stopScan and when the
 * view is detached.
 */
package com.gd.fdq.modules.viruskillnew.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gd.fdq.R;

/**
 * 雷达view
 */

public class LeiDaView_1 extends RelativeLayout {
	public ImageView radarImage;
	public Animation rotateAnimation;

	public LeiDaView_1(Context context) {
		this(context, (AttributeSet) null);
	}

	public LeiDaView_1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeiDaView_1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * radarImage and rotateAnimation exist only after onFinishInflate has run, which happens when
	 * the view is inflated from XML; calling startScan or stopScan before that hits a null image.
	 */
	public final void initViews() {
		radarImage = ((ImageView) findViewById(R.id.virus_radar_image));
		rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_animation);
		rotateAnimation.setInterpolator(new LinearInterpolator());
	}

	@Override
	public void onDetachedFromWindow() {
		stopScan();
		super.onDetachedFromWindow();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		inflate(getContext(), R.layout.item_virus_radar, this);
		initViews();
	}


	public void stopScan() {
		radarImage.clearAnimation();
	}

	public void startScan() {
		// Clearing first restarts the rotation from the beginning if a scan is already running.
		radarImage.clearAnimation();
		radarImage.startAnimation(rotateAnimation);
	}
}
