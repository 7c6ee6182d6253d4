/*
 * Robolectric tests for the me page, settings, personal info, about, feedback, permission
 * management and advanced-functions screens, and for fragments surviving recreation. clickOpens
 * idles before and after a tap, then turns the next started intent into a Class: null when nothing
 * started, and Void.class when the intent has no component. Expected risk counts come from the
 * same PermissionRiskChecker the screens use, so the tests do not depend on the device's
 * permission state. The test object subscribes to EventBus only around a back press, to capture
 * the event that the permission screen posts.
 */
package com.gd.fdq.modules.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.adsdk.core.EventMessage;
import com.adsdk.core.FastClickUtil;
import com.adsdk.core.PermissionRiskChecker;
import com.common.FeedbackSender;
import com.gd.fdq.ClickGuards;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.FunctionFragment;
import com.gd.fdq.modules.main.fragment.MeFragment;
import com.gd.fdq.modules.NotificationFuncRelevant.NotiPermissiionShowActivity;
import com.mobiui.coin.wallet.TXAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    /** Lets queued work run and the double-tap guards expire. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Before
    public void resetClickGuard() throws Exception {
        // SystemClock starts again in each test, while the guards keep the last click.
        ClickGuards.reset();
        // The FastClickUtil timestamps are static and are zeroed as well, or the first tap of a
        // test could count as a repeat.
        FastClickUtil.lastClickTime = 0;
        FastClickUtil.lastRepeatTime = 0;
    }

    /**
     * Idling before the tap lets the previous tap's debounce run out, and idling after it runs the
     * tap's posted work. Returning Void.class for an action-only intent lets the caller tell it
     * apart from nothing started.
     */
    static Class<?> clickOpens(Activity activity, int viewId) {
        idle();
        activity.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? Void.class : classOf(next);
    }

    static Class<?> classOf(Intent intent) {
        try {
            // Resolving the intent to a Class lets tests compare classes directly. A class name
            // that cannot be loaded fails the test with an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mePageShowsBalanceRiskTipAndOpensEachRow() {
        Activity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        idle();
        assertEquals("0.00元", ((TextView) me.findViewById(R.id.tvTodayGold)).getText().toString());
        int risks = PermissionRiskChecker.getInstance().countRisks(me);
        assertEquals(risks + "项权限待修复", ((TextView) me.findViewById(R.id.tv_permission_tip)).getText().toString());
        assertEquals(PermissionManageActivity.class, clickOpens(me, R.id.me_item_permission));
        assertEquals(AboutUsAct.class, clickOpens(me, R.id.me_item_about));
        assertEquals(FeedBackActivity.class, clickOpens(me, R.id.me_item_feedback));
        assertEquals(TXAct.class, clickOpens(me, R.id.me_item_wallet));
        // The update row is checked only by its toast; which intent it starts is not asserted.
        clickOpens(me, R.id.me_item_update);
        assertEquals("当前已是最新版本了哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void riskCountDropsAsPermissionsAreGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = PermissionRiskChecker.getInstance().countRisks(activity);
        // The stored self-start flag and the battery-optimization exemption each clear one risk,
        // so the count drops by exactly 2.
        com.adsdk.core.PreferenceHelper.putBoolean("startself", true);
        shadowOf(activity.getSystemService(android.os.PowerManager.class))
                .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        assertEquals(before - 2, PermissionRiskChecker.getInstance().countRisks(activity));
    }

    @Test
    public void settingsShowsVersionAndCacheClearsItAndOpensPersonalInfoAndAbout() throws Exception {
        SettingsAct settings = Robolectric.buildActivity(SettingsAct.class).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.versionText)).getText().toString().startsWith("v"));
        File junk = new File(settings.getCacheDir(), "junk.bin");
        // Writing 300 × 1024 bytes into the cache is expected to show 300.0KB. After a clear, the
        // text reads 0.0.
        java.nio.file.Files.write(junk.toPath(), new byte[300 * 1024]);
        settings.refreshSettingsInfo();
        assertEquals("300.0KB", ((TextView) settings.findViewById(R.id.cacheSize)).getText().toString());
        settings.findViewById(R.id.llClearCache).performClick();
        assertEquals("0.0", ((TextView) settings.findViewById(R.id.cacheSize)).getText().toString());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalInfoAct.class, clickOpens(settings, R.id.llPersonalInfo));
        assertEquals(AboutUsAct.class, clickOpens(settings, R.id.llAboutUs));
    }

    @Test
    public void personalInfoShowsAndClearsTheCache() throws Exception {
        PersonalInfoAct info = Robolectric.buildActivity(PersonalInfoAct.class).setup().get();
        // 2048 bytes are expected to show 2.0KB.
        java.nio.file.Files.write(new File(info.getCacheDir(), "c.bin").toPath(), new byte[2048]);
        info.refreshInfo();
        assertEquals("2.0KB", info.cacheSizeText.getText().toString());
        info.findViewById(R.id.llClearCache).performClick();
        assertEquals("0.0", info.cacheSizeText.getText().toString());
    }

    @Test
    public void aboutOpensAgreementAndPrivacyInTheWebPage() {
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        idle();
        about.privacyText.performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class, classOf(privacy));
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals("隐私政策", page.titleText.getText().toString());
        idle();
        about.userAgreementText.performClick();
        assertEquals("用户协议", shadowOf(about).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // An empty field is refused with a toast. The following idle lets the debounce expire
        // before the real submit.
        feedback.findViewById(R.id.btn_feed_back_commit).performClick();
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        idle();
        // sentCount is static, so the test records it first and expects exactly one more after a
        // successful send.
        int sent = FeedbackSender.sentCount;
        ((EditText) feedback.findViewById(R.id.et_feed_back1)).setText("清理很快");
        feedback.findViewById(R.id.btn_feed_back_commit).performClick();
        idle();
        assertEquals(sent + 1, FeedbackSender.sentCount);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Filled by onEvent, but only while this object is registered with EventBus.
     */
    public final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Test
    public void permissionsListSixStatesOpenSettingsWithGuideAndPostMissingCount() {
        PermissionManageActivity permissions = Robolectric.buildActivity(PermissionManageActivity.class).setup().get();
        // remainingCount must equal the checker's count and the count text, and the list must hold
        // six statuses.
        int missing = permissions.remainingCount;
        assertEquals(PermissionRiskChecker.getInstance().countRisks(permissions), missing);
        assertEquals(6, permissions.statusList.size());
        assertEquals(String.valueOf(missing), permissions.tvCount.getText().toString());
        // The overlay row starts two intents: first the guide with type 1, then the overlay
        // settings. The pops follow that order.
        permissions.window_click.performClick();
        Intent guide = shadowOf(permissions).getNextStartedActivity();
        assertEquals(NotiPermissiionShowActivity.class, classOf(guide));
        assertEquals(1, guide.getIntExtra("type", 0));
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(permissions).getNextStartedActivity().getAction());
        // Registering only around the back press means the first captured event is the one that
        // leaving posts, with code 80018 and the missing count as its data.
        EventBus.getDefault().register(this);
        permissions.onBackPressed();
        EventBus.getDefault().unregister(this);
        assertEquals(80018, events.get(0).getCode());
        assertEquals(missing, events.get(0).getData());
    }

    @Test
    public void advancedFunctionsShowTilesRiskCountAndOpenPermissionsAndNetSpeed() {
        FunctionActivity functions = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        idle();
        assertEquals("垃圾清理", ((TextView) functions.findViewById(R.id.function_rubbish)).getText().toString());
        int risks = PermissionRiskChecker.getInstance().countRisks(functions);
        assertEquals(risks + "项风险待修复", ((TextView) functions.findViewById(R.id.tv_permission)).getText().toString());
        assertEquals(PermissionManageActivity.class, clickOpens(functions, R.id.tv_permission));
        assertEquals(com.gd.fdq.modules.main.netspeedtest.NetSpeedTestActivity.class, clickOpens(functions, R.id.tv_net_speed));
        assertEquals(com.gd.fdq.modules.storage.ScanDetialJunkActivity.class, clickOpens(functions, R.id.function_rubbish));
    }

    @Test
    public void meAndFunctionPagesKeepOnePageWhenRecreated() {
        ActivityController<MeActivity> me = Robolectric.buildActivity(MeActivity.class).setup();
        // Recreating the activity must not leave a second copy of its page fragment.
        me.recreate();
        assertEquals(1, pagesOf(me.get(), MeFragment.class));
        ActivityController<FunctionActivity> functions = Robolectric.buildActivity(FunctionActivity.class).setup();
        functions.recreate();
        assertEquals(1, pagesOf(functions.get(), FunctionFragment.class));
    }

    /**
     * Counts the support fragments that are instances of page, subclasses included. Fragments held
     * by child fragment managers are not counted.
     */
    static int pagesOf(FragmentActivity activity, Class<?> page) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) count++;
        }
        return count;
    }
}
