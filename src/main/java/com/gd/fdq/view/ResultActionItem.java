/*
 * A compound row that, once inflated from XML, adds its own child layout and fills icon, title and
 * description from a numeric item type. It registers itself as its own click listener.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultActionItem extends ConstraintLayout implements View.OnClickListener{

    public ImageView icon;
    public TextView titleView;
    public TextView descView;
    public ScaleTextView scaleTextView;

    public int itemType;

    public ResultActionItem(Context context) {
        this(context, null);
    }

    public ResultActionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultActionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Android calls onFinishInflate only for views inflated from XML, so the children exist
        // and bindViews has run only for items created that way.
        inflate(getContext(), 2131427537, this);
        bindViews();
    }

    public final void bindViews() {
        icon = findViewById(2131231688);
        titleView = findViewById(2131232369);
        descView = findViewById(2131232270);
        scaleTextView = findViewById(2131232066);
    }

    /**
     * This must run after onFinishInflate, because the views are null until bindViews runs. Only
     * types 1, 2 and 4 change the views; any other value is stored but leaves them as they were.
     */
    public void setItemType(int type) {
        itemType = type;
        switch (itemType) {
            case 1:
                icon.setImageResource(2131165855);
                titleView.setText("冲顶答题");
                descView.setText("题题都有奖，瓜分100万");
                break;
            case 2:
                icon.setImageResource(2131165402);
                titleView.setText("现金大转盘");
                descView.setText("必得500元现金红包");
                break;
            case 4:
                icon.setImageResource(2131165502);
                titleView.setText("幸运刮刮乐");
                descView.setText("一刮即中，最高奖励888元");
                break;
        }
    }

    public void setPath(int path) {

    }

    @Override
    public void onClick(View v) {

    }
}
