/*
 * Shows the apps kept in the whitelist, grouped under a system header and an app header, and lets
 * the user open WhiteListAddActivity to add more. The first load builds a default whitelist and
 * records a preference flag, so later loads read the saved package names instead. The add button
 * and the add menu action both start the add screen with request code 110, and any result with
 * that code reloads the list. The adapter's removal callback switches to the empty view once its
 * list drops to zero.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gd.fdq.R;
import com.gd.fdq.uibase.SUPOBaseActivity;
import com.common.WhiteListManager;
import com.adsdk.core.DebugLog;
import com.common.WhiteListData;
import com.adsdk.core.AppItem;
import com.adsdk.core.Analytics2;
import com.common.WhiteListAdapter;
import com.adsdk.core.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class WhiteListSaveActivity extends SUPOBaseActivity {

    public RelativeLayout contentLayout;
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public Button addButton;
    public Context context;
    public Handler handler;


    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2131427425, container, false);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on return from the add screen whatever the resultCode, so a cancelled add still
        // refreshes the list.
        if (requestCode == 110) {
            loadWhiteList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        context = this;
        initViews();
        // Posting with zero delay queues the load on this thread's message queue, so it runs after
        // onCreate has returned rather than inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWhiteList();
            }
        }, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131492864, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            Intent intent = new Intent(this, WhiteListAddActivity.class);
            startActivityForResult(intent, 110);
        }
        // The add action still falls through to the superclass, and that result is returned.
        return super.onOptionsItemSelected(item);
    }


    public final void loadWhiteList() {
        WhiteListData data;
        // The flag is set only after the default list is built, so the defaults are created once;
        // after that, the saved package names are loaded.
        if (!PreferenceHelper.getBoolean("pref_key_has_init_whitelist", false)) {
            data = WhiteListManager.initDefaultWhiteList(this);
            PreferenceHelper.putBoolean("pref_key_has_init_whitelist", true);
        } else {
            data = WhiteListManager.loadWhiteList(WhiteListManager.getSavedPackages(context), context);
        }
        List<AppItem> finalList = new ArrayList<>();
        // Returns without changing visibility or the adapter when either list is missing or both
        // are empty, so the views stay as initViews or an earlier load left them.
        if (data == null || data.getApps() == null || (data.getSystemApps() == null || (data.getSystemApps().size() == 0 && data.getApps().size() == 0))) {
            return;
        }
        if (data.getSystemApps().size() > 0) {
            // Header rows are placeholder AppItems told apart by item type: 1 comes before the
            // system apps and 2 before the other apps, giving rows such as [header 1, sys1, sys2,
            // header 2, app1].
            AppItem header = new AppItem(this, "");
            //系统
            header.setItemType(1);
            finalList.add(header);
            finalList.addAll(data.getSystemApps());
        }

        if (data.getApps().size() > 0) {
            AppItem header = new AppItem(this, "");
            //app
            header.setItemType(2);
            finalList.add(header);
            finalList.addAll(data.getApps());
        }

        if (finalList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Passes false where WhiteListAddActivity passes true. onZero hides the content and shows
        // the empty view but leaves the RecyclerView's visibility as it is.
        recyclerView.setAdapter(new WhiteListAdapter(finalList, false, new WhiteListAdapter.OnRemoveListener() {
            @Override
            public void onZero() {
                emptyView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }));

    }

    public final void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        emptyView = (RelativeLayout) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addButton = (Button) findViewById(R.id.add_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the same request code 110 as the menu action, so onActivityResult reloads after
        // either path.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.log("WhiteListSaveActivity", "click");
                Analytics2.logEvent("BatteryIgnoreListAddCli");
                Intent intent = new Intent(WhiteListSaveActivity.this, WhiteListAddActivity.class);
                startActivityForResult(intent, 110);
            }
        });
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(2131689993);
    }

}
