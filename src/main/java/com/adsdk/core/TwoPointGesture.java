/*
 * Tracks two touch points and the distance and angle between them for two-finger gestures.
 * updateFromEvent reads pointers 0 and 1 from a MotionEvent, calculateDistance and calculateAngle
 * store their results in the fields, and calculatePointB works the other way round, placing pointB
 * from pointA, distance and angle.
 */
package com.adsdk.core;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TwoPointGesture {
    /**
     * 第一个点
     */
    public final PointF pointA;
    /**
     * 第二个点
     */
    public final PointF pointB;
    /**
     * angle goes straight into Math.cos and Math.sin, so it is in radians; both values stay stale
     * until the calculate methods run or they are set directly.
     */
    public float distance, angle;

    public TwoPointGesture() {
        this.pointA = new PointF(0, 0);
        this.pointB = new PointF(0, 0);
    }

    /**
     * The event must carry at least two pointers; getX(1) on a single-pointer event throws.
     */
    public void updateFromEvent(final MotionEvent event) {
        this.pointA.x = event.getX(0);
        this.pointA.y = event.getY(0);
        this.pointB.x = event.getX(1);
        this.pointB.y = event.getY(1);
    }

    /**
     * 根据角度和距离 计算PointB
     */
    public void calculatePointB() {
        // For example, pointA (10, 10) with distance 5 and angle 0 gives pointB (15, 10).
        this.pointB.x = (float) (this.pointA.x + this.distance * Math.cos(this.angle));
        this.pointB.y = (float) (this.pointA.y + this.distance * Math.sin(this.angle));
    }

    /**
     * Copies the coordinates into the existing final PointF, so references to pointB stay valid
     * and the caller's object is not kept.
     */
    public void setPointB(PointF pointB) {
        this.pointB.x = pointB.x;
        this.pointB.y = pointB.y;
    }

    public void setPointA(PointF pointA) {
        this.pointA.x = pointA.x;
        this.pointA.y = pointA.y;
    }

    /**
     * 计算两点 距离
     * 会更新成员变量里的 distance
     *
     * @return
     */
    public float calculateDistance() {
        this.distance = (float) PointMath.distance(pointA, pointB);
        return distance;
    }

    /**
     * 计算两点间角度
     * 会更新成员变量里的angle
     *
     * @return
     */
    public float calculateAngle() {
        this.angle = PointMath.angle(pointA, pointB);
        return angle;
    }
}
