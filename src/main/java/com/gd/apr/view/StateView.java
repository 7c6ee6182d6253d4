package com.gd.apr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a list: a spinner while loading, the empty text when there is nothing, and out of
 * the way once the content shows.
 */
public class StateView extends FrameLayout {

    public enum State {LOADING, EMPTY, CONTENT}

    public final ProgressBar progressBar;
    public final TextView emptyText;
    public State state;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(context);
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(State.LOADING);
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.CONTENT ? GONE : VISIBLE);
        progressBar.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        emptyText.setVisibility(state == State.EMPTY ? VISIBLE : GONE);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
