/*
 * Draws a 270-degree stroked arc, inset by 4 pixels, that turns 10 degrees about every 30
 * milliseconds because each draw queues the next one. Once setFinishLoading(true) is called, only
 * the background drawn by super.onDraw remains.
 */
package com.gd.fdq.junkclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The group's tick box: a spinning arc while the group is still scanning, its background once finished. */
public class CacheLoadingView extends View {
    private boolean finishLoading;
    private float angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CacheLoadingView(Context context) {
        this(context, null);
    }

    public CacheLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#2F8CFA"));
    }

    public void setFinishLoading(boolean finish) {
        finishLoading = finish;
        invalidate();
    }

    public boolean getFinishLoading() {
        return finishLoading;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also stops queuing the next frame, so the spin loop ends;
        // setFinishLoading(false) invalidates the view and starts it again.
        if (finishLoading) return;
        // The 4-pixel inset keeps the 4-pixel stroke, which is centred on the arc's edge, from
        // being clipped at the view bounds.
        rect.set(4, 4, getWidth() - 4, getHeight() - 4);
        canvas.drawArc(rect, angle, 270, false, paint);
        // The modulo keeps angle in 0..350: after 350 the next frame starts at 0.
        angle = (angle + 10) % 360;
        postInvalidateDelayed(30);
    }
}
