package com.gd.fdq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * One item of the big float window: its name (attribute floatTitle) under either an icon or a
 * short value such as "1.2GB" or "80%". A highlighted item draws its value or name in red.
 */
public class FloatItem extends LinearLayout {

    private final ImageView icon;
    private final TextView value;
    private final TextView title;

    public FloatItem(Context context) {
        this(context, null);
    }

    public FloatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        value = new TextView(context);
        value.setTextSize(16);
        value.setGravity(Gravity.CENTER);
        addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        title = new TextView(context);
        title.setTextSize(12);
        addView(title);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatItem);
            title.setText(a.getString(R.styleable.FloatItem_floatTitle));
            a.recycle();
        }
        setInfo(false, "");
    }

    /** Shows an icon. */
    public void setInfo(boolean highlight, int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(VISIBLE);
        value.setVisibility(GONE);
        title.setTextColor(highlight ? Color.RED : Color.DKGRAY);
    }

    /** Shows a value in place of the icon. */
    public void setInfo(boolean highlight, String text) {
        value.setText(text);
        value.setTextColor(highlight ? Color.RED : Color.DKGRAY);
        value.setVisibility(VISIBLE);
        icon.setVisibility(GONE);
        title.setTextColor(highlight ? Color.RED : Color.DKGRAY);
    }
}
