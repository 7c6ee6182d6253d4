/*
 * Draws a speed gauge whose dial does not scale linearly: each of the six gaps between
 * neighbouring marks gets an equal share of the 270° arc. setSpeed stores the value and requests a
 * redraw. onDraw then draws the full track, then the value arc sized by fraction(), and then the
 * mark labels just outside the ring.
 */
package com.gd.fdq.modules.main.netspeedtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The speed gauge of the net speed test: a 270° dial with the marks 0, 1, 5, 10, 20, 50 and 100
 * (evenly spaced, as speed test dials are) and a filled arc up to the current speed.
 */
public class SpeedTestView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135° is the lower left and 135 + 270 = 405°
     * (45°) is the lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;
    /**
     * Must stay ascending, since fraction() assumes each mark is larger than the one before it.
     */
    private static final double[] MARKS = {0, 1, 5, 10, 20, 50, 100};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double speed;

    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x33FFFFFF);
        // Copies the stroke width, cap and style of the track, so only the colour differs.
        valuePaint.set(trackPaint);
        valuePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Moves the dial to the given speed (the number shown next to it, in its unit). */
    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    /** Position of a speed on the dial, 0..1, linear between neighbouring marks. */
    static float fraction(double speed) {
        // Example: 7 falls between 5 and 10 (i = 3), so part = (7 − 5) / 5 = 0.4 and the result is
        // (2 + 0.4) / 6 = 0.4. Speeds above 100 give 1.
        if (speed <= 0) return 0f;
        for (int i = 1; i < MARKS.length; i++) {
            if (speed <= MARKS[i]) {
                double part = (speed - MARKS[i - 1]) / (MARKS[i] - MARKS[i - 1]);
                return (float) ((i - 1 + part) / (MARKS.length - 1));
            }
        }
        return 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaves room around the ring for the stroke and for the labels outside it.
        float pad = trackPaint.getStrokeWidth() * 2 + textPaint.getTextSize();
        float size = Math.min(getWidth(), getHeight()) - 2 * pad;
        // A view too small to hold the labels draws nothing.
        if (size <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, trackPaint);
        canvas.drawArc(oval, START_ANGLE, SWEEP * fraction(speed), false, valuePaint);
        // The labels sit one stroke width plus half a text height outside the ring's centre line.
        float r = size / 2 + trackPaint.getStrokeWidth() + textPaint.getTextSize() / 2;
        for (int i = 0; i < MARKS.length; i++) {
            // Mark i sits at an even step: i = 0 at 135°, i = 6 at 405°, so the labels follow
            // fraction()'s spacing.
            double a = Math.toRadians(START_ANGLE + SWEEP * i / (MARKS.length - 1));
            // Adding a third of the text size to the baseline roughly centres each label on its
            // point.
            canvas.drawText(String.format(Locale.US, "%.0f", MARKS[i]),
                    cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)) + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
