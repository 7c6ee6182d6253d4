package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.adsdk.core.CleanType;
import com.adsdk.core.EventBus;
import com.adsdk.core.EventMessage;

/**
 * A tile of the advanced-functions page: its text and icon come from the layout; a tap flips
 * the tile once around its vertical axis and opens the feature of its CleanType, passing the
 * page it was opened from as the "path" extra.
 */
public class FlippableView extends TextView implements View.OnClickListener {
    public CleanType type;
    public String path;

    public FlippableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setType(CleanType type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        animate().rotationYBy(360f).setDuration(400).start();
        open();
    }

    /** Starts the screen of the type; a screen missing from this build opens nothing. */
    public void open() {
        if (type == null) {
            return;
        }
        if (type.activityClassName == null) {
            EventBus.getDefault().post(new EventMessage(80029));
            return;
        }
        try {
            Class<?> screen = Class.forName(type.activityClassName);
            Intent intent = new Intent(getContext(), screen).putExtra("path", path);
            if (!(getContext() instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
