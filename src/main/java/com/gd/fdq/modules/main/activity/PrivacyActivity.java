/*
 * Shows a web page in an in-app web view, with an optional title, both taken from the launching
 * intent's extras. onCreate sets the layout, finds the views, makes the toolbar's back button
 * finish the screen, and then calls loadUrl. An int "type" extra of 1 or 2 replaces any passed
 * "url" with one of two fixed privacy pages. Any other type keeps the passed url.
 */
package com.gd.fdq.modules.main.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.view.AppWebView;

public class PrivacyActivity extends AbstractBaseActivity {
    public Toolbar toolbar;
    public TextView titleText;
    public ProgressBar progressBar;
    public AppWebView webView;

    public String title;
    public String url;

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViews();
        setupToolbar();
        loadUrl();
    }

    public final void findViews() {
        titleText = (TextView) findViewById(R.id.title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This progress bar id comes from a different R class than the other views use.
        progressBar = (ProgressBar) findViewById(com.zyt.mediation.ks.R.id.progressBar);
        webView = (AppWebView) findViewById(R.id.webView);
    }

    public final void loadUrl() {
        // The progress bar is handed to the web view before loading, so loading progress can show
        // from the first request.
        webView.setProgressBar(progressBar);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, nothing loads and the title keeps its layout text.
        if (bundle != null) {
            url = bundle.getString("url", null);
            title = bundle.getString("title", null);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            // A missing type gives the default -1, which leaves the passed url in place.
            int type = getIntent().getIntExtra("type", -1);
            if (type == 2) {
                url = "https://cdn.example/web/privacy/user_privacy/app_privacy.html";
            } else if (type == 1) {
                url = "https://cdn.example/web/privacy/user_privacy/user_privacy.html";
            }
            // If the url is null or empty, nothing is loaded.
            if (!TextUtils.isEmpty(url)) {
                webView.setLoadurl(url);
            }
        }
    }
}
