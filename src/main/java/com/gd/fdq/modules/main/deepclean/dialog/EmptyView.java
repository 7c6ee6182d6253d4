/*
 * Empty-state view made of an icon and a title, inflated from rubbish_empty_layout into this
 * LinearLayout by every constructor. Clicks on the icon go to an optional
 * OnImageStatusClickListener, which is read at click time, so it can be set at any point after
 * construction.
 */
package com.gd.fdq.modules.main.deepclean.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;

public class EmptyView extends LinearLayout
{
    public ImageView iconView;
    public TextView titleView;

    public interface OnImageStatusClickListener{
        void onEvent(View view);
    }
    /**
     * Null until set; while null, icon clicks do nothing.
     */
    public OnImageStatusClickListener statusClickListener;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setIcon(int iconResId){
        iconView.setImageResource(iconResId);
    }

    public void setOnImageStatusClickListener(OnImageStatusClickListener privateImgClickListener){
        this.statusClickListener = privateImgClickListener;
    }

    public void setTitle(int titleResId){
        // Resolves the string resource and delegates to the CharSequence overload.
        setTitle(getResources().getString(titleResId));
    }

    public void setTitle(CharSequence title){
        titleView.setText(title);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setTitleVisiable(int visibility){
        titleView.setVisibility(visibility);
    }


    public final void initView(Context context) {
        // Inflating with this view as root adds the layout's views as its children; the two
        // lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.rubbish_empty_layout, this);
        iconView = findViewById(R.id.ic_icon);
        titleView = findViewById(R.id.tv_empty_title);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusClickListener != null) {
                    statusClickListener.onEvent(v);
                }
            }
        });
    }
}
