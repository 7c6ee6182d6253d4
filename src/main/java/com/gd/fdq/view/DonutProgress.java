/*
 * Draws a ring whose filled part follows a percentage. setProgress clamps the value and
 * invalidates, and onDraw paints a faint full circle under a white arc with a matching sweep.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress (0..100). */
public class DonutProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share the same 6 dp stroke, so the single half-stroke inset in onDraw fits
        // both circles.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(stroke);
        frontPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Clamps to 0..100: -5 becomes 0 and 130 becomes 100, so the sweep never goes past one
        // full turn.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Uses 3.6 degrees per percent, starting at 12 o'clock: 50 gives 180 degrees, half the
        // ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, frontPaint);
    }
}
