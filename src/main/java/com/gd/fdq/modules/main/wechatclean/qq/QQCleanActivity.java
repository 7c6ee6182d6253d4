/*
 * Shows the result of a QQ storage scan by category, lets the user clean the cache category in one
 * step, and opens a separate screen for each of the other five categories. onCreate either reuses
 * the bean already held by NewMainFragment while MainActivity is alive, or starts a fresh scan
 * through CleanPresenter. During a scan, onScanResult is called once per category type code and
 * builds up the totals, the shared bean and the static per-category trackers. One-step cleaning
 * passes selectedItems to the presenter; the onCleanDone callback adjusts the shared bean and
 * plays the finish animations. When the slide animation ends, the result page opens after a delay.
 * The needRescan flag decides whether onResume reloads the views from cleanBean.
 */
package com.gd.fdq.modules.main.wechatclean.qq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.core.Analytics2;
import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanItem;
import com.core.CleanPresenter;
import com.adsdk.core.CleanSizeTracker;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.EventBus;
import com.adsdk.core.EventMessage;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.PreferenceHelper;
import com.core.StatLogger;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.ViewFadeHelper;
import com.airbnb.lottie.LottieAnimationView;
import com.adsdk.core.ActivityStateUtils;
import com.gd.fdq.R;
import com.gd.fdq.bean.QQCleanBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.view.CacheItemView;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.view.TransitionModuleItem;

import java.util.ArrayList;
import java.util.List;

public class QQCleanActivity extends AbstractBaseActivity implements CleanActionListener, TransitionModuleItem.CleanListener {

    /**
     * Event code posted on the default EventBus just before the result page is opened.
     */
    private static final int CLOSE_CODE = 80012;
    public FrameLayout flContainer;
    public LottieAnimationView lottieView;
    public ImageView ivIndicator;
    public RelativeLayout rlBottomBar;
    public RelativeLayout rlContent;
    public LinearLayout llCacheList;
    public TextView tvClose;
    public TextView tvTotalSize;
    public TextView tvReturn;
    public TextView tvCleanButton;
    public RelativeLayout rlMainArea;
    public ImageView ivEmojiIcon;
    public ImageView ivFileIcon;
    public TransitionModuleItem emojiItem;
    public TransitionModuleItem videoItem;
    public TransitionModuleItem fileItem;
    public TextView tvSubtitle;
    public CacheItemView cacheItemView;
    public ImageView ivStatusIcon;
    public TextView tvSizeLabel;
    public RelativeLayout rlHeader;
    public TextView tvAudioLabel;
    public TransitionModuleItem audioItem;
    /**
     * Created without an explicit looper, so it binds to the looper of the thread that first loads
     * this class. It is static and shared by every instance; the delayed result-page runnable is
     * posted here and removed in onDestroy.
     */
    public static Handler mainHandler=new Handler();
    /**
     * Kept so onDestroy can cancel the pending result-page launch.
     */
    private Runnable openResultRunnable;
    public TransitionModuleItem picItem;
    /**
     * Sum of the five categories the user reviews by hand, which excludes the cache type 32.
     * refreshData replaces it with the bean's value.
     */
    public long handTotalSize = 0L;
    /**
     * Running sum of every reported category, cache included. It drives the header text and
     * decides whether back-press shows the confirm dialog.
     */
    public long totalSize;
    /**
     * Size of the cache category only. After cleaning it is subtracted from the shared bean, and
     * it is passed as the size text to the result page.
     */
    public long cacheSize;
    /**
     * When true, onResume reloads every row from cleanBean once and then clears it. Launching a
     * category screen sets it to true; starting a fresh scan or cleaning sets it to false.
     */
    public boolean needRescan = true;
    /**
     * Static per-category holders of items and size, filled by the matching update method so they
     * outlive this instance.
     */
    public static CleanSizeTracker emojiBuffer = new CleanSizeTracker();
    public static CleanSizeTracker fileBuffer = new CleanSizeTracker();
    public static CleanSizeTracker picBuffer = new CleanSizeTracker();
    public static CleanSizeTracker videoBuffer = new CleanSizeTracker();
    public static CleanSizeTracker audioBuffer = new CleanSizeTracker();
    /**
     * These are aliases, not new trackers: audioTracker is the same object as audioBuffer and
     * fileTracker the same as fileBuffer.
     */
    public static CleanSizeTracker audioTracker = audioBuffer, fileTracker = fileBuffer;
    public LinearLayout llSlideContainer;
    public TranslateAnimation slideAnim;
    public ImageView ivCacheIcon;
    public ImageView ivScanAnim;
    public CleanPresenter cleanPresenter;
    public QQCleanBean cleanBean;
    /**
     * Number of onScanResult calls so far. Once it reaches six, the scan is treated as finished.
     */
    public int callbackCount = 0;
    /**
     * Checked before cleaning; while it is true, cleaning is refused with a toast asking the user
     * to wait.
     */
    public boolean scanning;
    /**
     * Cache files to delete in one step, rebuilt by buildCacheItems with every entry preselected.
     */
    public ArrayList<CleanItem> selectedItems = new ArrayList<>();
    public boolean cacheSelected = false;

    /**
     * These static accessors let the anonymous listeners below reach instance fields through an
     * explicit activity reference.
     */
    public static CacheItemView getCacheItemView(QQCleanActivity activity){
        return activity.cacheItemView;
    }

    public static void showResultPageFor(QQCleanActivity activity){
        activity.showResultPage();
    }

    public static TextView getCleanButton(QQCleanActivity activity){
        return activity.tvCleanButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_qq_result);
        bindViews();
        initSlideAnimation();
        
        cleanPresenter = new CleanPresenter(this);
        // If MainActivity is alive, the bean from an earlier scan is reused and needRescan stays
        // true, so onResume fills the views. Otherwise a fresh, empty bean is scanned. needRescan
        // is set false so onResume does not overwrite incoming results, and the button stays
        // disabled until updateCacheList sees a cache size above zero.
        if(MainActivity.activityAlive){
            cacheSelected = true;
            cleanBean = NewMainFragment.qqCleanBean;
        }else{
            cacheSelected = false;
            needRescan = false;
            tvCleanButton.setEnabled(false);
            cleanBean = new QQCleanBean();
            cleanPresenter.startScan(this);
        }
        bindClickListeners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity");
        // Skipping here keeps views that were filled live by scan callbacks from being reset.
        if(!needRescan){
            return;
        }
        refreshData();
        needRescan = false;
        Analytics2.trackEvent("qq_scan_finish_page_show");
    }

    @Override
    public void onDestroy() {
        // Without this, the delayed runnable could start the result page after the activity is
        // gone.
        if (openResultRunnable != null) {
            mainHandler.removeCallbacks(openResultRunnable);
        }
        super.onDestroy();
    }

    public final void bindClickListeners() {
        // Tapping the cache row cleans the same way as the clean button, but only when no scan is
        // running.
        cacheItemView.setClickInterface(() -> {
            if(!scanning){
                Analytics2.trackEvent("qq_scan_finish_one_clear_click");
                needRescan = false;
                cleanPresenter.cleanSelected(selectedItems);
                StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_allclean");
            }else{
                ToastUtil.show("请耐心等待扫描完成呦");
            }
        });
        cacheItemView.setOnIvSelectClickListener(new CacheItemView.OnIvSelectClickListener() {
            @Override
            public void onSelectClick() {
                // Flips the selection mark and keeps the clean button enabled only while the cache
                // is selected; selectedItems itself is not changed.
                cacheSelected = !cacheSelected;
                getCacheItemView(QQCleanActivity.this).setCacheSelect(cacheSelected);
                getCleanButton(QQCleanActivity.this).setEnabled(cacheSelected);
            }
        });
        tvCleanButton.setOnClickListener(v -> {
            Analytics2.trackEventWithParam("page_click_btn", Pair.create("features_return_result_page_bnt_click", "qq_scan_result_one_clear"));
            if(!scanning){
                needRescan = false;
                cleanPresenter.cleanSelected(selectedItems);
                StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_allclean");
            }else{
                ToastUtil.show("请耐心等待扫描完成呦");
            }
        });

        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.trackEvent("qq_scan_return_click");
                onBackPressed();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // formatSizeParts reads cacheSize, not its argument. Here it only clamps a negative
        // cacheSize to zero, and the returned parts are discarded.
        formatSizeParts(0L);
        Analytics2.trackEventWithParam("page_show", Pair.create("qq", "QQ扫描结果页"));
    }

    @Override
    public void onCleanFirst() {
        needRescan = true;
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_photo");
        CleanQQActivity.launch(this, 1);
        Analytics2.trackEvent("qq_scan_finish_picture_click");
    }

    @Override
    public void onCleanSecond() {
        needRescan = true;
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_video");
        CleanQQActivity.launch(this, 4);
        Analytics2.trackEvent("qq_scan_finish_video_click");
    }

    @Override
    public void onCleanThird() {
        needRescan = true;
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_expression");
        CleanQQActivity.launch(this, 16);
        Analytics2.trackEvent("qq_scan_finish_expression_click");
    }

    @Override
    public void onCleanFourth() {
        // Code 2 is the category that onScanResult stores as audio.
        needRescan = true;
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_file");
        CleanQQActivity.launch(this, 2);
        Analytics2.trackEvent("qq_scan_finish_voice_click");
    }

    @Override
    public void onCleanFifth() {
        needRescan = true;
        StatLogger.log("MM_QQ_FILE", "/app/QQCleanActivity: qq_to_file");
        CleanQQActivity.launch(this, 8);
        Analytics2.trackEvent("qq_scan_finish_file_click");
    }

    @Override
    public void onBackPressed() {
        Analytics2.trackEventWithParam("page_click_btn", Pair.create("features_return_result_page_bnt_click", "qq_scan_return"));
        // With nothing left to handle, the user leaves at once. Otherwise the dialog shows the
        // remaining size: one callback does nothing and keeps the user here, the other leaves
        // through backToMainOrFinish.
        if (totalSize == 0) {
            backToMainOrFinish();
        } else {
            DialogHelper.showConfirm(
                this,
                R.drawable.ic_exit_confirm,
                "还有<font color=#E42D15>" + FileSizeFormatter.format(totalSize) + "</font>文件未处理，是否继续处理，释放本地空间？",
                () -> {},
                () -> backToMainOrFinish()
            );
        }
    }

    public final void backToMainOrFinish() {
        // Starts MainActivity when it is not alive, so finishing does not leave the user with no
        // main screen.
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Must run before any other method touches the view fields, since they are all null until
     * assigned here.
     */
    public final void bindViews() {
        rlBottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        rlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        rlMainArea = (RelativeLayout) findViewById(R.id.rl_main_area);
        cacheItemView = (CacheItemView) findViewById(R.id.ci_qq_cache);
        picItem = (TransitionModuleItem) findViewById(R.id.ta_item_pic);
        videoItem = (TransitionModuleItem) findViewById(R.id.ta_item_video);
        emojiItem = (TransitionModuleItem) findViewById(R.id.ta_item_emoji);
        fileItem = (TransitionModuleItem) findViewById(R.id.ta_item_file);
        audioItem = (TransitionModuleItem) findViewById(R.id.ta_item_audio);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
        tvReturn = (TextView) findViewById(R.id.tv_return);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        llCacheList = (LinearLayout) findViewById(R.id.ll_cache_list);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        llSlideContainer = (LinearLayout) findViewById(R.id.ll_slide_container);
        tvSizeLabel = (TextView) findViewById(R.id.tv_size_label);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvTotalSize = (TextView) findViewById(R.id.tv_total_size);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        tvAudioLabel = (TextView) findViewById(R.id.tv_audio_label);
        ivStatusIcon = (ImageView) findViewById(R.id.iv_status_icon);
        ivCacheIcon = (ImageView) findViewById(R.id.iv_cache_icon);
        ivEmojiIcon = (ImageView) findViewById(R.id.iv_emoji_icon);
        ivFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        ivIndicator = (ImageView) findViewById(R.id.iv_indicator);
        ivScanAnim = (ImageView) findViewById(R.id.iv_scan_anim);
        tvCleanButton = (TextView) findViewById(R.id.tv_clean_btn);
    }

    public final void initSlideAnimation() {
        // Slides the container from 35 dp below into its place over 500 ms. setFillAfter keeps it
        // at the end position after the animation.
        slideAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
            DensityUtils.dpToPx(35), Animation.ABSOLUTE, 0);
        slideAnim.setFillAfter(true);
        slideAnim.setDuration(500);
        slideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Open the result page a moment after the slide finishes
                mainHandler.postDelayed(openResultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showResultPageFor(QQCleanActivity.this);
                    }
                },2000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onScanResult(int fileType, long totalSize, List<CleanFile> fileList) {

        // Results can arrive after the activity is destroyed; touching views then is skipped.
        if(ActivityStateUtils.isDestroyed(this)){
            return;
        }
        callbackCount++;
        switch (fileType){
            case 2:
                handTotalSize +=totalSize;
                this.totalSize += totalSize;
                cleanBean.setAudioItems(fileList);
                cleanBean.setAudioSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updateAudioList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
            case 32:
                this.totalSize += totalSize;
                this.cacheSize = totalSize;
                cacheSelected = true;
                cleanBean.setCacheItems(fileList);
                cleanBean.setCacheSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updateCacheList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
            case 16:
                handTotalSize +=totalSize;
                this.totalSize += totalSize;
                cleanBean.setEmojiItems(fileList);
                cleanBean.setEmojiSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updateEmojiList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
            case 8:
                handTotalSize +=totalSize;
                this.totalSize += totalSize;
                cleanBean.setFileItems(fileList);
                cleanBean.setFileSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updateFileList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
            case 1:
                handTotalSize +=totalSize;
                this.totalSize += totalSize;
                cleanBean.setPicItems(fileList);
                cleanBean.setPicSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updatePicList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
            case 4:
                handTotalSize +=totalSize;
                this.totalSize += totalSize;
                cleanBean.setVideoItems(fileList);
                cleanBean.setVideoSize(totalSize);
                cleanBean.setTotalSize(this.totalSize);
                updateVideoList();
                tvTotalSize.setText(FileSizeFormatter.format(this.totalSize));
                break;
        }
        // All six categories have reported: the scan is finished
        if (callbackCount >= 6) {
            NewMainFragment.qqCleanBean = cleanBean;
            ivStatusIcon.clearAnimation();
            ivStatusIcon.setVisibility(View.GONE);
            Analytics2.trackEvent("qq_scan_finished_page_show");
        }
    }

    @Override
    public void onCleanDone(List<CleanItem> cleanedItems) {
        // Two ways of shrinking the shared bean by the cleaned cache. With MainActivity alive, it
        // subtracts from the shared bean's own current values. Otherwise it writes this screen's
        // totals minus the cache. Example: total 50 MB and cache 20 MB become total 30 MB and
        // cache 0. Both ways need the shared bean to be non-null.
        if(MainActivity.activityAlive){
            // The cleaned cache size is added to NewMainFragment.audioSizeTotal.
            NewMainFragment.audioSizeTotal+=cacheSize;
            if(cleanBean!=null&& NewMainFragment.qqCleanBean!=null){
                NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize()-cacheSize);
                NewMainFragment.qqCleanBean.setCacheSize(NewMainFragment.qqCleanBean.getCacheSize()-cacheSize);
            }
        }else{
            if(cleanBean!=null&& NewMainFragment.qqCleanBean!=null){
                NewMainFragment.qqCleanBean.setTotalSize(cleanBean.getTotalSize()-cacheSize);
                NewMainFragment.qqCleanBean.setCacheSize(cleanBean.getCacheSize()-cacheSize);
            }

        }
        // Expands the container to full height and swaps the result card and bottom bar for the
        // post-clean layout. It then starts the Lottie, rotation, fade and slide animations; the
        // slide's end listener opens the result page.
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)flContainer.getLayoutParams();
        params.height=LinearLayout.LayoutParams.MATCH_PARENT;
        flContainer.setLayoutParams(params);
        findViewById(R.id.ll_card_content).setVisibility(View.GONE);
        rlBottomBar.setVisibility(View.GONE);
        findViewById(R.id.ll_post_cacle).setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        lottieView.useHardwareAcceleration();
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_linear);
        ivIndicator.startAnimation(rotateAnim);
        ViewFadeHelper.fadeOut(flContainer);
        llSlideContainer.startAnimation(slideAnim);
    }

    public final void updateAudioList() {
        // Copies the category into its static tracker, feeds the row its list and short size text,
        // re-registers this activity for row clicks, and hides the row when the size is zero. The
        // other category update methods follow the same steps.
        audioBuffer.setItems(cleanBean.getAudioItems());
        audioBuffer.setSize(cleanBean.getAudioSize());
        audioItem.setListData(cleanBean.getAudioItems());
        audioItem.setSoftCacheSize(FileSizeFormatter.formatShort(cleanBean.getAudioSize()));
        audioItem.setCleanListener(this);
        if (cleanBean.getAudioSize() == 0) {
            audioItem.setVisibility(View.GONE);
        } else {
            audioItem.setVisibility(View.VISIBLE);
        }
    }

    public final void updateCacheList() {
        // The clean button is shown and enabled only when cacheSize is above zero, and a visible
        // cache row always starts selected.
        cacheSize = cleanBean.getCacheSize();
        buildCacheItems(cacheSize, cleanBean.getCacheItems());
        if (cacheSize > 0) {
            cacheItemView.setVisibility(View.VISIBLE);
            tvCleanButton.setVisibility(View.VISIBLE);
            tvCleanButton.setEnabled(true);
            cacheItemView.setCacheSelect(true);
        } else {
            cacheItemView.setVisibility(View.GONE);
            tvCleanButton.setVisibility(View.GONE);
            tvCleanButton.setEnabled(false);
        }
        cacheItemView.setTotalSize(formatSize(cacheSize));
    }

    public final void buildCacheItems(long cacheSize, List<CleanFile> cacheList) {
        // When the size is not positive, it returns before clearing, so any earlier selectedItems
        // stay. An empty or null list leaves the selection empty.
        if (cacheSize <= 0) {
            return;
        }
        selectedItems.clear();
        if (cacheList == null || cacheList.isEmpty()) {
            return;
        }
        for (int i = 0; i < cacheList.size(); i++) {
            // Item ids start at 10 and follow the list index, so three cache files get ids 10, 11
            // and 12. The icon is resolved from each file's path.
            CleanItem item = new CleanItem(10 + i, 1, FileIconResolver.resolve(cacheList.get(i).getPath()));
            item.setPath(cacheList.get(i).getPath());
            item.setSize(cacheList.get(i).getSize());
            item.setSelected(true);
            selectedItems.add(item);
        }
    }

    public final void updateEmojiList() {
        emojiBuffer.setItems(cleanBean.getEmojiItems());
        emojiBuffer.setSize(cleanBean.getEmojiSize());
        emojiItem.setListData(cleanBean.getEmojiItems());
        emojiItem.setSoftCacheSize(FileSizeFormatter.formatShort(cleanBean.getEmojiSize()));
        emojiItem.setCleanListener(this);
        if (cleanBean.getEmojiSize() == 0) {
            emojiItem.setVisibility(View.GONE);
        } else {
            emojiItem.setVisibility(View.VISIBLE);
        }
    }

    public final void updateFileList() {
        fileBuffer.setItems(cleanBean.getFileItems());
        fileBuffer.setSize(cleanBean.getFileSize());
        fileItem.setListData(cleanBean.getFileItems());
        fileItem.setSoftCacheSize(FileSizeFormatter.formatShort(cleanBean.getFileSize()));
        fileItem.setCleanListener(this);
        if (cleanBean.getFileSize() == 0) {
            fileItem.setVisibility(View.GONE);
        } else {
            fileItem.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePicList() {
        picBuffer.setItems(cleanBean.getPicItems());
        picBuffer.setSize(cleanBean.getPicSize());
        picItem.setListData(cleanBean.getPicItems());
        picItem.setSoftCacheSize(FileSizeFormatter.formatShort(cleanBean.getPicSize()));
        picItem.setCleanListener(this);
        if (cleanBean.getPicSize() == 0) {
            picItem.setVisibility(View.GONE);
        } else {
            picItem.setVisibility(View.VISIBLE);
        }
    }

    public final void updateVideoList() {
        videoBuffer.setItems(cleanBean.getVideoItems());
        videoBuffer.setSize(cleanBean.getVideoSize());
        videoItem.setListData(cleanBean.getVideoItems());
        videoItem.setSoftCacheSize(FileSizeFormatter.formatShort(cleanBean.getVideoSize()));
        videoItem.setCleanListener(this);
        if (cleanBean.getVideoSize() == 0) {
            videoItem.setVisibility(View.GONE);
        } else {
            videoItem.setVisibility(View.VISIBLE);
        }
    }

    public final void showResultPage() {
        // Posts the close event, stores the current time under "qq_time", and starts the result
        // page with type 6 and the cleaned cache size as text. It then restores the result card
        // and reloads every row from cleanBean.
        EventBus.getDefault().post(new EventMessage(CLOSE_CODE));
        PreferenceHelper.put("qq_time", System.currentTimeMillis());
        Intent intent = new Intent(this, NewResultActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", "QQ专清");
        intent.putExtra("typeData", formatSize(cacheSize));
        this.startActivity(intent);
        findViewById(R.id.ll_card_content).setVisibility(View.VISIBLE);
        rlBottomBar.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_post_cacle).setVisibility(View.GONE);
        refreshData();
    }

    public final void refreshData() {
        // A null bean leaves every view as it is. Otherwise the totals come from the bean first,
        // so the rows and header all reflect the same bean.
        QQCleanBean bean = cleanBean;
        if (bean == null) {
            return;
        }
        totalSize = bean.getTotalSize();
        handTotalSize = cleanBean.getHandTotalSize();
        updateCacheList();
        updatePicList();
        updateAudioList();
        updateFileList();
        updateEmojiList();
        updateVideoList();
        tvTotalSize.setText(FileSizeFormatter.format(totalSize));
    }

    public final String formatSize(long sizeBytes) {
        // Joins the number part and the unit part from splitParts. Any exception during formatting
        // yields "0MB".
        try {
            String[] parts = FileSizeFormatter.splitParts(sizeBytes);
            return parts[0] + parts[1];
        } catch (Exception e) {
            return "0MB";
        }
    }

    public final String[] formatSizeParts(long sizeBytes) {
        // Splits cacheSize, not sizeBytes, after first raising a negative cacheSize to zero as a
        // side effect.
        if (cacheSize < 0) {
            cacheSize = 0;
        }
        return FileSizeFormatter.splitParts(cacheSize);
    }
}
