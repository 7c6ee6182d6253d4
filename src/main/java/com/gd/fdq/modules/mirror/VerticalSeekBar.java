/*
 * Turns a stock SeekBar on its side so the base class still lays out, draws and tracks a
 * horizontal bar whose length is the view's height. Measurement and size callbacks swap width and
 * height, and drawing rotates the canvas a quarter turn. Touch handling is replaced entirely: the
 * finger's distance from the bottom padding edge is turned into progress, and the listener kept
 * here gets the start and stop tracking calls. After every progress change the size pass is re-run
 * so the thumb is placed again.
 */
package com.gd.fdq.modules.mirror;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/** A SeekBar drawn and dragged bottom-to-top: the bottom is 0, the top is the maximum. */
public class VerticalSeekBar extends SeekBar {

    /**
     * Kept here because onTouchEvent never calls super, so the start and stop tracking callbacks
     * must be sent from this class.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping the sizes makes the base class size its track as if horizontal, with the view's
        // height as the track length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so a bar measured 300 wide
        // and 40 tall comes out 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The rotation points the horizontal drawing upward, and the translation by minus the
        // height brings it back into view, so progress 0 sits at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the size pass makes the base class place the thumb at the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN falls through so the first touch also sets progress.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // With 200 px between the paddings, a finger 50 px above the bottom padding and a
                // max of 100, this gives round(100 * 50 / 200) = 25. The guard avoids dividing by
                // zero on a collapsed view, and the clamp below catches touches past either end.
                int progress = height <= 0 ? 0 : Math.round(getMax() * fromBottom / height);
                progress = Math.max(0, Math.min(getMax(), progress));
                // SeekBar tells the listener about the change.
                super.setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Every action is consumed while enabled so that the later MOVE and UP events keep
        // arriving.
        return true;
    }
}
