/*
 * Shows a junk scan's results grouped by category, and then hands off to a cleaning screen.
 * onCreate calls startScan, which builds the groups, the adapter and the visibility map. It then
 * starts LeritasService with a ScanResultListener and arms a 30-second timeout. Group callbacks
 * replace each group's items and totals. Either onAllScanFinished or the timeout leads into
 * onScanFinished, which sums the selected items and runs the progress bar to 100. When that
 * animation ends, startCleaning launches NewCleanJunkActivity, either directly or after the bar is
 * tapped. The groups list, the isScanning and stopRequested flags and the static fields are shared
 * between the scanner callbacks, the UI-thread runnables and the click handlers.
 */
package com.gd.fdq.modules.storage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.fdq.junkclean.LeritasService;
import com.gd.fdq.junkclean.view.JunkCleanProgressBar;
import com.gd.fdq.junkclean.view.PinnedHeaderExpandableListView;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.view.JunkCleanView;
import com.gd.bigfile.views.BubbleView;
import com.kwad.sdk.R;
import com.adsdk.core.JunkExpandableAdapter;
import com.adsdk.core.FeatureFlags;
import com.adsdk.core.BaseAsyncTask;
import com.adsdk.core.EventMessage;
import com.adsdk.core.DebugLog;
import com.adsdk.core.ProgressMessage;
import com.adsdk.core.EventBus;
import com.adsdk.core.SettingsManager;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.AppContext;
import com.adsdk.core.FontProvider;
import com.adsdk.core.JunkItem;
import com.adsdk.core.JunkType;
import com.adsdk.core.ConfigManager;
import com.adsdk.core.CleanConfigHelper;
import com.adsdk.core.MemoryUtil;
import com.adsdk.core.JunkSelectionListener;
import com.adsdk.core.ProgressCallback;
import com.adsdk.core.JunkScanCallback;
import com.adsdk.core.LoadingDialog;
import com.adsdk.core.TaskChain;
import com.adsdk.core.Analytics2;
import com.adsdk.core.ActivityStackHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as the selection listener for its own adapter, so ticking or unticking an item in the
 * list comes back through onSelectionChanged.
 */
public class ScanDetialJunkActivity extends AbstractBaseActivity implements View.OnClickListener, JunkSelectionListener {

    private Toolbar toolbar;
    private View headerView;
    private TextView totalSizeText;
    private TextView unitText;

    private PinnedHeaderExpandableListView junkListView;
    private JunkExpandableAdapter junkAdapter;
    private NestedScrollView scrollView;
    private JunkCleanView junkCleanView;
    private View emptyTipView;  // 空状态视图
    private JunkCleanProgressBar progressBar;  // 进度条

    private TextView scanStatusText;
    private TextView progressText;
    private TextView cleanButton;
    private Handler uiHandler;
    /**
     * Set in onCreate and used to report how long the scan took and how long the page stayed open,
     * in whole seconds.
     */
    public static long startTime;

    // 气泡
    private BubbleView bubbleView;
    private SparseArray<ImageView> groupImageArray = new SparseArray<>();
    private List<ImageView> approtations = new ArrayList<>();
    /**
     * Read by onScanFinished as the bar's starting point when an ongoing bar animation is cut
     * short; this class never assigns it.
     */
    public static int progressValue;

    // 扫描结果数据
    private List<JunkGroup> groups = new CopyOnWriteArrayList<>();
    /**
     * Keyed by JunkType ordinal and passed to LeritasService.startScan, so a false entry marks a
     * category to leave out of the scan.
     */
    private SparseBooleanArray groupVisibility = new SparseBooleanArray(5);

    // 统计数据
    private long totalJunkSize = 0;
    /**
     * Taken from the "totalSize" intent extra and shown in the header; the back dialog and the
     * "clean_size" tally also use it, while the selected-only sum lives in totalJunkSize.
     */
    private long totalSize;
    private long scanStartTime = 0;
    private List<String> cachedPaths;

    // 扫描状态标志
    private volatile boolean isScanning = false;
    /**
     * Set only when the user backs out mid-scan, so that a late onAllScanFinished does not run
     * onScanFinished and navigate away from a closing page.
     */
    private boolean stopRequested = false;

    /**
     * Static and overwritten from the "isShowGroupItem" extra in each onCreate; 1 drops the
     * obsolete-APK and memory groups and shifts the media group to index 2.
     */
    public static int showGroupItem = 0;

    /**
     * Returns true when more than 30 minutes have passed since "ram_junk_cleaned_time"; a missing
     * preference reads as 0, so it is true on first use.
     */
    public static boolean isRamJunkStale() {
        long lastCleanTime = PreferenceHelper.getLong("ram_junk_cleaned_time", 0);
        // 30 * 60 * 1000 = 1,800,000 ms; the product fits in an int before it is widened for the
        // long comparison.
        return System.currentTimeMillis() - lastCleanTime > 30 * 60 * 1000;
    }

    private String source;
    /**
     * Holds the last task started from a child click, so that the dialog's cancel can stop it
     * while it is still running.
     */
    private CleanTask cleanTask = null;
    private Random random = new Random();
    private int coinReward = 0;       // 清理弹窗带过来的金币值

    /* -------------- 扫描控制字段 -------------- */
    private long scanTotalSize = 0;   // 扫描路径的文件总字节数
    private long scanCacheSize = 0;   // 本次已累计的缓存字节数

    /* -------------- 清理相关字段 -------------- */
    private boolean isCleaning = false;

    /**
     * Makes sure the synthetic "APP缓存" entry is appended only once per activity, even if the media
     * callback fires more than once.
     */
    private boolean adShown = false;

    /* -------------- 顶部清理进度条相关 -------------- */
    private boolean showClearBar = false;
    /**
     * Posted by scheduleScanTimeout for 30 s after the scan starts. If results are still pending,
     * it stops the service and finishes with whatever the groups hold; onAllScanFinished removes
     * it first when the scan completes in time.
     */
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            DebugLog.log("stop scan");
            // Clearing the flag before stopping the service means any onProgress runnable still
            // queued returns early instead of overwriting the status text.
            if (isScanning) {
                isScanning = false;
                LeritasService.stopScan();
            }
            onScanFinished();
        }
    };
    public LoadingDialog loadingDialog;

    /**
     * Holds one result category. The scanner's list replaces items wholesale, and totalSize is
     * recomputed from those items. allSelected and noneSelected are cached results of the two
     * compute methods.
     */
    public static class JunkGroup {
        public String title;
        public List<JunkItem> items = new CopyOnWriteArrayList<>();
        public long totalSize;
        public boolean isComplete = false;
        public boolean expanded = false;
        public boolean allSelected = true;
        public boolean noneSelected = false;

        public JunkGroup(String title) {
            this.title = title;
        }

        /**
         * Stops at the first unselected item and stores false; otherwise stores true, so an empty
         * group counts as all selected.
         */
        public boolean computeAllSelected() {
            for (JunkItem item : items) {
                if (!item.isSelected()) {
                    allSelected = false;
                    return allSelected;
                }
            }
            return allSelected = true;
        }

        /**
         * Mirrors computeAllSelected, so an empty list yields true here too and an empty group is
         * both all-selected and none-selected at once.
         */
        public boolean computeNoneSelected() {
            for (JunkItem item : items) {
                if (item.isSelected()) {
                    noneSelected = false;
                    return noneSelected;
                }
            }
            return noneSelected = true;
        }
    }

    /**
     * Scanner callbacks that write results into groups by fixed index. The index order matches the
     * order in which startScan adds the groups.
     */
    public class ScanResultListener extends JunkScanCallback {

        @Override
        public void onProgress(String path) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The status runnable runs later on the UI thread, so it checks the flag
                    // again; a scan stopped in the meantime leaves the text alone.
                    if (!isScanning) {
                        DebugLog.log("not scan, return");
                        return;
                    }
                    scanStatusText.setText(getString(2131690125, path));
                }
            });
        }

        @Override
        public void onGroup2Scanned(int count, List<JunkItem> items) {
            updateGroup(2, count, items);
            refreshAdapter();
        }

        @Override
        public void onGroup4Scanned(int count, List<JunkItem> items) {
            // Index 4 exists only when startScan added the memory group (five groups); otherwise
            // these results are dropped rather than indexing past the end.
            if (groups.size() <= 4) {
                return;
            }
            updateGroup(4, count, items);
            refreshAdapter();
        }

        @Override
        public void onGroup0Scanned(int count, List<JunkItem> items) {
            updateGroup(0, count, items);
            refreshAdapter();
        }


        @Override
        public void onGroup1Scanned(int count, List<JunkItem> items) {
            updateGroup(1, count, items);
            refreshAdapter();
        }

        @Override
        public void onMediaGroupScanned(int count, List<JunkItem> items) {
            // With showGroupItem 1 the obsolete-APK group is not added, so the media group sits at
            // index 2 instead of 3; the size check guards a list shorter than expected.
            int groupIndex = 2;
            if (1 == showGroupItem) {
                groupIndex = 2;
                if (groups.size() <= groupIndex) {
                    return;
                }
            } else {
                groupIndex = 3;
            }
            // When the flag is off, a selected "APP缓存" item is appended to the scanner's list on
            // the first media result, so it is counted in the group total and shown as cleanable.
            if (!FeatureFlags.isEnabled()) {
                if (!adShown) {
                    adShown = true;
                    // Its size comes from NewMainFragment.memoryLimitBytes, clean() does nothing,
                    // and getPath() returns null, so only its size and icon take part in cleaning.
                    JunkItem cleanItem = new JunkItem() {
                        @Override
                        public String getName() {
                            return "APP缓存";
                        }

                        @Override
                        public long getSize() {
                            return NewMainFragment.memoryLimitBytes;
                        }

                        @Override
                        public Drawable getIcon() {
                            return getResources().getDrawable(2131558485);
                        }

                        @Override
                        public void clean() {

                        }

                        @Override
                        public boolean isCleanable() {
                            return true;
                        }

                        @Override
                        public String getPath() {
                            return null;
                        }

                        @Override
                        public Bitmap getThumbnail() {
                            return BitmapFactory.decodeResource(getResources(), 2131558485);
                        }
                    };
                    cleanItem.setSelected(true);
                    items.add(cleanItem);
                }
            }
            updateGroup(groupIndex, count, items);
            refreshAdapter();
        }

        @Override
        public void onAllScanFinished() {
            // Returns if the timeout already ended the scan or the user backed out, so
            // onScanFinished cannot run twice or after leaving.
            if (!isScanning || stopRequested) {
                return;
            }
            // Cancels the pending timeout first; otherwise it would fire 30 s after the start and
            // run onScanFinished a second time.
            uiHandler.removeCallbacks(scanTimeoutTask);
            isScanning = false;
            DebugLog.log("All Scan Finish.");
            Analytics2.logTimedEvent("CleanScanFinishTime", (System.currentTimeMillis() - startTime) / 1000 + "");
            ScanDetialJunkActivity.this.onScanFinished();
        }

        /**
         * Replaces the group's list with the scanner's list and recomputes its size. The selection
         * flags are refreshed only when count is 100 or more; below that the group keeps its
         * previous flags and isComplete stays false.
         */
        private void updateGroup(int groupIndex, int count, List<JunkItem> items) {
            groups.get(groupIndex).items = items;
            groups.get(groupIndex).totalSize = calculateSize(items);
            if (count >= 100) {
                groups.get(groupIndex).isComplete = true;
                groups.get(groupIndex).allSelected = groups.get(groupIndex).computeAllSelected();
                groups.get(groupIndex).noneSelected = groups.get(groupIndex).computeNoneSelected();
            }
        }

        /**
         * Sums every group's size off the UI thread, then posts notifyDataSetChanged, because the
         * adapter must be told of changes on the UI thread.
         */
        private void refreshAdapter() {
            long total = 0;
            for (JunkGroup group : groups) {
                total += group.totalSize;
            }
            FileSizeFormatter.formatParts(total);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    junkAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Plain sum of getSize over the list; an empty list gives 0.
     */
    private long calculateSize(List<JunkItem> items) {
        long total = 0;
        for (JunkItem item : items) {
            total += item.getSize();
        }
        return total;
    }

    /**
     * 从各个分类组收集目前已选中的垃圾并求和，更新UI 显示。
     */
    @Override
    public void onSelectionChanged(boolean isfirst) {
        // Walks all groups and adds only the selected items, so items and groups that are left
        // unchecked drop out of the amount that will be cleaned.
        long total = 0;
        for (JunkGroup group : groups) {
            for (JunkItem item : group.items) {
                if (item.isSelected()) {
                    total += item.getSize();
                }
            }
        }
        totalJunkSize = total;
        // Stops any running bar animation before replacing its label, so the animation does not
        // overwrite the new total.
        if (progressBar.isAnimating()) {
            progressBar.cancelAnimation();
        }
        String[] parts = FileSizeFormatter.formatParts(total);
        // Parsing through Float drops trailing zeros: parts {"12.50", "MB"} become 12.5 + "MB" =
        // "12.5MB" in the label.
        float values = Float.parseFloat(parts[0]);
        progressBar.setShowText(String.format("%s %s", getString(2131689661), values + parts[1]));

    }

    /**
     * Confirms with the user before leaving and shows the header total in the message. The first
     * callback is empty; the second stops a running scan, logs which stage was left and returns to
     * the main screen.
     */
    @Override
    public void onBackPressed() {
        final String fileSize = FileSizeFormatter.format(totalSize);
        String desc = "还有<font color=#E42D15>" + fileSize + "</font>垃圾未处理，是否继续处理，释放本地空间？";
        DialogHelper.showConfirmDialog(ScanDetialJunkActivity.this, 2131165572, desc, () -> {
        }, () -> {
            // Setting stopRequested before stopScan makes a final onAllScanFinished from the
            // service return early instead of going on to the results.
            if (isScanning) {
                stopRequested = true;
                LeritasService.stopScan();
                Analytics2.logEvent("CleanRubbish_Scan");
            } else if (!isCleaning) {
                Analytics2.logEvent("CleanRubbish_Scan_Result");
            } else {
                Analytics2.logEvent("CleanRubbish_Cleaning");
            }
            // Milliseconds since onCreate, divided to whole seconds: 7,450 ms is logged as 7.
            long time = System.currentTimeMillis() - startTime;
            long second = time / 1000;
            Analytics2.logTimedEvent("CleanCancelPageStayTime", "" + second);
            ActivityStackHelper.removeFromStack(ScanDetialJunkActivity.this);
            Analytics2.logEvent("Back_CleanRubbish", null, null);
            returnToMain();
        });
    }

    /**
     * Starts MainActivity only when its activityAlive flag says it is not running, then always
     * finishes this page.
     */
    private void returnToMain() {
        if (!MainActivity.activityAlive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();

    }

    /**
     * Handles the clean button. During a scan it just dims and disables the button. Otherwise it
     * slides the visible rows out, starts the cleaning animation and shows each path the service
     * reports.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clean_button) {
            Analytics2.logPageEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "refuse_scan_result_clear"));
            if (isScanning) {
                cleanButton.setEnabled(false);
                cleanButton.setAlpha(0.8f);
            } else {
                cleanButton.setEnabled(true);
                cleanButton.setAlpha(1f);
                int first = junkListView.getFirstVisiblePosition();
                int last = junkListView.getLastVisiblePosition();
                // Visible positions map to child views by offset from the first one. Each row
                // slides four widths left and fades out over 1300 ms, starting 100 ms after the
                // row above it; the third visible row starts at 200 ms.
                for (int i = first; i <= last; i++) {
                    View child = junkListView.getChildAt(i - first);
                    if (child != null) {
                        ViewCompat.animate(child)
                                .translationX(-child.getWidth() * 4)
                                .alpha(0f)
                                .setDuration(1300)
                                .setStartDelay((i - first) * 100)
                                .start();
                    }
                }

                // Has to run before the callback is registered, because the path updates below are
                // shown on top of the cleaning animation.
                setupCleanView();
                LeritasService.registerCallback(new ProgressCallback() {
                    // Grows by 100 ms on each report, so the first path appears at 1300 ms and the
                    // second at 1400 ms; this spaces the updates out even if reports arrive in a
                    // burst.
                    private long delayMs = 1200;

                    @Override
                    public void onProgress(final String currentPath) {
                        delayMs += 100;
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(currentPath) && scanStatusText != null) {
                                    scanStatusText.setText(getString(2131690118, currentPath));
                                }
                            }
                        }, delayMs);
                    }
                });
            }
        }
    }

    /**
     * 垃圾清理任务，清理给定 JunkItem。
     */
    public class CleanTask extends BaseAsyncTask<Void, Integer, Boolean> {
        private JunkItem item;
        private int groupIndex;

        /**
         * groupIndex is the expandable-list group position of the clicked child, which is also the
         * item's index in groups.
         */
        public CleanTask(JunkItem item, int groupIndex) {
            this.item = item;
            this.groupIndex = groupIndex;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // The result is always true whatever clean() did; onPostExecute removes the item
            // either way.
            item.clean();
            return true;
        }

        /**
         * Runs on the UI thread. It closes the dialog, drops the item from its group, recomputes
         * that group's size and flags, and gives the groups to the adapter.
         */
        @Override
        public void onPostExecute(Boolean success) {
            if (loadingDialog != null) loadingDialog.dismiss();
            Toast.makeText(ScanDetialJunkActivity.this, 2131689873, Toast.LENGTH_SHORT).show();
            JunkGroup junkGroup = groups.get(groupIndex);
            List<JunkItem> items = junkGroup.items;
            // items is a CopyOnWriteArrayList or the scanner's list, and remove uses equals, so
            // the item has to be the same instance the list holds.
            items.remove(item);
            junkGroup.totalSize = calculateSize(items);
            junkGroup.allSelected = junkGroup.computeAllSelected();
            junkGroup.noneSelected = junkGroup.computeNoneSelected();
            junkAdapter.setGroups(groups);
            // Recomputes the selected total from all groups, so the bar label no longer counts the
            // removed item.
            onSelectionChanged(true);
        }


    }

    /**
     * Reads the launch extras before setContentView and the view lookups, because startScan and
     * the toolbar setup that follow depend on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coin value is passed on unchanged to JunkTransActivity; 0 means no reward extra is
        // added.
        coinReward = getIntent().getIntExtra("CLEAN_DIALOG_COIN", 0);
        startTime = System.currentTimeMillis();
        source = getIntent().getStringExtra("source");
        // Read before startScan, because it decides which groups exist and which indexes the scan
        // callbacks write to.
        showGroupItem = getIntent().getIntExtra("isShowGroupItem", 0);
        ConfigManager config = ConfigManager.getInstance();
        long junkInterval = config.getInterval().getJunkClean().getJunkCleanInterval();
        long lastJunkTime = PreferenceHelper.getLong("junk_time", 0L);
        Analytics2.logScreenOpen("OpenCleanerView");
        setContentView(2131427435);
        // 初始化 Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("垃圾清理");
        toolbar.setTitleTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Created on the main thread, so the scan timeout and the delayed path updates all run on
        // the UI thread.
        uiHandler = new Handler();

        headerView = findViewById(R.id.header_view);
        totalSizeText = (TextView) findViewById(R.id.total_size_text);
        totalSizeText.setTypeface(FontProvider.getTypeface());
        totalSizeText.setText("0");
        unitText = (TextView) findViewById(R.id.unit_text);

        junkListView = (PinnedHeaderExpandableListView) findViewById(R.id.expandable_list_view);
        // Type 0 is the slide-in-from-right set, used when rows first appear.
        LayoutAnimationController controller = createLayoutAnimation(0);
        junkListView.setLayoutAnimation(controller);
        scanStatusText = (TextView) findViewById(R.id.scan_status_text);
        progressText = (TextView) findViewById(R.id.progress_text);
        cleanButton = (TextView) findViewById(R.id.clean_button);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        emptyTipView = findViewById(R.id.empty_tip_view);
        progressBar = (JunkCleanProgressBar) findViewById(R.id.junk_clean_progress_bar);

        bubbleView = (BubbleView) findViewById(R.id.bubble_view);
        junkCleanView = (JunkCleanView) findViewById(R.id.junk_clean_view);

        // When true the bar stays visible and the user must tap it to go on; when false,
        // onScanFinished moves on to cleaning by itself.
        showClearBar = getIntent().getBooleanExtra("clearbar", false);
        if (showClearBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Called after every view is bound, because startScan writes to the header, the bar and
        // the list straight away.
        startScan();
        handleIntent(getIntent());
        Analytics2.logScreenView("CleanResultViewShow");
    }


    /**
     * Releases every item's resources and removes all pending handler work, including the scan
     * timeout and delayed path updates, so none of it runs against a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // 释放所有图标资源
        for (JunkGroup group : groups) {
            for (JunkItem item : group.items) {
                item.release();
            }
        }

        // 清理Handler回调
        if (uiHandler != null) {
            // Passing null removes every callback and message posted to this handler.
            uiHandler.removeCallbacksAndMessages(null);
        }

        // 释放Adapter引用
        if (junkAdapter != null) {
            junkAdapter.clearReferences();
        }


        // 停止动画
        if (junkCleanView != null) {
            junkCleanView.stop();
        }

        // 清理进度条动画
        if (progressBar != null) {
            progressBar.cancelAnimation();
        }

        // 清理气泡资源
        if (bubbleView != null) {
            bubbleView.cancelAnimations();
            bubbleView = null;
        }
    }

    /**
     * A relaunch of the running page goes through handleIntent, so notification logging and the
     * source field are refreshed without a new scan.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Logs a notification entry only when the "Notification" flag is set.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra("Notification", false)) {
                Analytics2.logEvent(intent.getStringExtra("clickAction"), null, null);
                Analytics2.logPageEvent("real_active", null, null, null);
                Analytics2.logEvent("Enter_App", null, null);
            }
            String stringExtra = intent.getStringExtra("source");
            // A null extra keeps the earlier source, so a relaunch without one does not erase
            // where the page was opened from.
            if (stringExtra != null) {
                source = stringExtra;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics2.logPageEvent("page_show", Pair.create("reuse", "垃圾清理结果页"));
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics2.logExitEvent("rubbish_scan_finish_return_click");
    }

    /**
     * Keeps the task in cleanTask before running it, so the dialog's cancel can reach it.
     */
    private void startCleanTask(JunkItem item, int position) {
        cleanTask = new CleanTask(item, position);
        cleanTask.execute();
    }

    /**
     * Works out the cached and total byte counts on a background thread, then shows them as
     * "cached/total" on the UI thread before loading the clean config.
     */
    private void updateScanSizeText() {
        TaskChain.runAsync(new Runnable() {
            @Override
            public void run() {
                List<String> paths = SizeFormatter.getCachePaths();
                for (String path : paths) {
                    // Both fields add to their current values, so they are correct only on the
                    // first run; scanTotalSize is later the denominator of the result percent.
                    scanTotalSize += MemoryUtil.getFileSize(path);
                    scanCacheSize += MemoryUtil.getDirSize(path);
                }
                // For example, 300 MB of cache out of 2 GB of files is shown as the two formatted
                // values joined by "/".
                final String text = FileSizeFormatter.format(scanCacheSize)
                        + "/" + FileSizeFormatter.format(scanTotalSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText(text);
                        // Runs only after the size text is set, so the config read always follows
                        // the size pass.
                        loadCleanConfig();
                    }
                });
            }
        });
    }

    /**
     * Builds a per-row animation for the list, with each child starting half an animation duration
     * after the previous one; any type other than 0 or 1 gives an empty set.
     */
    private LayoutAnimationController createLayoutAnimation(int type) {
        AnimationSet set = new AnimationSet(true);
        // Fades in over 300 ms while moving from one row width to the right back to its place over
        // 500 ms.
        if (type == 0) {
            Animation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            set.addAnimation(alpha);
            Animation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            translate.setDuration(500);
            set.addAnimation(translate);

        } else if (type == 1) {
            // The reverse of type 0: fades out and moves one row width to the left.
            Animation alpha = new AlphaAnimation(1, 0);
            alpha.setDuration(300);
            set.addAnimation(alpha);
            Animation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            translate.setDuration(500);
            set.addAnimation(translate);
        }
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    /**
     * Opens the per-item dialog and keeps it in loadingDialog, so CleanTask can dismiss it when
     * cleaning finishes.
     */
    private void showCleanDialog(final JunkItem item, final int position) {

        loadingDialog = new LoadingDialog(this, 2131755223);
        loadingDialog.setListener(new LoadingDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // position is the group index from the child click, which CleanTask later uses to
                // find the item's group.
                startCleanTask(item, position);
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null) loadingDialog.dismiss();
                // Cancels only a task that has not finished, and clears the reference so a later
                // cancel does nothing.
                if (cleanTask != null && !cleanTask.isFinished()) {
                    cleanTask.cancel();
                    cleanTask = null;
                }
            }
        });
        loadingDialog.setItem(item);
        loadingDialog.show();
    }


    /**
     * Plays the cleaning animation with thumbnails of the selected items. When it finishes it adds
     * to the saved-size totals and opens JunkTransActivity with the result extras.
     */
    private void setupCleanView() {
        isCleaning = true;
        Analytics2.logEvent("CleanRubbish_Scan_Result");
        Analytics2.logPageEvent("CleanRubbish_Cleaning");
        List<Bitmap> items = new CopyOnWriteArrayList<>();
        int limit = 15;
        int count = 0;
        // The break leaves only the inner loop, but count keeps rising in later groups, so
        // thumbnails come only from the first 15 selected items in group order; items without a
        // thumbnail are skipped.
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = groups.get(i);
            for (int j = 0; j < group.items.size(); j++) {
                JunkItem item = group.items.get(j);
                if (item.isSelected()) {
                    count += 1;
                    if (count > limit) break;
                    if (item.getThumbnail() != null) {
                        items.add(item.getThumbnail());
                    }
                }
            }
        }
        junkCleanView.setLogoList(items);
        junkCleanView.start();
        // Runs once the cleaning animation ends; it reads totalJunkSize, so selection changes made
        // up to then are included.
        junkCleanView.setStateListenr(new JunkCleanView.StateListener(){
            @Override
            public void onFinished() {
                // Two running totals are kept: "Bar_SAVED_TOTAL" adds the selected size, while
                // "clean_size" adds the header totalSize taken from the intent.
                long totalSaved = PreferenceHelper.getLong("Bar_SAVED_TOTAL", 0);
                totalSaved += totalJunkSize;
                PreferenceHelper.putLong("Bar_SAVED_TOTAL", totalSaved);
                isCleaning = false;
                Analytics2.logEvent("CleanRubbish_Cleaning");
                Intent scanIntent = new Intent(ScanDetialJunkActivity.this, JunkTransActivity.class);
                SettingsManager settings = SettingsManager.getInstance();
                long saved = settings.getLong("clean_size", 0);
                saved += totalSize;
                settings.putLong("clean_size", saved);
                if (coinReward != 0) {
                    scanIntent.putExtra("CLEAN_DIALOG_COIN", coinReward);
                }
                scanIntent.putExtra("source", source);
                scanIntent.putExtra("resultSize", FileSizeFormatter.formatParts(totalJunkSize));
                scanIntent.putExtra("resultSizeMB", FileSizeFormatter.formatPartsMb(totalJunkSize));
                scanIntent.putExtra("resultSizeAppScore", totalJunkSize);
                // Selected size as a share of the scanned file bytes: 50 MB of 200 MB gives 25.0,
                // and ceil makes it "25.0%". A scanTotalSize of 0 gives "Infinity%", or "NaN%"
                // when nothing is selected either.
                float percentFloat = (totalJunkSize * 1.0f * 100.0f) / (scanTotalSize * 1.0f);
                scanIntent.putExtra("resultPercent", Math.ceil(percentFloat) + "%");
                startActivity(scanIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    /**
     * 启动进度条动画并设置点击清理
     */
    private void setupProgressBar() {
        // Runs the bar from 0 to 95 over 30 s, matching the scan timeout, and onScanFinished then
        // takes it to 100.
        progressBar.startAnimation(0, 95, 30000);

        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCleaning();
            }
        });
    }

    /**
     * Pairs with scanTimeoutTask; onAllScanFinished removes this post when the scan completes in
     * time.
     */
    private void scheduleScanTimeout() {
        // 扫描超时检测
        uiHandler.postDelayed(scanTimeoutTask, 30000);
    }


    private void startScan() {
        // The header shows the total passed in by the caller, split into number and unit, before
        // any scan results arrive.
        totalSize = getIntent().getLongExtra("totalSize", 0);
        String[] parts = FileSizeFormatter.formatParts(totalSize);
        totalSizeText.setText(parts[0]);
        unitText.setText(parts[1]);
        progressBar.setEnabled(false);
        progressBar.setAlpha(0.8f);

        // Marks every type up to MEMORYJUNK as visible first; the branches below then switch off
        // the ones whose group is not added.
        for (int i = 0; i < JunkType.MEMORYJUNK.ordinal() + 1; i++) {
            groupVisibility.put(i, true);
        }

        groups.add(new JunkGroup(getString(2131689564)));
        groups.add(new JunkGroup(getString(2131689528)));
        // The order in which groups are added fixes the indexes that the scan callbacks write to:
        // 0, 1, then the obsolete-APK group only when showGroupItem is 0, then the next one.
        if (showGroupItem == 0) {
            groups.add(new JunkGroup(getString(2131689563)));
        } else {
            groupVisibility.put(JunkType.OBSOLUTEAPK.ordinal(), false);
        }
        groups.add(new JunkGroup(getString(2131690120)));

        // The memory group is added only below Android 8.0, only with showGroupItem 0, and only
        // when the last RAM clean is over 30 minutes old.
        boolean haveRam = false;
        // 安卓8.0及以上不判断内存数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveRam = false;
        } else if (showGroupItem == 0) {
            // 安卓8.0以下判断内存数据
            haveRam = isRamJunkStale();
        } else {
            haveRam = false;
        }
        // When present, the memory group is index 4, which is why onGroup4Scanned checks for more
        // than four groups.
        if (haveRam) {
            groups.add(new JunkGroup(getString(2131689987)));
        } else {
            groupVisibility.put(JunkType.MEMORYJUNK.ordinal(), false);
        }

        junkAdapter = new JunkExpandableAdapter(
                this,
                groups,
                junkListView
        );
        junkListView.setAdapter(junkAdapter);
        // The list stays disabled until onScanFinished, so the partial, changing results cannot be
        // clicked.
        junkListView.setEnabled(false);
        junkAdapter.setSelectionListener(this);
        // In mode 1 every group is shown at once, and the first-clean view is logged.
        if (showGroupItem == 1) {
            for (int i = 0; i < groups.size(); i++) {
                junkListView.showGroup(i);
            }
            Analytics2.logClick("FirClnActShow");
        }
        junkListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView ep, View view, int pos, int pos1, long id) {
                // Bounds checks against groups, which the scanner can change, before the item is
                // looked up.
                if (pos >= groups.size()) {
                    return false;
                }
                JunkGroup junkGroup = groups.get(pos);
                if (pos1 >= junkGroup.items.size()) {
                    return false;
                }
                JunkItem item = junkGroup.items.get(pos1);
                if (!ScanDetialJunkActivity.this.isFinishing()) {
                    showCleanDialog(item, pos);
                }
                // Returns false every time, so the list still handles the click in its default way
                // after the dialog opens.
                return false;
            }
        });


        // Posted so that it runs after layout; the null check covers an onDestroy that has already
        // cleared bubbleView.
        bubbleView.post(new Runnable() {
            @Override
            public void run() {
                if (bubbleView != null) {
                    bubbleView.setCenterView(findViewById(R.id.clear_bubble));
                    bubbleView.startAnimations(50);
                }
            }
        });
        // The bar is animated and given a click handler before the scan starts, so a tap during
        // scanning lands in startCleaning's isScanning branch.
        setupProgressBar();
        scheduleScanTimeout();

        // Passes the visibility map and a new listener; isScanning is set just after this call,
        // and until then the listener's guards treat the scan as not running.
        LeritasService.startScan(groupVisibility, new ScanResultListener());
        scanStartTime = System.currentTimeMillis();
        // The size pass runs last and in the background, so the first callbacks do not have to
        // wait for it.
        isScanning = true;
        updateScanSizeText();
    }

    /**
     * Sums the results, logs them, enables the list and finishes the bar. When the bar ends it
     * shows the selected size and expands the groups, and without showClearBar it goes on to
     * cleaning.
     */
    private void onScanFinished() {
        // 统计扫描时长并上报
        long duration = (System.currentTimeMillis() - scanStartTime) / 1000;
        Analytics2.logEvent("JunkClean_Scan_Duration", null, duration);
        StringBuilder halfSize = new StringBuilder();
        halfSize.append("(");
        long total = 0;
        long showSize = 0;
        // Also marks every group expanded; showSize counts only selected items, while total counts
        // the full group sizes for logging.
        for (JunkGroup group : groups) {
            group.expanded = true;
            total += group.totalSize;
            halfSize.append(group.totalSize / 1024 + ",");
            for (JunkItem junkItem : group.items) {
                if (junkItem.isSelected()) {
                    showSize += junkItem.getSize();
                }
            }
        }
        // Replaces the trailing comma and then puts the total in front: groups of 2048, 1024 and 0
        // bytes become "3(2,1,0)" in KB.
        halfSize.replace(halfSize.length() - 1, halfSize.length(), ")");
        // Integer division by 1024 rounds down to whole KB, so groups under 1 KB are logged as 0.
        halfSize.insert(0, total / 1024);
        Analytics2.logEvent("JunkClean_Scan_JunkSize", halfSize.toString(), 0L);
        final String[] kb = FileSizeFormatter.formatParts(showSize);
        String[] mb = FileSizeFormatter.formatPartsMb(showSize);
        Analytics2.logTimedEvent("CleanScanResult", mb[0] + mb[1]);
        totalJunkSize = showSize;
        // 刷新列表
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Analytics2.logEvent("CleanRubbish_Scan");
                Analytics2.logPageEvent("CleanRubbish_Scan_Result");
                junkListView.setEnabled(true);
                junkAdapter.notifyDataSetChanged();

                scanStatusText.setText(2131689879);
                int progress;
                // Picks up from progressValue if the bar was still moving, otherwise from a random
                // 65 to 86 (the cast truncates 65 + [0, 22)), and then animates to 100 in 800 ms.
                if (progressBar.isAnimating()) {
                    progressBar.cancelAnimation();
                    progress = progressValue;
                } else {
                    progress = (int) (65 + Math.random() * 22);
                }
                progressBar.startAnimation(progress, 100, 800);
                progressBar.setAnimaEndListener(new JunkCleanProgressBar.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(final boolean finished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only an animation that reached its end enables the bar and moves
                                // on; an interrupted one leaves the page waiting.
                                if (finished) {
                                    float values = Float.parseFloat(kb[0]);
                                    EventBus.getInstance().post(new ProgressMessage(102, kb));
                                    String text = String.format("%s %s", getString(2131689661), values + kb[1]);
                                    progressBar.setShowText(text);
                                    progressBar.setEnabled(true);
                                    progressBar.setAlpha(1f);
                                    for (int i = 0; i < junkAdapter.getGroupCount(); i++) {
                                        junkListView.expandGroup(i);
                                    }
                                    if (bubbleView != null)
                                        bubbleView.cancelAnimations();
                                    // With showClearBar the user has to tap the bar, whose
                                    // listener was set in setupProgressBar, to continue.
                                    if(!showClearBar) {
                                        startCleaning();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Hands the selected total to NewCleanJunkActivity and closes this page; while a scan is
     * running it only dims and disables the bar.
     */
    private void startCleaning() {
        if (isScanning) {
            progressBar.setEnabled(false);
            progressBar.setAlpha(0.8f);
        } else {
            if (showGroupItem == 1) {
                Analytics2.logClick("FirClnBtnCli");
            }
            Analytics2.logClick("CleanButtonCli");
            progressBar.setEnabled(true);
            progressBar.setAlpha(1f);
            int first = junkListView.getFirstVisiblePosition();
            int last = junkListView.getLastVisiblePosition();
            // The same staggered slide-out as the clean button: four row widths to the left, 1300
            // ms, 100 ms apart.
            for (int i = first; i <= last; i++) {
                View child = junkListView.getChildAt(i - first);
                if (child != null) {
                    ViewCompat.animate(child)
                            .translationX(-child.getWidth() * 4)
                            .alpha(0f)
                            .setDuration(1300)
                            .setStartDelay((i - first) * 100)
                            .start();
                }
            }
            FileSizeFormatter.logSize(totalJunkSize, 3);
            Intent intent = new Intent(ScanDetialJunkActivity.this, NewCleanJunkActivity.class);
            //扫描到的垃圾大小
            intent.putExtra("scanSize", totalJunkSize);
            startActivity(intent);
            // The event is posted after startActivity and before finish, so other listeners hear
            // of the hand-off while this page is still in place.
            EventMessage<Integer> msg = new EventMessage<>(80028);
            EventBus.getInstance().post(msg);
            finish();
        }

    }

    /**
     * 异步读取清理配置。
     */
    private void loadCleanConfig() {
        // Reads the flag on a background thread and writes it into isCleaning, replacing whatever
        // value it held before.
        TaskChain.runAsync(new Runnable() {
            @Override
            public void run() {
                isCleaning = CleanConfigHelper.getConfigFlag(AppContext.get(), false);
            }
        });
    }
}
