/*
 * Drives a big-file cleanup screen. It sets a minimum file size from the device's storage
 * capacity, then either reloads the last result or starts a fresh scan through ScanController.
 * Results come back through the ScanListener callbacks and a ScanResultEvent on the event bus.
 * Found items collect in a BigFileAdapter while totalBytes and fileCount feed the size/count
 * header. After the scan the list is sorted largest first and the ignore and delete buttons are
 * enabled: ignore moves selected items into BigFileManager's ignore store, and delete posts the
 * selection on the event bus and removes the files in a background TaskChain.
 */
package com.gd.fdq.modules.bigfile;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.bigfile.ui.BigFileIgnoreListActivity;
import com.gd.bigfile.views.BubbleView;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gdfdq.common.base.BaseActivity;
import com.adsdk.core.BigFileManager;
import com.adsdk.core.FileDeleter;
import com.adsdk.core.DebugLog;
import com.core.EventHub;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.ThrowingRunnable;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.AnimatorEndListener;
import com.adsdk.core.ScanController;
import com.adsdk.core.ScanConfig;
import com.adsdk.core.DeleteConfirmDialog;
import com.adsdk.core.TaskChain;
import com.core.Analytics;
import com.adsdk.core.PreferenceHelper;
import com.core.TaskScheduler;
import com.adsdk.core.BigFileAdapter;
import com.adsdk.core.BigFileItem;
import com.core.ScanEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大文件清理界面
 * 负责扫描、展示大文件列表、批量删除等
 */
public class BigFileActivity extends BaseActivity implements View.OnClickListener, ScanController.ScanListener {
    /**
     * Running totals for the current scan: startScan resets both to 0 and onFileScanned adds to
     * them, so with two files of 30 MB and 50 MB they end at 80 MB and 2.
     */
    public long totalBytes = 0;           // 已扫描文件总字节数
    public int fileCount = 0;             // 已扫描文件个数
    /**
     * Holds the background delete chains started from the delete dialog; onDestroy clears it.
     */
    public TaskScheduler taskScheduler = new TaskScheduler();
    public TextView sizeText, unitText, statusText, scanCountText, ignoreButton, deleteButton, noFilesBackButton;
    public ImageView viewModeToggle;
    public BigFileAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Static, so the value is shared by every instance. It is set once per onCreate and read by
     * onPause, exitPage and onScanFinished, so each pause reports the time since creation, not
     * since the last resume.
     */
    public static long startTime;
    public RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f);
    public Toolbar toolbar;
    public MenuItem refreshMenuItem, ignoreListMenuItem;
    public ObjectAnimator rotateAnimator;
    /**
     * Mirrors the select-all icon. updateSelectAllToggle keeps the two in step, and the toggle
     * click reads this flag to decide between clearing and selecting everything.
     */
    public boolean allSelected = false;
    public RelativeLayout resultLayout;
    public BubbleView bubbleView;
    /**
     * Created on the main thread in onCreate, so it posts to the main looper; playResultAnimation
     * uses it for its delayed bubble teardown.
     */
    public Handler uiHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_file_act);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        // 获取主线程Handler，用于执行UI定时任务
        uiHandler = new Handler();

        // 绑定界面上的各个控件
        bindViews();

        // 初始化Toolbar
        initToolbar();

        // 进入次数 +1
        int times = PreferenceHelper.getInt("enter_times", 0);
        PreferenceHelper.putInt("enter_times", times + 1);

        // 记录最后一次进入大文件界面时间
        PreferenceHelper.putLong("last_enter_time", System.currentTimeMillis());

        // 注册事件总线，用于接收扫描相关事件
        EventHub.getInstance().register(this);

        // 记录推荐大文件清理界面展示时间
        PreferenceHelper.putLong("rec_big_file_show_time", System.currentTimeMillis());

        // 统计打点：打开大文件界面
        Analytics.reportEvent("OpenBigFilesView");
        startTime = System.currentTimeMillis();  // 记录界面开始时间，用于统计页面停留时长
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 使用菜单布局文件
        getMenuInflater().inflate(R.menu.big_file_menu, menu);

        // 获取“刷新”和“忽略列表”菜单项
        refreshMenuItem = menu.findItem(R.id.big_file_normal_cleaner_menu_refresh);
        ignoreListMenuItem = menu.findItem(R.id.big_file_cleaner_menu_ignore_list);

        // 注册监听器，用于接收文件扫描进度回调
        ScanController.getInstance().setScanListener(this);

        // The scan starts here rather than in onCreate because startScan enables and disables
        // refreshMenuItem and ignoreListMenuItem, which exist only once the menu has been inflated
        // above.
        ScanController.getInstance().setActive(true);
        startScan(false);
        return true;
    }

    public final void initToolbar() {
        setSupportActionBar(toolbar);

        // 设置Toolbar返回按钮点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the same unprocessed-size prompt as the
                // hardware back key.
                onBackPressed(); // 调用自己的处理流程
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 获取未处理文件的总大小数据
        String[] result = getUncheckedSizeParts(); // result[0] = 数字部分, result[1] = 单位部分

        // 若数字部分以0开头，则不必弹窗提醒
        if (result[0].startsWith("0")) {
            exitPage();
            return;
        }

        // Exiting happens only in the cancel callback; the continue callback only logs, so the
        // user stays on the page with the list intact.
        DialogHelper.showConfirmDialog(
                this,
                R.drawable.dialog_top_icon_3,
                "还有<font color=#E42D15>" + result[0] + result[1] + "</font>文件未处理，是否继续处理，释放本地空间？",
                () -> Analytics.logEvent("management_list_keep_window_continue_click"),  // 继续处理 → 仅打点
                () -> {
                    Analytics.logEvent("management_list_keep_window_cancel_click");
                    exitPage();  // 取消 → 执行退出逻辑
                }
        );

        Analytics.logEvent("management_list_keep_window_show");  // 打点：弹窗显示
    }

    @Override
    public void onClick(View v) {
        // 忽略按钮点击：加入忽略列表并从结果中移除
        if (v.getId() == R.id.clean_btn_ignore) {
            Analytics.trackEvent("BigFileIgnoreBtnCli");

            // With nothing selected the click is logged but changes nothing.
            if (adapter.getSelectedCount() == 0) return;

            DebugLog.log("BigFileActivity",adapter.getSelectedItems().size());
            // The selection is read repeatedly here, so clearing it must come last: the ignore
            // store, the result cache and the adapter all need the same selected items first.
            BigFileManager.getInstance().getIgnoreStore().addAll(adapter.getSelectedItems());
            BigFileManager.getInstance().getResultCache().removeAll(adapter.getSelectedItems());
            adapter.removeItems(adapter.getSelectedItems());
            adapter.clearSelection();
            updateSelectedSummary();
            updateIgnoreMenuItem();
        }

        // 删除按钮点击
        if (v.getId() == R.id.clean_btn_delete) {
            DebugLog.log("BigFileActivity",adapter.getSelectedItems().size());
            Analytics.trackEvent("BigFileDelBtnCli");
            // Unlike the ignore branch, this branch logs the selection size before the empty
            // check.
            if (adapter.getSelectedCount() == 0) return;

            new DeleteConfirmDialog(this, new DeleteConfirmDialog.DeleteListener() {
                @Override
                public void onDelete() {

                    Message message = new Message();
                    message.what = 20201014;
                    message.obj =  adapter.getSelectedItems();
                    // Subscribers receive the selected list as the message object; the what code
                    // is their only filter.
                    EventHub.getInstance().post(message);

                    // 从列表中移除选中项
                    adapter.removeItems(adapter.getSelectedItems());

                    BigFileManager.getInstance().getResultCache().removeAll(adapter.getSelectedItems());

                    // 刷新底部UI（大小与数量）
                    refreshSelectedSummary(BigFileActivity.this);
                    refreshIgnoreMenuItem(BigFileActivity.this);

                    // 后台删除文件，完成后清空选中状态
                    final List<BigFileItem> copy = new ArrayList<>(adapter.getSelectedItems());
                    taskScheduler.add(TaskChain
                            .fromRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The copy is taken on the main thread before scheduling, so
                                    // FileDeleter works on its own list.
                                    FileDeleter.deleteFiles(copy);
                                }
                            })
                            .subscribe(new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    if(adapter != null){
                                        adapter.clearSelection();
                                    }
                                }
                            }));
                }
                @Override
                public void onCancel() {
                    // 点击取消，不做任何操作
                }
            }).show();

        }

        // 无文件时返回
        if (v.getId() == R.id.clean_btn_back) {
            Analytics.trackEvent("BigFileScanNoFilesResultBackCli");
            onBackPressed();
        }

        // 全选与取消全选
        if (v.getId() == R.id.big_file_normal_cleaner_select_all_imageview) {
            // Both branches disable change animations before notifying rows, so the checkbox
            // update redraws in place instead of cross-fading.
            if (allSelected) {
                updateSelectAllToggle(false);
                adapter.clearSelection();
                ((SimpleItemAnimator) recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
                refreshUncheckedItems();

            } else {
                updateSelectAllToggle(true);
                // Clearing before selectAll gives a known starting state, so rows that were
                // already selected are not affected twice.
                adapter.clearSelection();
                adapter.selectAll();
                ((SimpleItemAnimator) recyclerView.getItemAnimator())
                        .setSupportsChangeAnimations(false);
                refreshUncheckedItems();
            }
        }
    }

    /**
     * Notifies each non-placeholder row by position so only real file rows rebind their selected
     * state. indexOf returns the first match, so equal items would refresh the same row.
     */
    public final void refreshUncheckedItems() {
        if (adapter == null || adapter.getItems() == null) return;
        for (BigFileItem item : adapter.getItems()) {
            if (!item.isPlaceholder()) {
                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
            }
        }
    }

    // 根据扫描结果刷新界面和按钮状态
    public final void enableActionsAfterScan() {
        playResultAnimation();
        ignoreButton.setEnabled(true);
        deleteButton.setEnabled(true);
        ignoreListMenuItem.setEnabled(true);
        refreshMenuItem.setEnabled(true);
        viewModeToggle.setEnabled(true);
        // The sort runs before notifyDataSetChanged because it reorders the adapter's list in
        // place and the view must then rebind every row.
        sortBySizeDescending();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 绑定所有界面控件
    public final void bindViews() {
        toolbar = findViewById(R.id.big_file_normal_cleaner_toolbar);

        sizeText = findViewById(R.id.big_file_cleaner_top_view_size_text);
        unitText = findViewById(R.id.big_file_cleaner_top_view_unit_text);
        statusText = findViewById(R.id.big_file_cleaner_top_view_status_text);
        scanCountText = findViewById(R.id.big_file_cleaner_top_view_count_text);
        resultLayout = findViewById(R.id.big_file_normal_cleaner_top_view_result_layout);
        bubbleView = findViewById(R.id.big_file_normal_cleaner_bubbleview_top_view);

        recyclerView = findViewById(R.id.big_file_normal_cleaner_list);
        ignoreButton = findViewById(R.id.clean_btn_ignore);
        deleteButton = findViewById(R.id.clean_btn_delete);
        viewModeToggle = findViewById(R.id.big_file_normal_cleaner_select_all_imageview);
        noFilesBackButton = findViewById(R.id.clean_btn_back);

        // The bubble animation is centred on the size text, which onFileScanned updates as files
        // arrive.
        bubbleView.setCenterView(sizeText);

        adapter = new BigFileAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 选中状态变化时同步“全选”图标
        adapter.setSelectionListener(new BigFileAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(View itemView, BigFileItem item, int position) {
                // The adapter can be null here because onDestroy does not null it but other paths
                // check it; the guard keeps the callback from failing.
                if (adapter == null) return;

                // The selected count is compared with the full item list, placeholders included.
                // For example, 3 of 3 selected shows the select-all icon, while 2 of 3 or 0
                // selected shows the unselected icon.
                if (adapter.getSelectedItems().size() > 0) {
                    if (adapter.getSelectedItems().size() < adapter.getItems().size()) {
                        setSelectAllState(BigFileActivity.this, false);
                    } else {
                        setSelectAllState(BigFileActivity.this, true);
                    }
                } else {
                    setSelectAllState(BigFileActivity.this, false);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        ignoreButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        noFilesBackButton.setOnClickListener(this);
        viewModeToggle.setOnClickListener(this);


        // One turn per second, linear and repeating forever, gives a steady spinner.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消事件注册
        EventHub.getInstance().unregister(this);

        // 通知扫描服务停止监听
        ScanController.getInstance().setActive(false);
        ScanController.getInstance().setScanListener(null);

        taskScheduler.clear();

        // The bubble may already be null if playResultAnimation's delayed task ran first, hence
        // the check.
        if (bubbleView != null) {
            bubbleView.cancelAnimations();
            bubbleView = null;
        }
    }

    // 更新扫描提示
    @Override
    public void setStatusText(String text) {
        // Empty or null text is ignored, so the last status message stays on screen.
        if (statusText != null && !TextUtils.isEmpty(text)) {
            statusText.setText(text);
        }
    }

    // 每发现一个大文件时回调
    @Override
    public void onFileScanned(BigFileItem item) {
        // Totals are updated before formatting, so the header always shows the sum including this
        // file.
        fileCount++;
        totalBytes += item.getSize();
        String[] parts = FileSizeFormatter.formatSize(totalBytes);
        adapter.addItem(item);
        updateScanSummary(parts, fileCount);
        // The compact format's number part is logged as the running scan result.
        Analytics.trackValue("BigFileScanResult", "" + FileSizeFormatter.formatSizeCompact(totalBytes)[0]);
        // The null check is needed because playResultAnimation nulls bubbleView two seconds after
        // results are shown.
        if (null != bubbleView) {
            bubbleView.startAnimations(10);
        }
    }

    // 扫描全部完成
    @Override
    public void onScanFinished() {
        refreshMenuItem.setEnabled(true);

        // Elapsed time is reported in whole seconds: integer division turns 2,900 ms into 2.
        Analytics.trackValue("BigFileScanFinishTime", "" + (System.currentTimeMillis() - startTime) / 1000);
        statusText.setText("扫描完成");
        scanCountText.setText(getString(R.string.big_file_count_tip, fileCount));
        // With no files, ignore and delete stay disabled from startScan, and only the ignore-list
        // item can become enabled.
        if (fileCount == 0) {
            updateIgnoreMenuItem();
            Analytics.trackEvent("BigFileScanNoFilesResult");
        } else {
            enableActionsAfterScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        long duration = System.currentTimeMillis() - startTime;

        // 打点：界面停留时长
        Analytics.trackValue("BigFileCancelPageStayTime", duration / 1000 + "");
    }

    // 供内部类调用，用于退出页面
    public static void exitPageStatic(BigFileActivity activity) {
        activity.exitPage();
    }

    // 页面退出逻辑
    public final void exitPage() {
        long stayTime = System.currentTimeMillis() - startTime;
        Analytics.trackValue("BigFilePageStayTime", stayTime / 1000 + "");

        // Marks the scan as user-paused before leaving; startScan resets this flag only when it
        // begins a fresh scan.
        ScanController.getInstance().setUserPaused(true);

        // 若动画正在执行则取消
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        // 如果主页Activity已销毁，重新启动
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }

        finish();
    }

    // 启动扫描逻辑
    public final void startScan(boolean userInitiated) {

        // 根据存储总容量设置大文件的最小尺寸
        long totalSize = FileSizeFormatter.getTotalStorage(this);
        // Thresholds by capacity: up to 64 GB the minimum is 20 MB, up to 128 GB it is 50 MB, and
        // up to 256 GB it is 100 MB. A 200 GB device therefore uses 100 MB. Above 256 GB no branch
        // matches and ScanConfig.minFileSize keeps its previous value.
        if (totalSize <= 8L * 1024 * 1024 * 1024) { // 8GB
            ScanConfig.minFileSize = 20 * 1024 * 1024;
        } else if (totalSize <= 16L * 1024 * 1024 * 1024) {// 16GB
            ScanConfig.minFileSize = 20 * 1024 * 1024;
        } else if (totalSize <= 32L * 1024 * 1024 * 1024) {// 32GB
            ScanConfig.minFileSize = 20 * 1024 * 1024;
        } else if (totalSize <= 64L * 1024 * 1024 * 1024) {// 64GB
            ScanConfig.minFileSize = 20 * 1024 * 1024;
        } else if (totalSize <= 128L * 1024 * 1024 * 1024) {// 128GB
            ScanConfig.minFileSize = 50 * 1024 * 1024;
        } else if (totalSize <= 256L * 1024 * 1024 * 1024) {// 256GB
            ScanConfig.minFileSize = 100 * 1024 * 1024;
        }

        // Totals are reset before any new results arrive, because onFileScanned adds to them.
        totalBytes = 0;
        fileCount = 0;

        // Actions stay disabled until results exist; onScanFinished and enableActionsAfterScan
        // turn them back on.
        refreshMenuItem.setEnabled(false);
        ignoreListMenuItem.setEnabled(false);
        viewModeToggle.setEnabled(false);

        // Clearing the adapter before scanning keeps items from an earlier scan out of the new
        // totals.
        adapter.clear();

        // The default of 0 makes the elapsed time huge on first use, so the first visit always
        // runs a fresh scan.
        long lastScanTime = PreferenceHelper.getLong("last_scan_time", 0);
        sizeText.setText("0");
        unitText.setText("MB");

        onScanIdle();
        deleteButton.setEnabled(false);
        ignoreButton.setEnabled(false);

        // 距上次扫描不久且非手动刷新时使用上次的结果
        if (System.currentTimeMillis() - lastScanTime < 24 * 60 * 60 * 1000 && !userInitiated) {
            ScanController.getInstance().loadLastResult();
        } else {
            ScanController.getInstance().setUserPaused(false);
            ScanController.getInstance().getScanner().start();
        }
    }

    // 空闲状态下的UI重置
    public final void onScanIdle() {
    }

    // 扫描结果动画
    public final void playResultAnimation() {
        // 延迟关闭气泡动画（2秒后）

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bubbleView != null) {
                    bubbleView.cancelAnimations();
                    bubbleView = null;
                }
            }
        }, 2000); // 2秒后执行


        // 如果动画还在执行，先取消
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        // The chain runs scaler (100 ms), then animator1 (500 ms), then animator2 (500 ms). Each
        // later stage starts only from the previous stage's end listener.
        ValueAnimator animator1 = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(500);

        // 第一阶段：1.0 → 1.2
        final ValueAnimator scaler = ValueAnimator.ofFloat(1.0f, 1.2f).setDuration(100);

        final ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500);


        // 启动后续动画链
        scaler.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 第一阶段完成后，开始第二阶段
                animator1.start();
            }
        });
        scaler.start();

        // 第二阶段更新
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
            }
        });
        // 第二阶段完成后，开始第三阶段
        animator1.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator2.start();
            }
        });


        // 第三阶段更新
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        // An overshoot tension of 1.2 lets the final stage pass its end value slightly before
        // settling.
        animator2.setInterpolator(new OvershootInterpolator(1.2f)); // 轻微回弹效果
    }

    // 更新大小与数量显示
    public final void updateScanSummary(String[] parts, int count) {
        // parts must hold at least a number and a unit. If it is shorter, the exception is caught
        // and printed after the number has already been set.
        try {
            sizeText.setText(parts[0]);
            unitText.setText(parts[1]);
            scanCountText.setText(getString(R.string.big_file_count_tip, count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 控制“选择全部”图标切换状态
    public final void updateSelectAllToggle(boolean toSelect) {
        if (toSelect) {
            allSelected = true;
            viewModeToggle.setImageResource(R.drawable.cleaner_selectd_all);
        } else {
            allSelected = false;
            viewModeToggle.setImageResource(R.drawable.cleaner_select_full);
        }
    }

    // 统计未处理文件总大小
    public final String[] getUncheckedSizeParts() {
        // A null adapter yields a total of 0, which onBackPressed treats as nothing left to
        // process.
        long uncheckedTotal = 0;
        if (adapter != null) {
            for (BigFileItem item : adapter.getItems()) {
                if (!item.isPlaceholder()) {
                    uncheckedTotal += item.getSize();
                }
            }
        }
        return FileSizeFormatter.formatSize(uncheckedTotal);
    }

    public final void sortBySizeDescending() {
        if (adapter != null) {
            Collections.sort(adapter.getItems(), new Comparator<BigFileItem>() {
                @Override
                public int compare(BigFileItem item1, BigFileItem item2) {
                    // Negating compareTo gives descending order, so sizes 5, 30 and 12 become 30,
                    // 12 and 5. Negating is safe because Long.compareTo returns only -1, 0 or 1.
                    return -Long.valueOf(item1.getSize()).compareTo(item2.getSize());
                }
            });
        }
    }

    /**
     * Static accessors such as this one give inner classes access to instance members.
     */
    public static BigFileAdapter getAdapter(BigFileActivity activity) {
        return activity.adapter;
    }

    public static void refreshIgnoreMenuItem(BigFileActivity activity) {
        activity.updateIgnoreMenuItem();
    }

    public static void refreshSelectedSummary(BigFileActivity activity) {
        activity.updateSelectedSummary();
    }

    public static TaskScheduler getTaskScheduler(BigFileActivity activity) {
        return activity.taskScheduler;
    }

    public static void setSelectAllState(BigFileActivity activity, boolean selected) {
        activity.updateSelectAllToggle(selected);
    }

    // 从适配器中更新底部文件数量和大小
    public final void updateSelectedSummary() {
        // Recounts from what is left in the adapter instead of adjusting fileCount, so the header
        // matches the list after ignore or delete. For example, items of 40 MB and 60 MB give a
        // count of 2 and the formatted form of 100 MB.
        int count = 0;
        long totalSize = 0;
        for (BigFileItem item : adapter.getItems()) {
            if (!item.isPlaceholder()) {
                count++;
                totalSize += item.getSize();
            }
        }
        updateScanSummary(FileSizeFormatter.formatSize(totalSize), count);
    }

    // 是否启用“忽略列表”菜单项
    public final void updateIgnoreMenuItem() {
        // The item is only ever enabled here, never disabled. The condition holds when the list is
        // empty or holds one placeholder.
        List<BigFileItem> list = adapter.getItems();
        boolean shouldEnable =
                adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && list.get(0).isPlaceholder());
        if (shouldEnable) {
            ignoreListMenuItem.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanEvents.ScanResultEvent event) {
        if (event == null || adapter == null) return;

        int count = 0;
        long totalSize = 0;
        // The result header is hidden once cached results arrive through the bus.
        resultLayout.setVisibility(View.GONE);
        BigFileManager.getInstance().getResultCache().update(event.getFiles());

        // Items named in the event are updated in the cache and removed from the adapter before
        // the header is recomputed.
        adapter.removeItems(event.getFiles());
        enableActionsAfterScan();
        // The summary is rewritten on every real item with running totals, so the last call shows
        // the full sum. If only placeholders remain, the header keeps its previous text.
        for (BigFileItem item : adapter.getItems()) {
            if (!item.isPlaceholder()) {
                count++;
                totalSize += item.getSize();
                String[] parts = FileSizeFormatter.formatSize(totalSize);
                updateScanSummary(parts, count);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.big_file_normal_cleaner_menu_refresh) {
            // 点击刷新按钮
            startScan(true);
            Analytics.trackEvent("BigFileFreshBtnCli");
            return true;

        } else if (id == R.id.big_file_cleaner_menu_ignore_list) {
            // 点击忽略列表按钮
            Analytics.trackEvent("BigFileIgnListBtnCli");
            startActivity(new Intent(this, BigFileIgnoreListActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
