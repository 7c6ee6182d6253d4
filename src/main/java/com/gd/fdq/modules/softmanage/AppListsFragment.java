package com.gd.fdq.modules.softmanage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.adsdk.core.AppListEvent;
import com.adsdk.core.BoostResultCache;
import com.adsdk.core.EventDispatcher;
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
 * The "软件清理" tab: every installed app with its size; a tap opens the app's system page, where
 * its cache and data are cleared. Events as in AppUninstallListFragment (4 loaded, 2 removed,
 * 5 / 6 sort by time / size).
 */
public class AppListsFragment extends BaseFragment<FragmentPresenter> {
    public RecyclerView recyclerView;
    public ApplistsAdapter adapter;

    public static Fragment newInstance(int type) {
        AppListsFragment fragment = new AppListsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_lists;
    }

    @Override
    public FragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ApplistsAdapter(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + adapter.getItem(position).getName()));
            startActivity(intent);
        });
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        show(new BoostResultCache().getInstalledApps());
    }

    public void show(List<SortableEntry> apps) {
        if (apps != null) {
            adapter.setNewData(new ArrayList<>(apps));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SortEvent event) {
        switch (event.type) {
            case 4:
                recyclerView.post(() -> show(new BoostResultCache().getInstalledApps()));
                break;
            case 2:
                for (Iterator<SortableEntry> it = adapter.getData().iterator(); it.hasNext(); ) {
                    if (it.next().getName().equals(((AppListEvent) event).packageName)) {
                        it.remove();
                    }
                }
                adapter.notifyDataSetChanged();
                // The shared list too, which the summary page and a manager opened from home read.
                List<SortableEntry> shared = new BoostResultCache().getInstalledApps();
                if (shared != null) {
                    shared.removeIf(app -> app.getName().equals(((AppListEvent) event).packageName));
                }
                break;
            case 5:
            case 6:
                Collections.sort(adapter.getData(), event.type == 5 ? new TimeComparator() : new SizeComparator());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
