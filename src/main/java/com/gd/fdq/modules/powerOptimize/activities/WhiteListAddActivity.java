/*
 * Lists installed apps that are not yet in the user's stored comma separated package list, so the
 * user can pick ones to add. onCreate must run initViews before loadWhiteList, because loading
 * switches the list and empty views. loadWhiteList asks WhiteListManager for the installed apps,
 * passes them through filterNotInWhiteList, and hands the result to a WhiteListAdapter. Opening
 * and closing the screen each log an analytics event.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gd.fdq.R;
import com.gd.fdq.uibase.SUPOBaseActivity;
import com.common.WhiteListManager;
import com.common.AppListData;
import com.adsdk.core.AppItem;
import com.adsdk.core.Analytics2;
import com.common.WhiteListAdapter;
import com.adsdk.core.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class WhiteListAddActivity extends SUPOBaseActivity {

    public Context context;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public RelativeLayout listContainer;


    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2131427424, container, false);
        return v;
    }

    /**
     * Returns a new list of the same AppItem objects as the input, in input order, minus those
     * whose package name is in the stored preference; null or empty input gives an empty list.
     * Example: with the stored string "a.b,c.d", an item "c.d" is dropped because ",a.b,c.d,"
     * contains ",c.d,", while "c" is kept because ",c," is not found.
     */
    public static List<AppItem> filterNotInWhiteList(List<AppItem> origialList) {
        String white_list = PreferenceHelper.getString("pre_key_user_whitelist", "");
        List<AppItem> finalList2 = new ArrayList<>();
        if (origialList != null && origialList.size() > 0) {
            for (int i = 0; i < origialList.size(); ++i) {
                AppItem pkg = origialList.get(i);
                // An app is skipped if its package name is one of the comma separated names of the
                // stored string, not only part of a longer name.
                if (("," + white_list + ",").contains("," + pkg.getPackageName() + ",")) {
                    continue;
                }
                // Sets the flag on the caller's own item, not on a copy, so the input list sees
                // the change too.
                pkg.setInWhiteList(false);
                finalList2.add(pkg);
            }
        }
        return finalList2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loadWhiteList, which passes this field to WhiteListManager.
        context = this;
        initViews();
        loadWhiteList();
        Analytics2.logEvent("BatteryIgnoreListAddShow");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics2.logEvent("BatteryIgnoreListAddClose");
    }

    /**
     * 加载尚未加入白名单的应用
     */
    public final void loadWhiteList() {
        AppListData data = WhiteListManager.getInstance(context).loadInstalledApps();
        List<AppItem> finalList4 = new ArrayList<>();
        // No installed apps were found: only the empty view is shown, and the list gets no
        // adapter.
        if (data == null || data.getApps() == null || data.getApps().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            return;
        }

        if (data.getApps().size() > 0) {
            List<AppItem> finalList3 = filterNotInWhiteList(data.getApps());
            //app
            if (finalList3.size() > 0)
                finalList4.addAll(finalList3);
        }

        // If every installed app is already in the stored list, the empty view is shown, and the
        // adapter below is still set, with no rows.
        if (finalList4.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(new WhiteListAdapter(finalList4, true, null));
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RelativeLayout) findViewById(R.id.emptyView);
        listContainer = (RelativeLayout) findViewById(R.id.listContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(2131689518);
    }
}
