package com.adsdk.core;

import android.graphics.PointF;

/** Vector maths of two points for TwoPointGesture (gesture-imageview MathUtils style). */
public final class PointMath {

    private PointMath() {
    }

    public static double distance(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle of the line from a to b, in radians. */
    public static float angle(PointF a, PointF b) {
        return (float) Math.atan2(b.y - a.y, b.x - a.x);
    }
}
