/*
 * Shows the result of a short-video cleanup scan and drives the clean itself. In onCreate it
 * either reuses the scan result already held in NewMainFragment.svCleanBean or starts its own
 * CleanScanner scan, whose onScanResult callbacks fill a SvCleanBean through putScanResult.
 * refreshCleanData turns the shared bean into the cache list, two TransitionModuleItem rows and
 * the size labels. A clean click hands cleanItems to the scanner; onCleanDone updates the shared
 * bean and plays the done animations, and the slide animation's end posts a delayed jump to
 * NewResultActivity. The shouldRefresh, isScanning and selectAll flags control when data is
 * reloaded and when cleaning is allowed.
 */
package com.gd.fdq.modules.shortvideo;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.Analytics2;
import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanItem;
import com.adsdk.core.CleanScanner;
import com.adsdk.core.CleanSizeTracker;
import com.common.DebugLog;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DialogHelper;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.ViewFadeHelper;
import com.gd.fdq.bean.SvCleanBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.view.CacheItemView;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.view.TransitionModuleItem;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoCleanAct extends AbstractBaseActivity implements CleanActionListener, TransitionModuleItem.CleanListener {

    public CacheItemView cacheItemView;
    /**
     * Page mode from the "sv_clean_type" extra: 11011 and 11012 pick the douyin or kuaishou fields
     * of the bean, and any other value uses the combined fields.
     */
    public int cleanType;
    /**
     * Size shown in the header and checked by onBackPressed; zero lets back leave without the
     * confirm dialog.
     */
    public long totalSize;
    /**
     * Size of the cleanable cache for the current mode; it is shown on the cache row, passed to
     * the result page and subtracted from the shared bean after a clean.
     */
    public long selectedSize;
    public CleanSizeTracker cacheStats;
    public CleanSizeTracker kuaishouStats;
    /**
     * When true, the next onResume calls refreshCleanData; it is set before opening a sub page so
     * returning reloads, and cleared during a clean so a resume does not rebuild the list
     * mid-clean.
     */
    public boolean shouldRefresh;
    /**
     * Counts onScanResult callbacks of this page's own scan, whatever their category, to tell when
     * the scan is complete.
     */
    public int fileTypeCount;
    public CleanScanner scanner;
    /**
     * True only while this page runs its own scan; both clean clicks show a wait toast instead of
     * cleaning.
     */
    public boolean isScanning;
    public RelativeLayout scanLayout;
    public RelativeLayout toolbarLayout;
    public TextView titleText;
    public SvCleanBean cleanBean;
    /**
     * Whether the cache row is checked; the row's bottom click cleans only while it is true.
     */
    public boolean selectAll;
    /**
     * Files handed to scanner.clean; refreshCleanData clears it and addCleanItems refills it from
     * the bean.
     */
    public ArrayList<CleanItem> cleanItems;
    public RelativeLayout resultLayout;
    public ScrollView scrollView;
    /**
     * Static, so every instance shares these two trackers; refreshCleanData replaces them on each
     * reload.
     */
    public static CleanSizeTracker savedVideoStats;
    public static CleanSizeTracker takenVideoStats;
    public TransitionModuleItem savedVideoView;
    public TransitionModuleItem takenVideoView;
    public FrameLayout contentFrame;
    public TextView totalSizeText;
    public TextView subtitleText;
    public LinearLayout contentLayout;
    public RelativeLayout bottomLayout;
    public LinearLayout slideLayout;
    public TextView hintText;
    public ImageView leftIcon;
    public ImageView middleIcon;
    public ImageView rightIcon;
    public ImageView checkIcon;
    public ImageView animatedIcon;
    public TextView cleanButton;
    public ImageView typeIcon;
    public LottieAnimationView lottieView;
    public TranslateAnimation slideAnimation;
    public TextView descText;
    /**
     * Static handler created with the class, which runs the delayed jump to the result page.
     */
    public static Handler mainHandler;
    /**
     * Kept so onDestroy can cancel the pending jump to the result page if the page closes during
     * the 2 second wait.
     */
    private Runnable resultRunnable;

    static {
        // Runs on first use of the class; a no-argument Handler binds to the calling thread's
        // Looper, normally the main thread here.
        ShortVideoCleanAct.savedVideoStats = new CleanSizeTracker();
        ShortVideoCleanAct.takenVideoStats = new CleanSizeTracker();
        ShortVideoCleanAct.mainHandler = new Handler();
    }

    /**
     * Starts with shouldRefresh true so the first onResume loads the data, unless onCreate clears
     * it to wait for its own scan.
     */
    public ShortVideoCleanAct() {
        super();
        this.cacheStats = new CleanSizeTracker();
        this.kuaishouStats = new CleanSizeTracker();
        this.shouldRefresh = true;
        this.fileTypeCount = 0;
        this.cleanItems = new ArrayList<>();
        this.selectAll = false;
    }

    /**
     * Opens the saved-video sub page with category 103 for the current mode; shouldRefresh makes
     * onResume reload sizes when the user comes back, since files may have been removed there.
     */
    @Override
    public void onCleanFirst() {
        this.shouldRefresh = true;
        DebugLog.log("M_SHORT_VIDEO_CLEAN", "/app/ShortVideoCleanAct: sv_to_photo");
        if (this.cleanType == 11011) {
            CleanShortVideoAct.launch(this, 11011, 103);
        } else if (this.cleanType == 11012) {
            CleanShortVideoAct.launch(this, 11012, 103);
        } else {
            CleanShortVideoAct.launch(this, 0, 103);
        }
        Analytics2.trackEvent("short_save_video_click");
    }

    /**
     * Starts MainActivity only when it is not already alive, so finishing this page never leaves
     * the user with no home screen to return to.
     */
    public final void returnToMain() {
        if (!MainActivity.activityAlive) {
            this.startActivity(new Intent(this, MainActivity.class));
        }
        this.finish();
    }

    /**
     * Opens the taken-video sub page; the category follows the mode, 105 for 11011, 106 for 11012
     * and 102 otherwise, matching the codes putScanResult stores those lists under.
     */
    @Override
    public void onCleanSecond() {
        this.shouldRefresh = true;
        DebugLog.log("M_SHORT_VIDEO_CLEAN", "/app/ShortVideoCleanAct: sv_to_video");
        if (this.cleanType == 11011) {
            CleanShortVideoAct.launch(this, 11011, 105);
        } else if (this.cleanType == 11012) {
            CleanShortVideoAct.launch(this, 11012, 106);
        } else {
            CleanShortVideoAct.launch(this, 0, 102);
        }
        Analytics2.trackEvent("short_shoot_video_click");
    }

    @Override
    public void onCleanThird() {
    }

    @Override
    public void onCleanFourth() {
    }

    @Override
    public void onCleanFifth() {
    }

    /**
     * Static entry used by the delayed runnable so it calls goToResultPage on the page instance it
     * captured.
     */
    public static void openResultPage(final ShortVideoCleanAct shortVideoCleanAct) {
        shortVideoCleanAct.goToResultPage();
    }

    /**
     * Rebuilds every list and label from NewMainFragment.svCleanBean, not from this.cleanBean, so
     * during this page's own scan nothing loads until onScanResult publishes the bean; a null
     * shared bean leaves the views unchanged. The trackers are replaced rather than cleared so no
     * earlier sizes add up twice.
     */
    public final void refreshCleanData() {
        this.cleanBean = NewMainFragment.svCleanBean;
        if (this.cleanBean == null) {
            return;
        }
        this.cleanItems.clear();
        this.cacheStats = new CleanSizeTracker();
        this.kuaishouStats = new CleanSizeTracker();
        savedVideoStats = new CleanSizeTracker();
        takenVideoStats = new CleanSizeTracker();
        this.cleanBean.getHandTotalSize();
        // Single-app mode: the totals and cache come only from that app's fields, and the
        // taken-video row shows that app's own taken list.
        if (this.cleanType == 11011) {
            this.totalSize = this.cleanBean.getDouyinTotalSize();
            this.selectedSize = this.cleanBean.getDouyinSize();
            this.cacheStats.addSize(this.cleanBean.getDouyinSize());
            this.cacheStats.addItems(this.cleanBean.getDouyinItems());
            if (this.cleanBean.getDouyinSize() > 0L) {
                this.addCleanItems(this.cleanBean.getDouyinSize(), this.cleanBean.getDouyinItems());
            }
            takenVideoStats.addItems(this.cleanBean.getDouyinVideoTakenItems());
            takenVideoStats.addSize(this.cleanBean.getDouyinVideoTakenSize());
            this.takenVideoView.setListData(this.cleanBean.getDouyinVideoTakenItems());
            this.takenVideoView.setSoftCacheSize(FileSizeFormatter.formatShort(this.cleanBean.getDouyinVideoTakenSize()));
            this.takenVideoView.setCleanListener(this);
            if (this.cleanBean.getDouyinVideoTakenSize() > 0L) {
                this.takenVideoView.setVisibility(View.VISIBLE);
            } else {
                this.takenVideoView.setVisibility(View.GONE);
            }
        } else if (this.cleanType == 11012) {
            this.totalSize = this.cleanBean.getKuaishouTotalSize();
            this.selectedSize = this.cleanBean.getKuaishouSize();
            this.kuaishouStats.addSize(this.cleanBean.getKuaishouSize());
            this.kuaishouStats.addItems(this.cleanBean.getKuaishouItems());
            if (this.cleanBean.getKuaishouSize() >= 0L) {
                this.addCleanItems(this.cleanBean.getKuaishouSize(), this.cleanBean.getKuaishouItems());
            }
            takenVideoStats.addItems(this.cleanBean.getKuaishouVideoTakenItems());
            takenVideoStats.addSize(this.cleanBean.getKuaishouVideoTakenSize());
            this.takenVideoView.setListData(this.cleanBean.getKuaishouVideoTakenItems());
            this.takenVideoView.setSoftCacheSize(FileSizeFormatter.formatShort(this.cleanBean.getKuaishouVideoTakenSize()));
            this.takenVideoView.setCleanListener(this);
            if (this.cleanBean.getKuaishouVideoTakenSize() > 0L) {
                this.takenVideoView.setVisibility(View.VISIBLE);
            } else {
                this.takenVideoView.setVisibility(View.GONE);
            }
        } else {
            this.totalSize = this.cleanBean.getTotalSize();
            this.selectedSize = this.cleanBean.getCacheSize();
            this.cacheStats.addSize(this.cleanBean.getDouyinSize());
            this.cacheStats.addItems(this.cleanBean.getDouyinItems());
            if (this.cleanBean.getDouyinSize() > 0L) {
                this.addCleanItems(this.cleanBean.getDouyinSize(), this.cleanBean.getDouyinItems());
            }
            this.kuaishouStats.addSize(this.cleanBean.getKuaishouSize());
            this.kuaishouStats.addItems(this.cleanBean.getKuaishouItems());
            if (this.cleanBean.getKuaishouSize() >= 0L) {
                this.addCleanItems(this.cleanBean.getKuaishouSize(), this.cleanBean.getKuaishouItems());
            }
            takenVideoStats.addItems(this.cleanBean.getVideoTakeItems());
            takenVideoStats.addSize(this.cleanBean.getVideoTakeSize());
            this.takenVideoView.setListData(this.cleanBean.getVideoTakeItems());
            this.takenVideoView.setSoftCacheSize(FileSizeFormatter.formatShort(this.cleanBean.getVideoTakeSize()));
            this.takenVideoView.setCleanListener(this);
            if (this.cleanBean.getVideoTakeSize() > 0L) {
                this.takenVideoView.setVisibility(View.VISIBLE);
            } else {
                this.takenVideoView.setVisibility(View.GONE);
            }
        }
        // The saved-video row is filled the same way in every mode.
        savedVideoStats.addItems(this.cleanBean.getVideoSavedItems());
        savedVideoStats.addSize(this.cleanBean.getVideoSavedSize());
        this.savedVideoView.setListData(this.cleanBean.getVideoSavedItems());
        this.savedVideoView.setSoftCacheSize(FileSizeFormatter.formatShort(this.cleanBean.getVideoSavedSize()));
        this.savedVideoView.setCleanListener(this);
        if (this.cleanBean.getVideoSavedSize() > 0L) {
            this.savedVideoView.setVisibility(View.VISIBLE);
        } else {
            this.savedVideoView.setVisibility(View.GONE);
        }
        // A positive cache size shows the row and button and checks the row; with zero both are
        // hidden and disabled, so no empty clean can start.
        if (this.selectedSize > 0L) {
            this.cacheItemView.setVisibility(View.VISIBLE);
            this.cleanButton.setVisibility(View.VISIBLE);
            this.cleanButton.setEnabled(true);
            this.selectAll = true;
            this.cacheItemView.setCacheSelect(true);
        } else {
            this.cacheItemView.setVisibility(View.GONE);
            this.cleanButton.setVisibility(View.GONE);
            this.cleanButton.setEnabled(false);
        }
        this.cacheItemView.setTotalSize(this.formatSize(this.selectedSize));
        this.totalSizeText.setText(FileSizeFormatter.format(this.totalSize));
    }

    /**
     * Logs the back click for the two single-app modes, then leaves at once when nothing is left,
     * or asks first when totalSize is above zero; of the dialog's two callbacks the first does
     * nothing and keeps the page, the second returns to the home screen.
     */
    @Override
    public void onBackPressed() {
        if (this.cleanType == 11011) {
            Analytics2.trackEventWithParams("page_click_btn", Pair.create("features_return_result_page_bnt_click", "shake_sound_scan_return"));
        } else if (this.cleanType == 11012) {
            Analytics2.trackEventWithParams("page_click_btn", Pair.create("features_return_result_page_bnt_click", "fast_hand_scan_return"));
        }
        if (this.totalSize == 0L) {
            this.returnToMain();
        } else {
            DialogHelper.showConfirmDialog(this, 2131165572, "还有<font color=#E42D15>" + FileSizeFormatter.format(this.totalSize) + "</font>视频未处理，是否继续处理，释放本地空间？", new Runnable() {
                @Override
                public void run() {
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ShortVideoCleanAct.this.returnToMain();
                }
            });
        }
    }

    /**
     * Views and the slide animation must be set up before the mode is read, since the mode
     * branches write to titleText, typeIcon and descText. If MainActivity is alive its scan result
     * is reused and onResume will show it; otherwise the page scans by itself with refreshing and
     * cleaning off until onScanResult sees every category.
     */
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427403);
        this.initViews();
        this.startSlideAnimation();
        this.cleanType = this.getIntent().getIntExtra("sv_clean_type", 0);
        if (this.cleanType == 11011) {
            this.titleText.setText("抖音专清");
            this.typeIcon.setImageResource(2131165319);
            this.descText.setText("定期清理抖音  节省更多空间");
            Analytics2.trackEventWithParams("page_show", Pair.create("shake", "抖音扫描结果页"));
        } else if (this.cleanType == 11012) {
            this.titleText.setText("快手专清");
            this.typeIcon.setImageResource(2131165327);
            this.descText.setText("定期清理快手  节省更多空间");
            Analytics2.trackEventWithParams("page_show", Pair.create("fast", "快手扫描结果页"));
        } else {
            this.titleText.setText("短视频专清");
            this.descText.setText("定期清理短视频  节省更多空间");
        }
        // The scanner is created in both cases because cleaning also goes through it, and it
        // reports back to this page as the CleanActionListener.
        this.scanner = new CleanScanner(this);
        if (MainActivity.activityAlive) {
            this.selectAll = true;
            this.cleanButton.setEnabled(true);
            this.cleanBean = NewMainFragment.svCleanBean;
        } else {
            this.selectAll = false;
            this.shouldRefresh = false;
            this.isScanning = true;
            this.cleanButton.setEnabled(false);
            this.cleanBean = new SvCleanBean();
            if (this.cleanType == 11011) {
                this.scanner.scanDouyin(this);
            } else if (this.cleanType == 11012) {
                this.scanner.scanKuaishou(this);
            } else {
                this.scanner.scanAll(this);
            }
        }
        this.bindListeners();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancels the pending result-page jump so it cannot start an activity or touch views after
     * this page is gone.
     */
    @Override
    public void onDestroy() {
        if (this.resultRunnable != null) {
            ShortVideoCleanAct.mainHandler.removeCallbacks(this.resultRunnable);
        }
        super.onDestroy();
    }

    /**
     * Reloads only once per shouldRefresh request and then clears the flag, so plain resumes keep
     * the current list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.shouldRefresh) {
            this.refreshCleanData();
            this.shouldRefresh = false;
        }
    }

    /**
     * Wires the cache row and clean button to the same clean path; the button relies on its
     * enabled state for the selection check, while the row's click checks selectAll itself.
     */
    public final void bindListeners() {
        this.cacheItemView.setClickInterface(new CacheItemView.TvClickInterface() {
            @Override
            public void onClickBottom() {
                if (!ShortVideoCleanAct.this.isScanning) {
                    if (!ShortVideoCleanAct.this.selectAll) {
                        return;
                    }
                    Analytics2.trackEvent("short_one_clean_click");
                    ShortVideoCleanAct.this.shouldRefresh = false;
                    ShortVideoCleanAct.this.scanner.clean(ShortVideoCleanAct.this.cleanItems);
                    DebugLog.log("M_SHORT_VIDEO_CLEAN", "/app/ShortVideoCleanAct: sv_to_allclean");
                } else {
                    ToastUtil.show("请耐心等待扫描完成呦");
                }
            }
        });
        this.cacheItemView.setOnIvSelectClickListener(new CacheItemView.OnIvSelectClickListener() {
            @Override
            public void onSelectClick() {
                // Deselecting also disables the clean button. The row's own bottom click also
                // checks selectAll.
                ShortVideoCleanAct.this.selectAll = !ShortVideoCleanAct.this.selectAll;
                ShortVideoCleanAct.getCacheItemView(ShortVideoCleanAct.this).setCacheSelect(ShortVideoCleanAct.this.selectAll);
                ShortVideoCleanAct.this.cleanButton.setEnabled(ShortVideoCleanAct.this.selectAll);
            }
        });
        this.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (ShortVideoCleanAct.this.cleanType == 11011) {
                    Analytics2.trackEventWithParams("page_click_btn", Pair.create("features_return_result_page_bnt_click", "shake_sound_scan_result_one_clear"));
                } else if (ShortVideoCleanAct.this.cleanType == 11012) {
                    Analytics2.trackEventWithParams("page_click_btn", Pair.create("features_return_result_page_bnt_click", "fast_hand_scan_result_one_clear"));
                }
                if (!ShortVideoCleanAct.this.isScanning) {
                    Analytics2.trackEvent("short_one_clean_click");
                    ShortVideoCleanAct.this.shouldRefresh = false;
                    ShortVideoCleanAct.this.scanner.clean(ShortVideoCleanAct.this.cleanItems);
                    DebugLog.log("M_SHORT_VIDEO_CLEAN", "/app/ShortVideoCleanAct: sv_to_allclean");
                } else {
                    ToastUtil.show("请耐心等待扫描完成呦");
                }
            }
        });
        this.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ShortVideoCleanAct.this.onBackPressed();
            }
        });
        // Called for its side effect of clamping a negative selectedSize to zero; the returned
        // parts are not used here.
        this.getSizeParts(0L);
    }

    /**
     * Looks up every view this page uses; the clean button starts disabled until onCreate or
     * refreshCleanData decides whether cleaning is allowed.
     */
    public final void initViews() {
        this.resultLayout = (RelativeLayout) this.findViewById(2131231742);
        this.scrollView = (ScrollView) this.findViewById(2131231356);
        this.lottieView = ((LottieAnimationView) this.findViewById(2131232174));
        this.cacheItemView = (CacheItemView) this.findViewById(2131230929);
        this.savedVideoView = (TransitionModuleItem) this.findViewById(2131232175);
        this.takenVideoView = (TransitionModuleItem) this.findViewById(2131232176);
        this.scanLayout = (RelativeLayout) this.findViewById(2131232916);
        this.toolbarLayout = (RelativeLayout) this.findViewById(2131230822);
        this.titleText = (TextView) this.findViewById(2131232618);
        this.contentFrame = ((FrameLayout) this.findViewById(2131231138));
        this.contentLayout = (LinearLayout) this.findViewById(2131231714);
        this.bottomLayout = (RelativeLayout) this.findViewById(2131232100);
        this.totalSizeText = ((TextView) this.findViewById(2131231021));
        this.subtitleText = (TextView) this.findViewById(2131232832);
        this.slideLayout = (LinearLayout) this.findViewById(2131231726);
        this.hintText = ((TextView) this.findViewById(2131232663));
        this.leftIcon = ((ImageView) this.findViewById(2131231423));
        this.typeIcon = ((ImageView) this.findViewById(2131231447));
        this.middleIcon = ((ImageView) this.findViewById(2131231448));
        this.rightIcon = ((ImageView) this.findViewById(2131231449));
        this.animatedIcon = ((ImageView) this.findViewById(2131231450));
        this.checkIcon = ((ImageView) this.findViewById(2131231451));
        (this.cleanButton = (TextView) this.findViewById(2131232749)).setEnabled(false);
        this.descText = ((TextView) this.findViewById(2131232633));
    }

    /**
     * Starts the result page with a type code for the single-app modes (9 or 11, none in combined
     * mode) and the cleaned size, then restores the list views hidden by onCleanDone and reloads
     * the now reduced data.
     */
    public final void goToResultPage() {
        final Intent intent = new Intent(this, NewResultActivity.class);
        if (this.cleanType == 11011) {
            intent.putExtra("type", 9);
        } else if (this.cleanType == 11012) {
            intent.putExtra("type", 11);
        }
        intent.putExtra("title", "短视频专清");
        intent.putExtra("typeData", this.formatSize(this.selectedSize));
        this.startActivity(intent);
        this.scrollView.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.VISIBLE);
        // Hides the done-animation container that onCleanDone made visible.
        this.findViewById(2131230967).setVisibility(View.GONE);
        this.refreshCleanData();
    }

    /**
     * Only prepares the animation; onCleanDone starts it. It moves the view from 35dp below its
     * place up to its place over 500 ms, and fill-after keeps it there.
     */
    public final void startSlideAnimation() {
        (this.slideAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0, DensityUtils.dpToPx(35.0f), 0, 0.0f)).setFillAfter(true);
        this.slideAnimation.setDuration(500L);
        this.slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                // The result page opens 2 seconds after the slide ends, and the runnable is stored
                // so onDestroy can remove it.
                ShortVideoCleanAct.mainHandler.postDelayed(ShortVideoCleanAct.this.resultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ShortVideoCleanAct.openResultPage(ShortVideoCleanAct.this);
                    }
                }, 2000L);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationStart(final Animation animation) {
            }
        });
    }

    /**
     * Clamps selectedSize to zero first, so a negative value from repeated subtraction never
     * reaches the formatter; the argument is not read.
     */
    public final String[] getSizeParts(final long n) {
        if (this.selectedSize < 0L) {
            this.selectedSize = 0L;
        }
        return FileSizeFormatter.split(this.selectedSize);
    }

    /**
     * Ignores callbacks after the activity is no longer valid. Each callback adds one category to
     * the bean; single-app scans need 3 callbacks and the combined scan needs 4, e.g. mode 11011
     * finishes on the third call, after which the bean is published as the shared result and
     * shown.
     */
    @Override
    public void onScanResult(final int n, final long size, List<CleanFile> arrayList) {
        if (ActivityStateUtils.isActivityInvalid(this)) {
            return;
        }
        ++this.fileTypeCount;
        putScanResult(this.cleanBean, n, size, arrayList);
        DebugLog.log("M_SHORT_VIDEO_CLEAN", "fileTypeCount= " + this.fileTypeCount);
        int fileTypeCount;
        if (this.cleanType == 11011 || this.cleanType == 11012) {
            fileTypeCount = 3;
        } else {
            fileTypeCount = 4;
        }
        if (this.fileTypeCount >= fileTypeCount) {
            this.isScanning = false;
            NewMainFragment.svCleanBean = this.cleanBean;
            this.refreshCleanData();
        }
    }

    /**
     * Writes one scan category into the bean, adding its size to the running totals. The page's
     * own scan and the home screen's scan (into NewMainFragment.svCleanBean) both go through here.
     */
    public static void putScanResult(final SvCleanBean cleanBean, final int n, final long size, final List<CleanFile> arrayList) {
        // Unknown codes change nothing. Example: 100 with 50 and 101 with 30 give cacheSize 80,
        // totalSize 80, douyin total 50 and kuaishou total 30; then 103 with 20 gives totalSize
        // 100, douyin total 70 and kuaishou total 50.
        switch (n) {
            default: {
                break;
            }
            // Cache categories count toward cacheSize, which the combined page cleans, while the
            // per-app size is set rather than added, so a repeated callback replaces it.
            case 100: {
                cleanBean.setCacheSize(cleanBean.getCacheSize() + size);
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setDouyinTotalSize(cleanBean.getDouyinTotalSize() + size);
                cleanBean.setDouyinSize(size);
                cleanBean.setDouyinItems(arrayList);
                break;
            }
            case 101: {
                cleanBean.setCacheSize(cleanBean.getCacheSize() + size);
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setKuaishouTotalSize(cleanBean.getKuaishouTotalSize() + size);
                cleanBean.setKuaishouSize(size);
                cleanBean.setKuaishouItems(arrayList);
                break;
            }
            case 106: {
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setKuaishouTotalSize(cleanBean.getKuaishouTotalSize() + size);
                cleanBean.setKuaishouVideoTakenItems(arrayList);
                cleanBean.setKuaishouVideoTakenSize(size);
                break;
            }
            case 105: {
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setDouyinTotalSize(cleanBean.getDouyinTotalSize() + size);
                cleanBean.setDouyinVideoTakenItems(arrayList);
                cleanBean.setDouyinVideoTakenSize(size);
                break;
            }
            case 103: {
                // The saved videos of both apps show on either app's page, so both totals take them.
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setDouyinTotalSize(cleanBean.getDouyinTotalSize() + size);
                cleanBean.setKuaishouTotalSize(cleanBean.getKuaishouTotalSize() + size);
                cleanBean.setVideoSavedItems(arrayList);
                cleanBean.setVideoSavedSize(size);
                break;
            }
            // The combined taken-video list counts only toward the overall total, not toward
            // either app's total.
            case 102: {
                cleanBean.setTotalSize(cleanBean.getTotalSize() + size);
                cleanBean.setVideoTakeItems(arrayList);
                cleanBean.setVideoTakeSize(size);
                break;
            }
        }
    }

    /**
     * Takes the cleaned size out of the shared bean so the home screen and later reloads show what
     * is left. With MainActivity alive it subtracts from the shared bean's own values; otherwise
     * it starts from this page's scan bean, e.g. douyinSize 50 minus selectedSize 50 stores 0.
     * Then it swaps the list for the full-height done animation, whose slide leads to the result
     * page.
     */
    @Override
    public void onCleanDone(List<CleanItem> arrayList) {
        if (MainActivity.activityAlive) {
            NewMainFragment.emojiSizeTotal = NewMainFragment.emojiSizeTotal + this.selectedSize;
            if (this.cleanBean != null && NewMainFragment.svCleanBean != null) {
                if (this.cleanType == 11011) {
                    NewMainFragment.svCleanBean.setDouyinTotalSize(NewMainFragment.svCleanBean.getDouyinTotalSize() - this.selectedSize);
                    NewMainFragment.svCleanBean.setDouyinSize(NewMainFragment.svCleanBean.getDouyinSize() - this.selectedSize);
                } else if (this.cleanType == 11012) {
                    NewMainFragment.svCleanBean.setKuaishouTotalSize(NewMainFragment.svCleanBean.getKuaishouTotalSize() - this.selectedSize);
                    NewMainFragment.svCleanBean.setKuaishouSize(NewMainFragment.svCleanBean.getKuaishouSize() - this.selectedSize);
                } else {
                    NewMainFragment.svCleanBean.setTotalSize(NewMainFragment.svCleanBean.getTotalSize() - this.selectedSize);
                    NewMainFragment.svCleanBean.setCacheSize(NewMainFragment.svCleanBean.getCacheSize() - this.selectedSize);
                }
            }
        } else if (this.cleanBean != null && NewMainFragment.svCleanBean != null) {
            if (this.cleanType == 11011) {
                NewMainFragment.svCleanBean.setDouyinTotalSize(this.cleanBean.getDouyinTotalSize() - this.selectedSize);
                NewMainFragment.svCleanBean.setDouyinSize(this.cleanBean.getDouyinSize() - this.selectedSize);
            } else if (this.cleanType == 11012) {
                NewMainFragment.svCleanBean.setKuaishouTotalSize(this.cleanBean.getKuaishouTotalSize() - this.selectedSize);
                NewMainFragment.svCleanBean.setKuaishouSize(this.cleanBean.getKuaishouSize() - this.selectedSize);
            } else {
                NewMainFragment.svCleanBean.setTotalSize(this.cleanBean.getTotalSize() - this.selectedSize);
                NewMainFragment.svCleanBean.setCacheSize(this.cleanBean.getCacheSize() - this.selectedSize);
            }
        }
        Analytics2.trackEvent("short_animation_page_show");
        this.hintText.setVisibility(View.GONE);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentFrame.getLayoutParams();
        // -1 is MATCH_PARENT, so the animation frame fills the screen while the list is hidden.
        layoutParams.height = -1;
        this.contentFrame.setLayoutParams(layoutParams);
        this.scrollView.setVisibility(View.GONE);
        this.resultLayout.setVisibility(View.GONE);
        this.findViewById(2131230967).setVisibility(View.VISIBLE);
        this.lottieView.playAnimation();
        this.lottieView.useHardwareAcceleration();
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, com.gd.fdq.R.anim.scan_animation_cache);
        this.animatedIcon.startAnimation(loadAnimation);
        ViewFadeHelper.fadeIn(this.contentFrame);
        this.slideLayout.startAnimation(this.slideAnimation);
    }

    /**
     * Turns each file into a selected CleanItem with ids counting up from 10 and an icon from its
     * path; a non-positive size, a null list or an empty list adds nothing.
     */
    public final void addCleanItems(final long n, final List<CleanFile> list) {
        if (n <= 0L || list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            final CleanItem item = new CleanItem(i + 10, 1, FileIconResolver.resolveIcon(list.get(i).getPath()));
            item.setPath(list.get(i).getPath());
            item.setSize(list.get(i).getSize());
            item.setSelected(true);
            this.cleanItems.add(item);
        }
    }

    /**
     * Joins the number and unit parts from FileSizeFormatter.split; any exception there gives
     * "0MB" instead of crashing a label.
     */
    public final String formatSize(final long n) {
        try {
            final String[] split = FileSizeFormatter.split(n);
            return split[0] + split[1];
        } catch (Exception ex) {
            return "0MB";
        }
    }

    /**
     * Static accessor used by the selection listener to reach the cache row.
     */
    public static CacheItemView getCacheItemView(final ShortVideoCleanAct shortVideoCleanAct) {
        return shortVideoCleanAct.cacheItemView;
    }
}
