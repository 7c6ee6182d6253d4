/*
 * Hosts a full-screen layout used to show a pending interstitial ad held by AdLockerAction. On
 * first creation it subscribes to the event bus, records a show through SpRule and reports a
 * show-success event chosen by an int intent extra. Each resume shows the stored ad once and
 * clears it, and a bus event of type 80026 finishes the activity.
 */
package com.fentalix.adlocker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.mobi.R;
import com.fentalix.adlocker.inernal.AdLockerAction;
import com.fentalix.core.utils.FunctionReporter;
import com.fentalix.core.utils.sp.SpRule;
import com.tools.EventBusManager;
import com.tools.StringLookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uibase.BaseActivity;

public class OutAdActivity extends BaseActivity {
    /**
     * True for a null activity as well as one that is finishing or destroyed, so callers can skip
     * UI work without a separate null check.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void doOnCreate(boolean firstCreate) {
        super.doOnCreate(firstCreate);
        // When firstCreate is false, none of the registering, saving or reporting below runs.
        if (firstCreate) {
            EventBusManager.getInstance().register(this);
            SpRule.saveFunctionShowInfo(this, StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""));
            Intent intentBase = getIntent();
            if (intentBase != null) {
                // A missing extra counts as 1; values other than 1 or 2 still save the show info
                // but report nothing.
                int adAuthor = intentBase.getIntExtra(StringLookup.lookup(""), 1);
                if (adAuthor == 1) {
                    FunctionReporter.INSTANCE.trackShowSuccessEvent(StringLookup.lookup(""));
                } else if (adAuthor == 2) {
                    FunctionReporter.INSTANCE.trackShowSuccessEvent(StringLookup.lookup(""));
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events of any other type are ignored.
        if (messageEvent.getType() == 80026) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDestroy(this)) {
            return;
        }
        // The response is cleared right after show() so a later resume, such as one after the ad
        // closes, does not show it again.
        if (AdLockerAction.Companion.getMInterstitialAdResponse() != null) {
            AdLockerAction.Companion.getMInterstitialAdResponse().show();
            AdLockerAction.Companion.setMInterstitialAdResponse(null);
        }
    }

}
