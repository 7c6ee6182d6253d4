// Stand-in for the mobi coin SDK's red bubble badge (com.mobiui.coin.view.RedBubbleView).
package com.mobiui.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RedBubbleView extends TextView {
    public RedBubbleView(Context context) {
        super(context);
    }

    public RedBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void refresh() {
        invalidate();
    }

    public void release() {
        clearAnimation();
    }
}
