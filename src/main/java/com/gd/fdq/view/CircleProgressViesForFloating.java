/*
 * Draws a circular progress ring. The constructor sets up two stroke paints of the same width.
 * animateProgress sets progress directly or through a ValueAnimator whose updates invalidate the
 * view. onDraw paints a full track circle and then an arc whose sweep follows progress. Only one
 * animation is kept, in animator.
 */
package com.gd.fdq.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The floating-ball panel's usage ring: a grey track with an arc for the percentage. */
public class CircleProgressViesForFloating extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressViesForFloating(Context context) {
        this(context, null);
    }

    public CircleProgressViesForFloating(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp converted to pixels, for example 18 px at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x33FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFFFFFFFF);
    }

    /** Moves the arc to {@code percent} over {@code duration} ms (0 jumps), from the shown value or from 0. */
    public void animateProgress(int percent, long duration, boolean fromCurrent) {
        // Cancelling the earlier animation keeps two animators from writing progress in turn.
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            progress = percent;
            invalidate();
            return;
        }
        // With fromCurrent false the arc restarts at 0. percent is not clamped here.
        animator = ValueAnimator.ofFloat(fromCurrent ? progress : 0, percent).setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the stroke inside the view. With an 18 px
        // stroke on a 300 px view the oval runs from 9 to 291.
        float half = track.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        // The sweep starts at -90 degrees (12 o'clock) and turns a percent into degrees: 25 gives
        // 90 degrees, a quarter turn clockwise.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arc);
    }
}
