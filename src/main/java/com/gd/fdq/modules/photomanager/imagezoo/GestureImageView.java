/*
 * Feeds every touch to a ScaleGestureDetector whose callback multiplies a running zoom factor,
 * clamped to 1..4, into the image matrix around the pinch focus.
 */
package com.gd.fdq.modules.photomanager.imagezoo;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView the user zooms with two fingers (1x to 4x); taps still reach its click listener. */
public class GestureImageView extends ImageView {

    private final ScaleGestureDetector detector;
    /**
     * The total zoom so far; 1 matches the untouched matrix.
     */
    private float scale = 1f;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                Matrix matrix = new Matrix(getImageMatrix());
                // Only the step from the old total to the new one is applied. At scale 2 with a
                // factor of 1.5, next is 3 and the step is 1.5. At the limit of 4 the step is 1,
                // so further pinching has no effect.
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While a pinch is running the event is consumed here, so the base class does not treat it
        // as a click.
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
