package com.core;

import android.graphics.PointF;

/**
 * One bubble of BubbleView: it rises from start to the tangent point (fading in), then on to end
 * (fading out); update moves it along the current leg.
 */
public class Bubble {

    public PointF start;
    public PointF tangent;
    public PointF end;
    public float radius;
    public int viewWidth;
    public PointF position;
    public int alpha;

    public Bubble(PointF start, PointF tangent, PointF end, float radius, int viewWidth) {
        this.start = start;
        this.tangent = tangent;
        this.end = end;
        this.radius = radius;
        this.viewWidth = viewWidth;
        this.position = new PointF(start.x, start.y);
        this.alpha = 0;
    }

    /** progress 0..1 along the first leg, or along the second when secondLeg. */
    public void update(float progress, boolean secondLeg) {
        float p = Math.max(0f, Math.min(1f, progress));
        PointF from = secondLeg ? tangent : start;
        PointF to = secondLeg ? end : tangent;
        position.set(from.x + (to.x - from.x) * p, from.y + (to.y - from.y) * p);
        alpha = (int) (255 * (secondLeg ? 1f - p : p));
    }
}
