/*
 * Drives a two-tab video compression screen and compresses a list of videos one after another.
 * onCreate binds the views and the pager, then the screen waits for a bus event of type 1, which
 * calls restartCompress. compressNext starts one VideoCompressor job for each item of the static
 * VideoCompressFrag.items list; on each success it stores a record, advances currentIndex and
 * starts the next job. The screen switches among three layouts (initial tabs, compressing,
 * result), and both the back handling and the action button pick their action from the visible
 * layout or the button's text. The cancelled and allDone flags are shared by the stop dialog and
 * the job callbacks, so callbacks that arrive after a stop leave the screen alone.
 */
package com.gd.fdq.modules.videocompress;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.adapter.FragmentAdapter;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.result.NewResultActivity;
import com.gd.fdq.view.DonutProgress;
import com.adsdk.core.Analytics2;
import com.core.BusEvent;
import com.core.BusManager;
import com.core.CompressRecord;
import com.core.DbHelper;
import com.core.DialogBuilder;
import com.adsdk.core.DialogHelper;
import com.core.FormatFactory;
import com.adsdk.core.GlobalData;
import com.adsdk.core.PhotoItem;
import com.core.Statistics;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.ToastUtil2;
import com.core.VideoCompressor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stays registered on the bus from onCreate until onDestroy, so bus events can start a run at any
 * time in between.
 */
public class VideoCompressAct extends AbstractBaseActivity {
    /**
     * Intent extra key read in onCreate. A value of 0 opens the first tab and 1 opens the second,
     * and the value is passed straight to setCurrentItem.
     */
    public static String EXTRA_LABEL = "label";

    private ImageView stopIcon, checkIcon;
    private Toolbar toolbar;
    private TextView headerText;
    private MenuItem aboutItem, sortItem;
    private int initialTab = 0;
    // 初始界面
    private LinearLayout initialLayout;
    // tabs
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Titles match the fragments by index: index 0 holds the VIDEO_CAN_PRESS fragment and index 1
     * the VIDEO_COMPRESSED one.
     */
    private String[] tabTitles = {"可压缩", "已压缩"};
    private List<Fragment> fragments = new ArrayList<>();
    // 进度界面
    private RelativeLayout progressLayout;
    // 压缩中信息
    private LinearLayout extraLayout;
    private ProgressBar progressBar;
    private TextView actionButton;
    private RelativeLayout compressingLayout;
    private RelativeLayout bottomLayout;
    // 压缩中界面
    private ImageView spinner;
    private View placeholderView;
    private DonutProgress donutProgress;
    private ImageView thumbnailView;
    private TextView percentText;
    // 压缩结束界面
    private LinearLayout resultLayout;
    private ImageView statusIcon;
    private TextView summaryText, hintText;
    private Animation spinAnimation;

    /**
     * Set once the options menu is inflated. resetViews first runs during onCreate, while
     * aboutItem and sortItem are still null, so it checks this flag before touching them.
     */
    private boolean menuCreated = false;

    /**
     * Index into VideoCompressFrag.items of the video being compressed. It also equals the number
     * of videos already finished, which updateProgress counts as completed shares.
     */
    public int currentIndex = 0;
    /**
     * Item count taken when a run starts and used as the divisor for the overall percentage.
     * restartCompress returns before a run starts when the list is empty, so a run always has a
     * non-zero count.
     */
    private int totalCount;
    /**
     * Count of compressible videos, reported from outside through setPendingCount. A positive
     * value makes back on the initial screen ask before leaving.
     */
    private int pendingCount;
    /**
     * True once the last item has succeeded. After that, confirming the stop dialog does nothing.
     */
    public boolean allDone = false;
    /**
     * Set by the stop dialog. compressNext, onSuccess, onProgress and showCompressDone all check
     * it, so success and progress reports that arrive after a stop change nothing.
     */
    private boolean cancelled;
    /**
     * The running job. Each compressNext call replaces it, so cancelling it always targets the
     * video currently being compressed.
     */
    private VideoCompressor.CompressJob compressJob;
    /**
     * Total size read from VideoCompressFrag when a run completes. showCompressDone sets it and
     * the done button reuses it for the result screen, so its value comes from the last finished
     * run.
     */
    private long originalSize;
    /**
     * Database handle obtained once, when the class loads. onSuccess writes one CompressRecord
     * into it for each finished video.
     */
    public static SQLiteDatabase database = DbHelper.getDatabase();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress);
        // 接收第一个可压缩则标记0，已压缩则标记1
        initialTab = getIntent().getIntExtra(EXTRA_LABEL, 0);
        // 注册EventBus接收观察者
        if (!BusManager.getDefault().isRegistered(this)) {
            // The check prevents a second registration on the bus; onDestroy removes the
            // registration.
            BusManager.getDefault().register(this);
        }
        // Views must be bound first, because the listeners, the animation and the pager setup all
        // read the fields filled here. resetViews comes last and shows the initial layout.
        this.bindViews();
        this.setListeners();
        initAnimation();
        this.initFragments();
        resetViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_compress, menu);
        aboutItem = menu.findItem(R.id.menu_item_about);
        sortItem = menu.findItem(R.id.menu_item_paixu);
        menuCreated = true;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each choice logs to both trackers. The sort choices post BusEvent 13 (by size) or 12 (by
        // time) for any subscriber. Returning true for every item, unknown ones included, marks
        // the selection as handled.
        switch (item.getItemId()) {
            case R.id.menu_item_about:
                Analytics2.trackEvent("gth_click");
                Statistics.log("M_VIDEO_COMPRESS", "menu_item_about");
                startActivity(new Intent(this, VideoPressAboutAct.class));
                break;
            case R.id.menu_item_paixu:
                Analytics2.trackEvent("px_click");
                Statistics.log("M_VIDEO_COMPRESS", "menu_item_paixu");
                break;
            case R.id.menu_paixu_by_size:
                Analytics2.trackEvent("adxpx_click");
                Statistics.log("M_VIDEO_COMPRESS", "menu_paixu_by_size");
                BusManager.getDefault().post(new BusEvent(13));
                break;
            case R.id.menu_paixu_by_time:
                Analytics2.trackEvent("asjpx_click");
                Statistics.log("M_VIDEO_COMPRESS", "menu_paixu_by_time");
                BusManager.getDefault().post(new BusEvent(12));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 初始化tab
     */
    private void initFragments() {
        setupViewPager();
    }

    /**
     * 初始化ViewPager、TabLayout
     */
    private void setupViewPager() {
        // Both tabs use the same fragment class and are told apart only by the ordinal of their
        // PhotoItem category.
        fragments.add(VideoCompressFrag.newInstance(PhotoItem.Category.VIDEO_CAN_PRESS.ordinal()));
        fragments.add(VideoCompressFrag.newInstance(PhotoItem.Category.VIDEO_COMPRESSED.ordinal()));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);

        // Selecting page 0 while the pager is already on page 0 does not report a page change, so
        // the first tab's show event is logged here instead.
        if (initialTab == 0) {
            Analytics2.trackEvent("can_compression_page_show");
        }
        // Only onPageSelected does any work: it logs which tab became visible. The scroll
        // callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        Analytics2.trackEvent("can_compression_page_show");
                        break;
                    case 1:
                        Analytics2.trackEvent("already_compression_page_show");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Passing false jumps without animation. When initialTab is 1, this also reaches
        // onPageSelected(1) through the listener above.
        viewPager.setCurrentItem(initialTab, false);
        if (initialTab == 0) {
            Statistics.log("M_VIDEO_COMPRESS", "video_press_0");
        }
        // 设置预加载类别数量。
        viewPager.setOffscreenPageLimit(2);

        resetViews();
    }

    private void initAnimation() {
        // The rotation is loaded once and reused each time the spinner starts. The linear
        // interpolator keeps the spin at a constant speed.
        spinAnimation = AnimationUtils.loadAnimation(this, R.anim.public_rotate_loading);
        spinAnimation.setInterpolator(new LinearInterpolator());
    }


    /**
     * 展示开始压缩布局
     */
    private void showCompressingView() {
        // Uses the menu items directly, so the options menu must exist before a run starts. The
        // menu is hidden here so it cannot be used during a run.
        aboutItem.setVisible(false);
        sortItem.setVisible(false);
        stopIcon.setVisibility(View.GONE);
        checkIcon.setVisibility(View.VISIBLE);
        initialLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        compressingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        // Clearing first makes the rotation start over if an earlier run left it attached.
        spinner.clearAnimation();
        spinner.startAnimation(spinAnimation);
        // The action button's click handler matches this exact label to open the stop dialog.
        actionButton.setText("停止压缩");
    }

    /**
     * 恢复初始状态
     */
    private void resetViews() {
        if (menuCreated) {
            aboutItem.setVisible(true);
            sortItem.setVisible(true);
        }
        // Returns to the initial tabs. The progress values stay where they were until
        // restartCompress sets them back to zero.
        stopIcon.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.GONE);
        spinner.clearAnimation();
        initialLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        compressingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * 退出页面
     */
    private void handleBack() {
        // Back depends on the screen: the initial layout leaves the page, the compressing layout
        // asks whether to stop, and the result layout returns to the tabs.
        if (initialLayout.getVisibility() == View.VISIBLE) {
            if (pendingCount > 0) { // 初始界面弹出对话框
                // The positive handler is empty, so that choice keeps the user on the page; only
                // the negative choice finishes the activity.
                DialogHelper.showConfirm(this, R.drawable.quit_confirm,
                        "还有"+"<font color=#E42D15>"+pendingCount+"个</font>"+"视频可压缩，是否继续压缩释放本地空间？", new DialogHelper.PositiveClickListener() {
                            @Override
                            public void onPositBtnClick() {

                            }
                        }, new DialogHelper.NegativeClickListener() {
                            @Override
                            public void onNegativeBtnClick() {
                                VideoCompressAct.this.finish();
                            }
                        });
            } else {
                this.finish();
            }
            return;
        }
        // 显示停止压缩的确认对话框
        if (compressingLayout.getVisibility() == View.VISIBLE) {
            showStopDialog();
            // 事件埋点。
            Analytics2.trackEvent("yszfh_click");
            return;
        }
        // 显示压缩结束恢复初始界面
        if (resultLayout.getVisibility() == View.VISIBLE) {
            // The button text tells success from failure: the done label is set by
            // showCompressDone and the back label by showFailed.
            String actionText = actionButton.getText().toString();
            if ("完成".equals(actionText)) {
                Analytics2.trackEvent("yswc_click");
            } else if ("返回".equals(actionText)) {
                Analytics2.trackEvent("tzysfh_click");
            }
            // Unlike the done button, back here does not open the result screen. It only resets
            // the views, selects the compressed tab and posts BusEvent 11.
            if (viewPager != null) {
                resetViews();
                viewPager.setCurrentItem(1);
                BusManager.getDefault().post(new BusEvent(11));
            }
        }
    }

    /**
     * Asks before stopping a run. The positive button confirms the stop and the negative button
     * only logs.
     */
    private void showStopDialog() {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle("停止压缩");
        builder.setNegativeText("继续压缩");
        builder.setPositiveText("确认停止");
        builder.setMessage(Html.fromHtml("停止后，下次压缩将<font color=#38CB8F>从零开始</font>，确认停止本次压缩？"));
        builder.setPositiveListener(new DialogBuilder.PositiveListener() {
            @Override
            public void onClick(View v) {
                // 停止压缩线程。
                Analytics2.trackEvent("qrtz_click");
                // Once the last video has finished, confirming has no effect. Otherwise the flag
                // is set before the job is cancelled, so any callback still in flight sees it, and
                // the listener is detached so the job can no longer call back into this screen.
                if (!allDone) {
                    cancelled = true;
                    if (compressJob != null) {
                        compressJob.cancel(false);
                        compressJob.setListener(null);
                        compressJob = null;
                    }
                    // Type 0 selects the failure text for a run the user cancelled.
                    showFailed(0);
                }
            }
        });
        builder.setNegativeListener(new DialogBuilder.NegativeListener() {
            @Override
            public void onClick(View v) {
                Analytics2.trackEvent("jxys_click");
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar navigation arrow.
        this.handleBack();
    }

    @Override
    public void onDestroy() {
        // 注销EventBus观察者
        if (BusManager.getDefault().isRegistered(this)) {
            BusManager.getDefault().unregister(this);
        }
        // items is a static list shared with VideoCompressFrag, so emptying it here keeps it from
        // outliving this activity.
        if (VideoCompressFrag.items != null && VideoCompressFrag.items.size() > 0) {
            VideoCompressFrag.items.clear();
        }
        // Detaching the listener after cancelling keeps a late callback from reaching views of a
        // destroyed activity.
        if (compressJob != null) {
            compressJob.cancel(false);
            compressJob.setListener(null);
            compressJob = null;
        }
        super.onDestroy();
    }

    private void bindViews() {
        // 顶部。
        stopIcon = findViewById(R.id.stop_icon);
        checkIcon = findViewById(R.id.check_icon);
        placeholderView = findViewById(R.id.placeholder_view);
        toolbar = findViewById(R.id.toolbar);
        headerText = findViewById(R.id.header_text);

        // 初始界面。
        initialLayout = findViewById(R.id.initial_layout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // 开始压缩界面。
        progressLayout = findViewById(R.id.progress_layout);

        // 压缩中布局。
        extraLayout = findViewById(R.id.extra_layout);
        progressBar = findViewById(R.id.progress_bar);
        actionButton = findViewById(R.id.action_button);

        // 压缩中界面。
        compressingLayout = findViewById(R.id.compressing_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        spinner = findViewById(R.id.spinner);
        donutProgress = findViewById(R.id.donut_progress);
        thumbnailView = findViewById(R.id.thumb_view);
        percentText = findViewById(R.id.percent_text);

        // 压缩完成界面。
        resultLayout = findViewById(R.id.result_layout);
        statusIcon = findViewById(R.id.status_icon);
        summaryText = findViewById(R.id.summary_text);
        hintText = findViewById(R.id.hint_text);

        // Both progress views start at zero, so the first frame of a run shows no leftover value.
        donutProgress.setProgress(0f);
        progressBar.setProgress(0);
        toolbar.setTitle("");
        // The title is blanked before the toolbar becomes the action bar, so no default title
        // appears on it.
        this.setSupportActionBar(toolbar);
    }

    private void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text serves as its state, so every label set elsewhere in
                // this class must match one of these literals exactly.
                String buttonText = actionButton.getText().toString();
                if ("停止压缩".equals(buttonText)) {
                    // 压缩状态。
                    Analytics2.trackEvent("tzys_click");
                    showStopDialog();
                } else if ("正在压缩...".equals(buttonText)) {
                    ToastUtil.show("请耐心等待压缩完成哦！");
                } else if ("完成".equals(buttonText)) {
                    // 压缩完成状态。
                    Analytics2.trackEvent("yswc_click");
                    if (viewPager != null) {
                        resetViews();
                        viewPager.setCurrentItem(1);
                        BusManager.getDefault().post(new BusEvent(11));
                        // Besides returning to the tabs, the done path opens the result screen
                        // with type 12 and an estimated saving.
                        Intent intent = new Intent(VideoCompressAct.this, NewResultActivity.class);
                        intent.putExtra("type", 12);
                        intent.putExtra("title", "视频压缩");
                        // The saving is originalSize times a factor picked by compressType; for
                        // example, 100,000,000 bytes with type 2 gives 72,400,000 bytes before
                        // formatting. A type outside 1 to 3 leaves typeData unset.
                        if (VideoCompressFrag.compressType == 3) {
                            intent.putExtra("typeData", FormatFactory.formatSize((long) (originalSize * 0.92f)));
                        } else if (VideoCompressFrag.compressType == 2) {
                            intent.putExtra("typeData", FormatFactory.formatSize((long) (originalSize * 0.724f)));
                        } else if (VideoCompressFrag.compressType == 1) {
                            intent.putExtra("typeData", FormatFactory.formatSize((long) (originalSize * 0.464f)));
                        }
                        startActivity(intent);
                    }
                } else if ("返回".equals(buttonText)) {
                    // 压缩失败状态。
                    Analytics2.trackEvent("tzysfh_click");
                    if (viewPager != null) {
                        resetViews();
                        viewPager.setCurrentItem(1);
                        BusManager.getDefault().post(new BusEvent(11));
                    }
                }
            }
        });
    }

    // 压缩完成。
    private void showCompressDone() {
        // Does nothing for a run that was stopped, because the stop already switched the screen to
        // the failure result.
        if (!cancelled) {
            stopIcon.setVisibility(View.GONE);
            checkIcon.setVisibility(View.VISIBLE);
            donutProgress.setProgress(100f);
            progressBar.setProgress(100);
            spinner.clearAnimation();
            initialLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            compressingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.vpress_check_icon);
            actionButton.setText("完成");
            Analytics2.trackEvent("compression_finish_page_show");
            summaryText.setText("视频减少");
            // Read here, when the run completes, so this summary and the done button's result
            // screen use the same total.
            originalSize = VideoCompressFrag.getOriginalSize();
            if (VideoCompressFrag.compressType == 3) {
                summaryText.setText("视频减少：" + FormatFactory.formatSize((long) (originalSize * 0.92f)));
            } else if (VideoCompressFrag.compressType == 2) {
                summaryText.setText("视频减少：" + FormatFactory.formatSize((long) (originalSize * 0.724f)));
            } else if (VideoCompressFrag.compressType == 1) {
                summaryText.setText("视频减少：" + FormatFactory.formatSize((long) (originalSize * 0.464f)));
            }

            hintText.setText("可以删除原视频，不影响已压缩视频");

            // 发送压缩完成消息
            BusManager.getDefault().post("ComPressFinish");
        }
    }


    /**
     * 压缩
     */
    private void compressNext() {
        // The chain ends here when the list is used up or a stop was confirmed. A null item also
        // ends it, without reaching showCompressDone.
        if (currentIndex >= VideoCompressFrag.items.size() || cancelled) return;
        final PhotoItem photoItem = VideoCompressFrag.items.get(currentIndex);
        if (photoItem == null) return;

        final String path = photoItem.getPath();
        // The output goes next to the source, with a marker for the compression type inserted into
        // the file name.
        final String destPath = buildDestPath(path, VideoCompressFrag.compressType);
        Statistics.log("M_VIDEO_COMPRESS", "destPath= " + destPath);

        // Only one job runs at a time: the next one is started from this job's success callback,
        // not from a loop.
        compressJob = VideoCompressor.compress(VideoCompressFrag.compressType, path, destPath, new VideoCompressor.CompressListener() {
            @Override
            public void onStart() {
                Statistics.log("M_VIDEO_COMPRESS", "index= " + currentIndex + ", onStart: " + path);
                loadThumbnail(path);
            }

            @Override
            public void onSuccess() {
                Statistics.log("M_VIDEO_COMPRESS", "index= " + currentIndex + ", onSuccess: " + destPath);
                // A success that arrives after a stop is ignored, so nothing is stored for it.
                if (!cancelled) {
                    // 保存到数据库。
                    DbHelper.insert(database, new CompressRecord(path, destPath, VideoCompressFrag.compressType));
                    GlobalData.compressedList.add(photoItem);
                    // Advancing before the size check makes the check ask whether another item
                    // remains. With 3 items, success on index 2 raises it to 3 and ends the run.
                    currentIndex++;
                    if (currentIndex < VideoCompressFrag.items.size()) {
                        VideoCompressAct.this.compressNext();
                    } else {
                        allDone = true;
                        showCompressDone();
                    }
                }
            }

            @Override
            public void onFail() {
                Statistics.log("M_VIDEO_COMPRESS", "CompressFail: " + path);
                // Type 1 selects the compression-error text, and no further item is started after
                // a failure.
                showFailed(1);
            }

            @Override
            public void onCancel() {
                Statistics.log("M_VIDEO_COMPRESS", "videoCompressTask--onCancel");
            }

            @Override
            public void onProgress(float percent) {
                if (!cancelled) {
                    updateProgress(percent);
                }
            }
        });

    }

    /**
     * Starts a run; reached from a bus event of type 1. currentIndex is reset even for an empty
     * list, but the flags and views are reset only when there is something to compress.
     */
    public void restartCompress() {
        currentIndex = 0;
        if (VideoCompressFrag.items == null || VideoCompressFrag.items.size() <= 0) {
            return;
        }
        totalCount = VideoCompressFrag.items.size();
        donutProgress.setProgress(0f);
        progressBar.setProgress(0);
        allDone = false;
        cancelled = false;
        // The compressing layout is shown before the first job starts, so the progress callbacks
        // update a visible screen.
        this.showCompressingView();
        this.compressNext();
    }

    private void loadThumbnail(String path) {
        // Glide loads the path asynchronously into thumbnailView, and the load is tied to this
        // activity's lifecycle.
        Glide.with(this).load(path).into(thumbnailView);
    }

    /**
     * Delivered on the main thread, so restartCompress can touch views. Events of any type other
     * than 1 are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompressEvent(BusEvent busEvent) {
        if (busEvent == null) {
            return;
        }
        Statistics.log("M_VIDEO_COMPRESS", "onCompressEvent :" + busEvent.getType());
        if (busEvent.getType() == 1) {
            // 开始压缩。
            ToastUtil2.show("即将进入加速模式");
            this.restartCompress();
        }
    }

    /**
     * 描述：压缩失败。
     */
    private void showFailed(int type) {
        // Uses the same result layout as success, but with the failure icon and the back label
        // that the action button and handleBack match on. Progress values stay where the run
        // stopped.
        stopIcon.setVisibility(View.GONE);
        checkIcon.setVisibility(View.VISIBLE);
        spinner.clearAnimation();
        initialLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        compressingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        percentText.setText("压缩完成--%");
        statusIcon.setImageResource(R.drawable.vpress_failed_icon);
        actionButton.setText("返回");
        summaryText.setText("压缩失败");
        hintText.setText(type == 0 ? "失败原因：取消压缩" : "失败原因：压缩异常");
    }

    /**
     * 描述：更新进度。
     *
     * @param percent （0-100f）。
     */
    private void updateProgress(float percent) {// percent:0-100
        // Each finished video counts as 100; the current video's percent is added and the sum is
        // divided by the total. With 4 videos, index 1 and percent 50, that is (100 + 50) / 4 =
        // 37.5: the donut shows 37.5, and the bar and text show 37.
        donutProgress.setProgress((currentIndex * 100 + percent) / totalCount);
        progressBar.setProgress((int) ((currentIndex * 100 + percent) / totalCount));
        percentText.setText("压缩完成" + (int) ((currentIndex * 100 + percent) / totalCount) + "%");
        // When the truncated value is exactly 99, the main fragment's cacheSizeTotal is copied
        // from VideoCompressFrag.compressedSize.
        if ((int) ((currentIndex * 100 + percent) / totalCount) == 99) {
            NewMainFragment.cacheSizeTotal = VideoCompressFrag.compressedSize;
        }
    }

    /**
     * 按压缩类别在扩展名前（无扩展名时在文件名前）插入标记，生成目标路径。
     */
    private static String buildDestPath(String srcPath, int type) {
        // The last '.' after the last '/' is taken as the extension start. For example,
        // "/sdcard/a/v.mp4" with type 2 becomes "/sdcard/a/v_11_compress.mp4".
        if (srcPath.lastIndexOf(".") > srcPath.lastIndexOf("/")) {
            StringBuffer buffer = new StringBuffer(srcPath);
            // Type 1 gets the longest marker and type 3 the shortest, so outputs of different
            // types made from one source get distinct names.
            int pos = srcPath.lastIndexOf(".");
            if (type == 3) {
                buffer.insert(pos, "_1_compress");
            } else if (type == 2) {
                buffer.insert(pos, "_11_compress");
            } else if (type == 1) {
                buffer.insert(pos, "_111_compress");
            }
            return buffer.toString();
        } else {
            // Without a dot in the file name, the marker goes before it: "/sdcard/a/v" with type 3
            // becomes "/sdcard/a/_1_compressv". For a type other than 1, 2 or 3, the path comes
            // back unchanged.
            StringBuffer buffer = new StringBuffer(srcPath);
            // If the path has no '/' either, lastIndexOf returns -1 and the marker goes in at
            // index 0, before the whole path.
            int pos = srcPath.lastIndexOf("/");
            if (type == 3) {
                buffer.insert(pos + 1, "_1_compress");
            } else if (type == 2) {
                buffer.insert(pos + 1, "_11_compress");
            } else if (type == 1) {
                buffer.insert(pos + 1, "_111_compress");
            }
            return buffer.toString();
        }
    }

    /**
     * Called from outside to report how many videos can still be compressed. Only handleBack reads
     * the value.
     */
    public void setPendingCount(int count) {
        this.pendingCount = count;
    }
}
