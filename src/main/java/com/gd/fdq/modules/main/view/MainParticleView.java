/*
 * Animates white particles of random size and alpha that drift and shrink until they vanish. Each
 * attach starts a worker thread that spawns at most one particle per 150 ms into the inherited
 * particles list. The thread moves every particle a fraction closer to its target on each 16 ms
 * tick, removes those that shrink below radius 5, and requests a redraw via postInvalidate. The
 * volatile running, paused and worker fields are written on the UI thread and read by the worker.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;

import com.adsdk.core.DensityUtil;
import com.gd.fdq.view.BaseParticleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainParticleView extends BaseParticleView implements Runnable {

    public volatile boolean running = true;
    /**
     * When true, the loop idles in 16 ms sleeps without exiting.
     */
    public volatile boolean paused = false;
    public long lastSpawnTime = 0;
    public Random random = new Random();
    /**
     * Scratch list, so particles are removed after iteration instead of during it.
     */
    public List<Particle> dead = new ArrayList<>();
    private volatile Thread worker;

    public MainParticleView(Context context) {
        this(context, null);
    }

    public MainParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The thread starts on attach, before layout. It ends once running is false or a newer
        // thread has replaced it.
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        worker = new Thread(this);
        worker.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        Particle.release();
    }

    @Override
    public void run() {
        while (running && worker == Thread.currentThread()) {
            // Width is 0 until the first layout, so the loop idles rather than spawning into a
            // zero-sized area.
            if (getMeasuredWidth() == 0 || paused) {
                SystemClock.sleep(16);
                continue;
            }

            // Spawn
            if (System.currentTimeMillis() - lastSpawnTime > 150) {
                lastSpawnTime = System.currentTimeMillis();

                float x, y;
                // In the middle half of the width, y avoids the middle band: with height 400, y is
                // drawn from 0 to 200, and 150 exceeds 100, so it becomes 350.
                x = random.nextInt(getMeasuredWidth() + 1);
                if (x > getMeasuredWidth() / 4 && x < getMeasuredWidth() / 4 * 3) {
                    y = random.nextInt(getMeasuredHeight() / 2 + 1);
                    if (y > getMeasuredHeight() / 4) {
                        y += getMeasuredHeight() / 2;
                    }
                } else {
                    y = random.nextInt(getMeasuredHeight() + 1);
                }

                // The radius ranges from 10 up to dp2px(10)+9 pixels; alpha ranges from 0 to 254.
                int radius = random.nextInt(DensityUtil.dp2px(getContext(), 10)) + 10;
                int alpha = random.nextInt(255);
                Particle particle = Particle.obtain(radius, getMeasuredWidth() / 2, getMeasuredHeight() / 2, x, y, ColorUtils.setAlphaComponent(0xffffffff, alpha));
                particles.add(particle);
            }

            // Update
            dead.clear();
            for (Particle particle : particles) {
                // Each tick covers 16/1300 (about 1.2%) of the remaining distance, so motion slows
                // as a particle nears its target.
                particle.x += (particle.targetX - particle.x) * 16f / 1300;
                particle.y += (particle.targetY - particle.y) * 16f / 1300;
                // Shrinking starts only once x exceeds targetX/2. Each tick then cuts the radius
                // by 16/2600 (about 0.6%) until it drops below 5.
                if (particle.x > particle.targetX - particle.x) {
                    particle.radius -= particle.radius * 16f / 2600;

                    if (particle.radius < 5) {
                        dead.add(particle);
                    }
                }
            }
            particles.removeAll(dead);

            postInvalidate();

            // Updates at about 60fps
            SystemClock.sleep(16);
        }
    }
}
