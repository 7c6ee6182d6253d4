package com.fentalix.otk.isal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.core.ActivityPresenter;
import com.adsdk.core.InstalledApp;
import com.android.mobi.R;

/**
 * The out-of-app popup telling that an app was uninstalled: its label (empty when the app was not
 * in the loaded list) and a close button that ends the popup page.
 */
public class UnInstallView extends RelativeLayout {

    /** The popup page's side; ActivityPresenter holds the page. */
    public interface OnUMScanListener {
    }

    public final InstalledApp app;
    public final OnUMScanListener listener;
    public final TextView nameText;

    public UnInstallView(Context context, InstalledApp app, OnUMScanListener listener) {
        super(context);
        this.app = app;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.ot_view_uninstall, this);
        nameText = findViewById(R.id.tv_uninstall_name);
        nameText.setText(context.getString(R.string.ot_uninstalled_app, app != null ? app.label : ""));
        findViewById(R.id.iv_uninstall_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UnInstallView.this.listener instanceof ActivityPresenter) {
                    ((ActivityPresenter) UnInstallView.this.listener).activity.finish();
                }
            }
        });
    }
}
