/*
 * Splits the shared installed-app list into two adapters. The top list holds entries that
 * fillUsage found with zero foreground time in four weeks. The bottom list is a copy of every
 * entry, so both lists hold the same entry objects and share their selected flags. Select-all
 * ticks the bottom list. The OK button gathers ticked entries from both lists, takes each app
 * once, and starts one system uninstall screen per app. EventDispatcher is subscribed in initData
 * and unsubscribed in onDestroy.
 */
package com.gd.fdq.modules.softmanage;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.AppListEvent;
import com.adsdk.core.BoostResultCache;
import com.adsdk.core.EventDispatcher;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.FragmentPresenter;
import com.adsdk.core.SortableEntry;
import com.core.SizeComparator;
import com.core.SortEvent;
import com.core.TimeComparator;
import com.gd.fdq.R;
import com.gd.fdq.mvpbase.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The "软件卸载" tab: apps not used for four weeks on top (with usage access), every installed app
 * below; ticked apps are uninstalled through the system's uninstall screen. The list comes from
 * SoftManageActivity's load (AppListEvent 4); 2 drops an uninstalled package, 5 / 6 sort.
 */
public class AppUninstallListFragment extends BaseFragment<FragmentPresenter> {
    /**
     * These view fields must be set before initData runs, since initData and show dereference
     * them.
     */
    public RecyclerView recyclerView_top;
    public RecyclerView recyclerView_bottom;
    public TextView tv_ok;
    public ImageView img_select;
    public TextView tv_not_user_size;
    public TextView tv_not_user_count;
    public Group top_group;
    public ApplistsAdapter topAdapter;
    public ApplistsAdapter bottomAdapter;
    /**
     * Select-all state, flipped by each tap on img_select.
     */
    public boolean isSelectAll;

    public static Fragment newInstance(int type) {
        AppUninstallListFragment fragment = new AppUninstallListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_uninstall_list;
    }

    @Override
    public FragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        topAdapter = new ApplistsAdapter(0);
        bottomAdapter = new ApplistsAdapter(0);
        recyclerView_top.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_bottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_top.setAdapter(topAdapter);
        recyclerView_bottom.setAdapter(bottomAdapter);
        // The top section stays hidden until show finds at least one unused app.
        top_group.setVisibility(View.GONE);
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        show(new BoostResultCache().getInstalledApps());
    }

    public void show(List<SortableEntry> apps) {
        // Returns early when detached, because fillUsage and the usage query need the activity as
        // a Context.
        if (apps == null || getActivity() == null) {
            return;
        }
        List<SortableEntry> unused = new ArrayList<>();
        // fillUsage writes durationMillis onto the shared entries. Without usage access the top
        // list stays empty and the count and size texts keep their old values.
        if (AppListUninstaller.fillUsage(getActivity(), apps)) {
            long size = 0;
            for (SortableEntry app : apps) {
                // A duration of 0 also covers apps with no stats at all. With three apps at 0 ms,
                // 5 minutes and 0 ms, sized 10 MB, 20 MB and 30 MB, the count shows 2个 and the
                // size shows 40 MB formatted.
                if (app.getDurationMillis() == 0) {
                    unused.add(app);
                    size += app.getSize();
                }
            }
            tv_not_user_count.setText(unused.size() + "个");
            tv_not_user_size.setText(FileSizeFormatter.format(size));
        }
        top_group.setVisibility(unused.isEmpty() ? View.GONE : View.VISIBLE);
        // The top adapter takes the fresh list built here, and the bottom gets a copy.
        topAdapter.setNewData(unused);
        bottomAdapter.setNewData(new ArrayList<>(apps));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SortEvent event) {
        switch (event.type) {
            case 4:
                // The loader stores the list right after posting this event.
                recyclerView_bottom.post(() -> show(new BoostResultCache().getInstalledApps()));
                break;
            case 2:
                // An uninstalled app is dropped from both lists, since it may appear in each.
                removePackage(topAdapter, ((AppListEvent) event).packageName);
                removePackage(bottomAdapter, ((AppListEvent) event).packageName);
                break;
            case 5:
            case 6:
                // Only the bottom list is sorted; the top keeps its order.
                Collections.sort(bottomAdapter.getData(), event.type == 5 ? new TimeComparator() : new SizeComparator());
                bottomAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Removes every entry with that package name, then redraws once; AppListsFragment shares this
     * method.
     */
    static void removePackage(ApplistsAdapter adapter, String packageName) {
        for (Iterator<SortableEntry> it = adapter.getData().iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(packageName)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_select) {
            // Only the bottom entries are set here, but the top list holds the same objects, so
            // its rows show the new state when they are next bound.
            isSelectAll = !isSelectAll;
            for (SortableEntry app : bottomAdapter.getData()) {
                app.setSelected(isSelectAll);
            }
            bottomAdapter.notifyDataSetChanged();
            img_select.setImageResource(isSelectAll ? R.drawable.select : R.drawable.no_select);
        } else if (view.getId() == R.id.tv_ok) {
            List<SortableEntry> chosen = new ArrayList<>();
            for (SortableEntry app : topAdapter.getData()) {
                if (app.isSelected()) chosen.add(app);
            }
            for (SortableEntry app : bottomAdapter.getData()) {
                // Skips entries already taken from the top list. Since both lists hold the same
                // objects, a ticked unused app is uninstalled only once.
                if (app.isSelected() && !chosen.contains(app)) chosen.add(app);
            }
            // With nothing ticked the user sees a toast, and the loop below runs zero times.
            if (chosen.isEmpty()) {
                showToast("请选择要卸载的应用");
            }
            for (SortableEntry app : chosen) {
                // Each chosen app opens its own system uninstall screen in a new task.
                AppListUninstaller.uninstall(getActivity(), app.getName());
            }
        }
    }

    @Override
    public void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
