package com.adsdk.core;

import android.app.Activity;
import android.content.Context;

import com.core.CoinRewardInfo;

/**
 * Membership is a paid state: a user is a member only when the app's own record "member" says
 * so (is_member), and nothing here writes it. Members get no coin prompts; everyone else sees the
 * reward dialogs below.
 */
public class MemberUtils {

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnDialogCloseListener {
        void onDialogClosed();
    }

    public interface Callback {
        void onAllowed();
    }

    public static boolean isMember() {
        return AppContext.getContext().getSharedPreferences("member", Context.MODE_PRIVATE)
                .getBoolean("is_member", false);
    }

    public static void showRewardDialog(Activity activity, RewardInfo info, final OnDismissListener listener) {
        AdDialog.showReward(activity, info.coin, new Runnable() {
            @Override
            public void run() {
                listener.onDismiss();
            }
        });
    }

    public static void showCoinDialog(Activity activity, CoinRewardInfo info, final OnDialogCloseListener listener) {
        AdDialog.showReward(activity, info.coin, new Runnable() {
            @Override
            public void run() {
                listener.onDialogClosed();
            }
        });
    }

    /** Shows a granted reward to a non-member, then allows what follows; a member goes on at once. */
    public static void requireMember(Activity activity, com.core.RewardInfo info, final Callback callback) {
        if (isMember() || activity == null) {
            callback.onAllowed();
            return;
        }
        AdDialog.showReward(activity, info.coin, new Runnable() {
            @Override
            public void run() {
                callback.onAllowed();
            }
        });
    }
}
