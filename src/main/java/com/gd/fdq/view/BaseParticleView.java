package com.gd.fdq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view that draws a list of round particles. Subclasses move them from a thread of their own
 * and call postInvalidate, so the list may change while it is drawn.
 */
public class BaseParticleView extends View {

    public final List<Particle> particles = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
        }
    }

    /** A circle at (x, y) moving toward (targetX, targetY). */
    public static class Particle {
        public float radius;
        public float x;
        public float y;
        public float targetX;
        public float targetY;
        public int color = Color.WHITE;

        public Particle(float radius, float x, float y) {
            this.radius = radius;
            this.x = x;
            this.y = y;
        }

        /** A new particle at (x, y), heading for (targetX, targetY). */
        public static Particle obtain(float radius, float targetX, float targetY, float x, float y, int color) {
            Particle particle = new Particle(radius, x, y);
            particle.targetX = targetX;
            particle.targetY = targetY;
            particle.color = color;
            return particle;
        }

        /** Called when a view lets its particles go; particles are not pooled, so nothing is kept. */
        public static void release() {
        }
    }
}
