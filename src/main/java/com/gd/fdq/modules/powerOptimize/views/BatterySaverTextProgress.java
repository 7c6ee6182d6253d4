/*
 * A progress view that inflates its own layout, shows a fixed title, and animates a bar and a
 * percent label from 0 to 100. startAnimation builds a linear animator that runs for the given
 * number of milliseconds. When the value reaches 100, it tells the StateListener, if one is set,
 * and cancels the animator.
 */
package com.gd.fdq.modules.powerOptimize.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * description: 电池效率优化 进度条
 */

public class BatterySaverTextProgress extends RelativeLayout {

    public Context context;

    public ProgressBar progressBar;
    public TextView titleText;
    public TextView percentText;
    public ValueAnimator animator;
    public StateListener stateListener;

    public StateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Each constructor calls initView, so the child views exist whether the view is created in
     * code or from layout XML.
     */
    public BatterySaverTextProgress(Context context) {
        super(context);
        initView(context);
    }

    public BatterySaverTextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatterySaverTextProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout to it and returns it, so the
        // lookups below search this view's own children.
        View v = LayoutInflater.from(context).inflate(2131427431, this);
        progressBar = (ProgressBar) v.findViewById(R.id.battery_break_bottom_progress);
        titleText = (TextView) v.findViewById(R.id.battery_saver_100_text_title);
        percentText = (TextView) v.findViewById(R.id.battery_break_percent);
        titleText.setText(context.getString(2131689614));
    }

    public void startAnimation(int delay) {
        animator = ValueAnimator.ofInt(0, 100);
        // The argument is used as the duration: with 2000, the linear animator moves about one
        // percent every 20 ms.
        animator.setDuration(delay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(currentValue);
                percentText.setText(currentValue + "%");
                // The listener is told before the animator is cancelled.
                if (100 == currentValue) {
                    if (stateListener != null) {
                        stateListener.onComplete();
                    }
                    stopAnimation();
                }
            }
        });
        animator.start();
    }

    /**
     * Only valid after startAnimation, which creates the animator; before that the field is null.
     */
    public void stopAnimation() {
        animator.cancel();
    }

    public interface StateListener {
        void onComplete();
    }
}
