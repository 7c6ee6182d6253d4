/*
 * Overlays a list with a centred spinner or a centred empty text, or hides itself. setState is the
 * one place that keeps the three visibilities in step: the frame is GONE for CONTENT, and
 * otherwise exactly one child is visible. The constructor ends in CONTENT, so a freshly inflated
 * view takes no space until a caller asks for LOADING or EMPTY.
 */
package com.gd.apr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading / empty overlay of a list: a spinner while LOADING, a "no data" text when EMPTY, and
 * nothing (the view hides) when the CONTENT is shown.
 */
public class StateView extends FrameLayout {

    public enum State {LOADING, CONTENT, EMPTY}

    public final ProgressBar progressBar;
    public final TextView emptyText;
    public State state = State.CONTENT;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(State.CONTENT);
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.CONTENT ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(state == State.EMPTY ? View.VISIBLE : View.GONE);
    }

    public State getState() {
        return state;
    }

    /**
     * Changes only the text; whether it shows still follows the current state.
     */
    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
