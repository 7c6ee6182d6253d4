/*
 * A Runnable that, when run, hands its entry list to the adapter of the fragment's RecyclerView,
 * replacing the data shown there.
 */
package com.core;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.adsdk.core.SortableEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.fdq.R;

import java.util.List;

/** Shows the APKs FileFinder found in the APK tab's list (R.id.recyclerView); runs on the main thread. */
public class ApkListUiTask implements Runnable {
    public final Fragment fragment;
    public final List<SortableEntry> list;

    public ApkListUiTask(Fragment fragment, List<SortableEntry> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        View root = fragment.getView();
        RecyclerView recycler = root != null ? root.findViewById(R.id.recyclerView) : null;
        // Each check guards a case where the update cannot apply: the view is gone, the list is
        // missing, or the adapter is of another kind. In any of these cases nothing changes.
        if (recycler != null && list != null && recycler.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter<SortableEntry, ?>) recycler.getAdapter()).setNewData(list);
        }
    }
}
