/*
 * Shows the ignored big-file entries from BigFileManager's ignore helper in a RecyclerView, or an
 * empty-state layout when there are none. onCreate sets up the views, then the toolbar, then the
 * list, and only then registers with the event bus. After that, onEventIgnoreEmpty can switch the
 * screen to the empty layout when an IgnoreEmptyEvent reports an empty list. onDestroy
 * unregisters.
 */
package com.gd.bigfile.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.gd.bigfilemanager.R;
import com.gdfdq.common.base.BaseActivity;
import com.core.BigFileIgnoreAdapter;
import com.adsdk.core.BigFileItem;
import com.adsdk.core.BigFileManager;
import com.core.EventBusHelper;
import com.core.IgnoreEmptyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigFileIgnoreListActivity extends BaseActivity {

    public LinearLayout emptyView;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public BigFileIgnoreAdapter adapter;
    private List<BigFileItem> mLocalScanResultList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file_ignore_list);
        getWindow().setStatusBarColor(Color.parseColor("#38CB8F"));
        // initViews has to run first, because initToolbar and loadIgnoreList dereference toolbar,
        // recyclerView and emptyView, which are only assigned there.
        initViews();
        initToolbar();
        loadIgnoreList();
        // Registration follows the first load, so an IgnoreEmptyEvent received from here until
        // onDestroy overrides the visibility that loadIgnoreList just chose.
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIgnoreEmpty(IgnoreEmptyEvent event) {
        // Only an empty report changes the views; a non-empty event leaves them as they are, so
        // this handler never brings the list back into view.
        if (event != null && event.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void loadIgnoreList() {
        List<BigFileItem> ignoreList = BigFileManager.getInstance().getIgnoreHelper().getList();
        // in case bad data; restart the scan from the first entry after each removal
        for (int i = 0; i < ignoreList.size(); i++) {
            BigFileItem ignoreResult = ignoreList.get(i);
            if (TextUtils.isEmpty(ignoreResult.getPath())) {
                ignoreList.remove(i);
                // Setting i to -1 lets the loop's i++ restart at 0. For example, with [a,
                // empty-path, b], index 1 is removed and the scan starts again at a, then checks
                // b.
                i = -1;
            }
        }

        // The adapter below is built in both branches, so an empty list still gets an adapter
        // attached; only the visibility of the two views differs.
        if (ignoreList == null || ignoreList.size() == 0 || ignoreList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new BigFileIgnoreAdapter(this, ignoreList, false);
        recyclerView.setAdapter(adapter);
    }

    public final void initToolbar() {
        toolbar.setTitle(R.string.menu_whitelist);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.toolbar_backicon_white_1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void initViews() {
        toolbar = findViewById(R.id.id_toolbar);
        recyclerView = findViewById(R.id.bf_ignore_recyclerview);
        emptyView = findViewById(R.id.ll_ignore_list_empty);

        // The RecyclerView needs a layout manager before the adapter set in loadIgnoreList can lay
        // out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
