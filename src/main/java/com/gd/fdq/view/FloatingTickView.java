/*
 * Draws a check mark that grows along its own path. createTickAnimator returns an unstarted
 * animator that moves fraction from 0 to 1 and invalidates on each step. onDraw rebuilds the tick
 * for the current size and draws only the first fraction of its length. The caller must start the
 * animator; until then fraction stays 0 and only a zero-length segment is drawn.
 */
package com.gd.fdq.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/** A white tick drawn stroke by stroke after the one-tap clean. */
public class FloatingTickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final Path drawn = new Path();
    private float fraction;

    public FloatingTickView(Context context) {
        this(context, null);
    }

    public FloatingTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    /** An animator (600 ms) that draws the tick from nothing to whole. */
    public ValueAnimator createTickAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> {
            fraction = (Float) a.getAnimatedValue();
            invalidate();
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        tick.reset();
        // The points are fractions of width and height, so the tick scales with the view. On a 100
        // x 100 view it runs from (25,50) to (45,70) to (75,32).
        tick.moveTo(w * 0.25f, h * 0.5f);
        tick.lineTo(w * 0.45f, h * 0.7f);
        tick.lineTo(w * 0.75f, h * 0.32f);
        PathMeasure measure = new PathMeasure(tick, false);
        drawn.reset();
        // Sums the length of every contour. This path has a single contour because it uses one
        // moveTo.
        float length = 0;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        // setPath rewinds the measure to the first contour, because the summing loop left it at
        // the end.
        measure.setPath(tick, false);
        float remaining = length * fraction;
        do {
            // Takes at most the current contour's length and carries the rest on to the next
            // contour. With fraction 0.5 the drawn part is half the total length.
            float seg = Math.min(remaining, measure.getLength());
            // Passing true starts each segment with a moveTo, so pieces of separate contours are
            // not joined by a stray line.
            measure.getSegment(0, seg, drawn, true);
            remaining -= seg;
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(drawn, paint);
    }
}
