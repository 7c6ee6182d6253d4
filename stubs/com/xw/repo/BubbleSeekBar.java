// Stands in for com.xw.repo:bubbleseekbar (BubbleSeekBar 3.x), which no registry here serves:
// a plain SeekBar over a float range [bsb_min, bsb_max].
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.gd.fdq.R;

public class BubbleSeekBar extends SeekBar {

    /** Progress listener: changed (with fromUser), on touch up, and finally after a change. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public float min;
    public float max = 100;
    public OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0);
        max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100);
        float progress = a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, min);
        a.recycle();
        // Progress here moves in whole steps of 1 above min, so setProgress(float) rounds and
        // getProgressFloat only returns whole numbers, while the library's BubbleSeekBar can keep
        // fractional float progress.
        setMax(Math.round(max - min));
        setProgress(progress);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgressInt(), getProgressFloat());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        super.setProgress(Math.round(progress - min));
    }

    public int getProgressInt() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return getProgress() + min;
    }
}
