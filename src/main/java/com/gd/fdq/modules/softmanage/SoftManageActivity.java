/*
 * Runs the software management screen: a tab bar and view pager over two or three list fragments,
 * all fed by one installed-app list. That list is either loaded in the background by
 * LoadAppListTask or taken from NewMainFragment.cleanHelper when the screen is opened from home.
 * The fragments are never called directly; the activity posts AppListEvent and StatusEvent objects
 * through EventDispatcher when the list is ready, when a menu item is chosen and when a package is
 * removed. Usage access is checked after loading, and coming back from its settings screen with
 * request code 10 reloads the list. onDestroy nulls lottieAnimView, and later callbacks test that
 * field before touching views.
 */
package com.gd.fdq.modules.softmanage;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.bean.VersionControlBean;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.mvpbase.BaseActivity;
import com.adsdk.core.SortableEntry;
import com.adsdk.core.StatsReporter;
import com.adsdk.core.VersionControlHelper;
import com.adsdk.core.BackgroundTask;
import com.adsdk.core.StatusEvent;
import com.adsdk.core.UsageAccessUtils;
import com.adsdk.core.EventDispatcher;
import com.adsdk.core.AppEntryComparator;
import com.adsdk.core.PackageSource;
import com.adsdk.core.AppListEvent;
import com.adsdk.core.InstalledAppLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoftManageActivity extends BaseActivity {
    public PackageChangeReceiver packageReceiver;
    /**
     * Shared installed-app list. onPostExecute refills it in place, so the reference given out by
     * getAppInfoList and to cleanHelper stays the same, while the home path replaces it with
     * cleanHelper's list.
     */
    public List<SortableEntry> appInfos = new ArrayList<>();
    /**
     * Read from the version-control bean. A value of 0, which is also the default when no bean
     * exists, adds the uninstall tab and fragment; any other value leaves them out.
     */
    public int uninstallFlag;
    public List<Fragment> fragments = new ArrayList<>();
    public IntentFilter intentFilter = new IntentFilter();
    @BindView(2131232357)
    public Toolbar toolbar;
    @BindView(2131232279)
    public TabLayout tabLayout;
    @BindView(2131232919)
    public ViewPager viewPager;
    @BindView(2131231780)
    public LottieAnimationView lottieAnimView;
    @BindView(2131231187)
    public Group group;
    @BindView(2131232816)
    public TextView tv_tip;
    public boolean fromHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_softmanage;
    }

    @Override
    public void initData() {
        fromHome = getIntent().getBooleanExtra("FROM_HOME", false);
        int index = getIntent().getIntExtra("index",0);
        // On the home path the list is already cached, so the animation and tip are hidden at once
        // and the list group is shown; otherwise the list is loaded in the background.
        if(fromHome){
            lottieAnimView.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
            checkUsageAccess();
        }else{
            new LoadAppListTask().execute(new Void[]{});
        }

        toolbar.setTitle("软件管理");
        setupToolbar(toolbar, true);
        setStatusBarStyle(this, false);

        VersionControlBean controlBean = VersionControlHelper.getBean(this);
        if (controlBean != null) {
            uninstallFlag = controlBean.getUninstall();
        }

        if (uninstallFlag == 0) {
            fragments.add(AppUninstallListFragment.newInstance(0));
        }

        fragments.add(AppListsFragment.newInstance(1));
          fragments.add(ApkManageFrament.newInstance());

        // 添加Tab时序务必跟Fragment对应起来，不然会混乱
        if (uninstallFlag == 0) {
            tabLayout.addTab(tabLayout.newTab().setText("软件卸载"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("软件清理"));
        tabLayout.addTab(tabLayout.newTab().setText("安装包"));

        // A limit of the page count minus one keeps every page alive, e.g. 3 fragments give a
        // limit of 2, so no list fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // An index equal to or past the page count is moved back by one: with 2 pages, index 2
        // opens page 1; with 3 pages, indexes 0 to 2 are used as given and 3 opens page 2.
        viewPager.setCurrentItem(fragments.size() <= index ? index-1 : index);

        // 包安装和卸载广播监听
        packageReceiver = new PackageChangeReceiver();
        // Package added and removed broadcasts carry a package: data URI, so the filter needs this
        // scheme to match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // A failed registration is only logged; the unregister in onDestroy is wrapped the same
        // way, so it does not crash when nothing was registered.
        try {
            registerReceiver(packageReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(fromHome){
            // Takes the cached list reference rather than copying it, and posts the list-ready
            // event 500 ms later on the UI thread, after initData has set up the pager.
            appInfos = NewMainFragment.cleanHelper.getInstalledApps();
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().post(new AppListEvent(4));
                }
            },500);
        }
    }

    public final void checkUsageAccess() {
        // The dialog is shown only on Lollipop or later and only while usage access is not
        // granted.
        if (UsageAccessUtils.isLollipopOrLater() && !UsageAccessUtils.isUsageAccessGranted(this)) {
            showUsageAccessDialog(this);
        }
    }

    /**
     * Loads and sorts installed apps off the UI thread, reveals the list views from the worker,
     * then publishes the result on the UI thread.
     */
    public class LoadAppListTask extends BackgroundTask<Void, Void, List<SortableEntry>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<SortableEntry> doInBackground(Void... voids) {
            List<SortableEntry> data = InstalledAppLoader.load(PackageSource.get());
            Collections.sort(data, new AppEntryComparator());

            // With no apps the views are left alone, so the animation keeps running and the list
            // group stays hidden, but onPostExecute still publishes the empty list.
            if (data.size() == 0) {
                return data;
            }
            // View changes must run on the UI thread; the null check skips them once onDestroy has
            // run.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(lottieAnimView == null){
                        return;
                    }
                    lottieAnimView.cancelAnimation();
                    lottieAnimView.setVisibility(View.GONE);
                    tv_tip.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                }
            });

            return data;
        }

        @Override
        public void onPostExecute(final List<SortableEntry> appInfoList) {
            super.onPostExecute(appInfoList);
            // onDestroy nulls this field; a dialog shown on a destroyed activity throws.
            if (lottieAnimView != null) {
                checkUsageAccess();
            }
            // Refilling instead of reassigning keeps the list shared with getAppInfoList callers;
            // cleanHelper then gets that same list.
            appInfos.clear();
            appInfos.addAll(appInfoList);
            EventDispatcher.getInstance().post(new AppListEvent(4));
            NewMainFragment.cleanHelper.setInstalledApps(appInfos);
        }
    }

    public List<SortableEntry> getAppInfoList() {
        return this.appInfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {// 设置完使用情况权限返回后，重新加载列表
            // The request code matches the one the dialog's positive button starts settings with;
            // a StatusEvent is posted before the reload begins.
            EventDispatcher.getInstance().post(new StatusEvent(80014));
            new LoadAppListTask().execute(new Void[]{});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_apkmanage_uninstall, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Nulling lottieAnimView is what the delayed runnables, the UI-thread block and
        // onPostExecute test in order to skip work after destruction.
        if (lottieAnimView != null) {
            lottieAnimView.cancelAnimation();
            lottieAnimView = null;
        }
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after unregistering, so a second pass through onDestroy skips the
            // unregister.
            packageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.tab_scan:
                // Both menu events are posted only once a non-empty list exists. The handler
                // returns true for every item, handled or not.
                if (appInfos.size() > 0) {
                    EventDispatcher.getInstance().post(new AppListEvent(5));
                }

                break;
            case R.id.tab_check_all:
                if (appInfos.size() > 0) {
                    EventDispatcher.getInstance().post(new AppListEvent(6));
                }

                break;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return true;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. It does nothing when the animation view was hidden, either
        // on the home path or after a load.
        playScanAnimation();
        super.onResume();
    }

    public final void playScanAnimation() {
        if(lottieAnimView.getVisibility()  == View.GONE) return;
        lottieAnimView.useHardwareAcceleration();
        lottieAnimView.setImageAssetsFolder("anim/softscan/images");
        lottieAnimView.setAnimation("anim/softscan/data.json");
        // Playback starts 200 ms later; the null check covers onDestroy running in between.
        lottieAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(lottieAnimView != null){
                    lottieAnimView.playAnimation();
                }
            }
        },200);
    }

    public class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only removals are forwarded, and additions are received but ignored. An update sends a
            // removal too, flagged as replacing; the app stays installed.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // The data is a package: URI, so its scheme-specific part is the removed package's
                // name.
                String packageName = intent.getData().getSchemeSpecificPart();
                EventDispatcher.getInstance().post(new AppListEvent(packageName, 2));
            }
        }
    }

    /**
     * Keeps the activity's own fragments list, so page positions follow the order in which
     * fragments were added, which matches the tab order.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 检测使用情况对话框
     */
    public void showUsageAccessDialog(final Context context) {
        // Cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.setTitle(R.string.usage_setting_title).setMessage(R.string.usage_setting_content)
                .setNegativeButton(R.string.cancel_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(R.string.confirm_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // MyApp.enabled is set false before settings is launched with request
                            // code 10, which onActivityResult reloads on. The stats report runs
                            // only if the launch succeeds, because a missing settings activity
                            // jumps straight to the catch.
                            MyApp.enabled = false;
                            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            startActivityForResult(intent, 10);
                            StatsReporter.report(context, 103);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }).create();
        dialog.show();
    }
}
