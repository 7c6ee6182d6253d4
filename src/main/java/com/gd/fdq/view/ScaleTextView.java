/*
 * Each time the view is attached, it grows to 1.1 over 600 ms and then shrinks back to 1.0.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView that pulses gently (scale 1.0 to 1.1 and back) while shown. */
public class ScaleTextView extends AppCompatTextView {
    public ScaleTextView(Context context) {
        super(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // withEndAction starts the shrink only once the grow has finished.
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(600).withEndAction(() ->
                animate().scaleX(1f).scaleY(1f).setDuration(600)).start();
    }
}
