/*
 * Runs the home screen. initData resets the shared static beans and size totals, then starts a
 * cache scan, six wx category scans and a per-app short-video scan. When the sixth wx flag is set,
 * six qq scans start and fill qqCleanBean. Taps on the entries open feature activities, some of
 * them only after a storage-permission check. The fragment also drives the reward-coin and
 * countdown views on topCleanView, sign-in state checked against server time, native and
 * interstitial ads triggered by event-bus messages, and a camera torch toggle; onDestroy cancels
 * the timers, releases the camera and unregisters.
 */
package com.gd.fdq.modules.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.AdConfig;
import com.adsdk.core.Analytics2;
import com.core.ApiClient;
import com.adsdk.core.AppContext;
import com.core.AppLog;
import com.adsdk.core.BoostResultCache;
import com.core.CacheScanTask;
import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanScanner;
import com.adsdk.core.ConnectionUtils;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.DensityUtils;
import com.core.DialogHelper;
import com.adsdk.core.DrawQuota;
import com.core.EventHub;
import com.adsdk.core.EventMessage;
import com.adsdk.core.FastClickUtil;
import com.adsdk.core.FeatureFlags;
import com.adsdk.core.FileSizeFormatter;
import com.core.FragmentCallback;
import com.adsdk.core.GlobalData;
import com.adsdk.core.InstalledAppChecker;
import com.core.InterstitialHelper;
import com.core.JunkScanner;
import com.core.JunkSizeStore;
import com.core.MainPresenter;
import com.core.MainThread;
import com.core.MediaScanner;
import com.adsdk.core.MemberUtils;
import com.core.MoneyFormatter;
import com.adsdk.core.MoneyProgress;
import com.adsdk.core.NetworkUtils;
import com.adsdk.core.NotificationHelper;
import com.adsdk.core.NotificationPermissionHelper;
import com.adsdk.core.PermissionRiskChecker;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.PreferenceHelper2;
import com.adsdk.core.RequestCallback;
import com.core.ResultCallback;
import com.core.RewardInfo;
import com.adsdk.core.SchedulerHub;
import com.adsdk.core.SignManager;
import com.adsdk.core.SignRewards;
import com.core.TaskCenter;
import com.adsdk.core.TaskInfo;
import com.adsdk.core.TimeUtil;
import com.adsdk.core.ToastUtil;
import com.adsdk.core.UserInfo;
import com.core.ValueChangeListener;
import com.gd.fdq.MyApp;
import com.gd.fdq.bean.CurrentTimeStampBean;
import com.gd.fdq.bean.QQCleanBean;
import com.gd.fdq.bean.SvCleanBean;
import com.gd.fdq.bean.WechatCleanBean;
import com.gd.fdq.modules.NotificationFuncRelevant.NotificationListActivity;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import com.gd.fdq.modules.cpuCooling.CoolActivity;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.activity.MeActivity;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.netspeedtest.NetSpeedTestActivity;
import com.gd.fdq.modules.main.view.MainFunctionItemView2;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.phoneBoost.NewBoostActivity;
import com.gd.fdq.modules.powerOptimize.activities.BatteryActivity;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.softmanage.SoftManageActivity;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;
import com.gd.fdq.modules.viruskillnew.VirusKillActivity;
import com.gd.fdq.mvpbase.BaseFragment;
import com.gd.fdq.view.TopCleanView;
import com.mobiui.coin.view.EarnCountRedView;
import com.mobiui.coin.wallet.TXAct;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdListener;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

import java.util.ArrayList;
import java.util.List;

import mobi.android.InterstitialAd;
import mobi.android.mediation.ZytNativeAd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class NewMainFragment extends BaseFragment<MainPresenter> implements FragmentCallback, TopCleanView.Listener {

    /**
     * These beans are public and static, so they outlive any one fragment instance. initData
     * replaces all three with new instances, so a reference taken before that keeps the older
     * results.
     */
    public static WechatCleanBean wechatCleanBean;
    public static QQCleanBean qqCleanBean;
    public static SvCleanBean svCleanBean;

    public static long fileSizeTotal;
    public static long videoSizeTotal;
    public static long audioSizeTotal;
    public static long emojiSizeTotal;
    public static long cacheSizeTotal;
    public static long picSizeTotal;
    public static long docSizeTotal;
    /**
     * Set only when the cache task completes, as picScanSize + docScanSize + audioScanSize +
     * scanSize, and only if the activity is still valid at that point.
     */
    public static long junkTotalSize;
    /**
     * Holds the running sum of the wx pic, video, emoji, audio and file results, but not the wx
     * cache result. initData resets it to zero.
     */
    public static long handTotalSize;
    public static long coldTotalSize;
    /**
     * Computed once, when the class is loaded, from the stored megabyte count. For example, 300 MB
     * gives 300 * 1024 * 1024 = 314572800 bytes. refreshCleanStatus formats this value for the
     * size label, so the label shows it rather than any scan total from this class.
     */
    public static long memoryLimitBytes = JunkSizeStore.getSizeInMb() * 1024L * 1024L;
    public static long junkCacheTotal;
    /**
     * Holds the running sum of all six wx results, including the cache result. initData zeroes it
     * before the scans start.
     */
    public static long totalSize;

    public static long scanSizeSum = 0L;

    public static boolean isPicScanned;

    /**
     * These per-instance accumulators start at zero and are only ever added to, inside the cache
     * task's onComplete. Each one is summed from a GlobalData list: scanSize from scanItems,
     * audioScanSize from audioItems, docScanSize from docItems and picScanSize from picItems.
     */
    public long scanSize;
    public long audioScanSize;
    public long picScanSize;
    public long docScanSize;
    /**
     * Used for the torch only below API 23. It is non-null while the torch is on there, and null
     * once the torch is switched off or the fragment is destroyed.
     */
    public Camera camera;
    /**
     * Static, so its value survives across fragment instances; this is why initData and onDestroy
     * both reset it. toggleFlashlight flips it only after the torch call itself succeeds.
     */
    public static boolean torchOn;

    /**
     * Takes the first id returned by the CameraManager. If listing the ids throws, or the list is
     * empty, it stays null.
     */
    public String cameraId;

    /**
     * startScanAll creates and executes this task only while the field is null, so it runs at most
     * once per fragment instance.
     */
    public CacheScanTask cacheTask;

    public static int cleanStep = 0;
    /**
     * Both static names refer to the same BoostResultCache object created at class load. A change
     * made through one is visible through the other until either field is reassigned.
     */
    public static BoostResultCache cleanHelper = new BoostResultCache();
    public static BoostResultCache appScanResult = cleanHelper;
    public static long wechatCleanedSize, qqCleanedSize;

    // Scan results of the WeChat categories
    public boolean wxCacheScanned;
    public boolean wxPicScanned;
    public boolean wxVideoScanned;
    public boolean wxEmojiScanned;
    public boolean wxAudioScanned;
    public boolean wxFileScanned;
    // Scan results of the QQ categories
    public boolean qqCacheScanned;
    public boolean qqPicScanned;
    public boolean qqVideoScanned;
    public boolean qqEmojiScanned;
    public boolean qqAudioScanned;
    public boolean qqFileScanned;
    /**
     * ButterKnife fills the fields below from the numeric layout ids in their annotations. They
     * are null until binding has happened.
     */
    @BindView(2131231817)
    public TextView tvCleanBtn;
    @BindView(2131231794)
    public TextView tvCleanDesc;
    @BindView(2131231795)
    public TextView tvCleanSize;
    @BindView(2131231792)
    public ImageView ivCenterBgDesc;
    @BindView(2131231793)
    public ImageView ivCenterBgLine;
    @BindView(2131231800)
    public MainFunctionItemView2 netSpeed;
    @BindView(2131230823)
    public RelativeLayout adView4;
    @BindView(2131232917)
    public RelativeLayout viewGroup4;
    @BindView(2131230828)
    public RelativeLayout adViewBottom;
    @BindView(2131232918)
    public RelativeLayout viewGroupBottom;
    @BindView(2131231157)
    public EarnCountRedView earnCountRedView;

    /**
     * Looked up in initData. It switches the torch on API 23 and above.
     */
    public CameraManager cameraManager;
    @BindView(2131230989)
    public RelativeLayout con_title;
    @BindView(2131232881)
    public TextView tv_withdraw;
    @BindView(2131230991)
    public LinearLayout con_withdraw;
    @BindView(2131232736)
    public TextView tv_money;
    @BindView(2131232941)
    public TopCleanView topCleanView;
    @BindView(2131231907)
    public NestedScrollView nestedScrollView;
    @BindView(2131232792)
    public TextView tvSign;

    /**
     * Sent with the camera permission request that onMessageEvent makes when a torch event arrives
     * without permission.
     */
    public int cameraRequestCode = 17;
    /**
     * Set true at the end of onResume and false at the start of onPause.
     */
    public boolean resumed;
    /**
     * The reward countdown lasts 3 * 60 * 1000 = 180000 ms. refreshCountDown restarts the timer
     * with whatever part of this span is left.
     */
    public long countDownMillis = 3 * 60 * 1000;
    public CountDownTimer pap;
    public CountDownTimer countDownTimer;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean visibleFlag;
    /**
     * onDestroy cancels this timer if it is set.
     */
    public CountDownTimer redPacketTimer;

    /**
     * The static helpers below only forward to instance members, so the anonymous callbacks can
     * reach them. This one reports whether all six qq flags are set. The qq scan callbacks call it
     * but ignore its result.
     */
    public static boolean isAllCleanDone(NewMainFragment fragment) {
        return fragment.isReadyToShowAds();
    }

    /**
     * Each wx scan callback calls this after setting its flag. The callback that sets the last of
     * the six flags is the one that starts the qq scans.
     */
    public static boolean tryCheckAllScanned(NewMainFragment fragment) {
        return fragment.checkAllScanned();
    }

    /**
     * Re-evaluates the function-coin state. startTaskAction calls it once a type-14 reward has
     * been allowed.
     */
    public static void refreshTopCleanState(NewMainFragment fragment) {
        fragment.refreshCleanButton();
    }

    /**
     * Mode 2 carries the cold-start label and any other mode carries the hot-start label; see
     * showColdOrHotAd.
     */
    public static void showInterstitialFromFragment(NewMainFragment fragment, int isRePro) {
        fragment.showColdOrHotAd(isRePro);
    }

    /**
     * Starts or restarts the countdown view for the given number of milliseconds. Any timer
     * already running is cancelled first.
     */
    public static void setCountDownFrom(NewMainFragment fragment, long countDownMillis) {
        fragment.startCountDown(countDownMillis);
    }

    /**
     * Returns picScanSize. The cache task's onComplete reads and updates the pic accumulator
     * through this getter and setPicScanSize.
     */
    public static long getScanSizeOf(NewMainFragment fragment) {
        return fragment.picScanSize;
    }

    /**
     * Returns scanSize, the accumulator fed from GlobalData.scanItems.
     */
    public static long getSignSize(NewMainFragment fragment) {
        return fragment.scanSize;
    }

    /**
     * Each setter returns the value it stored, so the call can be used inside an expression.
     */
    public static long setScanSize(NewMainFragment fragment, long size) {
        fragment.scanSize = size;
        return size;
    }

    public static long getDocScanSize(NewMainFragment fragment) {
        return fragment.docScanSize;
    }

    public static long setDocScanSize(NewMainFragment fragment, long size) {
        fragment.docScanSize = size;
        return size;
    }

    public static long setPicScanSize(NewMainFragment fragment, long size) {
        fragment.picScanSize = size;
        return size;
    }

    public static long setAudioScanSize(NewMainFragment fragment, long size) {
        fragment.audioScanSize = size;
        return size;
    }

    public static long getCountDownMillis(NewMainFragment fragment) {
        return fragment.countDownMillis;
    }

    public static void refreshSignFromFragment(NewMainFragment fragment) {
        fragment.refreshSignState();
    }

    /**
     * Checks only the six qq flags. The wx flags are not consulted here.
     */
    public final boolean isReadyToShowAds() {
        return qqCacheScanned && qqPicScanned && qqVideoScanned && qqEmojiScanned && qqAudioScanned && qqFileScanned;
    }

    /**
     * Returns audioScanSize. onComplete adds the audio items through this getter, so junkTotalSize
     * includes the audio total.
     */
    public static long getVideoScanSize(NewMainFragment fragment) {
        return fragment.audioScanSize;
    }

    @Override
    public int getLayoutId() {
        return 2131427631;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * The order here matters. Static state is reset, the bus is registered, and the camera is
     * looked up. Then the beans and totals are renewed before any scan starts, because the scan
     * callbacks add into those totals and write into those beans.
     */
    @Override
    public void initData() {

        // torchOn is static and may still hold a value from an earlier instance. Resetting it
        // makes the first toggle try to switch the torch on.
        torchOn = false;
        // Registering only when the subscriber is not yet registered keeps a repeated initData
        // from registering it twice.
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }

        cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            // Indexing an empty id list throws, and the catch swallows that, leaving cameraId
            // null. toggleFlashlight catches any exception raised by setTorchMode.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only totalSize, handTotalSize and cacheSizeTotal are zeroed here. The other static size
        // fields keep whatever values they had.
        wechatCleanBean = new WechatCleanBean();
        qqCleanBean = new QQCleanBean();
        svCleanBean = new SvCleanBean();
        totalSize = 0L;
        handTotalSize = 0L;
        cacheSizeTotal = 0L;

        // Starts the cache, wx and short-video scans. The qq scans follow later through
        // checkAllScanned.
        loadAdsAndScan();
        List<Boolean> isSelects = new ArrayList<>();

        // Routes topCleanView taps to onCountDownClick and onFunctionClick.
        topCleanView.setClickListener(this);

        // Refreshes the withdraw entry, the sign label, any saved countdown and the stored
        // function gold limit, in that order.
        refreshAllEntries();
        loadTopAd();
        setupEarnReward();

        playCenterAnimation();
    }

    /**
     * Keeps tvSign hidden when ads are disabled, signing is closed, or the sign count is zero. If
     * the stored sign date is not today, the date is checked against server time with autoTry set.
     * If it is today and the reward was not doubled, the label is set and then hidden. If it is
     * today and was doubled, the label is left untouched.
     */
    public final void refreshSignState() {
        if (!AdConfig.isEnabled() || SignRewards.isSignClosed()) {
            tvSign.setVisibility(View.GONE);
            return;
        }

        if (SignManager.instance.getCount(MyApp.appContext) == 0) {
            tvSign.setVisibility(View.GONE);
            return;
        }

        // Compares the locally stored date with today's date from TimeUtil. checkSignIn then
        // compares the stored date with the server's date instead.
        if (!SignManager.instance.getDate(MyApp.appContext).equals(TimeUtil.today())) {
            checkSignIn(true);
            return;
        }

        if (!SignManager.instance.isDoubled()) {
            tvSign.setText("翻倍");
            tvSign.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the daily limit of task "10006" under "function_gold_limit". It stores 0 instead when
     * ads are disabled, the task is missing, or the task's money quota is exhausted.
     */
    public final void refreshGoldLimit() {
        TaskInfo info = DrawQuota.instance.getTaskInfo("10006");
        if (!AdConfig.isEnabled() || info == null || DrawQuota.isExhausted(info.getMaxMoney())) {
            PreferenceHelper.put("function_gold_limit", 0);
            return;
        }

        int times = info.getDailyLimit();
        PreferenceHelper.put("function_gold_limit", times);
    }

    /**
     * Runs six wx scans, keyed by type: 32 cache, 1 pic, 4 video, 16 emoji, 2 audio and 8 file.
     * Each callback sets its own flag, stores its size and items in wechatCleanBean, adds its size
     * to the running totals, then calls tryCheckAllScanned.
     */
    public final void scanJunkCategories() {
        // The network check runs before each scan. When offline, the scan does not start and its
        // flag is never set, so the qq scans never begin either.
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 32, (i1, j2, itemList) -> {
                // A result that arrives after the activity became invalid is dropped before its
                // flag is set. That leaves the wx set incomplete for this instance.
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                // The cache result goes into totalSize only, not into handTotalSize.
                setWxCacheScanned(NewMainFragment.this, true);
                wechatCleanBean.setCacheSize(j2);
                wechatCleanBean.setCacheItems(itemList);
                // totalSize is a static running sum, so the bean receives the total of whichever
                // scans have finished so far, in callback order. initData replaces the beans and
                // resets this sum.
                totalSize = totalSize + j2;
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 1, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setWxPicScanned(NewMainFragment.this, true);
                wechatCleanBean.setPicSize(j2);
                wechatCleanBean.setPicItems(itemList);
                totalSize = totalSize + j2;
                // Suppose the cache scan reports 40 MB and the pic scan then reports 10 MB.
                // totalSize ends at 50 MB but handTotalSize only at 10 MB. Both totals are written
                // into the bean after each result.
                handTotalSize = handTotalSize + j2;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 4, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setWxVideoScanned(NewMainFragment.this, true);
                wechatCleanBean.setVideoSize(j2);
                wechatCleanBean.setVideoItems(itemList);
                totalSize = totalSize + j2;
                handTotalSize = handTotalSize + j2;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 16, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setWxEmojiScanned(NewMainFragment.this, true);
                wechatCleanBean.setEmojiSize(j2);
                wechatCleanBean.setEmojiItems(itemList);
                totalSize = totalSize + j2;
                handTotalSize = handTotalSize + j2;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 2, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setWxAudioScanned(NewMainFragment.this, true);
                wechatCleanBean.setAudioSize(j2);
                wechatCleanBean.setAudioItems(itemList);
                totalSize = totalSize + j2;
                handTotalSize = handTotalSize + j2;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            JunkScanner.scan(getActivity(), 8, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setWxFileScanned(NewMainFragment.this, true);
                wechatCleanBean.setFileSize(j2);
                wechatCleanBean.setFileItems(itemList);
                totalSize = totalSize + j2;
                handTotalSize = handTotalSize + j2;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                tryCheckAllScanned(NewMainFragment.this);
            });
    }


    /**
     * The cache task and the wx scans start together. The qq scans wait until all six wx results
     * are in. The short-video scan fills svCleanBean through the short-video page's own
     * result handling, for the pages the home's entries open.
     */
    public final void loadAdsAndScan() {
        // The cache task and the wx scans are both started from here. Each of them checks network
        // availability on its own.
        startScanAll();
        scanJunkCategories();
        // The bean reference is captured now, so results from this scan land in the bean this
        // initData created, even if svCleanBean is later replaced.
        final SvCleanBean bean = svCleanBean;
        // Each per-app result is handed to ShortVideoCleanAct.putScanResult, together with its
        // type, size and file list.
        new CleanScanner(getActivity()).scanEachApp(new CleanActionListener() {
            @Override
            public void onScanResult(int type, long size, List<CleanFile> files) {
                ShortVideoCleanAct.putScanResult(bean, type, size, files);
            }
        });
    }

    /**
     * The cast requires the root of the animation resource to be a set. The rotation is applied to
     * ivCenterBgLine only.
     */
    public final void playCenterAnimation() {
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), com.gd.fdq.R.anim.main_center_rotate);
        ivCenterBgLine.startAnimation(animationSet);
    }

    /**
     * Without a network connection, nothing happens and cacheTask stays null. A later call can
     * then still create it.
     */
    public final void startScanAll() {
        if (!NetworkUtils.isNetworkAvailable())
            return;

        if (cacheTask == null) {
            cacheTask = new CacheScanTask(getActivity());
            cacheTask.setCallback(new CacheScanTask.Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {
                    // Sizes are added onto the current fields. For example, pic items of 3 MB and
                    // 2 MB raise picScanSize by 5 MB.
                    for (PhotoItem item : GlobalData.scanItems)
                        setScanSize(NewMainFragment.this, getSignSize(NewMainFragment.this) + item.getSize());
                    for (PhotoItem item : GlobalData.audioItems)
                        setAudioScanSize(NewMainFragment.this, getVideoScanSize(NewMainFragment.this) + item.getSize());
                    for (PhotoItem item : GlobalData.docItems)
                        setDocScanSize(NewMainFragment.this, getDocScanSize(NewMainFragment.this) + item.getSize());
                    for (PhotoItem item : GlobalData.picItems)
                        setPicScanSize(NewMainFragment.this, getScanSizeOf(NewMainFragment.this) + item.getSize());
                    // The four sums above are updated even when the activity is no longer valid.
                    // Only the junkTotalSize assignment is skipped in that case.
                    if (ActivityStateUtils.isInvalid(getActivity()))
                        return;

                    // Adds the pic, doc, audio and scanItems sums. For example, 5 + 2 + 1 + 10 MB
                    // gives 18 MB.
                    junkTotalSize = getScanSizeOf(NewMainFragment.this)
                            + getDocScanSize(NewMainFragment.this)
                            + getVideoScanSize(NewMainFragment.this)
                            + getSignSize(NewMainFragment.this);

                }

                @Override
                public void onFinish() {
                }
            });
            cacheTask.execute();
        }
    }

    /**
     * Cancels all three timers so none of them ticks into a destroyed view. It then releases the
     * legacy camera, unregisters from the bus, and removes the money listener by the same key pair
     * that refreshWithdrawEntry registered it under.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (redPacketTimer != null) {
            redPacketTimer.cancel();
            redPacketTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (pap != null) {
            pap.cancel();
            pap = null;
        }

        if (earnCountRedView != null) {
            earnCountRedView.release();
        }

        // Only the legacy camera is released here. A torch turned on through CameraManager is not
        // switched off by this method.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
        }

        if (EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().unregister(this);
        }

        // The event name and tag must match those used in refreshWithdrawEntry, or the listener
        // stays registered.
        DrawQuota.instance.removeListener("user_money_change", "new_main_f_g");
    }

    /**
     * Handles three codes. 80028 reloads the top native ad in mode 3. 80029 toggles the torch, or
     * asks for camera permission if it is not granted. 80020 shows an interstitial in mode 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message.getCode() == 80028) {
            loadNativeAd(viewGroup4, adView4, AdConfig.AdPlacement.TOP_NATIVE, 3);
        } else if (message.getCode() == 80029) {
            if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                toggleFlashlight();
            } else {
                // The request is made on the activity, with cameraRequestCode. The torch is not
                // toggled in this branch.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            }
        } else if (message.getCode() == 80020) {
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", "热启动插屏广告接收到广播"));

            // Mode 3 carries the hot-start label, while the new-user path uses mode 2.
            showColdOrHotAd(3);
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause.
        resumed = false;
        AppLog.log("M_MAIN_ACT", "NewMainFragment_onPause");
        super.onPause();
    }


    /**
     * Refreshes the countdown visibility and the coin entry, then marks the fragment resumed. It
     * then shows the notification helper, adjusts the sign label for same-day state, refreshes the
     * earn view, and redraws the clean status.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics2.track("page_show", Pair.create("page_show", "首页"));
        refreshCleanTopView();
        refreshCleanButton();
        resumed = true;
        boolean realVisible = visibleFlag;

        if (!ActivityStateUtils.isInvalid(getActivity())) {
            NotificationHelper.InstanceHolder.getInstance().show(getActivity());
        }

        // Only the same-day case is handled here. A doubled reward shows the signed label,
        // otherwise the label text is changed and then hidden.
        if (SignManager.instance.getDate(MyApp.appContext).equals(TimeUtil.today())) {
            if (SignManager.instance.isDoubled()) {
                tvSign.setText("已签到");
            } else {
                tvSign.setText("翻倍");
                tvSign.setVisibility(View.GONE);
            }
        }

        earnCountRedView.refresh();
        refreshCleanStatus();
    }

    /**
     * Static setters that the scan lambdas use to set the wx flags. Each one returns the value it
     * stored.
     */
    public static boolean setWxCacheScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxCacheScanned = scanned;
        return scanned;
    }

    public static boolean setWxPicScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxPicScanned = scanned;
        return scanned;
    }

    public static boolean setWxVideoScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxVideoScanned = scanned;
        return scanned;
    }

    public static boolean setWxEmojiScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxEmojiScanned = scanned;
        return scanned;
    }

    public static boolean setWxAudioScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxAudioScanned = scanned;
        return scanned;
    }

    public static boolean setWxFileScanned(NewMainFragment fragment, boolean scanned) {
        fragment.wxFileScanned = scanned;
        return scanned;
    }

    /**
     * The qq counterparts of the setters above, used by scanMediaCategories. isReadyToShowAds
     * reads the flags they set.
     */
    public static boolean setQqCacheScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqCacheScanned = scanned;
        return scanned;
    }

    public static boolean setQqPicScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqPicScanned = scanned;
        return scanned;
    }

    public static boolean setQqVideoScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqVideoScanned = scanned;
        return scanned;
    }

    public static boolean setQqEmojiScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqEmojiScanned = scanned;
        return scanned;
    }

    public static boolean setQqAudioScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqAudioScanned = scanned;
        return scanned;
    }

    public static boolean setQqFileScanned(NewMainFragment fragment, boolean scanned) {
        fragment.qqFileScanned = scanned;
        return scanned;
    }


    @Override
    public void onStop() {
        AppLog.log("M_MAIN_ACT", "NewMainFragment_onStop");
        super.onStop();
    }

    /**
     * Dispatches on the clicked view id. Several ids share one target: three open
     * ScanDetialJunkActivity and three open DeepCleanManagerAct2. Entries routed through
     * openCleanWithPermission start only after the storage check, and carry the "source" and
     * "clearbar" extras. The other entries start directly.
     */
    @OnClick({2131230991, 2131231817, 2131231818, 2131232792, 2131231816, 2131231804, 2131231807, 2131231812,
            2131231806, 2131231796, 2131231811, 2131231802, 2131231803, 2131231809, 2131231797, 2131231798, 2131231801,
            2131231805, 2131231810, 2131231800, 2131231808})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131230991) {
            startActivity(new Intent(getActivity(), TXAct.class).putExtra("adId", AdConfig.AdPlacement.WITHDRAW));
            Analytics2.track("page_bnt_click", Pair.create("home_bnt_click", "提现"));
        } else if (id == 2131231816) {
            MeActivity.start(getActivity());
        } else if (id == 2131231801) {
            // If notification-listener access is already enabled, the list opens after the storage
            // check. Otherwise, on API 22 and above, the user is sent to the system listener
            // settings, because that settings action exists only from API 22. Below that, the list
            // opens anyway.
            if (NotificationPermissionHelper.Holder.getInstance().isEnabled(getContext())) {
                openCleanWithPermission(new Intent(getContext(), NotificationListActivity.class));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } else {
                    openCleanWithPermission(new Intent(getContext(), NotificationListActivity.class));
                }
            }
        } else if (id == 2131231802) {
            openCleanWithPermission(new Intent(getContext(), CoolActivity.class));
        } else if (id == 2131231806 || id == 2131231817 || id == 2131231818) {
            // Three different ids lead here: two of the clean buttons and the junk entry.
            openCleanWithPermission(new Intent(getContext(), ScanDetialJunkActivity.class));
        } else if (id == 2131231796) {
            Intent intent = new Intent(getContext(), BigFileActivity.class);
            getContext().startActivity(intent);
        } else if (id == 2131231808) {
            getContext().startActivity(new Intent(getContext(), SoftManageActivity.class));
        } else if (id == 2131231803) {
            openCleanWithPermission(new Intent(getContext(), NewBoostActivity.class));
        } else if (id == 2131231804 || id == 2131231807 || id == 2131231812) {
            // Three different ids all open DeepCleanManagerAct2.
            openCleanWithPermission(new Intent(getContext(), DeepCleanManagerAct2.class));
        } else if (id == 2131231811) {
            // The activity opens only if the app check passes. Otherwise a toast is shown and
            // nothing starts.
            boolean installed = InstalledAppChecker.isWeChatInstalled();
            if (installed) {
                Intent intent = new Intent(getContext(), WeChatCleanActivity.class);
                getContext().startActivity(intent);
            } else {
                ToastUtil.show("您未安装此应用");
            }
        } else if (id == 2131231805) {
            boolean installed = InstalledAppChecker.isQqInstalled();
            if (installed) {
                Intent intent = new Intent(getContext(), QQCleanActivity.class);
                getContext().startActivity(intent);
            } else {
                ToastUtil.show("您未安装此应用");
            }
        } else if (id == 2131231798) {
            // Both short-video entries open the same activity. The extra 11012 or 11011 tells it
            // which app's data to show.
            if (InstalledAppChecker.isShortVideoAppA()) {
                getContext().startActivity(new Intent(getContext(), ShortVideoCleanAct.class).putExtra("sv_clean_type", 11012));
            } else {
                ToastUtil.show("您未安装此应用");
            }
        } else if (id == 2131231797) {
            if (InstalledAppChecker.isShortVideoAppB()) {
                getContext().startActivity(new Intent(getContext(), ShortVideoCleanAct.class).putExtra("sv_clean_type", 11011));
            } else {
                ToastUtil.show("您未安装此应用");
            }
        } else if (id == 2131231809) {
            openCleanWithPermission(new Intent(getContext(), BatteryActivity.class));
        } else if (id == 2131231810) {
            openCleanWithPermission(VirusKillActivity.createIntent(getContext()));
        } else if (id == 2131232792) {
            // The sign button branches on state. If today is already signed and not doubled,
            // prompt dialog 2 opens. If today is signed and doubled, the main activity's exit
            // dialog opens. If today is not yet signed, checkSignIn runs with autoTry false, so an
            // already-signed result shows a toast.
            if (SignManager.instance.getDate(MyApp.appContext).equals(TimeUtil.today())) {
                if (!SignManager.instance.isDoubled()) {
                    DialogHelper.showPrompt(getActivity(), 2);
                } else {
                    // The cast requires the host activity to be MainActivity.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showExitDialog();
                }
            } else {
                checkSignIn(false);
            }
        } else if (id == 2131231800) {
            getContext().startActivity(new Intent(getContext(), NetSpeedTestActivity.class));
        }
    }

    /**
     * Runs six qq scans with the same type keys as the wx scans. Unlike the wx side, every result,
     * the cache result included, goes into one running total, cacheSizeTotal, and that total is
     * written into qqCleanBean after each result.
     */
    public final void scanMediaCategories() {
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 32, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqCacheScanned(NewMainFragment.this, true);
                // For example, results of 4 MB and 6 MB leave cacheSizeTotal at 10 MB, whichever
                // order they arrive in.
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setCacheItems(itemList);
                qqCleanBean.setCacheSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                // The returned readiness value is discarded, so nothing here acts on the
                // completion of all six qq scans.
                isAllCleanDone(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 1, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqPicScanned(NewMainFragment.this, true);
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setPicItems(itemList);
                qqCleanBean.setPicSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                isAllCleanDone(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 4, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqVideoScanned(NewMainFragment.this, true);
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setVideoItems(itemList);
                qqCleanBean.setVideoSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                isAllCleanDone(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 16, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqEmojiScanned(NewMainFragment.this, true);
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setEmojiItems(itemList);
                qqCleanBean.setEmojiSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                isAllCleanDone(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 2, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqAudioScanned(NewMainFragment.this, true);
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setAudioItems(itemList);
                qqCleanBean.setAudioSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                isAllCleanDone(NewMainFragment.this);
            });
        if (NetworkUtils.isNetworkAvailable())
            MediaScanner.scan(getActivity(), 8, (i1, j2, itemList) -> {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                setQqFileScanned(NewMainFragment.this, true);
                cacheSizeTotal = cacheSizeTotal + j2;
                qqCleanBean.setFileItems(itemList);
                qqCleanBean.setFileSize(j2);
                qqCleanBean.setTotalSize(cacheSizeTotal);
                isAllCleanDone(NewMainFragment.this);
            });

    }

    // Starts the QQ scan once every WeChat category has been scanned
    public final boolean checkAllScanned() {
        // All six wx flags must be set. Any single missing result, from being offline or from an
        // invalid activity, keeps this returning false.
        if (wxCacheScanned && wxPicScanned && wxVideoScanned && wxEmojiScanned && wxAudioScanned && wxFileScanned) {
            scanMediaCategories();
            return true;
        }

        return false;
    }

    /**
     * With ads disabled, the title bar, the net-speed entry and the earn view are hidden, and no
     * reward listener is installed.
     */
    public final void setupEarnReward() {
        if (!AdConfig.isEnabled()) {
            con_title.setVisibility(View.GONE);
            netSpeed.setVisibility(View.GONE);
            earnCountRedView.setVisibility(View.GONE);
            return;
        }

        earnCountRedView.setRewardListener(new EarnCountRedView.RewardListener() {
            @Override
            public void onReward(String sourcePagId, MoneyProgress moneyProgress) {
                boolean isForeground = !ActivityStateUtils.isInvalid(getActivity());
                if (isForeground) {
                    // The reward is routed through MemberUtils with the reward's money and a
                    // callback that does nothing. It goes through only while the activity is still
                    // valid.
                    MemberUtils.requireMember(getActivity(), new RewardInfo(moneyProgress.getMoney(), true, 1), () -> {
                    });
                }
            }
        });
    }

    /**
     * With ads disabled, the withdraw area is made INVISIBLE rather than GONE, so it keeps its
     * layout space.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshWithdrawEntry() {
        if (!AdConfig.isEnabled()) {
            con_withdraw.setVisibility(View.INVISIBLE);
            return;
        }

        // The money is read once here for the initial text. The listener below reads it again on
        // each change.
        UserInfo userInfo = DrawQuota.instance.getUserInfo();

        // The listener is keyed by event name and tag, so onDestroy can remove it with the same
        // pair.
        DrawQuota.instance.addListener(new ValueChangeListener("user_money_change", "new_main_f_g") {
            @Override
            public void onChanged() {
                UserInfo userInfo = DrawQuota.instance.getUserInfo();
                tv_money.setText(MoneyFormatter.format(userInfo.getUMoney()));
            }
        });
        tv_money.setVisibility(View.VISIBLE);
        tv_money.setText(MoneyFormatter.format(userInfo.getUMoney()));
        tv_withdraw.setText(" 提现");
        con_withdraw.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the countdown when ads are disabled, task "10004" is missing, or its quota is
     * exhausted. In every other case the countdown's visibility is left unchanged.
     */
    public final void refreshCleanTopView() {
        TaskInfo info = DrawQuota.getTaskInfo("10004");
        if (!AdConfig.isEnabled() || info == null || DrawQuota.isExhausted(info.getMaxMoney())) {
            topCleanView.setCountDownVisible(false);
        }
    }

    /**
     * Chooses between two label and image sets depending on FeatureFlags. The "on" set uses a
     * larger 26 sp text and fixed words. The "off" set shows the formatted memoryLimitBytes at 18
     * sp.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshCleanStatus() {
        // The first two parts of the formatted size are joined with no separator for the size
        // label.
        String[] parts = FileSizeFormatter.formatParts(memoryLimitBytes);

        if (FeatureFlags.isOn()) {
            tvCleanSize.setText("清理");
            tvCleanDesc.setText("完成");
            tvCleanDesc.setTextSize(26.0F);
            ivCenterBgLine.setImageResource(2131558447);
            ivCenterBgDesc.setImageResource(2131558445);
            tvCleanBtn.setBackgroundResource(2131166070);
        } else {
            tvCleanSize.setText(parts[0] + parts[1]);
            tvCleanDesc.setText("垃圾待清理");
            tvCleanDesc.setTextSize(18.0F);
            ivCenterBgLine.setImageResource(2131558448);
            ivCenterBgDesc.setImageResource(2131558446);
            tvCleanBtn.setBackgroundResource(2131166071);
        }
    }

    /**
     * Hides the sign label only when the sign count is zero. When ads are disabled or signing is
     * closed, it returns early and leaves the label as it is.
     */
    public final void hideSignIfDone() {
        if (!AdConfig.isEnabled() || SignRewards.isSignClosed()) {
            return;
        }

        if (SignManager.instance.getCount(MyApp.appContext) == 0) {
            tvSign.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes a countdown that was interrupted. Elapsed time is measured from the saved start time
     * up to the last saved tick, not up to now, so time while no timer ran is not counted.
     */
    public final void refreshCountDown() {
        TaskInfo info = DrawQuota.getTaskInfo("10004");
        if (!AdConfig.isEnabled() || info == null || DrawQuota.isExhausted(info.getMaxMoney())) {
            return;
        }

        // Status 601 of task "10004" hides the countdown and skips the resume.
        if (TaskCenter.instance.getTask("10004").getStatus() == 601) {
            topCleanView.setCountDownVisible(false);
            return;
        }

        // Both values default to 0 when they were never saved. startCountDown's onFinish removes
        // the start time, so a finished countdown is not resumed.
        long startTime = PreferenceHelper.get("start_count_time", 0L);
        long updateTime = PreferenceHelper.get("update_count_time", 0L);
        if (startTime != 0 && updateTime != 0) {
            long time = countDownMillis;
            // For example, a start time of 1000 and a last tick at 61000 give 60000 ms elapsed.
            // That is below 180000, so the timer restarts with 120000 ms left.
            long differTime = time - (updateTime - startTime);
            if (updateTime - startTime < countDownMillis) {
                topCleanView.setCountDownVisible(true);
                startCountDown(differTime);
            }
        }
    }

    /**
     * Hides the function coin when ads are disabled, task "10005" is missing, or its quota is
     * exhausted. For members, it stores 0 under "function_gold_num" and leaves the coin view as it
     * is. Everyone else sees the coin.
     */
    public final void refreshCleanButton() {
        TaskInfo info = DrawQuota.getTaskInfo("10005");
        if (!AdConfig.isEnabled() || info == null || DrawQuota.isExhausted(info.getMaxMoney())) {
            topCleanView.hideFunctionCoin();
            return;
        }

        if (MemberUtils.isMember()) {
            PreferenceHelper.put("function_gold_num", 0);
            return;
        }

        topCleanView.showFunctionCoin();
    }

    /**
     * Each refresh below checks the ad switch on its own.
     */
    public final void refreshAllEntries() {
        refreshWithdrawEntry();
        hideSignIfDone();
        refreshCountDown();
        refreshGoldLimit();
    }

    /**
     * Loads the top native ad in mode 2, the cold-start label, in contrast to the reload in mode 3
     * driven by event 80028.
     */
    public final void loadTopAd() {
        loadNativeAd(viewGroup4, adView4, AdConfig.AdPlacement.TOP_NATIVE, 2);
    }

    /**
     * On API 23 and above, the torch is switched through CameraManager.setTorchMode, and torchOn
     * changes only if the call does not throw. Below API 23, the legacy Camera is opened in torch
     * mode with a running preview to turn it on, and released to turn it off.
     */
    public final void toggleFlashlight() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode(cameraId, false);
                    torchOn = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode(cameraId, true);
                    torchOn = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The torch turns on only if the system feature list includes camera flash. If it
                // does not, nothing changes and torchOn stays false.
                FeatureInfo[] farr = getActivity().getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo fr : farr) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(fr.name)) {
                        // An already-open camera is reused, so repeated turn-on attempts do not
                        // open it twice.
                        if (camera == null)
                            camera = Camera.open();
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        camera.startPreview();
                        torchOn = true;
                    }
                }
            }
        }
    }

    /**
     * Proceeds only when FastClickUtil.isFast() returns true. The countdown is then made
     * unclickable until the task fails or the next countdown finishes.
     */
    @Override
    public void onCountDownClick() {
        if (!FastClickUtil.isFast()) {
            return;
        }

        // Disabling the view before the network task starts stops repeated taps from starting the
        // same task again. onFailed turns it back on.
        topCleanView.setCountDownClickable(false);
        startTaskAction("10004", 13);
        Analytics2.track("page_bnt_click", Pair.create("home_bnt_click", "倒计时金币"));
    }

    /**
     * Mode 2 selects the cold-start label for the analytics text, any other mode the hot-start
     * label. A preload is requested first. If no interstitial is ready, the sign state is
     * refreshed and a failure event is tracked instead of showing an ad.
     */
    public final void showColdOrHotAd(int isReprool) {
        String isHot = isReprool == 2 ? "冷启动" : "热启动";
        InterstitialHelper.preload(getActivity());
        boolean readyAdActive = InterstitialHelper.isReady(getActivity());
        if (!readyAdActive) {
            refreshSignState();
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", isHot + "插屏广告发起失败次数超限" + isReprool));
            return;
        }
        // The ready check only gates the request. loadInterstitialAd performs a separate load and
        // shows the ad when that load succeeds.
        loadInterstitialAd(AdConfig.AdPlacement.INTERSTITIAL, isReprool);
    }

    /**
     * Starts task "10006" as type 14 under the same fast-click gate as the countdown. The function
     * view stays unclickable until the task fails.
     */
    @Override
    public void onFunctionClick() {
        if (!FastClickUtil.isFast()) {
            return;
        }

        topCleanView.setFunctionClickable(false);
        startTaskAction("10006", 14);
        Analytics2.track("page_bnt_click", Pair.create("home_bnt_click", "功能金币"));
    }

    /**
     * Checks today's sign state against the server's current time rather than the device clock.
     * autoTry decides whether an already-signed result shows a warning toast.
     */
    public final void checkSignIn(boolean autoTry) {
        if (!ConnectionUtils.isConnected(getActivity())) {
            ToastUtil.showWarning("网络异常");
            return;
        }

        // The time request runs on the IO scheduler, and its result is delivered on the main
        // thread, where the views are updated.
        ApiClient.getInstance().getApi().getCurrentTime().subscribeOn(SchedulerHub.getIoScheduler()).observeOn(MainThread.getScheduler()).subscribe(new ResultCallback<CurrentTimeStampBean, Throwable>() {
            @Override
            public void accept(CurrentTimeStampBean currentTimeStampBean, Throwable error) throws Exception {
                // The view may already be unbound, or the activity gone, by the time the response
                // arrives.
                if (ActivityStateUtils.isInvalid(getActivity()) || tvSign == null)
                    return;
                // A failed request or an empty body hides the sign label. Nothing is signed in
                // that case.
                if (error != null || currentTimeStampBean == null) {
                    tvSign.setVisibility(View.GONE);
                    return;
                }

                String currentDate = SignManager.instance.getDate(MyApp.appContext);
                // The server returns seconds, which are converted to milliseconds before
                // formatting. For example, 1700000000 becomes 1700000000000.
                String date = TimeUtil.format(currentTimeStampBean.getData() * 1000L);
                // A stored date equal to the server date means today is already signed. Only the
                // label changes, and a toast appears only when autoTry is false.
                if (currentDate.equals(date)) {
                    if (!autoTry) {
                        ToastUtil.showWarning("今日已签到了");
                    }
                    tvSign.setText("已签到");
                } else {
                    // Signs, opens the exit dialog, and then saves the server date. The next
                    // same-day check therefore takes the already-signed path.
                    SignManager.instance.sign(getActivity());
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showExitDialog();
                    SignManager.instance.saveDate(MyApp.appContext, date);
                    tvSign.setVisibility(View.GONE);
                    tvSign.setText("翻倍");
                }
            }
        });
    }

    /**
     * Runs a reward task through DrawQuota. On success, type 13 restarts or hides the countdown
     * and type 14 counts the claim and hides the coin. Both types then route the reward through
     * MemberUtils. On failure, both views are made clickable again.
     */
    public final void startTaskAction(String taskId, int type) {
        DrawQuota.runTask(taskId, new RequestCallback() {
            @Override
            public void onSuccess(MoneyProgress moneyProgress) {
                if (type == 13) {
                    if (MemberUtils.isMember()) {
                        if (topCleanView != null) {
                            topCleanView.setCountDownVisible(false);
                        }
                    } else {
                        // Status 601 of task "10004" hides the countdown instead of starting a new
                        // one.
                        if (TaskCenter.instance.getTask("10004").getStatus() == 601) {
                            topCleanView.setCountDownVisible(false);
                        } else {
                            // The start time saved here is what refreshCountDown later compares
                            // with the last tick time to resume an interrupted countdown.
                            PreferenceHelper.put("start_count_time", System.currentTimeMillis());
                            setCountDownFrom(NewMainFragment.this, getCountDownMillis(NewMainFragment.this));
                        }
                    }
                } else if (type == 14) {
                    // Increments the stored claim count. For example, 2 becomes 3, and a missing
                    // value counts as 0.
                    PreferenceHelper.put("function_receive_num", PreferenceHelper.get("function_receive_num", 0) + 1);
                    if (topCleanView != null) {
                        topCleanView.hideFunctionCoin();
                    }
                }

                // The reward carries the task id and type. Only a type-14 reward refreshes the
                // coin entry once it is allowed.
                MemberUtils.requireMember(getActivity(), new RewardInfo(moneyProgress.getMoney(), taskId, type), new MemberUtils.Callback() {
                    @Override
                    public void onAllowed() {
                        if (type == 14) {
                            refreshTopCleanState(NewMainFragment.this);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                // Both views are re-enabled whichever type failed.
                topCleanView.setCountDownClickable(true);
                topCleanView.setFunctionClickable(true);
            }
        });
    }


    /**
     * The single permission that openCleanWithPermission asks for before starting a target.
     */
    public String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Starts the target only after the checker reports the permission as granted, adding "source"
     * = "Main" and "clearbar" = false to the intent, and records "is_use_xz" as true. The trailing
     * integers are resource ids passed through to the checker.
     */
    public void openCleanWithPermission(Intent intent) {
        PermissionRiskChecker.getInstance().checkPermissions(getContext(), storagePermissions, new PermissionRiskChecker.Callback() {
            @Override
            public void onGranted() {
                getContext().startActivity(intent.putExtra("source", "Main").putExtra("clearbar", false));
                PreferenceHelper.put("is_use_xz", true);
            }
        }, 2131689703, 2131689700, 2131689697, 2131165594);
    }

    public final void loadInterstitialAd(String adId, int isReprool) {
        AdParam adParam;
        // The ad width is the screen width minus 100. The height argument is passed through to
        // AdParam as given.
        int width = DensityUtils.getScreenWidth(MyApp.appContext) - 100;

        adParam = AdParam.create().setSize(width, -2.0F).build();
        if (isReprool == 2) {
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", "冷启动插屏广告请求"));
        } else if (isReprool == 3) {
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", "热启动插屏广告请求"));
        }
        InterstitialAd.loadAd(adId, adParam, new InterstitialAdListener() {
            @Override
            public void onAdLoaded(String slotId, InterstitialAdResponse response) {
                if (ActivityStateUtils.isInvalid(getActivity()))
                    return;
                // The ad is shown only while the activity is valid. A load that finishes after the
                // activity is gone is dropped.
                response.show();
                // The stored show count is read as an Object and cast, then written back one
                // higher. For example, 4 becomes 5.
                int times = (int) PreferenceHelper2.get(getActivity(), "MainAdTimes", 0);
                PreferenceHelper2.put(getActivity(), "MainAdTimes", ++times);
                if (isReprool == 2) {
                    Analytics2.track("ad_show", Pair.create("app_inside_ad_show", "冷启动插屏广告展示"));
                } else if (isReprool == 3) {
                    Analytics2.track("ad_show", Pair.create("app_inside_ad_show", "热启动插屏广告展示"));
                }
            }

            @Override
            public void onAdClicked(String s) {

            }

            @Override
            public void onError(String slotId, String error) {
                // On an error, as on close, the sign state is refreshed, so the sign label is
                // re-evaluated whether the interstitial showed or not.
                AppLog.log("插屏", slotId + "----" + error);
                refreshSignFromFragment(NewMainFragment.this);
            }

            @Override
            public void onAdClosed(String slotId) {
                refreshSignFromFragment(NewMainFragment.this);
            }
        });
    }

    /**
     * Returns at once if the ad container was never bound. Mode 2 or 3 only chooses which request
     * and show events are tracked.
     */
    public final void loadNativeAd(RelativeLayout viewGroup, RelativeLayout adView, String adPlacement, int isReprool) {
        if (adView == null) {
            return;
        }
        AppLog.debug("请求首页信息流 start");

        if (isReprool == 2) {
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", "冷启动首页原生广告请求"));
        } else if (isReprool == 3) {
            Analytics2.track("ad_request", Pair.create("app_inside_ad_request", "热启动首页原生广告请求"));
        }
        // The width is the screen width converted to dp, minus 8 * 3 = 24.
        ZytNativeAd.loadAd(adPlacement, AdParam.create()
                        .setSize(DensityUtils.px2dp(DensityUtils.getScreenWidth()) - 8 * 3, -2.0F)
                        .build(),
                new NativeLoadListener() {
                    @Override
                    public void onAdLoaded(String slotId, MediationNativerAdResponse response) {
                        AppLog.debug("请求首页信息流 onAdLoaded ");

                        // The outer group is made visible only once an ad has loaded, so a failed
                        // load leaves it as it was.
                        if (viewGroup.getVisibility() == View.GONE) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                        // Views from an earlier ad are removed first, so a reload triggered by
                        // event 80028 replaces the old ad instead of stacking on top of it.
                        if (adView.getChildCount() > 0) {
                            adView.removeAllViews();
                        }

                        response.show(adView, new MediationAdShowListener() {
                            @Override
                            public void onAdShow(String s) {
                                AppLog.debug("请求首页信息流 onAdShow ");
                                if (isReprool == 2) {
                                    Analytics2.track("ad_request", Pair.create("app_inside_ad_show", "冷启动首页原生广告展示"));
                                } else if (isReprool == 3) {
                                    Analytics2.track("ad_request", Pair.create("app_inside_ad_show", "热启动首页原生广告展示"));
                                }
                            }

                            @Override
                            public void onAdClicked(String s) {
                            }

                            @Override
                            public void onClose(String s) {
                            }
                        });
                    }

                    @Override
                    public void onError(String slotId, String error) {
                        // On a load error, the error text is appended to the analytics event name
                        // itself, as well as to the log line.
                        AppLog.log("mjyLog", "Main" + error);
                        Analytics2.track("MainShowAdError" + error);
                    }
                });
    }

    /**
     * Makes the countdown unclickable for its whole run. It ticks once per second, shows the
     * formatted time left, and saves the tick time. When it finishes, the start time is removed
     * and the view becomes clickable again.
     */
    public final void startCountDown(long totalCountTime) {
        topCleanView.setCountDownClickable(false);

        // Cancelling the previous timer keeps only one timer writing to the view and to the saved
        // tick time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(totalCountTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                topCleanView.setCountDownData(DateFormatter.formatCountdown(millisUntilFinished));
                // The tick time saved here is the end point refreshCountDown uses to work out how
                // much time is left.
                PreferenceHelper.put("update_count_time", System.currentTimeMillis());
            }

            @Override
            public void onFinish() {
                // Only the start time is removed, and the tick time stays. refreshCountDown needs
                // both values to be non-zero, so it will not resume this countdown.
                PreferenceHelper.remove("start_count_time");
                topCleanView.setCountDownData("惊喜红包");
                topCleanView.setCountDownClickable(true);
            }
        }.start();
    }

    /**
     * Sticky delivery hands this subscriber the last posted event of this type when it registers.
     * A code 80030 posted before initData therefore still arrives here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventMessage message) {
        if (message.getCode() == 80030) {
            if (!AdConfig.isEnabled()) {
                return;
            }

            // If the new-user red packet was already received, a mode 2 interstitial is shown
            // directly. Otherwise the new-user dialog comes first, and its confirm button leads to
            // the same interstitial.
            boolean hasReceived = PreferenceHelper.get("newer_redpacket_received", false);
            if (hasReceived) {
                showColdOrHotAd(2);
            } else {
                showNewUserRedPacket();
            }
        }
    }

    /**
     * The interstitial is shown only on confirm. Dismissing the dialog any other way shows no ad
     * from this callback.
     */
    public final void showNewUserRedPacket() {
        DialogHelper.showNewUserDialog(getActivity(), new DialogHelper.Callback() {
            @Override
            public void onConfirm() {
                showInterstitialFromFragment(NewMainFragment.this, 2);
            }
        });
    }

    /**
     * On becoming visible, it records the page-show events and sets visibleFlag. On becoming
     * hidden, it only clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Analytics2.track("page_show", Pair.create("page_show", "首页"));
            visibleFlag = true;

            boolean isResumed = resumed;
            Analytics2.trackEvent("home_page_show");
            Analytics2.trackEvent("home_depth_show");
            Analytics2.trackEvent("home_qq_show");
            Analytics2.trackEvent("home_app_management_show");
            // The barrage event is tracked only when the stored "IsOpen" preference is true, with
            // false as the default.
            if ((Boolean) PreferenceHelper2.get(AppContext.getContext(), "IsOpen", false)) {
                Analytics2.trackEvent("home_barrage_show");
            }
        } else {
            visibleFlag = false;
        }
    }
}
