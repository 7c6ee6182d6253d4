/*
 * Shows the result of a chat-app storage scan as one cache group that is cleaned in one tap, plus
 * five category rows (pictures, video, emoji, files, audio) that each open CleanChatActivity. On
 * create it either reuses the bean held by NewMainFragment when MainActivity is alive, or starts a
 * fresh scan after 2 s through CleanPresenter, which reports each category back through
 * onCategoryScanned. That callback adds to the running totals in mWechatCleanBean and redraws the
 * matching row, while getData redraws every row from the bean whenever onResume sees isCleand set.
 * A cache clean passes selectedItems to CleanPresenter.clean; onCleanComplete then adjusts the
 * shared bean and plays the clean animation, whose end opens the result page after a further 2 s.
 */
package com.gd.fdq.modules.main.wechatclean.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gd.fdq.R;
import com.gd.fdq.bean.WechatCleanBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.view.CacheItemView;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.view.TransitionModuleItem;
import com.adsdk.core.EventMessage;
import com.adsdk.core.ActivityStateUtils;
import com.common.PageTracker;
import com.common.MessageBus;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.CleanSizeTracker;
import com.common.CleanPresenter;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.Analytics2;
import com.adsdk.core.ViewFadeHelper;
import com.adsdk.core.CleanItem;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanActionListener;

import java.util.ArrayList;
import java.util.List;

public class WeChatCleanActivity extends AbstractBaseActivity implements CleanActionListener, TransitionModuleItem.CleanListener {

    /**
     * Cast to LinearLayout.LayoutParams in onCleanComplete, so its parent must be a LinearLayout;
     * there it is stretched to full height and faded by ViewFadeHelper.
     */
    public FrameLayout animLayout;
    public RelativeLayout layoutCache;
    public CacheItemView cacheItem;
    //图片
    public TransitionModuleItem transitionItemPic;
    //视频
    public TransitionModuleItem transitionItemMineral;
    //自定义表情
    public TransitionModuleItem transitionItemNut;
    //文件
    public TransitionModuleItem transitionItemSugar;
    //音频
    public TransitionModuleItem transitionItemVitamin;
    /**
     * Lottie view played only in onCleanComplete, while the list is hidden.
     */
    public LottieAnimationView loadingAnimation;
    public TextView tvBack;

    public LinearLayout mLlLoadingParent;

    public LinearLayout mLlClearParent;
    public RelativeLayout mRlTitleBar;
    public RelativeLayout mRlContent;
    public TextView mTvScanTitle;
    public TextView mTvSizeUnit;
    public TextView mTvFinish;

    public TextView mTvScanFile;

    public TextView tvJunk;
    public TextView tvClean;

    public ScrollView scrollview;
    public RelativeLayout mRlRoot;

    public ImageView ivScan;
    public ImageView ivFirstIcon;
    public ImageView ivSecondIcon;
    public ImageView ivThirdIcon;
    public ImageView ivFourthIcon;
    public ImageView ivFifthIcon;

    /**
     * Built in onCreate before the delayed scan is posted; scan and clean results come back
     * through the CleanActionListener callbacks on this activity.
     */
    public CleanPresenter cleanPresenter;
    /**
     * Files of the cache group, rebuilt by fillSelectedItems and passed unchanged to
     * cleanPresenter.clean by both clean buttons.
     */
    public ArrayList<CleanItem> selectedItems = new ArrayList<>();
    /**
     * Static, so these per-category trackers outlive any one instance; each is overwritten with
     * items and size whenever its update method runs.
     */
    public static CleanSizeTracker picData = new CleanSizeTracker();
    public static CleanSizeTracker videoData = new CleanSizeTracker();
    public static CleanSizeTracker emojiData = new CleanSizeTracker();
    public static CleanSizeTracker fileData = new CleanSizeTracker();
    public static CleanSizeTracker audioData = new CleanSizeTracker();
    /**
     * Aliases only: audioTracker and fileTracker refer to the same objects as audioData and
     * fileData.
     */
    public static CleanSizeTracker audioTracker = audioData, fileTracker = fileData;
    /**
     * Source that getData redraws from; on the alive-main path it is the very object held by
     * NewMainFragment, so edits here show up there.
     */
    public WechatCleanBean mWechatCleanBean;
    /**
     * Byte size of the cache group, assigned in updateAudtCache; it is the size sent to the result
     * page and the amount subtracted from the shared totals after a clean.
     */
    public long mCacheSize;
    /**
     * When true, the next onResume reloads every row and clears the flag; it starts true so the
     * first resume draws a reused bean, and category taps set it again.
     */
    public boolean isCleand = true;
    /**
     * Running byte total of all six scan types, shown in tvJunk; zero lets onBackPressed leave
     * without asking.
     */
    public long itemTotalSize;
    /**
     * Counts every onCategoryScanned call that arrives while the activity is not finishing,
     * whatever its type.
     */
    public int scanTotalCount = 0;
    public static Handler handler = new Handler();
    /**
     * Matches the six scan types handled in onCategoryScanned, so reaching it marks the scan as
     * finished.
     */
    private static final int CALLBACK_COUNT = 6;
    /**
     * Selection state of the cache group; toggled by its select icon and mirrored in whether
     * tvClean is enabled.
     */
    public boolean ischecked = false;
    public TranslateAnimation translateAnimation;
    public TranslateAnimation fadeAnimation;
    /**
     * Byte total of the five category types only; cache (type 32) is left out.
     */
    public long handTotal = 0L;
    /**
     * Kept in a field so onDestroy can cancel the delayed result launch.
     */
    private Runnable openResultRunnable;

    /**
     * 进入结果页
     */
    public final void diReAdSdkResultPage() {
        // Posts event 80003, records the time under "wechat_time", and opens the result page with
        // type 5 and the formatted cache size. It then shows the list again, hides the view that
        // onCleanComplete revealed and reloads the rows, so coming back lands on the list rather
        // than the animation.
        MessageBus.getInstance().post(new EventMessage(80003));
        PreferenceHelper.setLong("wechat_time", System.currentTimeMillis());
        Intent intent = new Intent(this, NewResultActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("title", "微信专清");
        intent.putExtra("typeData", toUnit(mCacheSize));
        startActivity(intent);
        scrollview.setVisibility(View.VISIBLE);
        mRlRoot.setVisibility(View.VISIBLE);
        findViewById(2131230970).setVisibility(View.GONE);
        getData();
    }

    /**
     * 去首页
     */
    public final void returnMainPage() {
        // MainActivity is started only when it is not already alive, so finishing this screen
        // always leaves the home page beneath.
        if (!MainActivity.activityAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        Analytics2.trackEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "wechat_scan_return"));
        // With nothing found it leaves at once. Otherwise a dialog shows the remaining size from
        // toUnit; its first action is empty, so the user stays, and its second returns to the main
        // page.
        if (itemTotalSize == 0) {
            returnMainPage();
            return;
        }
            String strJunkSize = toUnit(itemTotalSize);
            DialogHelper.show(this, R.drawable.icon_wechat_finerprint_logo, String.format("还有<font color=#E42D15>%s</font>文件未处理，是否继续处理，释放本地空间？", strJunkSize), () -> {

            }, () -> {
                returnMainPage();
            });
    }

    @Override
    public void onCleanFirst() {
        // Setting isCleand makes onResume reload the rows on return; code 1 is the scan type that
        // onCategoryScanned stores as pictures.
        isCleand = true;
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_photo");
        CleanChatActivity.start(this, 1);

        Analytics2.track("wechat_scan_finish_picture_click");
    }

    @Override
    public void onCleanSecond() {
        // Code 4 is the scan type stored as video.
        isCleand = true;
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_video");
        CleanChatActivity.start(this, 4);

        Analytics2.track("wechat_scan_finish_video_click");
    }

    @Override
    public void onCleanThird() {
        // Code 16 is the scan type stored as emoji.
        isCleand = true;
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_expression");
        CleanChatActivity.start(this, 16);

        Analytics2.track("wechat_scan_finish_expression_click");
    }

    @Override
    public void onCleanFourth() {
        // Code 2 is the scan type that onCategoryScanned stores as audio.
        isCleand = true;
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_file");
        CleanChatActivity.start(this, 2);

        Analytics2.track("wechat_scan_finish_voice_click");
    }

    @Override
    public void onCleanFifth() {
        // Code 8 is the scan type that onCategoryScanned stores as files.
        isCleand = true;
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_file");
        CleanChatActivity.start(this, 8);

        Analytics2.track("wechat_scan_finish_file_click");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_clean_result);
        // initView and initAnimation must run before the scan is posted, because the delayed task
        // uses ivScan and fadeAnimation.
        initView();
        initAnimation();
        cleanPresenter = new CleanPresenter(this);
        // Alive main page means a finished scan exists, so its bean is reused and the cache is
        // preselected; otherwise an empty bean is filled by a new scan and isCleand is cleared so
        // onResume does not redraw it first.
        if (MainActivity.activityAlive) {
            ischecked = true;
            tvClean.setEnabled(true);
            mWechatCleanBean = NewMainFragment.wechatCleanBean;
        } else {
            ischecked = false;
            isCleand = false;
            tvClean.setEnabled(false);
            mWechatCleanBean = new WechatCleanBean();
            //延迟2秒触发扫描
            new Handler().postDelayed(() -> {
                ivScan.setVisibility(View.VISIBLE);
                ivScan.startAnimation(fadeAnimation);
                cleanPresenter.scan(WeChatCleanActivity.this);
            }, 2000L);
        }

        initListener();
        PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity");
        Analytics2.trackEvent("page_show", Pair.create("wechat", "微信扫描结果页"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume and after returning from a category page; the flag is cleared
        // so later resumes do not redraw again.
        if (isCleand) {
            getData();
            isCleand = false;
            Analytics2.track("wechat_scan_finish_page_show");
        }

    }

    @Override
    public void onDestroy() {
        // Stops a pending openResult from starting the result page after this activity is gone.
        if (openResultRunnable != null) {
            handler.removeCallbacks(openResultRunnable);
        }
        super.onDestroy();
    }

    /**
     * Totals are read first, then updateAudtCache rebuilds mCacheSize and selectedItems before the
     * five category rows are refreshed from the same bean.
     */
    public final void getData() {
        if (mWechatCleanBean == null) {
            return;
        }
        itemTotalSize = mWechatCleanBean.getTotalSize();
        handTotal = mWechatCleanBean.getHandTotalSize();
        updateAudtCache();
        updateImagesCache();
        updateAudioCache();
        updateFilesCache();
        updataEmojiCache();
        updataVideoCache();
        tvJunk.setText(toUnit(itemTotalSize));


    }

    public static TranslateAnimation getFadeAnimation(WeChatCleanActivity self) {
        return self.fadeAnimation;
    }

    public final void initListener() {
        // The cache row button and tvClean start the same clean; isCleand is cleared so onResume
        // does not reload rows while the clean animation plays.
        cacheItem.setClickInterface(() -> {
            //微信应用-清理按钮
            Analytics2.track("wechat_scan_finish_one_clear_click");
            isCleand = false;
            cleanPresenter.clean(selectedItems);

            PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_allclean");

        });

        cacheItem.setOnIvSelectClickListener(new CacheItemView.OnIvSelectClickListener() {
            @Override
            public void onIvSelectClick() {
                // Flips the selection and keeps tvClean enabled only while the cache group is
                // selected.
                ischecked = !ischecked;
                cacheItem.setCacheSelect(ischecked);
                tvClean.setEnabled(ischecked);

            }
        });

        tvClean.setOnClickListener(v -> {
            Analytics2.trackEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "wechat_scan_result_one_clear"));
            isCleand = false;
            cleanPresenter.clean(selectedItems);
            PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_to_allclean");
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.track("wechat_scan_return_click");
                onBackPressed();
            }
        });

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The returned array is not used here; the call's only effect is clamping a negative
        // mCacheSize to zero.
        getSize(0L);

    }


    /**
     * 更新缓存
     */
    public final void updateAudtCache() {
        // mCacheSize is assigned inline before fillSelectedItems uses it. With a positive size the
        // cache row and button show and are selected; with zero both hide and the button is
        // disabled, and selectedItems keeps its previous contents because fillSelectedItems clears
        // only for a positive size.
        fillSelectedItems(mCacheSize = mWechatCleanBean.getCacheSize(), mWechatCleanBean.getCacheItems());
        if (mCacheSize > 0) {
            cacheItem.setVisibility(View.VISIBLE);
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setEnabled(true);
            cacheItem.setCacheSelect(true);
        } else {
            cacheItem.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            tvClean.setEnabled(false);
        }

        cacheItem.setTotalSize(toUnit(mCacheSize));
    }


    /**
     * 更新视频类别
     */
    public final void updataVideoCache() {
        // Fills the static tracker and the row from the bean, shows a compact size, registers this
        // activity for the row's tap and hides the row when the size is zero.
        videoData.setItems(mWechatCleanBean.getVideoItems());
        videoData.setSize(mWechatCleanBean.getVideoSize());
        transitionItemMineral.setListData(mWechatCleanBean.getVideoItems());
        String totalSize = FileSizeFormatter.formatCompact(mWechatCleanBean.getVideoSize());
        transitionItemMineral.setSoftCacheSize(totalSize);
        transitionItemMineral.setCleanListener(this);
        if (mWechatCleanBean.getVideoSize() > 0) {
            transitionItemMineral.setVisibility(View.VISIBLE);
        } else {
            transitionItemMineral.setVisibility(View.GONE);
        }
    }

    /**
     * 更新表情类别
     */
    public final void updataEmojiCache() {
        // Same steps as the video row, using the emoji items and size.
        emojiData.setItems(mWechatCleanBean.getEmojiItems());
        emojiData.setSize(mWechatCleanBean.getEmojiSize());
        transitionItemNut.setListData(mWechatCleanBean.getEmojiItems());
        String totalSize =FileSizeFormatter.formatCompact(mWechatCleanBean.getEmojiSize());
        transitionItemNut.setSoftCacheSize(totalSize);
        transitionItemNut.setCleanListener(this);
        if (mWechatCleanBean.getEmojiSize() > 0) {
            transitionItemNut.setVisibility(View.VISIBLE);
        } else {
            transitionItemNut.setVisibility(View.GONE);
        }
    }

    /**
     * 更新文件类别
     */
    public final void updateFilesCache() {
        // Same steps as the video row, using the file items and size.
        fileData.setItems(mWechatCleanBean.getFileItems());
        fileData.setSize(mWechatCleanBean.getFileSize());
        transitionItemSugar.setListData(mWechatCleanBean.getFileItems());
        String totalSize =FileSizeFormatter.formatCompact(mWechatCleanBean.getFileSize());
        transitionItemSugar.setSoftCacheSize(totalSize);
        transitionItemSugar.setCleanListener(this);
        if (mWechatCleanBean.getFileSize() > 0) {
            transitionItemSugar.setVisibility(View.VISIBLE);
        } else {
            transitionItemSugar.setVisibility(View.GONE);
        }
    }

    /**
     * 更新音频类别
     */
    public final void updateAudioCache() {
        // Same steps as the video row, using the audio items and size.
        audioData.setItems(mWechatCleanBean.getAudioItems());
        audioData.setSize(mWechatCleanBean.getAudioSize());
        transitionItemVitamin.setListData(mWechatCleanBean.getAudioItems());
        String totalSize =FileSizeFormatter.formatCompact(mWechatCleanBean.getAudioSize());
        transitionItemVitamin.setSoftCacheSize(totalSize);
        transitionItemVitamin.setCleanListener(this);
        if (mWechatCleanBean.getAudioSize() > 0) {
            transitionItemVitamin.setVisibility(View.VISIBLE);
        } else {
            transitionItemVitamin.setVisibility(View.GONE);
        }
    }

    /**
     * 更新图片类别
     */
    public final void updateImagesCache() {
        // Same steps as the video row, using the picture items and size.
        picData.setItems(mWechatCleanBean.getPicItems());
        picData.setSize(mWechatCleanBean.getPicSize());
        transitionItemPic.setListData(mWechatCleanBean.getPicItems());
        String totalSize =FileSizeFormatter.formatCompact(mWechatCleanBean.getPicSize());
        transitionItemPic.setSoftCacheSize(totalSize);
        transitionItemPic.setCleanListener(this);
        if (mWechatCleanBean.getPicSize() > 0) {
            transitionItemPic.setVisibility(View.VISIBLE);
        } else {
            transitionItemPic.setVisibility(View.GONE);
        }

    }


    @Override
    public void onCategoryScanned(int scanType, long totalSize, List<CleanFile> data) {
        // Callbacks that arrive while finishing are dropped before the counter moves, so they
        // never count toward completion.
        if (ActivityStateUtils.isFinishing(this)) return;
        scanTotalCount++;

        switch (scanType) {
            // Cache adds to itemTotalSize but not handTotal. Example: cache 3000 then pictures
            // 2000 gives itemTotalSize 5000 and handTotal 2000; each per-type setter stores only
            // this call's size, while the two totals accumulate.
            case 32://缓存

                itemTotalSize += totalSize;

                ischecked = true;
                mWechatCleanBean.setCacheSize(totalSize);
                mWechatCleanBean.setCacheItems(data);
                mWechatCleanBean.setTotalSize(itemTotalSize);
                updateAudtCache();
                tvJunk.setText(toUnit(itemTotalSize));
                break;
            case 1:
                handTotal += totalSize;
                itemTotalSize += totalSize;
                mWechatCleanBean.setHandTotalSize(handTotal);
                mWechatCleanBean.setTotalSize(itemTotalSize);

                mWechatCleanBean.setPicSize(totalSize);
                mWechatCleanBean.setPicItems(data);
                updateImagesCache();
                tvJunk.setText(toUnit(itemTotalSize));

                break;

            case 4:
                handTotal += totalSize;
                itemTotalSize += totalSize;
                mWechatCleanBean.setHandTotalSize(handTotal);
                mWechatCleanBean.setTotalSize(itemTotalSize);
                mWechatCleanBean.setVideoSize(totalSize);
                mWechatCleanBean.setVideoItems(data);
                updataVideoCache();
                tvJunk.setText(toUnit(itemTotalSize));

                break;
            case 16:
                handTotal += totalSize;
                itemTotalSize += totalSize;
                mWechatCleanBean.setHandTotalSize(handTotal);
                mWechatCleanBean.setTotalSize(itemTotalSize);
                mWechatCleanBean.setEmojiSize(totalSize);
                mWechatCleanBean.setEmojiItems(data);
                updataEmojiCache();
                tvJunk.setText(toUnit(itemTotalSize));
                break;
            case 2:
                handTotal += totalSize;
                itemTotalSize += totalSize;
                mWechatCleanBean.setHandTotalSize(handTotal);
                mWechatCleanBean.setTotalSize(itemTotalSize);
                mWechatCleanBean.setAudioSize(totalSize);
                mWechatCleanBean.setAudioItems(data);
                updateAudioCache();
                tvJunk.setText(toUnit(itemTotalSize));
                break;
            case 8:
                handTotal += totalSize;
                itemTotalSize += totalSize;
                mWechatCleanBean.setHandTotalSize(handTotal);
                mWechatCleanBean.setTotalSize(itemTotalSize);
                mWechatCleanBean.setFileSize(totalSize);
                mWechatCleanBean.setFileItems(data);
                updateFilesCache();
                tvJunk.setText(toUnit(itemTotalSize));
                break;
        }

        // Once the count is reached the bean is published to NewMainFragment for later entries and
        // the scan icon stops; because the test is >=, any later callback repeats this.
        if (scanTotalCount >= CALLBACK_COUNT) {
            NewMainFragment.wechatCleanBean = mWechatCleanBean;

            ivScan.clearAnimation();
            ivScan.setVisibility(View.GONE);
            PageTracker.record("MM_WECHAT_FILE", "/app/WeChatCleanActivity: wx_clean_ready");
            Analytics2.track("wechat_scan_finished_page_show");
        }


        // A finished scan that found nothing stores a preference string under "wx_catalog".
        if (scanTotalCount >= CALLBACK_COUNT && itemTotalSize == 0) {
            PreferenceHelper.setString("wx_catalog", "Android/data/com.tencent.mm");
        }

    }


    @Override
    public void onCleanComplete(List<CleanItem> junkItemList) {
        // With MainActivity alive the cache size is added to NewMainFragment.picSizeTotal and
        // taken off the shared bean's own totals; otherwise the shared totals are computed from
        // this activity's bean minus the cache size.
        if (MainActivity.activityAlive) {
            NewMainFragment.picSizeTotal += mCacheSize;
            if (mWechatCleanBean != null && NewMainFragment.wechatCleanBean != null) {
                NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - mCacheSize);
                NewMainFragment.wechatCleanBean.setCacheSize(NewMainFragment.wechatCleanBean.getCacheSize() - mCacheSize);
            }
        } else {
            if (mWechatCleanBean != null && NewMainFragment.wechatCleanBean != null) {
                NewMainFragment.wechatCleanBean.setTotalSize(mWechatCleanBean.getTotalSize() - mCacheSize);
                NewMainFragment.wechatCleanBean.setCacheSize(mWechatCleanBean.getCacheSize() - mCacheSize);
            }
        }
        // animLayout is stretched to full height so the clean animation covers the screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) animLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        animLayout.setLayoutParams(layoutParams);

        // Swaps the list for the clean view, then starts the animations; the end of
        // translateAnimation (500 ms) posts the result page 2 s later.
        scrollview.setVisibility(View.GONE);
        mRlRoot.setVisibility(View.GONE);
        findViewById(2131230970).setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        loadingAnimation.useHardwareAcceleration();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_animation_cache);
        ivFourthIcon.startAnimation(animation);
        ViewFadeHelper.play(animLayout);
        mLlClearParent.startAnimation(translateAnimation);
    }

    /**
     * 由缓存文件生成待清理列表
     */
    public final void fillSelectedItems(long cache, List<CleanFile> childs) {
        // Only a positive size clears and rebuilds the list; a null or empty file list leaves it
        // empty. Ids start at 10, so the third file gets id 12, and every item starts checked.
        if (cache > 0) {
            selectedItems.clear();
            if (childs == null || childs.isEmpty()) {
                return;
            }
            for (int i = 0; i < childs.size(); i++) {
                CleanItem item = new CleanItem(i + 10, 1, FileIconResolver.getIcon(childs.get(i).getPath()));
                item.setPath(childs.get(i).getPath());
                item.setSize(childs.get(i).getSize());
                item.setChecked(true);
                selectedItems.add(item);
            }
            return;
        }
    }


    /**
     * The parameter is ignored; mCacheSize is clamped to zero and then split into value and unit.
     */
    public final String[] getSize(long cache) {
        if (mCacheSize < 0) {
            mCacheSize = 0;
        }
        return FileSizeFormatter.splitSize(mCacheSize);
    }

    /**
     * Joins the value and unit from splitSize; any exception yields "0MB".
     */
    public final String toUnit(long cache) {
        try {
            String[] strings = FileSizeFormatter.splitSize(cache);
            return strings[0] + strings[1];
        } catch (Exception e) {
            return "0MB";
        }


    }

    /**
     * Static bridge used by openResultRunnable to open the result page.
     */
    public static void openResult(WeChatCleanActivity self) {
        self.diReAdSdkResultPage();
    }

    public static CacheItemView getCacheItem(WeChatCleanActivity self) {
        return self.cacheItem;
    }

    /**
     * tvClean starts disabled; onCreate or updateAudtCache enables it when there is cache to
     * clean.
     */
    public final void initView() {
        mRlRoot = (RelativeLayout) findViewById(2131231742);
        scrollview = (ScrollView) findViewById(2131231356);
        mRlTitleBar = (RelativeLayout) findViewById(2131232916);
        layoutCache = (RelativeLayout) findViewById(2131230822);
        cacheItem = (CacheItemView) findViewById(2131230929);
        transitionItemPic = (TransitionModuleItem) findViewById(2131233057);
        transitionItemMineral = (TransitionModuleItem) findViewById(2131233058);
        transitionItemNut = (TransitionModuleItem) findViewById(2131233055);
        transitionItemSugar = (TransitionModuleItem) findViewById(2131233056);
        transitionItemVitamin = (TransitionModuleItem) findViewById(2131233059);
        loadingAnimation = (LottieAnimationView) findViewById(2131233054);
        tvBack = (TextView) findViewById(2131232618);
        animLayout = (FrameLayout) findViewById(2131231138);
        mLlLoadingParent = (LinearLayout) findViewById(2131231714);
        mRlContent = (RelativeLayout) findViewById(2131232100);
        mLlClearParent = (LinearLayout) findViewById(2131231726);
        mTvScanTitle = (TextView) findViewById(2131232686);
        mTvFinish = (TextView) findViewById(2131232639);
        tvJunk = (TextView) findViewById(2131231021);
        mTvSizeUnit = (TextView) findViewById(2131232832);
        mTvScanFile = (TextView) findViewById(2131232663);
        ivScan = (ImageView) findViewById(2131231423);
        ivFirstIcon = (ImageView) findViewById(2131231447);
        ivSecondIcon = (ImageView) findViewById(2131231448);
        ivThirdIcon = (ImageView) findViewById(2131231449);
        ivFourthIcon = (ImageView) findViewById(2131231450);
        ivFifthIcon = (ImageView) findViewById(2131231451);
        tvClean = (TextView) findViewById(2131232749);
        tvClean.setEnabled(false);
    }

    public final void initAnimation() {
        // Slides mLlClearParent up from dp2px(35) pixels below into place over 500 ms, and
        // fillAfter keeps it at the end position.
        translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0.0f,
                Animation.ABSOLUTE,
                0.0f,
                Animation.ABSOLUTE,
                DensityUtils.dp2px(35f),
                Animation.ABSOLUTE,
                0f);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The runnable is stored in the field as it is posted, so onDestroy can remove it.
                handler.postDelayed(openResultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        openResult(WeChatCleanActivity.this);
                    }
                }, 2000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The cast needs the scan_slide_out resource to load as a TranslateAnimation, or it
        // throws; when it ends the scan icon is hidden, as it also is when the scan finishes.
        fadeAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.scan_slide_out);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivScan.clearAnimation();
                ivScan.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
