package com.gd.fdq.modules.NotificationFuncRelevant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * See-through guide shown over a system settings page: it tells the user which switch to turn
 * on there. "type" 1 overlay, 2 usage access, 3 battery optimisation, 4 auto-start (Huawei /
 * Honor); no type, the notification access. A tap anywhere closes it.
 */
public class NotiPermissiionShowActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_permission_show);
        TextView hint = findViewById(R.id.permission_guide_text);
        hint.setText(hintFor(getIntent().getIntExtra("type", 0)));
        findViewById(R.id.permission_guide_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static int hintFor(int type) {
        switch (type) {
            case 1:
                return R.string.permission_guide_overlay;
            case 2:
                return R.string.permission_guide_usage;
            case 3:
                return R.string.permission_guide_battery;
            case 4:
                return R.string.permission_guide_autostart;
            default:
                return R.string.permission_guide_notification;
        }
    }
}
