package com.adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gd.fdq.R;

/** The "rate us" prompt: confirm opens the store page and records that the user has scored. */
public class AppInitializer {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Dialog showing;

        public boolean isShowing() {
            return showing != null && showing.isShowing();
        }

        public boolean hasScored() {
            return AppContext.getContext().getSharedPreferences("score", Context.MODE_PRIVATE).getBoolean("scored", false);
        }

        public Dialog show(Activity activity) {
            return showScoreDialog(activity);
        }

        public Dialog showScoreDialog(final Activity activity) {
            AdDialog dialog = new AdDialog(activity, R.string.ads_score_title, "", R.string.ads_score_confirm);
            dialog.onConfirm(new Runnable() {
                @Override
                public void run() {
                    activity.getSharedPreferences("score", Context.MODE_PRIVATE).edit().putBoolean("scored", true).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
            showing = dialog;
            dialog.show();
            return dialog;
        }
    }
}
