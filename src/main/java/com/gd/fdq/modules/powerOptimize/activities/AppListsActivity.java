/*
 * Lists running apps and offers to clean them, with the screen set up according to the "type"
 * intent extra. Type 0 is power saving, 1 is cooling and 7 is speed-up, and each sets its own
 * title, headline value, tip and button label. initData reads the app list from
 * NewMainFragment.cleanHelper and shows it, or finishes at once when no list is available.
 * Clicking tvClean runs startCleanup and then starts CleanAnimActivity with the type, the app
 * count and the tip text before finishing. Views are injected through the generated
 * AppListsActivity_ViewBinding.
 */
package com.gd.fdq.modules.powerOptimize.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.R;
import com.gd.fdq.modules.CleanAnimActivity;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.powerOptimize.adapter.AppListAdapter;
import com.gd.fdq.mvpbase.BaseActivity;
import com.adsdk.core.AppItem;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.ItemListDialog;
import com.adsdk.core.MemoryUtil;

import java.text.DecimalFormat;
import java.util.List;

public class AppListsActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tem_unit)
    public TextView tem_unit;
    @BindView(R.id.tv_size)
    public TextView tv_size;
    @BindView(R.id.tip_title)
    public TextView tip_title;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.tvClean)
    public TextView tvClean;


    public List<AppItem> appList;
    public AppListAdapter adapter;
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apps;
    }

    /**
     * MainActivity is relaunched when its static activityAlive flag is false, so leaving this
     * screen lands on the main screen even if that screen is not running.
     */
    @Override
    public void onBackPressed() {
        if (!MainActivity.activityAlive) {
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        finish();
    }


    @OnClick(R.id.tvClean)
    public void onViewClicked() {
        if(type==0){
        }

        // Cleanup is started before the animation screen opens. app_num is the size of the
        // adapter's data, which is the list passed to showApps. The tip is whatever tvTip
        // currently shows for the chosen type.
        startCleanup();
        Intent intent = new Intent(this, CleanAnimActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("app_num", adapter.getData().size());
        intent.putExtra("tip", tvTip.getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * Every item is marked checked in place before the list goes to the adapter, so all apps start
     * selected. tv_size shows the item count.
     */
    public final void showApps(List<AppItem> list) {
        tv_size.setText(list.size() + "");
        for (AppItem item : list) {
            item.setChecked(true);
        }
        adapter.setNewData(list);
    }

    @Override
    public void initData() {
        BaseActivity.setStatusBarStyle(this, false);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter();
        recycleview.setAdapter(adapter);
        // A missing extra gives type 0, the power-saving branch.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            toolbar.setTitle("超强省电");
            appList = NewMainFragment.cleanHelper.getAppList();
            String tip = getIntent().getStringExtra("tip");
            tvTip.setText(tip);
            // The count is set only when the list exists; a null list makes initData finish below.
            if (appList != null) {
                tv_count.setText(appList.size() + "");
            }
            tvClean.setText("一键省电");
        } else if (type == 1) {
            toolbar.setTitle("手机降温");
            appList = NewMainFragment.cleanHelper.getAppList();
            // For cooling, the temperature string from the intent replaces the count and the unit
            // view is hidden.
            String temp = getIntent().getStringExtra("temp");
            tv_count.setText(temp);
            tem_unit.setVisibility(View.GONE);
            tvTip.setText("60秒后效果达到最佳");
            tip_title.setText("高温应用");
            tvClean.setText("一键降温");
        } else if (type == 7) {
            toolbar.setTitle("手机加速");
            tip_title.setText("正在运行的应用");
            appList = NewMainFragment.cleanHelper.getAppList();
            DecimalFormat decimalFormat = new DecimalFormat("###");
            long availMemory = MemoryUtil.getAvailableMemory(this);
            double totalMemory = MemoryUtil.getTotalMemory();

            // Used memory as a percentage of total, for example total 4000 and available 1000
            // gives (3000 / 4000) * 100 = 75, shown as "75%". The "###" pattern drops decimals, so
            // 75.6 is shown as "76".
            double opt = ((totalMemory - availMemory) / totalMemory) * 100;
            tv_count.setText(decimalFormat.format(opt) + "%");
            tem_unit.setText("已使用");
            // The used and total amounts are truncated to long before formatting, and each result
            // is joined as number plus unit, such as used/total.
            String[] used = FileSizeFormatter.formatSize((long) (totalMemory - availMemory));
            String[] total = FileSizeFormatter.formatSize((long) totalMemory);
            tvTip.setText(used[0] + used[1] + "/" + total[0] + total[1]);
            tvClean.setText("一键加速");

        }
        // Any type other than 0, 1 or 7 never assigns appList, so it stays null and the activity
        // finishes, as it also does when cleanHelper returns null.
        if (appList == null) {
            finish();
            return;
        }
        showApps(appList);
        setupToolbar(toolbar, true);
    }

    /**
     * 一键加速
     */
    public final void startCleanup() {
        // Cleaning is skipped for a null or empty list.
        if (appList != null && appList.size() > 0) {
            ItemListDialog.cleanApps(this, appList, null);
        }
    }

}
