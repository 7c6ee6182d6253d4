/*
 * Animates a view's height: on each animation frame, the animated integer is written into the
 * shared layout params, which are then reapplied to the page's animatedView.
 */
package com.adsdk.core;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.fentalix.otk.uibase.clean.CleanerResultPage2;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CleanerResultPage2 page;
    public final RelativeLayout.LayoutParams params;

    public HeightAnimatorListener(CleanerResultPage2 page, RelativeLayout.LayoutParams params) {
        this.page = page;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; any
        // other value type makes this cast throw.
        int height = (int) valueAnimator.getAnimatedValue();
        params.height = height;
        // Setting the params again is what makes the view lay out with the new height.
        page.animatedView.setLayoutParams(params);
    }

}
