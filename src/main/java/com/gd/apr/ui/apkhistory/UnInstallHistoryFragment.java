/*
 * Shows the history of uninstalled apps as a list, switching a StateView between loading, empty
 * and content states. loadHistory reads every stored record on a background thread and drops
 * records whose package is installed again, deleting them from the store too. On the main thread
 * it rebuilds the shared items list with a footer and hands it to the adapter. A context-menu
 * action deletes a single record, and visibility changes record an analytics event. initViews must
 * run before loadHistory, because the task touches stateView and adapter.
 */
package com.gd.apr.ui.apkhistory;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gd.apr.R;
import com.gd.apr.view.StateView;
import com.gdfdq.common.base.BaseFragment;
import com.shared.UninstallRecord;
import com.shared.ApkItem;
import com.shared.HistoryAdapter;
import com.adsdk.core.BaseAsyncTask;
import com.adsdk.core.DebugLog;
import com.shared.FooterItem;
import com.shared.ListDividerDecoration;
import com.adsdk.core.Analytics2;
import com.shared.HistoryItemBinder;
import com.shared.MessageListener;
import com.shared.HistoryManager;
import com.adsdk.core.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnInstallHistoryFragment extends BaseFragment implements MessageListener {
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public StateView stateView;
    /**
     * Shared with the adapter: it is passed to the adapter's constructor and again through
     * setItems, so edits here change what the list shows.
     */
    public List<Object> items = new ArrayList<>();

    public static Fragment newInstance() {
        return new UnInstallHistoryFragment();
    }

    public void loadHistory() {
        new BaseAsyncTask<Void, Void, List<UninstallRecord>>() {
            @Override
            public void onPreExecute() {
                stateView.setState(StateView.State.LOADING);
            }

            @Override
            public List<UninstallRecord> doInBackground(Void... voids) {
                List<UninstallRecord> unInstallList = HistoryManager.getInstance().getStore().getAll();
                // Removing through the iterator keeps the loop valid while records are dropped.
                for (Iterator<UninstallRecord> iter = unInstallList.iterator(); iter.hasNext(); ) {
                    ApkItem item = (UninstallRecord) iter.next();
                    // getApplicationInfo throws for a package that is not installed, so the catch
                    // leaves that record in the history.
                    try {
                        // an app that is installed again no longer belongs in the uninstall history
                        ApplicationInfo applicationInfo = getActivity().getPackageManager().getApplicationInfo(item.getPackageName(), 0);
                        if (applicationInfo != null) {
                            HistoryManager.getInstance().getStore().deleteByPackage(item.getPackageName());
                            // Dropping the record here keeps the returned list in step with the
                            // store deletion just above.
                            iter.remove();
                        }
                    } catch (Exception e) {
                        //uninstall
                    }
                }
                return unInstallList;
            }

            @Override
            public void onPostExecute(List<UninstallRecord> list) {
                // The result is discarded once the activity is gone or finishing, so nothing
                // touches views that are being torn down.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                items.clear();
                // With one record the list is [record, footer]. With three records it is [r0, r1,
                // footer, r2], and with two it is [r0, r1, footer]. With none it stays empty,
                // which selects the EMPTY state below.
                if (list.size() == 1) {
                    items.addAll(list);
                    items.add(new FooterItem());
                }
                if (list.size() > 1) {
                    items.addAll(list);
                    items.add(2, new FooterItem());
                }
                adapter.setItems(items);
                if (items.size() == 0) {
                    stateView.setState(StateView.State.EMPTY);
                } else {
                    stateView.setState(StateView.State.CONTENT);
                }

            }
        }.execute();
    }

    @Override
    public void onShow() {
        // The reload runs only once the view exists, because loadHistory needs stateView and
        // adapter.
        if (isViewReady()) {
            DebugLog.log("receive");
            loadHistory();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item id is used as a position in items.
        Object object = items.get(item.getItemId());

        if (object != null) {
            if (object instanceof UninstallRecord) {
                UninstallRecord baseEntity = (UninstallRecord) object;
                HistoryManager.getInstance().getStore().delete(baseEntity);
                items.remove(object);
                adapter.notifyDataSetChanged();
                // A list holding only the footer counts as empty.
                if (items.size() == 0 || (items.size() == 1 && items.get(0) instanceof FooterItem)) {
                    stateView.setState(StateView.State.EMPTY);
                }
            }
        }

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_uninstall_history, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The event is reported only when this fragment is the tab the user can see.
        if (getUserVisibleHint()) {
            reportVisibility(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            reportVisibility(true, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadHistory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive before the fragment is resumed are not reported; onResume
        // covers that case.
        if (isResumed()) {
            reportVisibility(isVisibleToUser, true);
        }
    }

    /**
     * Only a true first flag records the event, and the second flag is not read.
     */
    public void reportVisibility(boolean b, boolean b1) {
        if (b) {
            int count = adapter.getItemCount();
            Analytics2.record("AppManrTabHistoryCli");
        }
    }

    public final void initViews(View parent) {
        recyclerView = parent.findViewById(R.id.rv_app_uninstall_history);
        stateView = parent.findViewById(R.id.stateView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter(items);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        adapter.register(new HistoryItemBinder());
        recyclerView.setAdapter(adapter);
        // Registering the list enables the long-press menu whose choices reach
        // onContextItemSelected.
        registerForContextMenu(recyclerView);
        // The empty-state text is formatted with the screen density as its argument.
        stateView.setEmptyText(getString(R.string.am_uninstall_empty, DensityUtil.getDensity(getContext())));
    }

    /**
     * Both message callbacks ignore their events.
     */
    @Override
    public void onEvent(String event, boolean sticky) {

    }

    @Override
    public void onEvent(String event) {

    }
}
