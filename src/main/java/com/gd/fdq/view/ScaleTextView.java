package com.gd.fdq.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Text of the gold-reward dialogs. */
public class ScaleTextView extends AppCompatTextView {
    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
