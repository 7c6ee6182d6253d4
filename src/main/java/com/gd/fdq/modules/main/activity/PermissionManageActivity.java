/*
 * Shows six permission rows (auto-start, usage access, notification access, floating window,
 * battery optimization and message notifications), counts how many are still off, and opens the
 * matching system settings page either for one row or for all rows in sequence through tv_clean.
 * initData loads the granted flags through loadPermissionState, onActivityResult refreshes them by
 * request code, and updateStatus always renders them. The one-tap flow queues the missing steps in
 * pendingList and starts the first step directly. onWindowFocusChanged then runs one more step
 * each time focus comes back to this screen, but only while fromUserClick is true. The auto-start
 * flag is never queried from the system: it comes from the "startself" preference, which a dialog
 * shown after that settings page writes.
 */
package com.gd.fdq.modules.main.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.modules.NotificationFuncRelevant.NotiPermissiionShowActivity;
import com.gd.fdq.mvpbase.BaseActivity;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.Analytics2;
import com.adsdk.core.DialogActions;
import com.adsdk.core.EventMessage;
import com.adsdk.core.FloatWindowHelper;
import com.toolkit.MessageBus;
import com.adsdk.core.MiscPermissionHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.ServiceManager;
import com.toolkit.UsageAccessChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionManageActivity extends BaseActivity {


    @BindView(R.id.msgNotify_click)
    public TextView msgNotify_click;

    @BindView(R.id.battery_click)
    public TextView battery_click;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.self_click)
    public TextView self_click;
    @BindView(R.id.user_click)
    public TextView user_click;
    @BindView(R.id.notification_click)
    public TextView notification_click;
    @BindView(R.id.window_click)
    public TextView window_click;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_clean)
    public TextView tv_clean;

    @BindView(R.id.tv_tip1)
    public TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    public TextView tv_tip2;

    /**
     * True only after tv_clean is tapped. Every single-row click sets it back to false, which
     * stops onWindowFocusChanged from going on with the queue.
     */
    public boolean fromUserClick;
    public boolean selfStartGranted;
    public boolean usageAccessGranted;
    public boolean notiGranted;
    public boolean msgNotifyGranted;
    public boolean floatWindowGranted;
    /**
     * Rebuilt by updateStatus with six entries, in the order of its four parameters, then battery,
     * then message notifications. It is only used to count the ungranted items.
     */
    public List<Boolean> statusList = new ArrayList<>();
    /**
     * Set just before the auto-start settings page opens in the one-tap flow, and cleared by
     * onWindowFocusChanged when it shows the confirmation dialog.
     */
    public boolean pendingSelfStart; // 待返回后处理的自启动标记
    public boolean batteryGranted;


    /**
     * The four parameters cover the first four rows, while the battery and message-notification
     * states are read from their fields. Example: with only self and window granted, 6 - 2 = 4 is
     * shown in tvCount and tv_clean stays visible. At 0 the finished texts replace the count and
     * the one-tap button is hidden. updateViewsEnabled then restyles the granted rows.
     */
    public final void updateStatus(boolean self, boolean user, boolean no, boolean window) {

        // Clearing first keeps the list at exactly six entries across repeated calls, so the count
        // below never includes stale values.
        if (statusList != null && statusList.size() > 0) {
            statusList.clear();
        }
        statusList.add(self);
        statusList.add(user);
        statusList.add(no);
        statusList.add(window);
        statusList.add(batteryGranted);
        statusList.add(msgNotifyGranted);

        // This overwrites the initial value of 4 with the real total of six, before the granted
        // entries are subtracted.
        remainingCount = statusList.size();
        for (boolean b : statusList) {
            if (b) {
                remainingCount--;
            }
        }

        if (remainingCount == 0) {
            tv_tip1.setText("已全部修复");
            tv_tip2.setText(" ");
            tvCount.setText(" ");
            tv_clean.setVisibility(View.GONE);
        } else {
            tvCount.setText("" + remainingCount);
            tv_clean.setVisibility(View.VISIBLE);
        }
        updateViewsEnabled(self, user, no, window);

    }

    /**
     * Called when the queue is empty after returning to this screen. It hides the one-tap button
     * and styles each row that is still off as a white-text "open" button. Rows that are already
     * granted keep the style set by updateViewsEnabled.
     */
    public final void showUnopenedButtons() {
        tv_clean.setVisibility(View.GONE);

        // 自启动权限
        if (!selfStartGranted) {
            self_click.setVisibility(View.VISIBLE);
            self_click.setTextColor(Color.parseColor("#FFFFFF"));
            self_click.setText("开启");
            self_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }

        // 使用情况访问权限
        if (!usageAccessGranted) {
            user_click.setVisibility(View.VISIBLE);
            user_click.setTextColor(Color.parseColor("#FFFFFF"));
            user_click.setText("开启");
            user_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }

        // 通知权限
        if (!notiGranted) {
            notification_click.setVisibility(View.VISIBLE);
            notification_click.setTextColor(Color.parseColor("#FFFFFF"));
            notification_click.setText("开启");
            notification_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }

        // 悬浮窗权限
        if (!floatWindowGranted) {
            window_click.setVisibility(View.VISIBLE);
            window_click.setTextColor(Color.parseColor("#FFFFFF"));
            window_click.setText("开启");
            window_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }
        if (!batteryGranted) {
            battery_click.setVisibility(View.VISIBLE);
            battery_click.setTextColor(Color.parseColor("#FFFFFF"));
            battery_click.setText("开启");
            battery_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }
        if (!msgNotifyGranted) {
            msgNotify_click.setVisibility(View.VISIBLE);
            msgNotify_click.setTextColor(Color.parseColor("#FFFFFF"));
            msgNotify_click.setText("开启");
            msgNotify_click.setBackgroundResource(R.drawable.shape_button_permission_open);
        }
    }


    /**
     * Keys of the steps still left in the one-tap flow, consumed by handlePendingPermission.
     * "floatwindow" is added only when the floating-window permission is off, and in that case it
     * is removed again at once because that step runs first.
     */
    public List<String> pendingList = new ArrayList<>();
    /**
     * Bound to the main looper. onDestroy removes anything still queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opens usage access settings with its guide screen. A failure to start them moves on to the
     * next queued step, and the guide screen is skipped too because both calls share this try.
     */
    public final void openUsageAccessStep() {
        // The failure path keeps the queue moving: it runs the next pending step, or shows the
        // still-off buttons once nothing is left.
        try {
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 103);
            startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 2));
        } catch (Exception ignored) {
            if (pendingList.size() > 0) {
                handlePendingPermission();
            } else {
                showUnopenedButtons();
            }
        }
    }

    /**
     * Runs one step per call, picking the first key present in the fixed priority notiinfo, back,
     * self, powerIgnored, msgNotify, which is not the order the keys were added. Each key is
     * removed before its page opens, so the next call moves on. Example: for [self, back], usage
     * access runs now and auto-start runs on the next return. If no key matches, nothing happens.
     */
    public final void handlePendingPermission() {
        if (pendingList.contains("notiinfo")) {
            MyApp.enabled = false;
            pendingList.remove("notiinfo");
            ServiceManager.getInstance().display(PermissionManageActivity.this, 104);
            startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class));
        } else if (pendingList.contains("back")) {
            MyApp.enabled = false;
            pendingList.remove("back");
            openUsageAccessStep();
        } else if (pendingList.contains("self")) {
            MyApp.enabled = false;
            pendingList.remove("self");
            // Marks this step so that the next focus gain shows the confirmation dialog instead of
            // taking another queued step.
            pendingSelfStart = true;
            MiscPermissionHelper.openAutoStartSettings(PermissionManageActivity.this, 101);
            Intent intent = new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class);
            // Type 4 is added only when isHuaweiDevice matches; otherwise the guide screen gets no
            // type extra.
            if (isHuaweiDevice()) intent.putExtra("type", 4);
            startActivity(intent);

        } else if (pendingList.contains("powerIgnored")) {
            MyApp.enabled = false;
            pendingList.remove("powerIgnored");
            openBatterySettings();
            startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 3));

        } else if (pendingList.contains("msgNotify")) {
            MyApp.enabled = false;
            pendingList.remove("msgNotify");
            MiscPermissionHelper.openMessageNotifySettings(PermissionManageActivity.this, 108);
        }
    }

    /**
     * Each request code refreshes only its own flag: 103 for usage access, 104 for notification
     * access, 105 for the floating window, 107 for battery and 108 for message notifications. Code
     * 101, from the auto-start page, is not handled, so that flag changes only through the dialog.
     * Every result, whatever its code, ends in a full re-render.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 使用情况访问权限返回
        if (requestCode == 102) {
            usageAccessGranted = UsageAccessChecker.getInstance().isGranted(this);
        }
        if (requestCode == 103) {
            usageAccessGranted = ActivityStateUtils.isUsageAccessGranted();
        }

        // 通知权限返回
        if (requestCode == 104) {
            notiGranted = ServiceManager.getInstance().isAvailable(this);
        }

        // 悬浮窗权限返回
        if (requestCode == 105) {
            floatWindowGranted = FloatWindowHelper.getInstance().hasPermission(this);
        }
        if (requestCode == 107) {
            checkBatteryOptimization(this);
        }
        if (requestCode == 108) {
            msgNotifyGranted = ServiceManager.getInstance().isSupported(this);
        }
        // 更新权限状态显示
        updateStatus(selfStartGranted, usageAccessGranted, notiGranted, floatWindowGranted);
    }


    /**
     * Holds 4 only until the first updateStatus, which sets it to the number of the six items that
     * are not granted.
     */
    public int remainingCount = 4;

    @Override
    public void onBackPressed() {
        // 埋点：页面点击按钮
        Analytics2.logParamEvent("page_click_btn",
                Pair.create("purview_page_bnt_click", "return"));
        // 发送剩余未开启数量事件
        MessageBus.getInstance().post(new EventMessage(80018, remainingCount));
        super.onBackPressed();
        // Called after super.onBackPressed so that the exit uses R.anim.none.
        overridePendingTransition(0, R.anim.none);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The four show events are logged on every resume, including each return from a settings page.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics2.logEvent("power_suspension_window_show");
        Analytics2.logEvent("power_notice_show");
        Analytics2.logEvent("power_situation_show");
        Analytics2.logEvent("power_start_show");
    }

    /**
     * Single-row buttons open their page only while the permission is off, but the analytics event
     * is logged either way. The message-notification row opens no guide screen.
     */
    @OnClick({R.id.window_click, R.id.notification_click, R.id.user_click,
            R.id.self_click, R.id.battery_click, R.id.msgNotify_click,
            R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!selfStartGranted) {
                    MiscPermissionHelper.openAutoStartSettings(this, 101);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class));
                }
                Analytics2.logEvent("power_start_click");
                break;

            case R.id.user_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!usageAccessGranted) {
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 103);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 2));
                }
                Analytics2.logEvent("power_situation_click");
                break;

            case R.id.notification_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!notiGranted) {
                    ServiceManager.getInstance().display(this, 104);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class));
                }
                Analytics2.logEvent("power_notice_click");
                break;

            case R.id.window_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!floatWindowGranted) {
                    FloatWindowHelper.getInstance().requestPermission(this, 105);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 1));
                }
                Analytics2.logEvent("power_suspension_window_click");
                break;

            case R.id.battery_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!batteryGranted) {
                    openBatterySettings();
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 3));
                }
                break;
            case R.id.msgNotify_click:
                MyApp.enabled = false;
                fromUserClick = false;
                if (!msgNotifyGranted) {
                    MiscPermissionHelper.openMessageNotifySettings(PermissionManageActivity.this, 108);
                }
                break;

            // Queues every missing step, then starts the first one in the order floating window,
            // notification, usage access, auto-start, battery, message notification. Example: with
            // only usage access and battery off, the queue is [back, powerIgnored], the
            // usage-access branch removes "back" and runs it, and the next focus gain runs
            // powerIgnored.
            case R.id.tv_clean:
                fromUserClick = true;
                // 埋点：一键开启按钮点击
                Analytics2.logParamEvent("page_click_btn",
                        Pair.create("purview_page_bnt_click", "one_open"));
                // Clearing first stops repeated taps from queuing the same key twice.
                pendingList.clear();

                if (!selfStartGranted) pendingList.add("self");
                if (!usageAccessGranted) pendingList.add("back");
                if (!notiGranted) pendingList.add("notiinfo");
                if (!floatWindowGranted) pendingList.add("floatwindow");
                if (!batteryGranted) pendingList.add("powerIgnored");
                if (!msgNotifyGranted) pendingList.add("msgNotify");


                if (!floatWindowGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("floatwindow");
                    FloatWindowHelper.getInstance().requestPermission(this, 105);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 1));
                } else if (!notiGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("notiinfo");
                    ServiceManager.getInstance().display(this, 104);
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class));
                } else if (!usageAccessGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("back");
                    openUsageAccessStep();
                } else if (!selfStartGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("self");
                    pendingSelfStart = true;
                    MiscPermissionHelper.openAutoStartSettings(this, 101);
                    Intent intent = new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class);
                    if (isHuaweiDevice()) intent.putExtra("type", 4);
                    startActivity(intent);


                } else if (!batteryGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("powerIgnored");
                    openBatterySettings();
                    startActivity(new Intent(PermissionManageActivity.this, NotiPermissiionShowActivity.class).putExtra("type", 3));

                } else if (!msgNotifyGranted) {
                    MyApp.enabled = false;
                    pendingList.remove("msgNotify");
                    MiscPermissionHelper.openMessageNotifySettings(PermissionManageActivity.this, 108);
                }
                break;
        }
    }


    /**
     * Advances the one-tap flow each time this window regains focus, usually after a settings page
     * closes. It does nothing for single-row clicks or on focus loss.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fromUserClick) return;
        if (!hasFocus) return;

        if (pendingSelfStart) {
            pendingSelfStart = false;
            // Both the allow and the deny buttons store the answer under "startself", re-render
            // the rows and continue the queue. Only the analytics value differs between them.
            DialogActions.show(this, () -> {
                // 允许
                selfStartGranted = true;
                PreferenceHelper.putBoolean("startself", true);
                updateStatus(selfStartGranted, usageAccessGranted, notiGranted, floatWindowGranted);
                handlePendingPermission();
                Analytics2.logParamEvent("window_click_btn",
                        Pair.create("welfare_new_task_click_btn", "purview_start_open_2"));
            }, (DialogActions.OnDenyListener) () -> {
                // 拒绝
                selfStartGranted = false;
                PreferenceHelper.putBoolean("startself", false);
                updateStatus(selfStartGranted, usageAccessGranted, notiGranted, floatWindowGranted);
                handlePendingPermission();
                Analytics2.logParamEvent("window_click_btn",
                        Pair.create("welfare_new_task_click_btn", "purview_start_open_1"));
            });
            // Returning here keeps the same focus event from also taking a queued step, because
            // the dialog buttons continue the queue themselves.
            return;
        }

        // Once the queue is empty, the rows that are still off are shown as buttons.
        if (pendingList.size() > 0) {
            handlePendingPermission();
        } else {
            showUnopenedButtons();
        }
    }

    /**
     * Compares Build.MANUFACTURER, ignoring case, with two fixed manufacturer names.
     */
    public final boolean isHuaweiDevice() {
        return "Honor".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    @Override
    public void initData() {
        // The from_home extra switches the toolbar to a back arrow with a blank title. Otherwise a
        // fixed title is shown.
        boolean fromHome = getIntent().getBooleanExtra("from_home", false);
        if (fromHome) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitle(" ");
        } else {
            toolbar.setTitle("手机失去保护");
        }
        BaseActivity.setStatusBarStyle(this, false);
        setupToolbar(toolbar, true);
        // Loaded last so the toolbar setup is done before the rows are rendered.
        loadPermissionState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_manage;
    }

    /**
     * isIgnoringBatteryOptimizations exists only from API 23. Below that, batteryGranted keeps its
     * default of false, so the battery row always counts as not granted.
     */
    public final void checkBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            batteryGranted = pm.isIgnoringBatteryOptimizations(activity.getPackageName());

        }
    }

    /**
     * Targets the settings screen by an explicit component. If no such screen exists, the
     * exception is caught and logged, and callers still open the guide screen afterwards.
     */
    public final void openBatterySettings() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(ComponentName.unflattenFromString(
                    "com.android.settings/.Settings$HighPowerApplicationsActivity"));
            startActivityForResult(intent, 107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all six states fresh, then renders them once. It is used on setup, while
     * onActivityResult refreshes only single flags.
     */
    public final void loadPermissionState() {
        selfStartGranted = PreferenceHelper.getBoolean(this, "startself", false);
        usageAccessGranted = ActivityStateUtils.isUsageAccessGranted();
        notiGranted = ServiceManager.getInstance().isAvailable(this);
        msgNotifyGranted = ServiceManager.getInstance().isSupported(this);
        floatWindowGranted = FloatWindowHelper.getInstance().hasPermission(this);
        checkBatteryOptimization(this);

        updateStatus(selfStartGranted, usageAccessGranted, notiGranted, floatWindowGranted);
    }

    /**
     * Only marks granted rows, with green "enabled" text and no background. It never turns a row
     * back into an "open" button; showUnopenedButtons does that.
     */
    public final void updateViewsEnabled(boolean self, boolean user, boolean no, boolean window) {
        if (self) {
            self_click.setVisibility(View.VISIBLE);
            self_click.setBackground(null);
            self_click.setText("已开启");
            self_click.setTextColor(Color.parseColor("#27C794"));
        }
        if (user) {
            user_click.setVisibility(View.VISIBLE);
            user_click.setBackground(null);
            user_click.setText("已开启");
            user_click.setTextColor(Color.parseColor("#27C794"));
        }
        if (no) {
            notification_click.setVisibility(View.VISIBLE);
            notification_click.setBackground(null);
            notification_click.setText("已开启");
            notification_click.setTextColor(Color.parseColor("#27C794"));
        }
        if (window) {
            window_click.setVisibility(View.VISIBLE);
            window_click.setBackground(null);
            window_click.setText("已开启");
            window_click.setTextColor(Color.parseColor("#27C794"));
        }
        if (batteryGranted) {
            battery_click.setVisibility(View.VISIBLE);
            battery_click.setBackground(null);
            battery_click.setText("已开启");
            battery_click.setTextColor(Color.parseColor("#27C794"));
        }
        if (msgNotifyGranted) {
            msgNotify_click.setVisibility(View.VISIBLE);
            msgNotify_click.setBackground(null);
            msgNotify_click.setText("已开启");
            msgNotify_click.setTextColor(Color.parseColor("#27C794"));
        }
    }
}
