/*
 * Shows the blocked-notification count kept by NotificationPermissionHelper and lets the user
 * reset it. The count is re-read in onResume, so returning from the settings list shows the latest
 * value. The clean button sets the stored count to zero and redraws through showCount, which also
 * disables the button when nothing is blocked. Opening the screen logs an analytics event carrying
 * the intent's source extra.
 */
package com.gd.fdq.modules.NotificationFuncRelevant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.adsdk.core.Analytics2;
import com.adsdk.core.NotificationPermissionHelper;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;

/**
 * The notification cleaner: how many notifications it has blocked, a button that clears them,
 * and the entry to the per-app settings list (NotificationSettingListActivity). "source" tells
 * where it was opened from.
 */
public class NotificationListActivity extends AbstractBaseActivity {
    public TextView countText;
    public TextView cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Toolbar toolbar = findViewById(R.id.notification_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countText = findViewById(R.id.notification_count);
        cleanButton = findViewById(R.id.notification_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationPermissionHelper.Holder.getInstance().setBlockedCount(0);
                showCount();
            }
        });
        findViewById(R.id.notification_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotificationListActivity.this, NotificationSettingListActivity.class));
            }
        });
        // String.valueOf turns a missing source extra into the text "null" instead of passing null
        // to the logger.
        Analytics2.logEventValue("NotiMListViewShow", String.valueOf(getIntent().getStringExtra("source")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so both views are already found; it also picks up
        // notifications blocked while this screen was hidden.
        showCount();
    }

    public void showCount() {
        long count = NotificationPermissionHelper.Holder.getInstance().getBlockedCount();
        countText.setText(getString(R.string.notification_blocked_count, count));
        // When the count is 0 the button is disabled, so a reset can't be repeated on an empty
        // count.
        cleanButton.setEnabled(count > 0);
    }
}
