/*
 * Animates a set of bitmaps collapsing into the view's centre. setLogoList supplies them. start
 * runs a 2 second animator from 0 to 1 that stores fraction and redraws. onDraw places each bitmap
 * on a circle whose radius and alpha shrink as fraction grows. When the animator ends, the
 * StateListener hears onFinished.
 */
package com.gd.fdq.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The cleaning animation: the cleaned entries' thumbnails fly into the centre, then the listener hears onFinished. */
public class JunkCleanView extends View {
    /**
     * Holds the list that was given, not a copy, so later changes by the caller show on the next
     * draw.
     */
    private List<Bitmap> logos = new ArrayList<>();
    private StateListener stateListener;
    private ValueAnimator animator;
    private float fraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface StateListener {
        void onFinished();
    }

    public JunkCleanView(Context context) {
        super(context);
    }

    public JunkCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoList(List<Bitmap> logos) {
        this.logos = logos;
    }

    public void setStateListenr(StateListener listener) {
        stateListener = listener;
    }

    public void start() {
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so any cancelled run reaches this line
                // too.
                if (stateListener != null) stateListener.onFinished();
            }
        });
        animator.start();
    }

    public void stop() {
        // The listener is cleared before the cancel. ValueAnimator.cancel also ends the animation,
        // and without this step it would report onFinished.
        stateListener = null;
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = logos.size();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            Bitmap b = logos.get(i);
            // The bitmaps are spread evenly round the circle. With 4 logos they sit at 0, 90, 180
            // and 270 degrees, starting at the right and going clockwise in screen coordinates.
            double angle = 2 * Math.PI * i / n;
            // The radius starts at the smaller half-dimension and falls to 0 at fraction 1. On a
            // 400 x 600 view at fraction 0.5 it is 100 px, and the alpha is 127.
            float r = Math.min(cx, cy) * (1 - fraction);
            paint.setAlpha((int) (255 * (1 - fraction)));
            // Subtracting half the bitmap's size centres each bitmap on its point of the circle.
            canvas.drawBitmap(b, cx + (float) (r * Math.cos(angle)) - b.getWidth() / 2f,
                    cy + (float) (r * Math.sin(angle)) - b.getHeight() / 2f, paint);
        }
    }
}
