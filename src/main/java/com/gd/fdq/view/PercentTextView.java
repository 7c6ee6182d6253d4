/*
 * Displays an integer with a percent sign, either at once or counted by a ValueAnimator. show
 * stores the value in percent and sets the text, so fromCurrent can resume from what is displayed.
 */
package com.gd.fdq.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Shows a percentage ("63%"), optionally counting to it. */
public class PercentTextView extends AppCompatTextView {

    private int percent;
    private ValueAnimator animator;

    public PercentTextView(Context context) {
        super(context);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts from the shown value to {@code target} over {@code duration} ms (0 jumps). */
    public void setPercent(int target, long duration, boolean fromCurrent) {
        // With fromCurrent false the count restarts at 0, for example 0 to 63 rather than 40 to
        // 63.
        animateTo(fromCurrent ? percent : 0, target, duration);
    }

    public void animateToZero(long duration, boolean fromCurrent) {
        setPercent(0, duration, fromCurrent);
    }

    private void animateTo(int from, int to, long duration) {
        // Cancelling first leaves only one animator updating the text.
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            show(to);
            return;
        }
        animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        // ofInt yields whole steps, so the text never shows fractions.
        animator.addUpdateListener(a -> show((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void show(int value) {
        percent = value;
        setText(value + "%");
    }
}
