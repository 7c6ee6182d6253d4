package com.gd.fdq.modules.phoneBoost;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.gd.fdq.view.BaseParticleView;
import com.adsdk.core.ParticleTicker;

import java.util.Random;

public class ParticleAnimView extends BaseParticleView implements Runnable {
    public RectF bounds = new RectF();
    public PointF target = new PointF();
    public ParticleTicker worker;
    public long lastSpawnTime = 0;
    public Random random = new Random();

    public ParticleAnimView(Context context) {
        this(context, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (worker != null) {
            worker.stop();
        }
    }

    @Override
    public void run() {
        // Each pass moves, clears or spawns particles, then sleeps 16 ms. The loop ends only when
        // worker reports stopped, and that check comes after the update.
        while (true) {
            boolean zeroDistance = true;
            // Move every particle a fixed fraction of its distance toward the target
            for (Particle particle : particles) {
                // A particle within 10 px of the target on both axes stops moving.
                if (Math.abs(target.x - particle.x) > 10 || Math.abs(target.y - particle.y) > 10) {
                    // Each tick covers 16/250 of the remaining gap, so a particle 200 px away
                    // moves 12.8 px.
                    particle.x += (target.x - particle.x) * 16 / 250;
                    particle.y += (target.y - particle.y) * 16 / 250;
                    zeroDistance = false;
                }
            }
            // Also true for an empty list, giving a 50 ms pause before the next spawn.
            if (zeroDistance) {
                particles.clear();
                SystemClock.sleep(50);
            }
            // Spawn a new particle at a random spot inside the bounds, at most every 32 ms
            if (particles.size() <= 10 && System.currentTimeMillis() - lastSpawnTime >= 32) {
                // A width and height of 300 give radius1 up to 30 and cx in [left + radius1, left +
                // 300 - radius1), so the particle stays inside. Below a width or height of 10,
                // nothing spawns.
                int radius = (int) (Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 10);
                if (radius > 0) {
                    float radius1 = random.nextInt(radius) + 1;
                    float cx = bounds.left + random.nextInt((int) (bounds.right - bounds.left - 2 * radius1)) + radius1;
                    // Needs a height greater than 2 * radius1, because Random.nextInt rejects a
                    // bound of zero or less.
                    float cy = bounds.top + random.nextInt((int) (bounds.bottom - bounds.top - 2 * radius1)) + radius1;
                    Particle particle = new Particle(radius1, cx, cy);
                    particles.add(particle);
                    lastSpawnTime = System.currentTimeMillis();
                }
            }
            if (worker.isStopped()) {
                return;
            } else {
                // postInvalidate, unlike invalidate, may be called off the UI thread.
                postInvalidate();
            }
            SystemClock.sleep(16);
        }
    }

    public ParticleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
