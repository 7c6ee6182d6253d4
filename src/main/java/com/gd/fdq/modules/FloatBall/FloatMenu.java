package com.gd.fdq.modules.FloatBall;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Float-window card shown on Xiaomi phones while auto-start is off: asks the user to allow
 * auto-start for the app; its button calls the listener (the window then removes the card).
 */
public class FloatMenu extends LinearLayout {

    public interface MenuClickListener {
        void onClick();
    }

    public FloatMenu(Context context, MenuClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("请在 设置 - 应用设置 - 自启动管理 中允许本应用自启动，以便及时领取金币");
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(15);
        addView(text);
        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextColor(0xFF3F7BF6);
        ok.setTextSize(16);
        ok.setPadding(pad, pad, pad, 0);
        ok.setOnClickListener(v -> listener.onClick());
        addView(ok);
    }
}
