/*
 * Shows the deep-clean result screen: a storage-usage gauge and four category rows (video, audio,
 * photo, file) built from the lists held in GlobalData. On create, if MainActivity is not alive it
 * runs a DeepScanTask whose listener swaps the scanning animation for the result layout and fills
 * the rows when done; otherwise it fills them at once from the lists already present. Each
 * update*Section method resets its count and size pair, sums item sizes, shows or hides its
 * TransitionModuleItem and refreshes the combined total. Tapping a row opens DeepCleanDetailAct
 * and sets needsRefresh, so onResume recomputes rows and storage on return. Back asks for
 * confirmation while any size remains, and finish and onDestroy both cancel the scan, with the
 * destroyed flag making that happen once.
 */
package com.gd.fdq.modules.main.deepclean;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.photomanager.similarphoto.DuplicatePhotoGridView;
import com.gd.fdq.modules.photomanager.view.TouchLinearLayout;
import com.gd.fdq.view.TransitionModuleItem;
import com.adsdk.core.EventMessage;
import com.adsdk.core.ActivityStateUtils;
import com.common.DebugLog;
import com.common.MessageBus;
import com.adsdk.core.FileSizeFormatter;
import com.common.DeepScanTask;
import com.adsdk.core.DialogHelper;
import com.common.FontHelper;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.GlobalData;
import com.common.StorageInfo;
import com.adsdk.core.Analytics2;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.SizeFormatter;

import java.util.List;

public class DeepCleanManagerAct2 extends AbstractBaseActivity implements TransitionModuleItem.DeepCleanListener {
    public DuplicatePhotoGridView videoGridView;
    /**
     * Epoch milliseconds at which the scan last started, written by onScanStarted.
     */
    public long lastScanTime = 0;
    public CircleProgressView progressView;
    public TextView storageTitleText;
    public TextView storageUnitText;
    public TextView totalSizeText;
    public TextView scanStatusText;
    public Toolbar toolbar;
    public static final String EXTRA_NOTIFICATION = "Notification";

    /**
     * Per-category item counts and byte totals, recomputed from scratch by each update*Section
     * method; the four sizes are summed by updateTotalSizeText and onBackPressed.
     */
    public int photoCount = 0;
    public int videoCount = 0;
    public int audioCount = 0;
    public int fileCount = 0;

    public long photoSize = 0;
    public long videoSize = 0;
    public long audioSize = 0;
    public long fileSize = 0;
    public TransitionModuleItem fileItem;
    public TransitionModuleItem photoItem;
    public TransitionModuleItem videoItem;
    public TransitionModuleItem audioItem;
    public TextView photoCountText;
    public TextView videoCountText;
    public TextView audioCountText;
    public TextView fileCountText;
    public TextView photoSizeText;
    public TextView videoSizeText;
    public TextView audioSizeText;
    public TextView fileSizeText;
    public RelativeLayout contentLayout;
    public RelativeLayout emptyStateLayout;
    public TextView deepCleanTitle;
    /**
     * Set by each row click before opening a detail screen, and cleared in onResume after the rows
     * and gauge are rebuilt.
     */
    public boolean needsRefresh;
    public RelativeLayout scanningLayout;
    public LinearLayout resultLayout;
    public LottieAnimationView scanAnimationView;

    public DuplicatePhotoGridView audioGridView;
    public DuplicatePhotoGridView fileGridView;
    public DuplicatePhotoGridView photoGridView;
    public TouchLinearLayout videoTouchLayout;
    public TouchLinearLayout photoTouchLayout;
    public TouchLinearLayout fileTouchLayout;
    public TouchLinearLayout audioTouchLayout;
    public TextView usedSpaceText;

    public View photoDivider;
    public View audioDivider;
    public View emptyDivider;
    public View fileDivider;
    public ImageView photoIcon;
    public ImageView audioIcon;
    public ImageView videoIcon;
    public ImageView fileIcon;

    /**
     * Guards cancelScanTask so its body runs only once, even though both finish and onDestroy call
     * it.
     */
    public boolean destroyed = false;
    public DeepScanTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics2.onEvent("depth_result_page_show");

        setContentView(R.layout.activity_deep_clean_manager2);

        // Records when this screen was last opened, under the "deepclean_time" preference key.
        PreferenceHelper.putLong("deepclean_time", System.currentTimeMillis());

        MessageBus.getInstance().post(new EventMessage(80013));
        // The views must be bound first, since setupToolbar and setupSectionItems use the fields
        // bindViews fills.
        bindViews();
        setupToolbar();
        setupSectionItems();

        // 如果主页未启动，则扫描
        if (!MainActivity.activityAlive) {
            startScanTask();
        } else {
            // The scan is skipped here, so the gauge and rows are built directly from whatever
            // GlobalData already holds.
            updateStorageUsage();
            progressView.animateProgress(2500);
            updateVideoSection();
            updateAudioSection();
            updatePhotoSection();
            updateFileSection();
        }

        handleIntent(getIntent());
        Analytics2.trackView("OpenDeepCleanerView");
    }

    public final void bindViews() {
        scanningLayout = findViewById(R.id.scanningLayout);
        scanAnimationView = findViewById(R.id.scanAnimationView);
        // The screen starts on the result layout; showScanningView flips the two layouts only once
        // a scan actually starts.
        scanningLayout.setVisibility(View.GONE);
        resultLayout = findViewById(R.id.resultLayout);
        resultLayout.setVisibility(View.VISIBLE);

        storageTitleText = findViewById(R.id.storageTitleText);
        storageUnitText = findViewById(R.id.storageUnitText);
        deepCleanTitle = findViewById(R.id.deepCleanTitle);
        storageTitleText.setTypeface(FontHelper.getPrimaryTypeface());
        deepCleanTitle.setTypeface(FontHelper.getSecondaryTypeface());
        storageUnitText.setTypeface(FontHelper.getSecondaryTypeface());
        scanStatusText = findViewById(R.id.scanStatusText);
        totalSizeText = findViewById(R.id.totalSizeText);
        progressView = findViewById(R.id.progressView);
        usedSpaceText = findViewById(R.id.usedSpaceText);
        audioTouchLayout = findViewById(R.id.audioTouchLayout);
        photoDivider = findViewById(R.id.divider);
        photoIcon = findViewById(R.id.iv_item_icon);
        photoSizeText = findViewById(R.id.tv_item_video_junk_size);
        fileSizeText = findViewById(R.id.tv_item_file_junk_size);
        videoGridView = findViewById(R.id.gridview1);
        videoTouchLayout = findViewById(R.id.videoTouchLayout);
        audioDivider = findViewById(R.id.divider_replaces);
        audioIcon = findViewById(R.id.replaces_icon);
        photoCountText = findViewById(R.id.tx_app_item_video_junk_count);
        videoCountText = findViewById(R.id.tx_app_item_file_junk_count);
        photoGridView = findViewById(R.id.gridview2);
        photoTouchLayout = findViewById(R.id.photoTouchLayout);
        emptyDivider = findViewById(R.id.divider_empty);
        videoIcon = findViewById(R.id.empty_icon);
        videoSizeText = findViewById(R.id.tv_item_replaces_junk_size);
        audioCountText = findViewById(R.id.tx_app_item_empty_junk_count);
        fileGridView = findViewById(R.id.gridview0);
        fileTouchLayout = findViewById(R.id.fileTouchLayout);
        fileDivider = findViewById(R.id.divider_files);
        fileIcon = findViewById(R.id.files_icon);
        audioSizeText = findViewById(R.id.tv_item_empty_junk_size);
        fileCountText = findViewById(R.id.tx_app_item_files_junk_count);
        audioGridView = findViewById(R.id.gridview3);
        contentLayout = findViewById(R.id.content_layout);
        emptyStateLayout = findViewById(R.id.empty_state_layout);

        videoItem = findViewById(R.id.module_1);
        audioItem = findViewById(R.id.module_2);
        photoItem = findViewById(R.id.module_3);
        fileItem = findViewById(R.id.module_4);
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void setupSectionItems() {
        // 这4个点击事件触发不到
        audioTouchLayout.setClickable(false);
        videoTouchLayout.setClickable(false);
        photoTouchLayout.setClickable(false);
        fileTouchLayout.setClickable(false);

        // The touch layouts stay hidden and unclickable; row clicks instead reach this activity
        // through the four TransitionModuleItem listeners set below.
        audioTouchLayout.setVisibility(View.GONE);
        videoTouchLayout.setVisibility(View.GONE);
        photoTouchLayout.setVisibility(View.GONE);
        fileTouchLayout.setVisibility(View.GONE);


        videoItem.setOnDeepCleanClickListener(this);
        audioItem.setOnDeepCleanClickListener(this);
        photoItem.setOnDeepCleanClickListener(this);
        fileItem.setOnDeepCleanClickListener(this);
        // Every row starts hidden and becomes visible only when its update*Section method finds
        // items.
        videoItem.setVisibility(View.GONE);
        audioItem.setVisibility(View.GONE);
        photoItem.setVisibility(View.GONE);
        fileItem.setVisibility(View.GONE);
    }

    public void cancelScanTask() {
        if (destroyed) {
            return;
        }
        if (scanTask != null) {
            // Cancels with false, so a running task is not interrupted, then detaches the listener
            // and drops the reference so a later startScanTask would build a new task.
            scanTask.cancel(false);
            scanTask.setListener((DeepScanTask.ScanListener) null);
            scanTask = null;
        }
        destroyed = true;
    }

    public final void startScanTask() {
        // The gauge's end value and maximum are set before the scan, so onScanFinished only has to
        // start the animation.
        updateStorageUsage();
        // While a task is held, repeated calls do not start a second scan.
        if (scanTask == null) {
            scanTask = new DeepScanTask(this);
            scanTask.setListener(new DeepScanTask.ScanListener() {
                @Override
                public void onScanFinished() {
                    // 扫描结束
                    // 显示相关视图
                    hideScanningView();

                    // The rows are filled only after the scan ends, because they read the
                    // GlobalData lists that the scan produces.
                    progressView.animateProgress(2500);
                    updateVideoSection();
                    updateAudioSection();
                    updatePhotoSection();
                    updateFileSection();
                }

                @Override
                public void onScanStarted() {
                    showScanningView();
                    lastScanTime = System.currentTimeMillis();
                }

                @Override
                public void onScanUpdate() {
                }
            });
            scanTask.execute();
        }
    }

    public final void showScanningView() {
        // Guarded by isAlive because this runs from the scan callback, which may arrive after the
        // activity is gone.
        if (ActivityStateUtils.isAlive(this)) {
            scanningLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);

            scanAnimationView.playAnimation();
        }
    }

    public final void hideScanningView() {
        if (ActivityStateUtils.isAlive(this)) {
            scanAnimationView.cancelAnimation();

            scanningLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            boolean notificationStartAct = intent.getBooleanExtra(EXTRA_NOTIFICATION, false);
            String source = getIntent().getStringExtra("source");
        }
    }

    public final void updateVideoSection() {
        // Resetting first keeps repeated calls (scan end, onResume) from adding onto old totals.
        // Example: two videos of 1,000 and 3,000 bytes give videoCount 2 and videoSize 4,000, so
        // the row shows the formatted 4,000 and the total is refreshed.
        resetVideoCounters();
        List<PhotoItem> videoItems = GlobalData.videoList;
        for (PhotoItem item : videoItems) {
            videoCount++;
            videoSize += item.getSize();
        }

        // With an empty list the row is hidden and updateTotalSizeText is not called from here;
        // onResume calls it separately for that case.
        if (videoItems.size() <= 0) {
            videoItem.setVisibility(View.GONE);
        } else {
            videoItem.setVisibility(View.VISIBLE);
            // 1. 设置总文件大小（格式化处理）
            videoItem.setTotalFileSize(FileSizeFormatter.format(videoSize));
            // 2. 设置数据列表
            videoItem.setDeepCleanListData(videoItems);
            updateTotalSizeText();
        }
    }

    public final void resetVideoCounters() {
        videoCount = 0;
        videoSize = 0;
    }

    public final void updateAudioSection() {
        // Same sum-then-show steps as updateVideoSection, applied to GlobalData.audioList.
        resetAudioCounters();
        List<PhotoItem> audioItems = GlobalData.audioList;
        for (PhotoItem item : audioItems) {
            audioCount++;
            audioSize += item.getSize();
        }
        if (audioItems.size() <= 0) {
            audioItem.setVisibility(View.GONE);
        } else {
            audioItem.setVisibility(View.VISIBLE);
            audioItem.setTotalFileSize(FileSizeFormatter.format(audioSize));
            audioItem.setDeepCleanListData(audioItems);
            updateTotalSizeText();
        }
    }

    public final void resetAudioCounters() {
        audioCount = 0;
        audioSize = 0;
    }


    public final void updatePhotoSection() {
        // Same sum-then-show steps as updateVideoSection, applied to GlobalData.photoList.
        resetPhotoCounters();
        List<PhotoItem> photoItems = GlobalData.photoList;
        for (PhotoItem item : photoItems) {
            photoCount++;
            photoSize += item.getSize();
        }
        if (photoItems.size() <= 0) {
            photoItem.setVisibility(View.GONE);
        } else {
            photoItem.setVisibility(View.VISIBLE);
            photoItem.setTotalFileSize(FileSizeFormatter.format(photoSize));
            photoItem.setDeepCleanListData(photoItems);
            updateTotalSizeText();
        }
    }

    public final void resetPhotoCounters() {
        photoCount = 0;
        photoSize = 0;
    }

    public final void updateFileSection() {
        // Same sum-then-show steps as updateVideoSection, applied to GlobalData.fileList.
        resetFileCounters();
        List<PhotoItem> fileItems = GlobalData.fileList;
        for (PhotoItem item : fileItems) {
            fileCount++;
            fileSize += item.getSize();
        }
        if (fileItems.size() <= 0) {
            fileItem.setVisibility(View.GONE);
        } else {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setTotalFileSize(FileSizeFormatter.format(fileSize));
            fileItem.setDeepCleanListData(fileItems);
            updateTotalSizeText();
        }
    }

    public final void resetFileCounters() {
        fileCount = 0;
        fileSize = 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    public void onClick(View v) {
        int id = v.getId();
    }

    public final void updateStorageUsage() {
        StorageInfo externalInfo = SizeFormatter.getExternalStorageInfo();
        StorageInfo storageInfo = SizeFormatter.getInternalStorageInfo(this);
        long total;
        long avail;
        // When external storage info exists, its free and total bytes are added to the internal
        // figures, so the gauge covers both.
        if (externalInfo != null) {
            avail = externalInfo.availableBytes + storageInfo.availableBytes;
            total = storageInfo.totalBytes + externalInfo.totalBytes;

        } else {
            avail = storageInfo.availableBytes;
            total = storageInfo.totalBytes;

        }
        long used = total - avail;
        usedSpaceText.setText("已使用: " + SizeFormatter.format(used) + " / " + SizeFormatter.format(total));

        // The ratio uses whole megabytes, truncated by integer division, and the same megabyte
        // values become the gauge's end and maximum.
        long usedMb = used / 1024 / 1024;
        long totalMb = total / 1024 / 1024;
        double fenzi = usedMb / (double) totalMb;
        DebugLog.log("---------deep clean percent = " + fenzi);
        // The checks run in order, and the last one that matches sets the colour. Example: 96,000
        // of 128,000 MB gives 0.75, which passes the first two checks but not "> 0.75", so the
        // second colour stays.
        if (fenzi >= 0) {
            progressView.setmOutColor(Color.parseColor("#FDDE00"));
        }
        if (fenzi > 0.5) {
            progressView.setmOutColor(Color.parseColor("#FF7B02"));
        }
        if (fenzi > 0.75) {
            progressView.setmOutColor(Color.parseColor("#FF001F"));
        }

        progressView.setmEndProgress(usedMb);
        progressView.setmMax(totalMb);
    }

    public final void updateTotalSizeText() {
        long totalFileSize = photoSize + videoSize + audioSize + fileSize;
        // At zero, both the total text and the textReceipt view are hidden; otherwise only the
        // formatted text is set.
        if (totalFileSize == 0) {
            totalSizeText.setVisibility(View.GONE);
            findViewById(R.id.textReceipt).setVisibility(View.GONE);
        } else {
            totalSizeText.setText(FileSizeFormatter.format(totalFileSize));
        }
    }

    @Override
    public void onBackPressed() {
        long totalSize = photoSize + videoSize + audioSize + fileSize;
        // Any unprocessed size triggers a confirmation dialog. Confirm only logs the event and
        // leaves the screen open, while cancel leaves the same way as the zero-size branch.
        if (totalSize > 0) {
            DialogHelper.showConfirmDialog(this, R.mipmap.icon_deepclean, "还有<font color=#E42D15>" + FileSizeFormatter.format(totalSize) + "</font>文件未处理，是否继续处理，释放本地空间？", new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    Analytics2.onEvent("depth_list_keep_window_continue_click");
                }
            }, new DialogHelper.CancelCallback() {
                @Override
                public void onCancel() {
                    Analytics2.onEvent("depth_list_keep_window_cancel_click");
                    // MainActivity is started only when it is not already alive, so leaving this
                    // screen always returns to it.
                    if (!MainActivity.activityAlive) {
                        startActivity(new Intent(DeepCleanManagerAct2.this, MainActivity.class));
                    }
                    finish();
                }
            });
            Analytics2.onEvent("depth_list_keep_window_show");
        } else {
            if (!MainActivity.activityAlive) {
                startActivity(new Intent(DeepCleanManagerAct2.this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through the same exit logic as the back key, including the
        // confirmation dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果从子页面返回，刷新列表数据
        if (needsRefresh) {
            updateVideoSection();
            updateAudioSection();
            updatePhotoSection();
            updateFileSection();
            // Called again after the four sections because, when every list is empty, none of them
            // calls updateTotalSizeText, and this call hides the total at zero.
            updateTotalSizeText();
            if (progressView != null) {
                updateStorageUsage();
                progressView.animateProgress(2500);
            }

            needsRefresh = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log("abcdef_DeepCleanManagerAct_onDestroy");
        cancelScanTask();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling here as well as in onDestroy stops the scan as soon as the screen is
        // finished; the destroyed flag makes the later call a no-op.
        cancelScanTask();
    }

    /**
     * Each of the four row handlers logs the same event, opens DeepCleanDetailAct for one category
     * (this one PHOTO) and marks the screen for a refresh in onResume.
     */
    @Override
    public void onAppCacheClick() {
        Analytics2.onEvent("depth_detail_page_show");
        DeepCleanDetailAct.launch(this, DeepCleanDetailAct.MediaCategory.PHOTO);
        needsRefresh = true;
    }

    @Override
    public void onAppFileClick() {
        Analytics2.onEvent("depth_detail_page_show");
        DeepCleanDetailAct.launch(this, DeepCleanDetailAct.MediaCategory.AUDIO);
        needsRefresh = true;
    }

    @Override
    public void onAppMediaClick() {
        Analytics2.onEvent("depth_detail_page_show");
        DeepCleanDetailAct.launch(this, DeepCleanDetailAct.MediaCategory.FILE);
        needsRefresh = true;
    }

    @Override
    public void onAppDataClick() {
        Analytics2.onEvent("depth_detail_page_show");
        DeepCleanDetailAct.launch(this, DeepCleanDetailAct.MediaCategory.VIDEO);
        needsRefresh = true;
    }
}
