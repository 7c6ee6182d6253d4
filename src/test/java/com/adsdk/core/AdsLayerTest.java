/*
 * Robolectric tests of the ad and reward layer. They check that a native placement loads and
 * renders into a container, and that a reward video plays before the reward dialog and a task then
 * credits money. They also check that the red-packet counters hold their limits only for the day
 * stored with them, and that the AdConfig switches decide whether a load fills the native cache.
 * Callbacks posted to the main looper run only when idle drains it, so each test idles after a
 * load or a callback chain and before asserting.
 */
package com.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mobi.android.RewardAd;

@RunWith(RobolectricTestRunner.class)
public class AdsLayerTest {

    /**
     * Runs every task already queued on the main looper, so callbacks posted there have run before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativePlacementLoadsAndShowsInItsContainer() {
        // Loading CLEAN_ANIM is expected to put a native ad under resultNative in the cache, so
        // the test reads that key rather than the one it loaded.
        AdManager.load(AdConfig.AdPlacement.CLEAN_ANIM);
        idle();
        FrameLayout container = new FrameLayout(AppContext.getContext());
        AdManager.nativeAdCache.get(AdConfig.AdPlacement.resultNative).show(container);
        // The shown ad's first child is expected to be a TextView reading Ad.
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void rewardVideoShowsRewardsAndGrantsTheTask() {
        // As MainActivity: progress of task 10009, then the reward video, then the reward dialog.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // The calls nest. The progress callback loads the reward video, the load callback shows
        // it, and the finish callback opens the reward dialog. None of this has run until the idle
        // below.
        DrawQuota.fetchProgress("10009", new RequestCallback() {
            @Override
            public void onSuccess(final MoneyProgress progress) {
                RewardAd.loadAd(AdConfig.AdPlacement.fullReward, new RewardAdLoadListener() {
                    @Override
                    public void onLoaded(String id, RewardAdResponse response) {
                        response.showAd(new RewardAdShowListener() {
                            @Override
                            public void onADShow(String id) {
                                events.add("shown");
                            }

                            @Override
                            public void onADFinish(String id, boolean rewarded) {
                                events.add(rewarded ? "rewarded" : "closed");
                                // The dialog shows the money from the fetched progress, and its
                                // close callback records the last expected event.
                                MemberUtils.showRewardDialog(activity, new RewardInfo(progress.getMoney(), true, 100), () -> events.add("dialog closed"));
                            }

                            @Override
                            public void onADClick(String id) {
                            }
                        });
                    }

                    @Override
                    public void onError(String id, String error) {
                        events.add("error");
                    }
                });
            }
        });
        idle();
        // The latest dialog is the reward dialog opened in onADFinish; dismissing it must fire its
        // close callback.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        idle();
        // The exact list proves the order shown, rewarded, dialog closed, and that onError never
        // ran.
        assertEquals("[shown, rewarded, dialog closed]", events.toString());

        int before = DrawQuota.INSTANCE.getUserInfo().getUMoney();
        DrawQuota.runTask("10009", new RequestCallback() {
            @Override
            public void onSuccess(MoneyProgress progress) {
            }
        });
        idle();
        // One run of task 10009 is expected to add 50 to the user's money and to leave the task's
        // maximum reported as exhausted.
        assertEquals(before + 50, DrawQuota.INSTANCE.getUserInfo().getUMoney());
        assertTrue(DrawQuota.isExhausted(DrawQuota.getTask("10009").getMaxMoney()));
    }

    @Test
    public void redPacketCountersKeepTheirLimitsUntilTheDayChanges() {
        assertTrue(RedPacketCounter.canReceive(1));
        RedPacketCounter.markBackReceived();
        // Marking a back packet blocks canReceive(1) but leaves canReceive(3) open until a cash
        // packet is marked.
        assertFalse(RedPacketCounter.canReceive(1));
        assertTrue(RedPacketCounter.canReceive(3));
        RedPacketCounter.markCashReceived();
        assertFalse(RedPacketCounter.canReceive(3));
        // Yesterday's marks count for nothing today.
        EncryptedPrefs.instance.putString(AppContext.getContext(), "sp_red_packet_count", "back_receive_redpacket_json",
                "{\"date\":\"2000-01-01\",\"count\":1}");
        // The stored back counter now carries another day's date with a count of 1, and
        // canReceive(1) is true again, so a count is applied only on the day it was written.
        assertTrue(RedPacketCounter.canReceive(1));
        // The result page offers a packet from its second showing of the day on.
        assertFalse(RedPacketCounter.canShow(2));
        // The same call gives false and then true, so canShow itself records the showing it is
        // asked about.
        assertTrue(RedPacketCounter.canShow(2));
    }

    @Test
    public void adConfigSwitchesDecideWhatCallersDo() {
        AdConfig.prefs().edit().putBoolean("ad_enabled", false).commit();
        // With ads switched off, gold also reads as off, and a load leaves the cleared cache
        // empty.
        assertTrue(AdConfig.isAdDisabled());
        assertFalse(AdConfig.isGoldEnabled());
        AdManager.nativeAdCache.clear();
        AdManager.load(AdConfig.AdPlacement.DEEP_CLEAN_DETAIL);
        idle();
        assertTrue(AdManager.nativeAdCache.isEmpty());

        AdConfig.prefs().edit().putBoolean("ad_enabled", true).putBoolean("gold_enabled", false).commit();
        assertTrue(AdConfig.isEnabled());
        assertFalse(AdConfig.isGoldEnabled());
        AdManager.load(AdConfig.AdPlacement.DEEP_CLEAN_DETAIL);
        idle();
        // With ads on and gold off, the load still fills the cache for the placement, so
        // gold_enabled has no say over native loads.
        assertTrue(AdManager.nativeAdCache.containsKey(AdConfig.AdPlacement.DEEP_CLEAN_DETAIL));
    }
}
