/*
 * Draws small filled circles that rise from below the bottom edge, pass through a box centred on
 * the view, and end above it. startAnimations queues staggered groups through addBubbleAnimation,
 * which fills them with getRodmBubble. Each group's ValueAnimator pushes progress into its Bubbles
 * and requests redraws, and onDraw paints the shared bubbles list. Positions depend on viewWidth
 * and viewHeight from onMeasure and on the centre size from setCenterView, so both should be set
 * before starting. cancelAnimations, reached from release or from onDetachedFromWindow, stops
 * every animator and empties the list.
 */
package com.gd.bigfile.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.core.Bubble;
import com.adsdk.core.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BubbleView extends View {
    public int viewHeight, viewWidth;
    public View centerView;
    public List<Bubble> bubbles = new ArrayList<>();
    public float centerWidth = 0, centerHeight = 0;
    public String TAG = "BubbleView";
    public List<ValueAnimator> animators;
    public Paint bubblePaint, strokePaint;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void startAnimations(int count) {
        bubbles.clear();
        // A count of 0 becomes 1, so at least one group always runs.
        if (count == 0) {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            // Groups start 500 ms apart: a count of 3 gives delays of 0, 500 and 1000 ms.
            addBubbleAnimation(i * 500);
        }
    }

    public int getItemTime() {
        return 1000;
    }

    /**
     * The radius is 0 to 7 dp, and the start point lies up to 20 dp below the bottom edge at a
     * random x. The middle point falls inside the centred box; in a 1000×800 view with a 200×200
     * centre, x is 400–600 and y is 300–500. The end y falls between 0 and the box top, 300 in
     * that example. If the centre size is still 0, the middle point collapses to the view centre.
     */
    public Bubble getRodmBubble() {
        float radias = (float) (Math.random() * DensityUtil.dp(7));
        float randomx = (float) (Math.random() * centerWidth);
        float randomy = (float) (Math.random() * centerHeight);
        PointF tangent = new PointF(viewWidth / 2 - centerWidth / 2 + randomx, viewHeight / 2 - centerHeight / 2 + randomy);
        float startX = (float) (Math.random() * viewWidth);
        float startY = viewHeight + (float) (Math.random() * DensityUtil.dp(20));
        PointF start = new PointF(startX, startY);
        float endX = (float) (Math.random() * viewWidth);
        float endY = (float) (Math.random() * (viewHeight / 2 - centerHeight / 2));
        PointF end = new PointF(endX, endY);
        return new Bubble(start, tangent, end, radias, viewWidth);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Bubble bubble : bubbles) {
            // Bubbles at x ≤ 30 px are skipped. Alpha is set per bubble because every bubble
            // shares one Paint.
            if (bubble.position.x > 30){
                bubblePaint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.position.x, bubble.position.y, bubble.radius, bubblePaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached for getRodmBubble; bubbles created before the first measure
        // get zero width and height to work with.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    /** Starts count bubble groups; ScanDetialJunkActivity calls it with the scan's bubble count. */
    public void animateTo(int count) {
        startAnimations(count);
    }

    /** Stops the bubbles when the scan page is done with them. */
    public void release() {
        cancelAnimations();
    }

    public void setBubbleColor(int color) {
        // The argument is a colour resource id, which is resolved through getResources(), not a
        // raw ARGB value.
        bubblePaint.setColor(getResources().getColor(color));
    }

    public void setCenterView(View view) {
        this.centerView = view;
        // The measured size is read in a posted Runnable, so centerWidth and centerHeight stay 0
        // until that Runnable runs on the view's queue.
        this.centerView.post(new Runnable() {
            @Override
            public void run() {
                centerWidth = view.getMeasuredWidth();
                centerHeight = view.getMeasuredHeight();
            }
        });
    }

    public void initPaints() {
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(Color.WHITE);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(10.0f);

    }

    public void init() {
        initPaints();
    }

    public final void addBubbleAnimation(long startTime) {
        final List<Bubble> bubbleGroup = new ArrayList<>();
        // Math.random() lies in [0,1), so the count is truncated from [2,5) and comes out as 2, 3
        // or 4.
        final int count = (int) (2 + Math.random() * 3);
        for (int i = 0; i < count; i++) {
            bubbleGroup.add(getRodmBubble());
        }
        bubbles.addAll(bubbleGroup);
        // Over 3000 ms the value runs 0→1 for the first phase and 1→2 for the second.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f, 2.0f);
        animator.setDuration(3000);
        animator.setStartDelay(startTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = ((float) valueAnimator.getAnimatedValue());
                float interpolatedProgress;
                boolean invertedInterpolation;
                if (value < 1.0f) {
                    // The first phase decelerates: 0 maps to 0, 0.5 to 0.725 and 1 to 1.0.
                    interpolatedProgress = 0.5f * value * (3.8f - (1.8f * value));
                    invertedInterpolation = false;
                } else {
                    // The value is shifted back to 0–1 inside the expression. The second phase
                    // accelerates: 0 maps to 0, 0.5 to 0.3 and 1 to 1.0, and the Bubble is told
                    // the phase is inverted.
                    interpolatedProgress = 0.5f * (value -= 1.0f) * (0.4f + (1.6f * value));
                    invertedInterpolation = true;
                }
                for (int i = 0; i < count; i++) {
                    bubbleGroup.get(i).update(interpolatedProgress, invertedInterpolation);
                }
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only this group's bubbles are removed, so groups that started later keep
                // drawing.
                for (Bubble bubble : bubbleGroup) {
                    bubbles.remove(bubble);
                }
            }
        });
        animator.start();
        if (animators == null) {
            // A CopyOnWriteArrayList is created on first use. Finished animators stay in it until
            // cancelAnimations clears the list.
            animators = new CopyOnWriteArrayList<>();
        }
        animators.add(animator);
    }

    public void cancelAnimations() {
        Log.e(TAG, "cancelAnim");
        if (animators != null && animators.size() > 0) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                if (animator != null) {
                    // Listeners are stripped so a cancelled animator sends no more updates or end
                    // callbacks into this view.
                    animator.removeAllUpdateListeners();
                    animator.removeAllListeners();
                }
            }
            animators.clear();
        }
        if (bubbles != null) bubbles.clear();
    }
}
