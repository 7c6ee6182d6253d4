/*
 * Draws a two-state switch as a rounded track with a white thumb, and switches between the states
 * either by tapping or by dragging. The touch handling sets `checked` and `progress`, the thumb's
 * x position in pixels. It then sets `animating` and calls `invalidate`. `onDraw` paints from
 * those fields. While `animating` is true it reposts `animRunnable`, which moves `progress` 10 px
 * toward the matching end each frame until it reaches that end. `setToggleState` also sets
 * `stateLocked`, so the runnable snaps to the end on its first run instead of sliding.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gd.fdq.R;

public class MainToggleButton extends View {
    public String onColorHex;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;

    public int onColor;
    public int offColor;

    public boolean checked = false;

    public float thumbWidth;
    public float thumbHeight;

    public int trackWidth;
    public int trackHeight;
    public float cornerRadius;

    public int progress;
    public RectF trackRect;
    public RectF thumbRect;

    public boolean dragable = false;
    public boolean animating = false;
    public boolean stateLocked = false;

    public StateChangeListener stateListener;
    public ClickListener clickListener;

    public MainToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the first attribute of the styleable is read; if it is missing or empty the on
        // color falls back to the default below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.main_toggle_bar);
        onColorHex = typedArray.getString(0);
        typedArray.recycle();

        if (TextUtils.isEmpty(onColorHex)) onColorHex = "#2FD058";

        density = context.getResources().getDisplayMetrics().density;

        onColor = Color.parseColor(onColorHex);
        offColor = Color.parseColor("#57576E");

        thumbWidth = dpToPx(23);
        thumbHeight = dpToPx(23);

        trackWidth = dpToPx(68);
        trackHeight = dpToPx(31);

        // trackHeight is an int, so the halving truncates before widening to float: a 31 dp track
        // at density 2 is 62 px, giving a radius of 31.
        cornerRadius = trackHeight / 2;

        trackRect = new RectF(0, 0, trackWidth, trackHeight);
        thumbRect = new RectF(dpToPx(4), dpToPx(4), thumbWidth, thumbHeight + dpToPx(4));
    }

    @Override
    public void onDraw(Canvas canvas) {

        // progress is treated as the thumb's center, then clamped so the thumb stays inside the
        // track. At density 2 (track 136 px, thumb 46 px), progress 10 gives -13 and clamps to 0;
        // progress 136 gives 113 and clamps to 90.
        float thumbLeft = progress - thumbWidth / 2;
        if (thumbLeft < 0) thumbLeft = 0;
        else if (thumbLeft > trackWidth - thumbWidth)
            thumbLeft = trackWidth - thumbWidth;

        // percent runs from 0 at the left stop to 1 at the right stop, e.g. 45/90 = 0.5.
        float percent = (thumbLeft) / (trackWidth - thumbWidth);


        //背景
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (checked) {
            paint.setColor(Color.parseColor(onColorHex));
        } else {

            paint.setColor(Color.parseColor("#57576E"));
        }
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        //轨道描边
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#212233"));
        paint.setStrokeWidth(0f);
        // drawPart sets its own color, onColor or offColor, so the color set just above is
        // replaced before this outline is drawn.
        drawPart(true, canvas, trackRect, percent);

        //滑块
        float margin = 2;
        float textSize = trackHeight / 2f;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setStyle(Paint.Style.FILL);
        if (checked) {
            // At either end stop the thumb is inset by the 2 dp margin from the track edge; in
            // between it sits exactly at thumbLeft.
            if (thumbLeft == trackWidth - thumbWidth) {
                thumbRect.left = trackWidth - thumbWidth - dpToPx(margin);
                thumbRect.right = trackWidth - dpToPx(margin);
            } else {

                thumbRect.left = thumbLeft;
                thumbRect.right = thumbLeft + thumbWidth;
            }
        } else {

            if (thumbLeft == 0) {
                thumbRect.left = dpToPx(margin);
                thumbRect.right = dpToPx(margin) + thumbWidth;
            } else {

                thumbRect.left = thumbLeft;
                thumbRect.right = thumbLeft + thumbWidth;
            }
        }
        drawPart(false, canvas, thumbRect, percent);

        //动画效果
        if (animating) {
            // Clicks are disabled for the whole animation, and each frame schedules the next step
            // 10 ms later; the chain ends when animRunnable clears animating.
            setClickable(false);
            postDelayed(animRunnable, 10);
        } else setClickable(true);

        super.onDraw(canvas);
    }

    public Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            if (checked) {
                progress += 10;
                // Steps 10 px per frame: from 0 on a 136 px track, the 14th step reaches 140,
                // which is clamped to 136 and ends the animation.
                if (progress > trackWidth || stateLocked) {
                    progress = trackWidth;
                    animating = false;
                    stateLocked = false;
                }
            } else {
                progress -= 10;
                if (progress < 0 || stateLocked) {
                    progress = 0;
                    animating = false;
                    stateLocked = false;
                }
            }
            invalidate();
        }
    };

    /**
     * 画Track和Thumb
     */
    public final void drawPart(boolean track, Canvas canvas, RectF rectF, float percent) {
        if (track) {
            if (checked) {
                //on
                paint.setColor(onColor);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            } else {
                //off
                paint.setColor(offColor);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            }
        } else {
            //thumb背景
            paint.setColor(Color.parseColor("#FFFFFF"));
            if (checked) {
                canvas.drawRoundRect(rectF, thumbWidth, thumbHeight, paint);
            } else {
                canvas.drawRoundRect(rectF, thumbWidth, thumbHeight, paint);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports the track size plus 2 px, whatever the parent's measure specs allow.
        setMeasuredDimension(trackWidth + 2, trackHeight + 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during an animation are consumed but ignored, so a tap cannot reverse a slide
        // midway.
        if (animating) return true;
        if (!dragable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                checked = !checked;
                if (stateListener != null) {
                    // The listener can veto the change by returning false, in which case checked
                    // is flipped back and no animation starts. The click listener is told of the
                    // new state before the veto is applied, and only when a state listener is set.
                    boolean b = stateListener.onStateChange(checked);
                    if (clickListener != null) {
                        clickListener.onToggled(checked);
                    }
                    if (!b) {
                        checked = !checked;
                        return true;
                    }
                }
                animating = true;
                invalidate();
            }
            return true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    progress = (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    progress = (int) event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the state is decided by which half of the track the finger ended
                    // in; the listener is told only when that differs from the current state, and
                    // its return value is not used here.
                    boolean swon = progress > (trackWidth / 2);
                    if (swon != checked) {
                        if (stateListener != null) stateListener.onStateChange(swon);
                    }
                    checked = swon;
                    animating = true;
                    break;
            }
            if (progress < 0) progress = 0;
            else if (progress > trackWidth) progress = trackWidth;
            invalidate();
        }
        return true;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setOnStateChangedListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setToggleState(boolean state) {
        checked = state;
        // Makes animRunnable jump straight to the end position instead of stepping there.
        stateLocked = true;
        animating = true;
        invalidate();
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel: 23 dp at density 2.0 gives (int)(46.5) = 46.
        return (int) (dp * density + 0.5f);
    }

    public interface StateChangeListener {
        boolean onStateChange(boolean toggleState);
    }

    public interface ClickListener {
        void onToggled(boolean state);
    }

}
