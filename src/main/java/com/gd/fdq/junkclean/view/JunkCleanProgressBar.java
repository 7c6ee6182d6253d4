/*
 * Paints a horizontal bar: a track across the whole view, a filled part covering progress percent
 * of the width, and centred text on top. startAnimation drives progress with a linear
 * ValueAnimator, redrawing on every step, and tells the AnimationEndListener whether the run
 * completed or was cancelled. Only one animator is kept at a time, and starting a new run cancels
 * the old one first.
 */
package com.gd.fdq.junkclean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** The clean button of the junk page: fills from left to right while the scan runs and shows a text. */
public class JunkCleanProgressBar extends View {
    /**
     * onDraw reads this as a percentage of the width; for example, 50 on a 600-pixel view fills
     * 300 pixels.
     */
    private int progress;
    private String showText = "";
    private ValueAnimator animator;
    private AnimationEndListener endListener;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface AnimationEndListener {
        void onAnimationEnd(boolean finished);
    }

    public JunkCleanProgressBar(Context context) {
        this(context, null);
    }

    public JunkCleanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#2F8CFA"));
        track.setColor(Color.parseColor("#A5CBF8"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(42);
    }

    public int getProgress() {
        return progress;
    }

    public void setShowText(String showText) {
        this.showText = showText;
        invalidate();
    }

    public void setAnimaEndListener(AnimationEndListener listener) {
        endListener = listener;
    }

    /** Runs the fill from one percent to another; the listener hears whether it ran to the end. */
    public void startAnimation(int from, int to, long duration) {
        // If a previous run is still going, cancelling it fires its end callback with false, so
        // the listener hears about the abandoned run before the new one starts.
        cancelAnimation();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // This flag is per run: each startAnimation builds its own listener, so cancelling one
            // run never marks another.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after onAnimationCancel, so !cancelled
                // is true only for a run that reached its end value.
                if (endListener != null) endListener.onAnimationEnd(!cancelled);
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes isAnimating return false at once, and a second
            // cancelAnimation then does nothing.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        // Subtracting half of descent plus ascent (ascent is negative) shifts the baseline so the
        // glyphs are vertically centred instead of sitting on the midline.
        canvas.drawText(showText, getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
