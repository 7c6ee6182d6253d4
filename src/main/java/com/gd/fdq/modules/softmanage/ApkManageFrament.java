/*
 * Lists APK files, lets the user select some or all of them, and deletes the selected files after
 * a confirmation dialog. initData shows the list cached in NewMainFragment.cleanHelper, or calls
 * loadApkList to search for ".apk" files when that cache is empty. selectnum tracks the selected
 * entries. The adapter listener, the select-all toggle and deleteSelected keep it up to date and
 * then call updateSelectionInfo to refresh the count, the total size and the select-all icon. Each
 * change to the list is written back to the cache and followed by an EventMessage(80016).
 * SortEvent messages reorder the list on the main thread.
 */
package com.gd.fdq.modules.softmanage;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.mvpbase.BaseFragment;
import com.adsdk.core.SortableEntry;
import com.adsdk.core.EventMessage;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.FragmentPresenter;
import com.core.AppEventBus;
import com.core.TimeComparator;
import com.adsdk.core.FileSizeFormatter;
import com.core.FileFinder;
import com.core.SortEvent;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.DialogActions;
import com.adsdk.core.TaskChain;
import com.core.Analytics;
import com.core.SizeComparator;
import com.core.ApkListUiTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApkManageFrament extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_count)
    public TextView tv_count;

    @BindView(R.id.group)
    public Group group;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;
    @BindView(R.id.img_select)
    public ImageView img_select;


    public ApplistsAdapter adapter;
    /**
     * Entries currently selected. The count and total size shown in tv_count are computed from
     * this list, so it must stay in step with each entry's selected flag.
     */
    public List<SortableEntry> selectnum = new ArrayList<>();

    /**
     * Decides whether the next select-all click selects every entry or clears them all.
     * updateSelectionInfo also recomputes it after single selections.
     */
    public boolean isSelectAll = false;/*全选标志*/
    public static Fragment newInstance() {
        ApkManageFrament fragment = new ApkManageFrament();

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apkmanage;
    }

    @Override
    public FragmentPresenter createPresenter() {
        return null;
    }


    @Override
    public void initData() {

        tv_ok.setVisibility(View.INVISIBLE);
        List<SortableEntry> data = NewMainFragment.cleanHelper.getApkList();
        // The check prevents a second registration if initData runs again. onDestroy undoes the
        // registration.
        if (!AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().register(this);
        }

        group.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ApplistsAdapter(2);
        recyclerView.setAdapter(adapter);
        setAdapterListener();

        // A non-empty cached list is shown at once, and only a missing or empty cache starts a
        // file search.
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);
        } else {
            loadApkList();
        }
    }

    public final void loadApkList() {
        TaskChain.execute(()->{
            FileIconResolver.prepare();
            FileFinder finder = new FileFinder(getActivity());
            finder.search(getActivity(), new String[]{".apk"});

            List<SortableEntry> list = finder.getResults();
            // Only a non-empty result updates the cache and posts the event. An empty or null
            // result is still handed to ApkListUiTask.
            if (list != null && list.size() > 0) {
                NewMainFragment.cleanHelper.setApkList(list);
                AppEventBus.getDefault().post(new EventMessage(80016));
            }
            // getActivity can return null or a finishing activity once the fragment is detached,
            // so UI work is posted back only while the activity is alive.
            Activity activity = getActivity();
            // only post back while the host activity is still usable
            if (ActivityStateUtils.isAlive((Context) activity)) {
                activity.runOnUiThread(new ApkListUiTask(this, list));
            }
        });
    }

    /**
     * The Iterator is used so that it.remove() can drop each entry from selectnum during the loop.
     * Calling selectnum.remove here would throw ConcurrentModificationException. Each file is
     * deleted and removed from the adapter's data. The remaining list then replaces the cache, and
     * updateSelectionInfo, with selectnum now empty, shows 0 files and clears the select-all
     * state.
     */
    public final void deleteSelected() {
        Analytics.trackEvent("app_package_delete_click");
        for (Iterator<SortableEntry> it = selectnum.iterator(); it.hasNext(); ) {
            SortableEntry e = it.next();

            FileIconResolver.deleteFile(e.getPath());
            adapter.getData().remove(e);
            it.remove();
        }

        adapter.notifyDataSetChanged();

        NewMainFragment.cleanHelper.setApkList(adapter.getData());
        AppEventBus.getDefault().post(new EventMessage(80016));

        updateSelectionInfo();
    }

    public final void setAdapterListener() {
        adapter.setSelectListener(new ApplistsAdapter.SelectListener() {
            @Override
            public void onItemSelected(SortableEntry sortableEntry) {
                // The entry's current selected flag decides whether it joins or leaves selectnum.
                // Removing an entry that is not in the list has no effect.
                if (sortableEntry.isSelected()) {
                    selectnum.add(sortableEntry);
                } else {
                    selectnum.remove(sortableEntry);
                }
                updateSelectionInfo();
            }
        });
    }


    @Override
    public void onDestroy() {
        if (AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SortEvent msg) {
        // Type 5 sorts the adapter's data in place with TimeComparator and type 6 with
        // SizeComparator. Other types are ignored. selectnum keeps the same entries, so the
        // selection survives the reorder.
        switch (msg.type) {
            case 5:
                Collections.sort(adapter.getData(),new TimeComparator());
                adapter.notifyDataSetChanged();
                break;
            case 6:
                Collections.sort(adapter.getData(),new SizeComparator());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.tv_selectAll, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAll:/*全选*/
                // selectnum is replaced by the whole list, and the total adds getSize and
                // getExtraSize for each entry. For example, entries of 3 MB + 0 and 1 MB + 1 MB
                // give 2 files and 5 MB.
                if (!isSelectAll) {
                    List<SortableEntry> data = adapter.getData();
                    selectnum.clear();
                    selectnum.addAll(data);
                    long totalSize = 0;
                    for (SortableEntry entry : data) {
                        entry.setSelected(true);
                        totalSize += entry.getSize() + entry.getExtraSize();
                    }
                    tv_count.setText("（" + data.size() + "个文件，" + FileSizeFormatter.format(totalSize) + "）");
                    adapter.notifyDataSetChanged();
                    img_select.setImageResource(R.drawable.select);
                    isSelectAll = true;
                } else {
                    // Clears every entry's flag and empties selectnum without calling
                    // updateSelectionInfo, so the text and icon are set directly here.
                    List<SortableEntry> data = adapter.getData();
                    for (SortableEntry entry : data) {
                        entry.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    tv_count.setText("（0个文件）");
                    img_select.setImageResource(R.drawable.no_select);
                    isSelectAll = false;
                    selectnum.clear();
                }
                break;
            case R.id.tv_delete:
                // With nothing selected only a toast appears. Otherwise files are deleted only
                // after the user confirms the dialog.
                if (selectnum.size() == 0) {
                    showToast("清选择要删除的文件");
                } else {
                    DialogActions.showConfirmDialog(getActivity(), ()->{
                        deleteSelected();
                    });
                }
                break;
        }

    }


    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the page each time it becomes the visible page of its pager.
        if (isVisibleToUser) {
            Analytics.trackEvent("app_package_page_show");
        }
    }

    /**
     * Recomputes the selection summary from selectnum alone. For example, with 3 entries listed: 3
     * selected shows the select icon and sets isSelectAll, 2 selected shows no_select, and 0
     * selected shows "（0个文件）" without a size.
     */
    public final void updateSelectionInfo() {
        long totalSize = 0;

        if (selectnum.size() == 0) {
            isSelectAll = false;
            img_select.setImageResource(R.drawable.no_select);
            tv_count.setText("（0个文件）");
        } else {
            if (selectnum.size() == (adapter.getData().size())) {
                img_select.setImageResource(R.drawable.select);
                isSelectAll = true;
            } else {
                img_select.setImageResource(R.drawable.no_select);
                isSelectAll = false;
            }
            for (SortableEntry obj : selectnum) {
                totalSize += obj.getSize() + obj.getExtraSize();
            }
            tv_count.setText("（" + selectnum.size() + "个文件，" + FileSizeFormatter.format(totalSize) + "）");
        }

    }
}
