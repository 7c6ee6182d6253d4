/*
 * Builds a centred vertical column in code: an icon, a 20sp white headline and a white
 * description, each filled through its own setter. playFinishAnimation grows the whole block from
 * scale 0 over 800 ms and then tells the listener whether the animation ran to its end. release
 * drops the listener before cancelling, so a released view sends no callback.
 */
package com.gd.fdq.modules.phoneBoost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "done" block of the clean pages: an icon, a headline and a line under it, shown with a short animation. */
public class FunctionFinishView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final TextView desView;
    private AnimationEndListener listener;
    /**
     * Only the latest animation is kept; each play call replaces it, and release cancels only that
     * one.
     */
    private ValueAnimator animator;

    public interface AnimationEndListener {
        void onAnimationEnd(boolean success);
    }

    public FunctionFinishView(Context context) {
        this(context, null);
    }

    public FunctionFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        desView = new TextView(context);
        desView.setTextColor(Color.WHITE);
        addView(imageView);
        addView(textView);
        addView(desView);
    }

    public void setShowImg(int resId) {
        imageView.setImageResource(resId);
    }

    public void setShowtext(String text) {
        textView.setText(text);
    }

    public void setShowtextDes(String text) {
        desView.setText(text);
    }

    public void setAnimaEndListenner(AnimationEndListener listener) {
        this.listener = listener;
    }

    /** Scales the block in from nothing up to the given percent of its size, then tells the listener. */
    public void playFinishAnimation(int percent) {
        // The end scale is percent divided by 100, so 100 ends at full size, 50 at half size and 0
        // leaves the block invisible.
        animator = ValueAnimator.ofFloat(0f, percent / 100f);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            setScaleX(v);
            setScaleY(v);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag is
            // how the listener is told false for a cancelled run.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, not when it starts, so a listener
                // cleared in between is not called.
                if (listener != null) listener.onAnimationEnd(!cancelled);
            }
        });
        animator.start();
    }

    public void release() {
        // Clearing first matters because the cancel below still triggers onAnimationEnd.
        listener = null;
        if (animator != null) animator.cancel();
    }
}
