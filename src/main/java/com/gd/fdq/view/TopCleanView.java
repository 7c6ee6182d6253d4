/*
 * Builds a horizontal row of two text views in code. The countdown view takes the leftover width
 * and the function coin view wraps its label. Both forward clicks to the single Listener set by
 * setClickListener. The other setters only change the text, visibility or clickability of one
 * child.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Coin row at the top of the home tab: the red-packet countdown (task 10004) and the function coin
 * (task 10005). Clicks go to the Listener.
 */
public class TopCleanView extends LinearLayout {

    public interface Listener {
        void onCountDownClick();

        void onFunctionClick();
    }

    private final TextView countDownView;
    private final TextView functionCoinView;
    private Listener listener;

    public TopCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countDownView = new TextView(context);
        functionCoinView = new TextView(context);
        functionCoinView.setText("功能金币");
        // Weight 1 with zero width gives the countdown all the width the coin label does not use.
        addView(countDownView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(functionCoinView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The listener is read at click time, so it may be set or replaced after construction.
        // With no listener set, clicks are ignored.
        countDownView.setOnClickListener(v -> {
            if (listener != null) listener.onCountDownClick();
        });
        functionCoinView.setOnClickListener(v -> {
            if (listener != null) listener.onFunctionClick();
        });
    }

    public void setClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setCountDownVisible(boolean visible) {
        // GONE rather than INVISIBLE frees the space, and the coin label then sits alone.
        countDownView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCountDownClickable(boolean clickable) {
        // setOnClickListener already made the view clickable. This turns touch clicks off or on
        // without removing the listener.
        countDownView.setClickable(clickable);
    }

    public void setCountDownData(String text) {
        countDownView.setText(text);
    }

    public void showFunctionCoin() {
        functionCoinView.setVisibility(View.VISIBLE);
    }

    public void hideFunctionCoin() {
        functionCoinView.setVisibility(View.GONE);
    }

    public void setFunctionClickable(boolean clickable) {
        functionCoinView.setClickable(clickable);
    }
}
