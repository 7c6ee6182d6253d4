/*
 * Shows an about screen with the app version and two links. onCreate inflates the layout,
 * initViews looks up the toolbar and three text views, and then listeners are attached. The
 * toolbar's back arrow closes the screen, and each link text opens PrivacyActivity with a "title"
 * and a "url" extra. initViews must run before the listeners are attached, because the wiring
 * dereferences the fields it fills.
 */
package com.gd.fdq.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.AppContext;
import com.common.AppVersionUtil;
import com.adsdk.core.FastClickUtil;
import com.zyt.mediation.tt.R;

/**
 * des:关于我们
 */
public class AboutUsAct extends AbstractBaseActivity {

    public Toolbar toolbar;
    public TextView versionText;
    public TextView privacyText;
    public TextView userAgreementText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        initViews();

        // Only the toolbar is allowed to be missing from the layout; the two link views are used
        // without a null check.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> finish());
        }
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens only when FastClickUtil.canClick returns true; otherwise the tap
                // is dropped.
                if (FastClickUtil.canClick()) {
                    startActivity(new Intent(AboutUsAct.this, PrivacyActivity.class)
                            .putExtra("title", getString(2131690175))
                            .putExtra("url", "https://privacy.example/web/privacy/user_privacy/app_privacy.html"));
                }
            }
        });
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.canClick()) {
                    startActivity(new Intent(AboutUsAct.this, PrivacyActivity.class)
                            .putExtra("title", getString(2131690180))
                            .putExtra("url", "https://privacy.example/web/privacy/user_privacy/user_privacy.html"));
                }
            }
        });
        String versionName = AppVersionUtil.getVersionName(AppContext.get());
        // The version name is prefixed with "v", so a name of 1.2.0 displays as v1.2.0.
        versionText.setText("v" + versionName);
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        versionText = findViewById(R.id.tv_app_version);
        privacyText = findViewById(R.id.tv_us_privat);
        userAgreementText = findViewById(R.id.tv_us_user_agreement);
    }
}
