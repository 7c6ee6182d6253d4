/*
 * Hosts the app's home screen: a tab bar and a ViewPager kept in sync through paired listeners.
 * Both the tab list and the page list are built from whether ads are enabled and from the
 * distribution channel. onCreate builds the views, then the tabs, then the pages, and routes the
 * launch intent's extras; onNewIntent repeats that routing for later intents. Some tabs show no
 * page of their own: they start another screen and snap the pager back to the last content page.
 * Lifecycle and permission callbacks drive wallpaper-service setup, daily preference resets, a
 * once-a-day score dialog, reward-ad flows and a double-back exit that sends the task to the home
 * screen instead of finishing.
 */
package com.gd.fdq.modules.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.earn.active.ui.ActiveLuckyPhoneDrawActivity;
import com.gd.fdq.R;
import com.gd.fdq.bean.CoinBean;
import com.gd.fdq.modules.main.adapter.FragmentAdapter;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.FdqFragment;
import com.gd.fdq.modules.main.fragment.GuideFragment;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.fragment.WeatherFragment;
import com.gd.fdq.modules.mirror.MagnifyActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.adsdk.core.RedPacketCounter;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.FloatWindowHelper;
import com.adsdk.core.RewardInfo;
import com.adsdk.core.EventMessage;
import com.adsdk.core.LogUtils;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.EventDispatcher;
import com.adsdk.core.ToastUtil2;
import com.adsdk.core.RequestCallback;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.ActivityRouter;
import com.adsdk.core.AppContext;
import com.adsdk.core.SignRewards;
import com.adsdk.core.AppInitializer;
import com.adsdk.core.AdConfig;
import com.adsdk.core.DrawQuota;
import com.adsdk.core.Analytics2;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.ConnectionUtils;
import com.adsdk.core.MemberUtils;
import com.adsdk.core.MoneyProgress;
import com.adsdk.core.TaskInfo;
import com.adsdk.core.PermissionUtils;
import com.adsdk.core.CalendarReminder;
import com.adsdk.core.WallpaperHelper;
import com.adsdk.core.ExitRedPacketDialog;
import com.adsdk.core.ChannelUtils;
import com.adsdk.core.PageNavigator;
import com.adsdk.core.LaunchTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mobi.android.RewardAd;
import mobi.androidx.support.ui.widget.WallPaperTipsPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;

public class MainActivity extends AbstractBaseActivity{
    /**
     * Looked up in initViews; every method that touches the tab bar or the pager assumes initViews
     * has already run.
     */
    public TabLayout tabLayout = null;
    public ViewPager viewPager = null;

    /**
     * Kept in fields so onDestroy can detach the same listener instances that setupFragments
     * added.
     */
    public ViewPager.OnPageChangeListener tabPageListener = null;
    public TabLayout.OnTabSelectedListener tabSelectedListener = null;

    /**
     * Static, and reassigned by setupTabs to the titles for the current ad and channel setup.
     * onPageSelected indexes it by pager position, so it must have the same length and order as
     * fragments.
     */
    public static String[] tabTitles = {"首页", "抽手机"};
    public static int[] tabIcons = {R.drawable.icon_tab_activity, R.drawable.icon_tab_lucky};
    public BroadcastReceiver wallpaperReceiver;
    public FragmentAdapter pagerAdapter;
    public List<Fragment> fragments;
    public SignRewards exitDialog;
    /**
     * Set true at the end of onCreate and false in onDestroy; being static, it reflects the most
     * recent instance.
     */
    public static boolean activityAlive = false;
    public static boolean recordCleanedSize;
    /**
     * Date string taken at creation; onResume compares it with today and recreates the activity
     * once the day changes.
     */
    public String currentDate;
    /**
     * Updated per result in the request code 9562 branch of onRequestPermissionsResult and not
     * reset between requests.
     */
    public boolean allPermissionsGranted = true;
    /**
     * Set when a denied permission can no longer show a rationale, so the system dialog will not
     * appear again and the settings screen is opened instead.
     */
    public boolean permanentlyDenied;
    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Checked after returning from the settings screen with request code 1000.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Gate for checkFullRewardEligibility; while it keeps its initial false value, onResume
     * fetches nothing.
     */
    public static boolean fullRewardEnabled = false;

    /**
     * Reacts to page changes from both swipes and tab taps, because the tab-selected listener
     * forwards taps to the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Last page that showed its own content; tabs that launch another screen return the pager
        // here. Starts at 0, the home page.
        public int lastPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // With ads enabled the titles are 首页, 天气, 抽手机, 放大镜. Selecting index 2 starts the
        // lucky-draw screen and resets to lastPosition. Selecting index 1 keeps the weather page,
        // loads its native ads and records 1 as lastPosition.
        @Override
        public void onPageSelected(int position) {

            String currentTab = tabTitles[position];
            LogUtils.logWithTag("onNewIntent", "" + currentTab);

            // Tabs that open another screen send the pager back to the previous page
            if ("主页".equals(currentTab)) {
            } else if ("抽手机".equals(currentTab)) {
                ActiveLuckyPhoneDrawActivity.start(MainActivity.this, "main_tab");
                viewPager.setCurrentItem(lastPosition);
                return;
            } else if ("猜歌".equals(currentTab)) {
                ActivityRouter.openGuessMusic();
                viewPager.setCurrentItem(lastPosition);
                return;
            } else if ("放大镜".equals(currentTab)) {
                // On API 23 and above the camera permission is checked at run time. A missing
                // permission is requested with code 321, and onRequestPermissionsResult then posts
                // an event rather than opening the magnifier itself. Below 23, permissions are
                // granted at install, so the screen opens directly.
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion >= 23) {
                    boolean granted = ContextCompat.checkSelfPermission(MainActivity.this, cameraPermissions[0])
                            == PackageManager.PERMISSION_GRANTED;
                    if (!granted) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{ cameraPermissions[0]},
                                321);
                    } else {
                        // Request code 4098 makes onActivityResult show the gold dialog when the
                        // magnifier returns.
                        startActivityForResult(new Intent(MainActivity.this, MagnifyActivity.class).putExtra("from", "home"), 4098);
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, MagnifyActivity.class);
                    intent.putExtra("from", "home");
                    startActivityForResult(intent, 4098);
                }
                // Resetting the page fires this listener again for lastPosition, which then runs
                // the content branch below for that page.
                viewPager.setCurrentItem(lastPosition);
                return;
            }

            // Only content pages reach this point, so the index is a real page of fragments.
            Fragment fragment = fragments.get(position);
            if (fragment instanceof WeatherFragment) {
                ((WeatherFragment) fragment).loadNativeAds();
            }

            MainActivity.this.showScoreDialog();

            // Written after showScoreDialog runs, so on the very first page visit the flag is
            // still unset and the dialog stays hidden until a later call.
            PreferenceHelper.putBoolean("is_go_other_page", true);
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Order matters here. initViews must run before setupTabs, which may hide the tab bar, and
     * setupTabs must fill tabTitles before setupContent builds tabs and pages from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        currentDate = DateFormatter.today();
        Analytics2.logEvent("page_show", Pair.create("start_page_show", "冷启动"));
        LaunchTracker.INSTANCE.trace(this, "MainActivity onCreate start");
        LogUtils.log("==splash== -------》MainActivity onCreate");
        EventDispatcher.getDefault().register(this);
        // Once per day, keyed by the stored TodayDate, the ad-watch counter and the lucky-rotate
        // task flag are reset. An empty stored date counts as a new day.
        String todayDate = PreferenceHelper.getString("TodayDate");
        if (TextUtils.isEmpty(todayDate) || !DateFormatter.isToday(todayDate)) {
            PreferenceHelper.putInt("WatchAdTimes", 0);
            PreferenceHelper.putString("TodayDate", DateFormatter.today());
            PreferenceHelper.putBoolean("TASK_REWARD_LUCKY_ROTATE", false);
        }
        initViews();
        setupTabs();
        setupContent();

        // When the wallpaper request does not start, the sticky event is posted at once, so
        // subscribers that register later still receive it. Otherwise onActivityResult posts it
        // with code 4097.
        if (!registerWallpaperReceiver()) {
            EventDispatcher.getDefault().postSticky(new EventMessage<>(80030));
        }
        LogUtils.log("initApp7");
        activityAlive = true;
        LaunchTracker.INSTANCE.trace(this, "MainActivity onCreate end");
    }

    public final void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    /**
     * Without ads there is one home tab, or two tabs on the oppo channel; with ads there are four
     * tabs. setupFragments must build pages in the same order. A single tab leaves nothing to
     * switch to, so the bar is hidden.
     */
    public final void setupTabs() {
        if (!AdConfig.isEnabled()) {
            tabTitles = new String[]{"首页"};
            tabIcons = new int[]{R.drawable.icon_tab_activity};
            if (ChannelUtils.getChannel().equals("oppo")) {
                tabTitles = new String[]{"首页", "放大镜"};
                tabIcons = new int[]{R.drawable.icon_main_tab_layout, R.drawable.icon_tab_tools};
            }
        } else {
            tabTitles = new String[]{"首页", "天气", "抽手机", "放大镜"};
            tabIcons = new int[]{R.drawable.icon_main_tab_layout, R.drawable.icon_tab_weather,
                    R.drawable.icon_tab_lucky,R.drawable.icon_tab_activity };
        }
        if (tabTitles.length == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the wallpaper helper to start its flow with request code 4097 and, if it did, listens
     * for a trigger_show_open_tips broadcast. Returns whether the flow started. It is called from
     * onCreate, onResume and both storage-permission success paths.
     */
    public final boolean registerWallpaperReceiver() {
        boolean started = WallpaperHelper.Companion.requestWallpaper(this, 4097);
        if (started) {
            try {
                wallpaperReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The receiver removes itself on the first broadcast, so the tips page
                        // shows at most once per registration. It is posted one second later on
                        // the receiving thread's looper.
                        unregisterReceiver(this);
                        LogUtils.log(new Object[]{"收到 壁纸服务的启动广播"});
                        Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WallPaperTipsPage.Companion.show(MainActivity.this);
                            }
                        }, 1000L);
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("trigger_show_open_tips");
                // Only the latest receiver is kept in wallpaperReceiver. A registration failure is
                // swallowed, and the method still returns true.
                registerReceiver(wallpaperReceiver, intentFilter);
            } catch (Exception ignore) {
            }
        }
        return started;
    }

    /**
     * Tabs and pages are added before the intent is handled, because handleIntentExtras selects
     * tabs and pages that must already exist.
     */
    public final void setupContent() {
        if (ConnectionUtils.isNetworkAvailable(this)) {
            checkVersion(this);
        }
        addTabs(tabTitles, tabIcons);
        setupFragments();
        handleIntentExtras(getIntent());
    }

    /**
     * Page order matches the titles from setupTabs: home, then weather, lucky draw and magnifier
     * with ads, or home and magnifier for oppo. The two adapter listeners tie tab and pager
     * together in both directions. The offscreen limit keeps every other page loaded, for example
     * 3 for four pages.
     */
    public final void setupFragments() {
        fragments = new ArrayList<>(tabTitles.length);
        fragments.add(new NewMainFragment());
        if (AdConfig.isEnabled()) {
            fragments.add(new WeatherFragment());
            fragments.add(new GuideFragment());
            fragments.add(new FdqFragment());
        } else if (ChannelUtils.getChannel().equals("oppo")) {
            fragments.add(new FdqFragment());
        }

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        viewPager.addOnPageChangeListener(tabPageListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Each tab gets an inflated custom view with its title and icon. Only index 0 is added as
     * selected, so the bar starts on the home tab. icons must be at least as long as titles, or
     * the icon lookup throws.
     */
    public final void addTabs(String[] titles, int[] icons) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab curTab = tabLayout.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.view_tablayout, null);
            curTab.setCustomView(tabView);
            TextView titleTextView = (TextView) tabView.findViewById(R.id.tv_title);
            titleTextView.setText(titles[i]);
            ImageView iconImageView = (ImageView) tabView.findViewById(R.id.iv_icon);
            iconImageView.setImageResource(icons[i]);
            if (i == 0) {
                tabLayout.addTab(curTab, true);
            } else {
                tabLayout.addTab(curTab, false);
            }
        }
    }

    /**
     * Routes an intent by its extras in priority order: the NotificationBar value first, then
     * action 4097, which opens the junk scan, then the float-ball and jumpActive flags, which are
     * both checked. jumpActive selects tab 2 only if that tab exists, which is the four-tab setup,
     * where tab 2 launches the lucky-draw screen.
     */
    public final void handleIntentExtras(Intent intent) {
        String action = intent.getStringExtra("NotificationBar");
        if ("act_fuli".equals(action)) {
            viewPager.setCurrentItem(0);
        } else if ("home".equals(action)) {
            Analytics2.report("real_active", null, null, null);
            Analytics2.logClick("LongNoticeHomeCli");

        } else {
            if (intent.getIntExtra("action", 0) == 4097) {
                Intent cleanIntent = new Intent(this, ScanDetialJunkActivity.class);
                startActivity(cleanIntent);

            } else {
                if (intent.getBooleanExtra("floatBall", false)) {
                    Analytics2.report("real_active", null, null, null);
                    Intent pintent = new Intent(this, NewBoostActivity.class);
                    startActivity(pintent);
                }
                boolean jumpActive = intent.getBooleanExtra("jumpActive", false);
                if (jumpActive && tabLayout.getTabAt(2) != null)
                    tabLayout.getTabAt(2).select();
            }
        }
    }

    /**
     * Runs after the magnifier returns. It returns early when ads are off or the user is a member.
     * Otherwise it fetches progress for task 10003 and, on success, shows a reward dialog with the
     * amount converted through CoinBean; failures are ignored.
     */
    public final void showGoldDialog() {
        LogUtils.log(new Object[]{"showGoldDialog 1"});
        if (!AdConfig.isEnabled()) {
            LogUtils.log(new Object[]{"showGoldDialog 2"});
            return;
        }

        if (MemberUtils.isMember()) {
            LogUtils.log(new Object[]{"showGoldDialog 3"});
            return;
        }

        DrawQuota.fetchProgress("10003", new RequestCallback() {
            @Override
            public void onSuccess(@NotNull MoneyProgress moneyProgress) {
                CoinBean coinBean = new CoinBean(moneyProgress.getMoney());
                MemberUtils.showRewardDialog(MainActivity.this, new RewardInfo(coinBean.getCoin(), "10003", 100), new MemberUtils.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Adds the daily reminder directly when both calendar permissions are held. Otherwise it
     * requests them, and the requestCode 0 branch of onRequestPermissionsResult adds the same
     * event once WRITE_CALENDAR is granted.
     */
    public void requestCalendarPermission(int requestCode) {
        if (!hasPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, requestCode);
        } else {
            // The reminder runs from 19:00 to 20:00 today.
            CalendarReminder.addEvent(AppContext.get(), "量子清理大师签到提醒", "每日签到领领金币，天天参与赚零花", getHourMillis(19), getHourMillis(20), 0);
        }
    }

    /**
     * Builds today's date at the given hour with minutes, seconds and milliseconds zeroed, in the
     * default time zone; for 19 this is today at 19:00:00.000. The DAY_OF_YEAR offset of 0 leaves
     * the date unchanged.
     */
    public final Long getHourMillis(int hour) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns false at the first permission not granted; with no arguments it returns true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Delivered on the main thread because it touches views. Code 80023 moves the pager to page 2,
     * and 80027 moves the task to the background without finishing; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getCode() == 80023) {
            setCurrentTab(2);
        } else if (event.getCode() == 80027) {
            moveTaskToBack(true);
        }
    }


    /**
     * Goes through the pager, so the page listener runs and a launcher tab opens its screen
     * instead of staying selected.
     */
    public void setCurrentTab(int positon) {
        viewPager.setCurrentItem(positon);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.logWithTag("onNewIntent1", "onNewIntent");
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        boolean isPhoneView = intent.getBooleanExtra("phone_activity", false);
        boolean fromLock = false;
        // This reads "from" from the new intent, before setIntent below stores it.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("from")) {
                String from = intent.getExtras().getString("from");
                if (!TextUtils.isEmpty(from) && "lock_screen_activity".equals(from)) {
                    fromLock = true;
                }
            }
        }

        // Page 2 exists only in the four-tab setup, where selecting it launches the lucky-draw
        // screen through the page listener. With fewer pages, ViewPager clamps the index to the
        // last page.
        if (isPhoneView || fromLock) {
            viewPager.setCurrentItem(2);
        }
        // A language change restarts the screen by starting the same intent and finishing this
        // instance, and the routing below is skipped.
        boolean isChangeLanguage = intent.getBooleanExtra("language", false);
        if (isChangeLanguage) {
            startActivity(intent);
            finish();
            return;
        }
        // Stored first so that later getIntent calls see the newest intent.
        setIntent(intent);
        handleIntentExtras(intent);
        // MainType is a one-shot tab index requested from elsewhere. 0 means none, and the value
        // is reset after use so it applies only once.
        if (PreferenceHelper.getInt("MainType", 0) != 0) {
            int mainType = PreferenceHelper.getInt("MainType", 0);
            if (tabLayout.getTabAt(mainType) != null) {
                tabLayout.getTabAt(mainType).select();
            }
            PreferenceHelper.putInt("MainType", 0);//标记已经执行，清0
        }
    }

    /**
     * Detaching and unregistering happen inside a try block. Even when unregisterReceiver throws
     * for a receiver that already removed itself, super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        LogUtils.log("==splash== -------》MainActivity onDestory");
        activityAlive = false;
        try {
            if (EventDispatcher.getDefault().isRegistered(this)) {
                EventDispatcher.getDefault().unregister(this);
            }
            if (tabLayout != null) {
                viewPager.removeOnPageChangeListener(tabPageListener);
                viewPager.removeOnPageChangeListener(pageChangeListener);
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            activityAlive = false;

            if (wallpaperReceiver != null) {
                unregisterReceiver(wallpaperReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        pressBackToExit();
    }

    /**
     * Two back presses within 2000 ms run the exit flow; a single press only shows a toast and
     * records its time. Example: presses at 10,000 and 11,500 ms are 1,500 apart, so the second
     * runs the exit flow. lastBackPressTime stays 10,000, so any further press before 12,000 does
     * too.
     */
    public void pressBackToExit() {

        long exitTime = System.currentTimeMillis();
        if ((exitTime - lastBackPressTime) <= 2000) {
            handleExitRequest();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = exitTime;
        }
    }

    /**
     * Offers the exit red-packet dialog only when ads are on, task 10005 exists, its maximum has
     * not been reached and the counter allows one more. In every other case the user is sent to
     * the home screen. Confirming opens the task page, and closing goes home.
     */
    public final void handleExitRequest() {
        TaskInfo taskInfo = DrawQuota.getTask("10005");
        if (AdConfig.isEnabled() && taskInfo != null && !DrawQuota.isMaxReached(taskInfo.getMaxMoney())) {
            if (!RedPacketCounter.canReceive(1)) {
                goToLauncher();
                return;
            }

            ExitRedPacketDialog.show(this, new ExitRedPacketDialog.Listener() {
                @Override
                public void onConfirm() {
                    PageNavigator.openTaskPage(MainActivity.this, 1);
                }

                @Override
                public void onClose() {
                    goToLauncher();
                }
            });

            Analytics2.logEvent("window_show", Pair.create("physical_cash_window", "退出现金红包前弹窗"));
        } else {
            goToLauncher();
        }

    }

    /**
     * Shows the score dialog at most once a day, keyed by today's date plus _score_dialog. It
     * needs no dialog already showing, both usage flags set at some point, and the newcomer red
     * packet received. The day's flag is written before showing, so the dialog does not repeat
     * that day.
     */
    public final void showScoreDialog() {
        if (AppInitializer.Companion.isShowing()) {
            return;
        }
        if (PreferenceHelper.getBoolean(DateFormatter.today() + "_score_dialog", false)) {
            return;
        }
        if (!PreferenceHelper.isSet("is_go_other_page") ||
                !PreferenceHelper.isSet("is_use_xz") ||
                !PreferenceHelper.getBoolean("newer_redpacket_received", false)
        ) {
            return;
        }
        PreferenceHelper.putBoolean(DateFormatter.today() + "_score_dialog", true);
        AppInitializer.Companion.show(this);
    }

    /**
     * Confirm dismisses and opens the welfare page, cancel dismisses, and checking the reminder
     * box requests calendar permission with request code 0 before logging the click.
     */
    public void showExitDialog() {
        exitDialog = new SignRewards(this, new SignRewards.Listener() {
            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                PageNavigator.openWelfarePage(MainActivity.this, 2);
            }

            @Override
            public void onCancel() {
                Analytics2.logClick("qdtcgb_clicked");
                exitDialog.dismiss();
            }

            @Override
            public void onReminderChecked(boolean isChecked) {
                if (isChecked) {
                    MainActivity.this.requestCalendarPermission(0);
                }
                Analytics2.logClick("qdtxrlan_clicked");

            }
        });
        exitDialog.show();
    }

    /**
     * Starts the home screen in a new task rather than finishing, so this activity stays alive in
     * the background. It does nothing once the activity is destroyed.
     */
    public final void goToLauncher() {
        if (ActivityStateUtils.isDestroyed(this)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press is
     * always more than 2000 ms after it.
     */
    public long lastBackPressTime = 0;

    /**
     * Fetches progress for task 10009 and, on success, loads and shows the full reward ad with
     * that progress; failures are only logged. Called on every resume.
     */
    public final void checkFullRewardEligibility() {
        if (!fullRewardEnabled) {
            return;
        }

        DrawQuota.fetchProgress("10009", new RequestCallback() {
            @Override
            public void onSuccess(@NotNull MoneyProgress moneyProgress) {
                LogUtils.log(new Object[]{"checkCanShowFullReward result = " + moneyProgress.getMoney()});
                MainActivity.this.loadRewardAd(moneyProgress);
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                LogUtils.log(new Object[]{"checkCanShowFullReward code = " + code + ",msg = " + msg});

            }
        });
    }

    /**
     * Only logs; setupContent calls it when the network is available.
     */
    public static void checkVersion(Context context) {
        LogUtils.log("======检查版本...");
    }

    /**
     * Shows the ad as soon as it loads. When the ad finishes, a reward dialog with the fetched
     * amount is shown whatever the finish flag is; load errors and clicks are ignored.
     */
    public final void loadRewardAd(MoneyProgress moneyProgress) {
        RewardAd.loadAd(AdConfig.AdPlacement.fullReward, new RewardAdLoadListener() {
            @Override
            public void onLoaded(String s, RewardAdResponse rewardAdResponse) {
                rewardAdResponse.showAd(new RewardAdShowListener() {
                    @Override
                    public void onADShow(String s) {
                        ToastUtil.show("观看完视频即可领取大额奖励哦~");
                    }

                    @Override
                    public void onADFinish(String s, boolean b) {
                        MemberUtils.showRewardDialog(MainActivity.this, new RewardInfo(moneyProgress.getMoney(), true, 100), new MemberUtils.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                    }

                    @Override
                    public void onADClick(String s) {

                    }
                });
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    /**
     * Coming back to a stopped instance gives the score dialog another chance to show.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        showScoreDialog();
    }

    /**
     * The wallpaper flow is requested again on each resume. If the date has changed since
     * currentDate was taken, currentDate is updated and the activity is recreated so its pages
     * rebuild for the new day.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("==splash== -------》MainActivity onRemuse");
        registerWallpaperReceiver();
        LaunchTracker.INSTANCE.traceResume(this, "MainActivity onResume");
        if (!TextUtils.equals(currentDate, DateFormatter.today())) {
            currentDate = DateFormatter.today();
            recreate();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        checkFullRewardEligibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchTracker.INSTANCE.trace(this, "MainActivity onStart");
    }

    /**
     * For request 9562, a denied ACCESS_FINE_LOCATION is ignored, and the loop stops at the first
     * other denial. Example: granted then denied storage sets allPermissionsGranted to true, then
     * false, and stops. A permanent denial opens settings with code 1000, whose result
     * onActivityResult checks, and suppresses the failure toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9562) {
            permanentlyDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        allPermissionsGranted = false;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            permanentlyDenied = true;
                        }
                        break;
                    }
                } else {
                    allPermissionsGranted = true;
                }
            }
            if (permanentlyDenied) {
                PermissionUtils.openSettings(this, 1000);
            }

            if (allPermissionsGranted) {
                EventDispatcher.getDefault().post(new EventMessage<>(80015));
                registerWallpaperReceiver();
            } else {
                if (!permanentlyDenied) {
                    ToastUtil2.showShort("授权失败");
                }
            }
        } else if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_CALENDAR) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    CalendarReminder.addEvent(AppContext.get(), "量子清理大师签到提醒", "每日签到领领金币，天天参与赚零花", getHourMillis(19), getHourMillis(20), 0);
                }
            }
        } else if (requestCode == 321) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventDispatcher.getDefault().post(new EventMessage<>(80034));
            }
        }
    }

    /**
     * Code 1000 returns from the settings screen and repeats the storage success path. 4097 stores
     * the wallpaper outcome and posts the event deferred in onCreate. 4098 follows the magnifier.
     * 4099 posts an event if the overlay permission is now held.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(new Object[]{"首页结果回调 onActivityResult resultCode = " + resultCode});
        if (requestCode == 1000) {
            if (PermissionUtils.hasPermissions(this, storagePermissions)) {
                EventDispatcher.getDefault().post(new EventMessage<>(80015));
                registerWallpaperReceiver();
            }
        } else if (requestCode == 4097) {
            LogUtils.log(new Object[]{"发起壁纸结果回调 onActivityResult resultCode = " + resultCode});
            WallpaperHelper.Companion.saveResult(getApplicationContext(), resultCode == RESULT_OK);
            EventDispatcher.getDefault().post(new EventMessage<>(80030));
        } else if (requestCode == 4098) {
            showGoldDialog();
        } else if (requestCode == 4099) {
            if (FloatWindowHelper.getInstance().hasPermission(MainActivity.this)) {
                EventDispatcher.getDefault().post(new EventMessage(80032));
            }
        }
    }
}
