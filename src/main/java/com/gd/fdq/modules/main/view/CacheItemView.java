/*
 * Builds its row in code: a weighted label, then the size text, the select box and the clean
 * button. Clicks on the box and the button go to listeners held in fields and read at click time,
 * so a null listener ignores the click. setCacheSelect keeps the box image and the button's
 * enabled state in step.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * The cache row of the WeChat, QQ and short-video pages: label, cache size, a select box and a
 * clean button. The box reports to OnIvSelectClickListener, the button to TvClickInterface.
 */
public class CacheItemView extends LinearLayout {

    public interface TvClickInterface {
        void onClickBottom();
    }

    /** The box was tapped (the QQ and short-video pages name it onSelectClick). */
    public interface OnIvSelectClickListener {
        /**
         * The view calls this method, and by default it forwards to onSelectClick, so implementers
         * can override either name.
         */
        default void onIvSelectClick() {
            onSelectClick();
        }

        default void onSelectClick() {
        }
    }

    public final TextView tvSize;
    public final ImageView ivSelect;
    public final TextView tvClean;
    public TvClickInterface clickInterface;
    public OnIvSelectClickListener selectListener;

    public CacheItemView(Context context) {
        this(context, null);
    }

    public CacheItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("缓存垃圾");
        // Weight 1 with zero width lets the label take the free space and pushes the other views
        // to the right end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvSize = new TextView(context);
        addView(tvSize);
        ivSelect = new ImageView(context);
        addView(ivSelect);
        tvClean = new TextView(context);
        tvClean.setText("清理");
        tvClean.setTextColor(Color.WHITE);
        tvClean.setBackgroundResource(R.drawable.selector_placeholder_button);
        addView(tvClean);
        ivSelect.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onIvSelectClick();
            }
        });
        tvClean.setOnClickListener(v -> {
            if (clickInterface != null) {
                clickInterface.onClickBottom();
            }
        });
        // Rows start selected, so the clean button starts enabled.
        setCacheSelect(true);
    }

    public void setClickInterface(TvClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void setOnIvSelectClickListener(OnIvSelectClickListener listener) {
        this.selectListener = listener;
    }

    /**
     * Only redraws the box and enables or disables the button; the listener is not told, and the
     * caller must keep track of the state itself.
     */
    public void setCacheSelect(boolean selected) {
        ivSelect.setImageResource(selected ? R.drawable.ic_app_checked : R.drawable.ic_app_unchecked);
        tvClean.setEnabled(selected);
    }

    public void setTotalSize(String size) {
        tvSize.setText(size);
    }
}
