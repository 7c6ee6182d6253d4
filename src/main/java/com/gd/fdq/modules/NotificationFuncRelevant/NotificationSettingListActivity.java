/*
 * Shows a list of apps with their per-app state under one on/off switch, whose state is saved
 * under the preference key "notification_switch_state". onCreate binds the views and the adapter,
 * then the toolbar, then restoreSwitchState, which reads the saved switch and either fills the
 * list or clears it. When the app config store holds apps, the list is built from it with "on"
 * apps before "off" apps. Otherwise LoadAppsTask loads and filters apps in the background, saves
 * them back to the config, and fills the same appItems list the adapter renders. Turning the
 * switch on takes effect at once, while turning it off goes through a confirmation dialog whose
 * answers are logged.
 */
package com.gd.fdq.modules.NotificationFuncRelevant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.apr.view.StateView;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.core.AppConfigStore;
import com.core.AppItem;
import com.core.AppListAdapter;
import com.core.AppRepository;
import com.adsdk.core.Analytics2;
import com.adsdk.core.BaseAsyncTask;
import com.core.CloseConfirmDialog;
import com.adsdk.core.DensityUtil;
import com.adsdk.core.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingListActivity extends AbstractBaseActivity {

    public Toolbar toolbar;
    public ListView appList;
    public TextView summaryView;
    public TextView switchText;
    public ImageView switchIcon;
    public StateView stateView;
    public Context context;
    /**
     * The only list backing the adapter: it is changed in place and followed by
     * notifyDataSetChanged, never replaced, because the adapter was built around this instance.
     */
    public List<AppItem> appItems = new ArrayList<>();
    public AppListAdapter adapter;
    /**
     * Mirrors the saved preference and is read at click time to decide whether a tap on the switch
     * icon enables it or opens the close dialog.
     */
    public boolean switchOn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_notificationlist_layout);
        // Assigned before initViews because the adapter is constructed with this context.
        context = NotificationSettingListActivity.this;
        initViews();
        initToolbar();
        // Must follow initViews, since it writes to switchText, switchIcon, summaryView and the
        // adapter, which are null until bound.
        restoreSwitchState();
    }


    public void initToolbar() {
        toolbar = findViewById(R.id.notification_title);
        toolbar.setTitle(R.string.ns_dr_message_from);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    public void restoreSwitchState() {
        // Defaults to false when nothing was saved, so a first visit shows the disabled icon and
        // an empty list.
        switchOn = PreferenceHelper.getBoolean("notification_switch_state",false);
        if (switchOn) {
            switchText.setText(getResources().getText(R.string.ns_dr_enabled));
            switchIcon.setImageResource(R.drawable.noti_list_enabled);
            summaryView.setVisibility(View.VISIBLE);
            loadAppList();
            Analytics2.logEventValue("NotiMListMViewSwitchSta", "1");
        } else {
            switchText.setText(getResources().getText(R.string.switch_close_text));
            switchIcon.setImageResource(R.drawable.noti_list_disabled);
            // Clearing the list and notifying the adapter leaves nothing shown while the switch is
            // off, even if items were loaded earlier.
            appItems.clear();
            summaryView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Analytics2.logEventValue("NotiMListMViewSwitchSta", "0");
        }

        // Set once in either branch; because it reads switchOn on each click, it follows later
        // changes made by enableSwitch or the close dialog.
        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!switchOn) {
                    enableSwitch();
                } else {
                    showCloseDialog();
                }
            }
        });

    }

    public void loadAppList() {
        List<AppItem> allApps = AppConfigStore.getInstance().getConfig().getAllApps();
        // A null or empty config means apps were never saved; the task saves them, so later calls
        // take the else branch.
        if (allApps == null || allApps.size() == 0) {
            // 从系统加载应用列表
            new LoadAppsTask().execute();
        } else {
            // Apps whose state is neither "on" nor "off" match neither query and are left out of
            // the list.
            List<AppItem> offApps = AppConfigStore.getInstance().getConfig().getAppsByState(new String[]{"off"});
            List<AppItem> onApps = AppConfigStore.getInstance().getConfig().getAppsByState(new String[]{"on"});
            summaryView.setVisibility(View.VISIBLE);
            appItems.clear();
            // Enabled apps go first: a config with A off and B, C on displays B and C in query
            // order, then A.
            appItems.addAll(onApps);
            appItems.addAll(offApps);
            adapter.notifyDataSetChanged();

            Analytics2.logEventValue("NotiMListMViewShow", appItems.size() + "");

            // Logs a show event for every package plus an open event when the state is exactly
            // "on" and a close event otherwise.
            for (int i = 0; i < appItems.size(); i++) {
                AppItem appItem = appItems.get(i);
                Analytics2.logEventValue("NotiMListMViewAppItemShow",appItem.getPackageName() +"");
                if ("on".equals(appItem.getState())) {
                    Analytics2.logEventValue("NotiMListMViewAppItemOpen",appItem.getPackageName() +"");
                } else {
                    Analytics2.logEventValue("NotiMListMViewAppItemClose",appItem.getPackageName() +"");
                }
            }
        }
    }

    public void initViews() {
        stateView = findViewById(R.id.notification_settings_state_view);
        appList = findViewById(R.id.app_list);
        summaryView = findViewById(R.id.summary_tv);
        switchText = findViewById(R.id.noti_switcher_text);
        switchIcon = findViewById(R.id.noti_switcher_icon);
        // The adapter keeps the appItems reference, so later changes appear only after
        // notifyDataSetChanged.
        adapter = new AppListAdapter(context, appItems);
        appList.setAdapter(adapter);
    }

    /**
     * 启用开关
     * 显示文本 提示文字
     * 加载应用列表
     */
    public void enableSwitch() {
        switchText.setText(getResources().getText(R.string.ns_dr_enabled));
        switchIcon.setImageResource(R.drawable.noti_list_enabled);
        summaryView.setVisibility(View.VISIBLE);
        switchOn = true;
        // The preference is saved before loading, so the on state persists even when the list is
        // filled later by the async task.
        PreferenceHelper.putBoolean("notification_switch_state", switchOn);
        Analytics2.logEvent("NotiMListMViewSwitchOpen");
        loadAppList();
    }


    public void showCloseDialog() {
        final CloseConfirmDialog dialog = new CloseConfirmDialog(NotificationSettingListActivity.this);
        dialog.show();
        Analytics2.logEvent("NotiMListMViewCloseDialogShow");

        // The dialog is already showing; if it has no window the method returns before the confirm
        // listener is attached, so its buttons run none of the handling below.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 90% of the screen, truncated by the cast: a 1080-pixel screen gives 972.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(NotificationSettingListActivity.this)* 0.9);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnConfirmListener(new CloseConfirmDialog.OnConfirmListener() {

            @Override
            public void onResult(boolean isConfirm, List<String> list, String content) {
                // Confirming repeats the off branch of restoreSwitchState and saves false, so the
                // next visit also opens switched off.
                if (isConfirm) {
                    dialog.dismiss();
                    switchText.setText(getResources().getText(R.string.switch_close_text));
                    switchIcon.setImageResource(R.drawable.noti_list_disabled);
                    appItems.clear();
                    summaryView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    switchOn = false;
                    PreferenceHelper.putBoolean("notification_switch_state", switchOn);
                    //统计用户关闭原因
                    Analytics2.logEventValue("NotiMListMViewSwitchSta", "0");
                    Analytics2.logEvent("NotiMListMViewSwitchClose");
                    Analytics2.logEvent("NotiMListMViewCloDiaConCli");
                    // Free text is logged only when non-empty; each entry of list becomes a suffix
                    // of the event name, so "A" logs NotiMListMViewCloDiaConA.
                    if (!TextUtils.isEmpty(content)) {
                        Analytics2.logEventValue("NotiMListMViewCloDiaContent",content+"");
                    }
                    for (String str : list) {
                        Analytics2.logEvent("NotiMListMViewCloDiaCon" + str);
                    }
                } else {
                    // Cancelling leaves switchOn, the preference and the list unchanged.
                    dialog.dismiss();
                    Analytics2.logEvent("NotiMListMViewCloDiaCancelCli");
                }
            }
        });
    }


    /**
     * 加载手机已安装应用列表
     */
    public class LoadAppsTask extends BaseAsyncTask<Void, Void, List<AppItem>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading state shows while apps
            // are read.
            stateView.setState(StateView.State.LOADING);
        }

        @Override
        public List<AppItem> doInBackground(Void... voids) {
            List<AppItem> apps = AppRepository.Holder.getInstance().loadApps(getContext());
            if (apps == null || apps.size() == 0) {
                // When nothing loads, or nothing survives filtering, the activity's current list
                // is returned instead of a new one.
                return getAppItems();
            }
            List<AppItem> appItems = AppRepository.Holder.getInstance().filterApps(apps);
            if (appItems == null || appItems.size() == 0) {
                return getAppItems();
            }
            return  appItems;

        }

        @Override
        public void onPostExecute(List<AppItem> appItems) {
            super.onPostExecute(appItems);
            // Stops before touching views or the config when the context is gone.
            if (getContext() == null) {
                return;
            }
            // An empty result shows the EMPTY state and a non-empty one shows CONTENT.
            if (appItems.size() > 0) {
                stateView.setState(StateView.State.CONTENT);
            } else {
                stateView.setState(StateView.State.EMPTY);
            }
            // Copies the results into the shared list in place so the adapter built on it sees
            // them.
            getAppItems().clear();
            getAppItems().addAll(appItems);
            getAdapter().notifyDataSetChanged();

            // save app items to config
            AppConfigStore.getInstance().getConfig().saveApps(getAppItems());
            // Once saved, the next loadAppList reads from the config instead of running this task
            // again, and the same per-package events are logged as there.
            Analytics2.logEventValue("NotiMListMViewShow", getAppItems().size() + "");


            for (int i = 0; i < getAppItems().size(); i++) {
                AppItem appItem = getAppItems().get(i);
                Analytics2.logEventValue("NotiMListMViewAppItemShow", appItem.getPackageName() + "");
                if ("on".equals(appItem.getState())) {
                    Analytics2.logEventValue("NotiMListMViewAppItemOpen", appItem.getPackageName() + "");
                } else {
                    Analytics2.logEventValue("NotiMListMViewAppItemClose", appItem.getPackageName() + "");
                }
            }
        }
    }

    /**
     * These accessors let LoadAppsTask reach the activity's context, list and adapter.
     */
    private Context getContext() {
        return context;
    }

    private List<AppItem> getAppItems() {
        return appItems;
    }

    private AppListAdapter getAdapter() {
        return adapter;
    }

}
