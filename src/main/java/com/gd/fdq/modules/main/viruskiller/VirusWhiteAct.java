/*
 * Lists the packages stored in the whitelist database and lets the user remove them one at a time
 * or all at once. onCreate finds the views, opens the database, attaches listeners, then fills the
 * shared items list in setupRecyclerView. Both removal paths call reloadItems, which clears and
 * refills that same list and notifies the adapter, but only when the DAO reports at least one
 * deleted row. An empty result hides the content layout and shows the empty text.
 */
package com.gd.fdq.modules.main.viruskiller;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.bigfile.ui.WrapContentLinearLayoutManager;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.Analytics2;
import com.adsdk.core.WhiteListAdapter;
import com.adsdk.core.WhiteListDao;
import com.adsdk.core.WhiteListItem;
import com.zyt.mediation.tt.R;

import java.util.ArrayList;
import java.util.List;

public class VirusWhiteAct extends AbstractBaseActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public WhiteListAdapter adapter;
    public TextView refreshButton;
    public TextView emptyText;
    public RelativeLayout contentLayout;
    public RelativeLayout rootLayout;

    /**
     * Created once and filled in place by setupRecyclerView and reloadItems. This same instance is
     * passed to the adapter's constructor.
     */
    public List<WhiteListItem> items = new ArrayList<>();
    public SQLiteDatabase database;

    public ImageView logoImage;
    public View statusBarView;
    public TextView titleText;
    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427420);
        initViews();
        // The database must be open before setupRecyclerView, which queries it straight away.
        database = WhiteListDao.getDatabase();
        setListeners();
        setupRecyclerView();
    }

    @Override
    public void onBackPressed() {
        Analytics2.recordEvent("eycxhlmdfh_click");
        finish();
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("eycxhlmdfh_click");
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.recordEvent("eycxmdyjyc_click");
                removeInvalidItems();
            }
        });
    }

    public final void initViews() {
        logoImage = (ImageView) findViewById(2131231381);
        statusBarView = findViewById(2131232905);
        toolbar = (Toolbar) findViewById(2131232356);
        titleText = (TextView) findViewById(2131232359);
        backImage = (ImageView) findViewById(2131231446);
        rootLayout = (RelativeLayout) findViewById(2131232081);

        contentLayout = (RelativeLayout) findViewById(2131232109);
        recyclerView = (RecyclerView) findViewById(2131232135);
        refreshButton = (TextView) findViewById(2131232750);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    // Deletes every stored entry from the ignore list.
    public final void removeInvalidItems() {
        // Each delete returns a row count and the counts are summed. For example, three stored
        // packages that each delete one row give deleteCount 3 and a reload; an empty or null
        // result leaves deleteCount at 0 and skips the reload.
        List<WhiteListItem> whiteListItems = WhiteListDao.queryAll(database);
        int deleteCount = 0;
        if (whiteListItems != null && whiteListItems.size() > 0) {
            for (WhiteListItem item : whiteListItems) {
                deleteCount += WhiteListDao.delete(database, item.packageName);
            }
        }
        if (deleteCount > 0) {
            reloadItems();
        }
    }

    public final void setupRecyclerView() {
        items.addAll(WhiteListDao.queryAll(database));
        // On an empty result the method returns before the layout manager and adapter are set, so
        // adapter stays null in that case.
        if (items == null || items.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // The layout manager is set before the adapter so the RecyclerView can lay out the rows as
        // soon as it has data.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WhiteListAdapter(this, items, new WhiteListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(WhiteListItem item) {
                Analytics2.recordEvent("eycxmdyc_click");
                // Removes one package by name; the list is reloaded only if a row was actually
                // deleted, so a stale click changes nothing.
                int deleteCount = WhiteListDao.delete(database, item.packageName);
                if (deleteCount > 0) {
                    reloadItems();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final void reloadItems() {
        // Clearing first keeps entries from being duplicated when the query results are appended
        // again.
        items.clear();
        items.addAll(WhiteListDao.queryAll(database));
        adapter.notifyDataSetChanged();
        // If the last entry was just removed, the content layout is hidden and the empty text is
        // shown, matching the initial empty state.
        if (items == null || items.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
    }
}
