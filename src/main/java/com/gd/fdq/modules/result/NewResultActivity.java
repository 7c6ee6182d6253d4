/*
 * Builds the screen shown after a cleanup or optimization task finishes, picking its headline, two
 * suggestion rows, analytics events and a native ad from the integer "type" intent extra. initData
 * caches the gold flag and the shared ad map, reads the type, may request a coin reward, then
 * hands control to showResultByType. Each case in showResultByType calls show* helpers, which fill
 * functionItem1 or functionItem2 from static totals in NewMainFragment and other singletons, and
 * each row appears only when its value is positive or its feature flag allows it. A successful
 * coin request opens a coin dialog, and closing that dialog can open a red-packet dialog. A
 * per-day gold counter is kept in PreferenceHelper, and back press reopens MainActivity when it is
 * not alive, logs a click and finishes.
 */
package com.gd.fdq.modules.result;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.bean.CoinBean;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.mvpbase.BaseActivity;
import com.gd.fdq.view.ResultFunctionItem;
import com.adsdk.core.SortableEntry;
import com.core.ThreatScanner;
import com.adsdk.core.RedPacketCounter;
import com.adsdk.core.FeatureFlags;
import com.core.CoinRewardInfo;
import com.adsdk.core.ActivityStateUtils;
import com.core.AppLog;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.RequestCallback;
import com.adsdk.core.DateFormatter;
import com.core.RedPacketDialog;
import com.adsdk.core.CleanTimeInfo;
import com.adsdk.core.AdConfig;
import com.adsdk.core.DrawQuota;
import com.core.RedPacketLauncher;
import com.adsdk.core.BatteryMonitor;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.RandomGenerator;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;
import com.adsdk.core.NotificationPermissionHelper;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.MemberUtils;
import com.adsdk.core.MoneyProgress;
import com.adsdk.core.TaskInfo;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.android.NativeAd;

import org.jetbrains.annotations.NotNull;

/**
 * Result page whose views are bound by ButterKnife to the ids in activity_new_result_item; all
 * content is decided once in initData, and only the temperature countdown and ad callbacks change
 * views later.
 */
public class NewResultActivity extends BaseActivity{

    @BindView(R.id.tv_mainTip)
    public TextView tvMainTip;
    @BindView(R.id.tv_subTip)
    public TextView tvSubTip;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.function_item1)
    public ResultFunctionItem functionItem1;
    @BindView(R.id.function_item2)
    public ResultFunctionItem functionItem2;
    @BindView(R.id.tv_mainTip_1)
    public TextView tvMainTip_1;
    @BindView(R.id.tv_subTip_1)
    public TextView tvSubTip_1;
    @BindView(R.id.img_pic_1)
    public ImageView imgPic_1;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Same map object as AdManager.nativeAdCache, assigned in initData; showAd looks a placement
     * key up here first and falls back to a network load only on a miss.
     */
    public Map<String, NativerAdResponse> adCache;
    /**
     * The "type" extra, 0 when absent; helpers read it only to choose which analytics events to
     * fire, and reportReturnClick maps it to a return-button label.
     */
    public int resultType;
    @BindView(R.id.ad_view)
    public RelativeLayout adView;
    @BindView(R.id.viewGroup)
    public RelativeLayout viewGroup;
    /**
     * Created only by startTempCountdown (type 1); onDestroy cancels it so ticks stop once the
     * activity is gone.
     */
    public CountDownTimer cpuCountDownTimer;
    /**
     * Snapshot of AdConfig.isGoldEnabled() taken in initData and read by recordGoldDailyCount;
     * requestCoinRewardIfAvailable asks AdConfig again instead of using this field.
     */
    public boolean goldEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_result_item;
    }

    @Override
    public void initData() {
        // Must run before showResultByType, because nearly every case calls recordGoldDailyCount,
        // which returns early while goldEnabled is still false.
        loadGoldEnabled();
        // Must be assigned before showResultByType, since every showAd call reads this map.
        adCache = AdManager.nativeAdCache;
        Intent intent = getIntent();
        // A missing extra yields 0, which selects the case 0 branch rather than leaving the page
        // empty.
        resultType = intent.getIntExtra("type", 0);
        setStatusBarStyle(this, false);
        setupToolbar(toolbar, true);
        //非病毒查杀类型预加载金币
        if (resultType != 8) {
            requestCoinRewardIfAvailable();
        }
        // Every layout decision happens in this single call; nothing redraws the rows later.
        showResultByType(resultType);
        // Static flag on MainActivity set after the page is filled; this class only writes it.
        MainActivity.fullRewardEnabled = true;
    }

    /**
     * Dispatches on type; the usual pattern per case is show the resultNative ad, set headline
     * texts from extras, fill the two rows, log events, then bump the gold counter. A type without
     * a case (for example 2) leaves the layout defaults and shows no ad.
     */
    public final void showResultByType(int type) {
        // Read once so that the times stored under "phone_boost_time", "cpu_time" and
        // "battery_time" all use this moment.
        long now = System.currentTimeMillis();

        switch (type) {
            case 5: {
                // 微信结果页
                showAd(AdConfig.AdPlacement.resultNative);
                showJunkCleanTip();
                showSpaceItem1();
                showSpaceItem2();
                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("wechat", "微信结果页")
                );

                // Counted after the rows are filled; type 8 is the only case that counts
                // conditionally.
                recordGoldDailyCount();
                break;
            }

            case 3: {
                // 通知拦截结果页
                showAd(AdConfig.AdPlacement.resultNative);
                // The subtitle is fixed text, while the main line is built from the "count" extra.
                tvSubTip.setText("实时拦截骚扰通知");

                String count = getIntent().getStringExtra("count");
                String mainText = "已拦截" + count + "条通知";
                tvMainTip.setText(mainText);

                Analytics2.logEvent(
                        "notice_finish_page_show" //通知
                );

                showTemperatureItem();
                showMemoryItem();
                recordGoldDailyCount();
                break;
            }

            case 7: {
                // 手机加速结果页
                showAd(AdConfig.AdPlacement.resultNative);
                tvSubTip.setText("强力释放运行内存");

                String param = getIntent().getStringExtra("result_tip");
                // The headline is overwritten only when the extra is non-empty; otherwise the
                // layout's default text stays.
                if (!TextUtils.isEmpty(param)) {
                    tvMainTip.setText("运行速度提升" + param);
                }

                // Stores this moment as the last boost time, keyed by "phone_boost_time".
                PreferenceHelper.putLong(
                        "phone_boost_time",
                        now
                );

                showTemperatureItem();
                // Type 7 pairs the temperature row in item 1 with the threat row in item 2.
                showThreatItem();

                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("speed", "手机加速加速结果页")
                );

                recordGoldDailyCount();
                break;
            }

            case 11: {
                // 快手
                showAd(AdConfig.AdPlacement.resultNative);
                showJunkCleanTip();
                showLargeFilesItem();
                showCompressibleVideosItem();
                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("fast", "快手结果页")
                );

                recordGoldDailyCount();
                break;
            }

            case 10: {
                // 深度清理
                showAd(AdConfig.AdPlacement.resultNative);
                // Here "result_tip" replaces the whole headline, unlike type 7, which prefixes it
                // with fixed text.
                String param = getIntent().getStringExtra("result_tip");
                if (!TextUtils.isEmpty(param)) {
                    tvMainTip.setText(param);
                }
                tvSubTip.setText("垃圾文件被清理");
                showLargeFilesItem();
                showJunkItem();
                Analytics2.logEvent(
                        "depth_finish_page_show" //深度
                );
                recordGoldDailyCount();
                break;
            }

            case 9: {
                // 抖音
                showAd(AdConfig.AdPlacement.resultNative);
                showJunkCleanTip();
                showLargeFilesItem();
                showCompressibleVideosItem();

                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("shake", "抖音结果页")
                );
                recordGoldDailyCount();
                break;
            }

            case 12: {
                // 视频压缩
                showAd(AdConfig.AdPlacement.resultNative);
                // In this case "typeData" feeds the subtitle, whereas showJunkCleanTip uses the
                // same key for the main line.
                String param = getIntent().getStringExtra("typeData");
                if (!TextUtils.isEmpty(param)) {
                    tvSubTip.setText("已为您节省" + param + "空间");
                }

                tvMainTip.setText("视频压缩成功");

                showSpaceItem3();
                showCompressSpaceItem();
                recordGoldDailyCount();
                break;
            }

            case 8: {
                // 杀毒查杀
                boolean virusComplete = getIntent().getBooleanExtra("virus_Complete", false);
                if (virusComplete) {
                    //完成了杀毒，需要尝试展示金币弹窗
                    requestCoinRewardIfAvailable();
                    recordGoldDailyCount();
                }

                showAd(AdConfig.AdPlacement.resultNative);
                // Type 8 uses a second headline group: the three default views are hidden and
                // their "_1" counterparts shown, so the later text setters must target the "_1"
                // views.
                tvMainTip.setVisibility(View.GONE);
                imgPic.setVisibility(View.GONE);
                tvSubTip.setVisibility(View.GONE);

                imgPic_1.setVisibility(View.VISIBLE);
                tvMainTip_1.setVisibility(View.VISIBLE);
                tvSubTip_1.setVisibility(View.VISIBLE);

                String param = getIntent().getStringExtra("result_tip");
                if (!TextUtils.isEmpty(param)) {
                    tvMainTip_1.setText(param);
                }
                tvSubTip_1.setText("安全");

                // Only case that fills both rows from the app scan result.
                showAppItems();

                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("antivirus", "杀毒结果页")
                );
                break;
            }

            case 4: {
                // 垃圾清理清理结果页
                showAd(AdConfig.AdPlacement.resultNative);
                showJunkCleanTip();
                showSpaceItem1();
                showJunkWechatItem();
                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("reuse", "垃圾清理清理结果页")
                );

                recordGoldDailyCount();
                break;
            }

            case 6: {
                // QQ结果页
                showAd(AdConfig.AdPlacement.resultNative);
                showJunkCleanTip();
                showSpaceItem1();
                showJunkWechatItem();

                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("qq", "QQ结果页")
                );

                recordGoldDailyCount();
                break;
            }

            case 1: {
                // 降温结果页
                showAd(AdConfig.AdPlacement.resultNative);
                String param = getIntent().getStringExtra("result_tip");
                if (!TextUtils.isEmpty(param)) {
                    tvMainTip.setText(param);
                }
                // Starts a 60-second countdown (60 × 1000 ms) that rewrites the subtitle every
                // second until it finishes.
                startTempCountdown(60 * 1000);
                
                // Stores this moment as the last cooling time, keyed by "cpu_time".
                PreferenceHelper.putLong(
                        "cpu_time",
                        now
                );

                Analytics2.logEvent(
                        "temperature_finish_page_show" //降温
                );

                showBatteryItem();
                showNoticeItem();
                recordGoldDailyCount();

                // Type 1 logs both its own finish event and the generic page_show event; type 0
                // below does the same.
                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("temperature", "降温结果页")
                );
                break;
            }

            case 0: {
                // 省电结果页
                showAd(AdConfig.AdPlacement.resultNative);
                // TextView.setTextSize(float) takes scaled pixels, so this is 20sp.
                tvMainTip.setTextSize(20);
                tvSubTip.setText("电池已达最佳状态");

                String param = getIntent().getStringExtra("result_tip");
                if (!TextUtils.isEmpty(param)) {
                    tvMainTip.setText(param);
                }

                // Stores this moment as the last battery-saving time, keyed by "battery_time".
                PreferenceHelper.putLong(
                        "battery_time",
                        now
                );

                Analytics2.logEvent(
                        "electric_finish_page_show" //省电
                );

                showTemperatureItem();
                showMemoryItem();
                recordGoldDailyCount();

                Analytics2.logEventWithParam(
                        "page_show",
                        Pair.create("electric", "省电结果页")
                );

                break;
            }
        }
    }

    /**
     * Shows item 1 with NewMainFragment.junkTotalSize only when it is above zero; a zero or
     * negative total leaves the row in its layout visibility and logs nothing.
     */
    public final void showSpaceItem1() {
        long subJunkTotalSize = NewMainFragment.junkTotalSize;
        if (subJunkTotalSize > 0) {
            functionItem1.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            // The size text is wrapped in an HTML font tag and followed by a fixed suffix;
            // bindItem receives the markup string together with the row code 5.
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(subJunkTotalSize)).append("</font>").append("空间待释放");
            functionItem1.bindItem(5, typeTextBuffer.toString());

            // The events below separate types 4, 5 and 6, the three callers of this helper.
            if (resultType == 4) {
                Analytics2.logEvent(
                        "rubbish_clear_finish_depth_show" // 垃圾清理-深度清理-完成-显示
                );
            }
            if (resultType == 5) {
                Analytics2.logEvent(
                        "wechat_finish_depth_show" // 微信清理-深度清理-完成-显示
                );
            }

            if (resultType == 6) {
                Analytics2.logEvent(
                        "qq_clear_finish_depth_show" // QQ清理-深度清理-完成-显示
                );
            }
        }
    }

    /**
     * Reads the same NewMainFragment.fileSizeTotal as showSpaceItem3, but fills item 2 instead of
     * item 1; called only for type 5.
     */
    public final void showSpaceItem2() {
        long subWeChatTotalSize = NewMainFragment.fileSizeTotal;
        if (subWeChatTotalSize > 0) {
            functionItem2.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(subWeChatTotalSize)).append("</font>").append("空间待释放");
            functionItem2.bindItem(13, typeTextBuffer.toString());
        }
    }

    /**
     * Fills item 2 from NewMainFragment.totalSize when positive; called by types 4 and 6, which
     * each log their own event.
     */
    public final void showJunkWechatItem() {
        long subWeChatTotalSize = NewMainFragment.totalSize;
        if (subWeChatTotalSize > 0) {
            functionItem2.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(subWeChatTotalSize)).append("</font>").append("垃圾可清理（不含聊天记录）");
            functionItem2.bindItem(6, typeTextBuffer.toString());

            if (resultType == 4) {
                Analytics2.logEvent(
                        "rubbish_clear_finish_wechat_show" // "垃圾清理-微信清理点击-完成-显示"
                );
            }
            if (resultType == 6) {
                // 记录QQ清理-微信清理点击-完成-显示
                Analytics2.logEvent(
                        "qq_clear_finish_wechat_show" // "qq清理-微信清理点击-完成-显示"
                );
            }
        }
    }


    /**
     * Requests a fresh native ad whose width is the screen width converted to dp minus 30, passed
     * to AdParam with -2f as the second size value. Only onAdLoaded does anything; close, click
     * and error leave the page as it is, so a failed load simply shows no ad.
     */
    public final void loadNativeAd(String adId) {

        NativeAd.loadAd(adId, AdParam.create()
                        .setSize(DensityUtils.px2dp(this,DensityUtils.getScreenWidth(this))-30,-2f).build(),
                new NativerAdListener() {

                    @Override
                    public void onAdLoaded(String adUnitId, NativerAdResponse adResponse) {
                        // The callback can arrive after the user has left; showing into a finished
                        // activity's views is skipped.
                        if (ActivityStateUtils.isFinished(NewResultActivity.this)) return;
                        if (adView != null) {
                            // Clears any earlier ad so that only one ad view sits in the
                            // container.
                            if (adView.getChildCount()>0){
                                adView.removeAllViews();
                            }
                            adResponse.show(adView);
                            // The container group is revealed only after an ad has actually been
                            // placed in it.
                            viewGroup.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onAdClosed(String adUnitId) {

                    }

                    @Override
                    public void onAdClicked(String adUnitId) {

                    }

                    @Override
                    public void onError(String adUnitId, String errorInfo) {

                    }
                });
    }


    /**
     * Fills item 1 from NewMainFragment.fileSizeTotal with row code 13 when the total is positive;
     * used only by type 12.
     */
    public final void showSpaceItem3() {
        long subFileSizeAll = NewMainFragment.fileSizeTotal;
        if (subFileSizeAll > 0) {
            functionItem1.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(subFileSizeAll)).append("</font>").append("空间待释放");
            functionItem1.bindItem(13, typeTextBuffer.toString());
        }
    }

    /**
     * Unlike the size rows, this one appears whatever the usage value is, and is hidden only by
     * the feature flag. For example, a usage of 63 gives the text 运行内存已使用, then 63% inside the
     * font tag, then the fixed suffix.
     */
    public final void showMemoryItem() {
        if (FeatureFlags.hideMemoryItem()) return;
        functionItem2.setVisibility(View.VISIBLE);
        // setShowType passes the page type into the row; the size rows above do not call it.
        functionItem2.setShowType(resultType);
        int progress = BatteryMonitor.getMemoryUsage(this);
        StringBuffer typeTextBuffer = new StringBuffer();
        typeTextBuffer.append("运行内存已使用").append("<font color=#E42D15>").append("" + progress).append("%").append("</font>，请给手机加速");
        functionItem2.bindItem(2, typeTextBuffer.toString());

        if (resultType == 0) {
            Analytics2.logEvent(
                    "electric_finish_speed_show" //省电
            );
        }

        if (resultType == 3) {
            Analytics2.logEvent(
                    "notice_finish_speed_show" //通知
            );
        }
    }

    /**
     * The temperature comes from RandomGenerator.nextCpuTemperature(), not from a sensor, so each
     * visit can show a different value; the row is skipped when the feature flag hides it.
     */
    public final void showTemperatureItem() {
        if (!FeatureFlags.hideTemperatureItem()) {
            functionItem1.setVisibility(View.VISIBLE);
            functionItem1.setShowType(resultType);
            StringBuffer typeTextBuffer = new StringBuffer();
            int cpuTem = RandomGenerator.nextCpuTemperature();
            typeTextBuffer.append("CPU温度").append("<font color=#E42D15>").append("" + cpuTem).append("℃").append("</font>").append("，温度过高");
            functionItem1.bindItem(1, typeTextBuffer.toString());

            if (resultType == 0) {
                Analytics2.logEvent(
                        "electric_finish_temperature_show" //省电
                );
            }

            if (resultType == 3) {
                Analytics2.logEvent(
                        "notice_finish_temperature_show" //通知
                );
            }

            if (resultType == 7) {
                Analytics2.logEvent(
                        "speed_finish_temperature_show" //加速
                );
            }

        }
    }

    /**
     * 通知管理：已开启时显示拦截条数，未开启时显示引导
     */
    public final void showNoticeItem() {

        // Three outcomes: permission enabled with a positive blocked count shows the count,
        // enabled with zero shows nothing, and not enabled shows a guide row using the
        // three-argument bindItem with its own color.
        if (NotificationPermissionHelper.Companion.getInstance().isEnabled(this)) {
            long noticeCount = NotificationPermissionHelper.Companion.getInstance().getBlockedCount();

            if (noticeCount > 0) {
                functionItem2.setVisibility(View.VISIBLE);
                functionItem2.setShowType(resultType);

                StringBuffer typeTextBuffer = new StringBuffer();
                typeTextBuffer.append("已拦截").append("<font color=#E42D15>").append("" + noticeCount).append("</font>").append("条无用通知，建议清理");
                functionItem2.bindItem(4, typeTextBuffer.toString());

                // The same event is logged in both branches for type 1, so the event does not say
                // which variant was shown.
                if (resultType == 1) {
                    Analytics2.logEvent(
                            "temperature_finish_notice_show" //降温
                    );
                }


            }
        } else {
            functionItem2.setVisibility(View.VISIBLE);
            functionItem2.setShowType(resultType);
            functionItem2.bindItem(4, "整理通知，避免打扰", "#FFA117");
            if (resultType == 1) {
                Analytics2.logEvent(
                        "temperature_finish_notice_show" //降温
                );
            }
        }

    }

    /**
     * Shows the battery level from MyApp.getConfig(), falling back to 20 when no config is
     * available; the row is skipped when the feature flag hides it.
     */
    public final void showBatteryItem() {
        if (FeatureFlags.hideBatteryItem()) return;
        functionItem1.setVisibility(View.VISIBLE);
        functionItem1.setShowType(resultType);
        StringBuffer typeTextBuffer = new StringBuffer();
        CleanTimeInfo config = MyApp.getConfig();
        int powerLevel = 20;
        if (config != null) {
            powerLevel = config.getBatteryLevel();
        }

        // The level is printed as given, so a config value of 85 reads 电量剩余 followed by 85% in the
        // font tag.
        typeTextBuffer.append("电量剩余").append("<font color=#E42D15>").append("" + powerLevel).append("%").append("</font>").append("，建议关闭高温应用");
        functionItem1.bindItem(3, typeTextBuffer.toString());

        if (resultType == 1) {
            Analytics2.logEvent(
                    "temperature_finish_electric_show" //降温
            );
        }

    }

    /**
     * 显示可压缩视频数量
     */
    public final void showCompressibleVideosItem() {
        // The count comes from NewMainFragment.cleanStep; zero or less hides nothing that is
        // already visible and logs nothing.
        int videoCount = NewMainFragment.cleanStep;
        if (videoCount > 0) {
            functionItem2.setVisibility(View.VISIBLE);
            functionItem2.setShowType(resultType);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>")
                    .append(videoCount + "")
                    .append("个</font>视频可压缩");
            functionItem2.bindItem(10, typeTextBuffer.toString());


            if (resultType == 9) {
                Analytics2.logEvent(
                        "short_clear_finish_compression_show" //抖音清理
                );
            }

        }
    }

    /**
     * 大文件
     */
    public final void showLargeFilesItem() {
        // Fills item 1 from NewMainFragment.docSizeTotal; called by types 9, 10 and 11, with
        // events only for 9 and 10.
        long docSizeTotal = NewMainFragment.docSizeTotal;
        if (docSizeTotal > 0) {
            functionItem1.setVisibility(View.VISIBLE);
            functionItem1.setShowType(resultType);


            // formatParts returns an array, and only its first two elements are used here, joined
            // with no separator into one string.
            String[] split = FileSizeFormatter.formatParts(docSizeTotal);//格式化文件大小
            String unit = split[0] + split[1];
            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(unit).append("</font>").append("大文件待处理");
            functionItem1.bindItem(9, typeTextBuffer.toString());

            if (resultType == 9) {
                Analytics2.logEvent(
                        "short_clear_finish_management_show" //抖音清理
                );
            }

            if (resultType == 10) {
                Analytics2.logEvent(
                        "depth_clear_finish_management_show" // 深度清理
                );
            }
        }
    }

    /**
     * Fills item 2 from NewMainFragment.scanSizeSum; in this file it is called only by type 10, so
     * the type 5 event below does not fire from here.
     */
    public final void showJunkItem() {

        long junkTotalSize = NewMainFragment.scanSizeSum;//扫描到的垃圾总大小
        if (junkTotalSize > 0) {
            functionItem2.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(junkTotalSize)).append("</font>").append("垃圾可清理");
            functionItem2.bindItem(7, typeTextBuffer.toString());

            if (resultType == 5) {
                Analytics2.logEvent(
                        "wechat_finish_short_show" //微信清理
                );
            }

            if (resultType == 10) {
                Analytics2.logEvent(
                        "depth_clear_finish_compression_show" // 深度清理
                );
            }

        }
    }

    /**
     * Fills item 2 from NewMainFragment.videoSizeTotal with row code 14 when the total is
     * positive; used only by type 12.
     */
    public final void showCompressSpaceItem() {
        long compressSpace = NewMainFragment.videoSizeTotal;
        if (compressSpace > 0) {
            functionItem2.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append(FileSizeFormatter.format(compressSpace)).append("</font>").append("空间待释放");
            functionItem2.bindItem(14, typeTextBuffer.toString());
        }
    }

    /**
     * Fills item 2 from ThreatScanner.getThreatCount() when it is above zero; called only by type
     * 7.
     */
    public final void showThreatItem() {
        int threatCount = ThreatScanner.getThreatCount();
        if (threatCount > 0) {
            functionItem2.setVisibility(View.VISIBLE);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("发现<font color=#E42D15>").append("" + threatCount).append("项</font>威胁，请及时处理");
            functionItem2.bindItem(8, typeTextBuffer.toString());

            if (resultType == 7) {
                Analytics2.logEvent(
                        "speed_finish_antivirus_show" //加速
                );
            }

        }
    }

    /**
     * Two independent checks on NewMainFragment.appScanResult. Item 1 counts installed apps whose
     * duration is exactly 0, and item 2 counts APK files. A null or empty list skips only its own
     * row, so either row can appear without the other.
     */
    public final void showAppItems() {
        List<SortableEntry> appList = NewMainFragment.appScanResult.getInstalledApps();

        if (appList != null && appList.size() > 0) {
            List<SortableEntry> unusedAppList = new ArrayList<>();
            // Only entries with a zero duration are collected, e.g. durations 0, 5000 and 0 give 2
            // unused apps; the text shown calls them unused for four weeks.
            for (SortableEntry entry : appList) {
                if (entry.getDurationMillis() == 0) {
                    unusedAppList.add(entry);
                }
            }

            if (unusedAppList.size() > 0) {
                functionItem1.setVisibility(View.VISIBLE);
                functionItem1.setShowType(resultType);

                StringBuffer typeTextBuffer = new StringBuffer();
                typeTextBuffer.append("发现<font color=#E42D15>").append("" + unusedAppList.size()).append("款</font>应用近4周未使用");
                functionItem1.bindItem(11, typeTextBuffer.toString());

                if (resultType == 8) {
                    Analytics2.logEvent(
                            "antivirus_finish_app_show" //杀毒
                    );
                }
            }
        }

        List<?> packList = NewMainFragment.appScanResult.getApkFiles();
        if (packList != null && packList.size() > 0) {
            functionItem2.setVisibility(View.VISIBLE);
            functionItem2.setShowType(resultType);

            StringBuffer typeTextBuffer = new StringBuffer();
            typeTextBuffer.append("<font color=#E42D15>").append("" + packList.size()).append("个</font>无用安装包");
            functionItem2.bindItem(12, typeTextBuffer.toString());

            if (resultType == 8) {
                Analytics2.logEvent(
                        "antivirus_finish_pack_show" //杀毒
                );
            }
        }
    }

    /**
     * Shared by types 4, 5, 6, 9 and 11; sets the fixed subtitle and replaces the headline with
     * the "typeData" extra only when that extra is non-empty.
     */
    public final void showJunkCleanTip() {
        tvSubTip.setText("垃圾文件被清理");

        String param = getIntent().getStringExtra("typeData");
        if (!TextUtils.isEmpty(param)) {
            tvMainTip.setText(param);
        }
    }

    /**
     * When MainActivity is not running, it is started first so that leaving this page lands on the
     * main screen instead of exiting; the click is logged before finish().
     */
    @Override
    public void onBackPressed() {
        if (!MainActivity.activityAlive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        reportReturnClick();
        finish();
    }

    /**
     * Static entry point used from the coin dialog's close listener to reach the instance method.
     */
    public static void callShowRedPacketWindow(NewResultActivity newResultActivity) {
        newResultActivity.showRedPacketWindow();
    }

    /**
     * Shows the red-packet dialog only when task "10005" exists, its state is not finished, and
     * RedPacketCounter.canShow(2) allows it. Confirm launches RedPacketLauncher with the same
     * argument 2, close does nothing, and the window_show event is logged only on the path where
     * the dialog was shown.
     */
    public final void showRedPacketWindow() {
        TaskInfo taskInfo08 = DrawQuota.getTask("10005");
        if (taskInfo08 != null && !DrawQuota.isFinished(taskInfo08.getState())) {
            if (!RedPacketCounter.canShow(2)) return;
            RedPacketDialog.show(this, new RedPacketDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    RedPacketLauncher.launch(NewResultActivity.this, 2);
                }

                @Override
                public void onClose() {

                }
            });
            Analytics2.logEventWithParam(
                    "window_show",
                    Pair.create("features_refuse_window_show", "结果页现金红包前弹窗")
            );
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled and cleared before super.onDestroy() so no further onTick reaches the text
        // views.
        if (cpuCountDownTimer != null) {
            cpuCountDownTimer.cancel();
            cpuCountDownTimer= null;
        }
        super.onDestroy();
    }

    /**
     * Counts down in 1000 ms steps; onTick shows the whole seconds left by integer division, so
     * 59400 ms remaining displays 59, and onFinish replaces the line with a fixed message.
     */
    public final void startTempCountdown(long millisInFuture) {
        //模拟温度回落效果
        cpuCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds value is wrapped in a font tag, which is why the text goes through
                // Html.fromHtml instead of setText with a plain string.
                String tip = "CPU温度将在 <font color=\"#000000\">" + millisUntilFinished / 1000 + "</font> 秒后达到最佳";
                if (tvSubTip != null) {
                    tvSubTip.setText(Html.fromHtml(tip));
                }
            }

            @Override
            public void onFinish() {
                if (tvSubTip != null) {
                    tvSubTip.setText("让手机静静，TA会更凉快");
                }
            }
        }.start();
    }

    /**
     * Asks DrawQuota for the reward of task "10003". On success the response data becomes a
     * CoinBean whose coin value is shown in the coin dialog together with the task id and 100, and
     * closing that dialog chains into showRedPacketWindow. On error the message is only logged and
     * nothing is shown.
     */
    public final void requestCoinReward() {

        DrawQuota.requestReward("10003", new RequestCallback() {
            @Override
            public void onSuccess(@NotNull MoneyProgress response) {
                CoinBean rewardCoin = new CoinBean(response.getData());
                MemberUtils.showCoinDialog(NewResultActivity.this, new CoinRewardInfo(rewardCoin.getCoin(), "10003", 100), new MemberUtils.OnDialogCloseListener() {
                    @Override
                    public void onDialogClosed() {
                        NewResultActivity.callShowRedPacketWindow(NewResultActivity.this);
                    }
                });
            }

            @Override
            public void onError(int errorCode, @NotNull String errorMessage) {
                AppLog.e("NewResultActivity", errorMessage);
            }


        });
    }

    /**
     * Called once from initData; later changes to AdConfig are not seen by recordGoldDailyCount.
     */
    public final void loadGoldEnabled() {
        goldEnabled = AdConfig.isGoldEnabled();
    }

    /**
     * 每日可获得金币的次数上限：PreferenceHelper function_gold_limit
     * 当日已计数的次数：PreferenceHelper function_gold_num
     */
    public final void recordGoldDailyCount() {
        // Skipped when gold is off or the user is a member, so those visits never count toward the
        // daily limit.
        if (!goldEnabled) return;
        if (MemberUtils.isMember()) return;
        String currentDate = DateFormatter.formatNow(DateFormatter.datePattern);
        String savedDate = PreferenceHelper.getString("function_gold_date", null);
        // On the first run with no stored date, today is saved and the visit falls into the
        // same-day branch, so the count goes from 0 to 1 when the limit is above 0.
        if (TextUtils.isEmpty(savedDate)) {
            PreferenceHelper.putString("function_gold_date", currentDate);
            savedDate = currentDate;
        }
        int dayLimit = PreferenceHelper.getInt("function_gold_limit", 0);
        int dayNum = PreferenceHelper.getInt("function_gold_num", 0);
        // On the same day the count rises by one only while below the limit; with limit 3 the
        // counts go 0→1→2→3, and then stay at 3.
        if (currentDate.equals(savedDate)) {
            if (dayLimit > dayNum) {
                PreferenceHelper.putInt("function_gold_num", dayNum + 1);
            }
        } else {
            PreferenceHelper.putString("function_gold_date", currentDate);
            // On a new day the date is replaced and the count restarts at 1, counting this visit,
            // or at 0 when no limit is stored.
            PreferenceHelper.putInt("function_gold_num", dayLimit > 0 ? 1 : 0);
        }
    }

    /**
     * Members get nothing, and the request is made only when gold is enabled and task "10003"
     * exists and is not finished; a null task ends the check.
     */
    public final void requestCoinRewardIfAvailable() {
        //用户状态
        if (MemberUtils.isMember()) {
            return;
        }
        TaskInfo taskInfo = DrawQuota.getTask("10003");
        if (AdConfig.isGoldEnabled() && taskInfo != null && !DrawQuota.isFinished(taskInfo.getState())) {
            requestCoinReward();
        }
    }

    /**
     * Maps the page type to a button label for the click event; types 1, 3, 10 and 12 have no
     * branch and log nothing on back press.
     */
    public final void reportReturnClick() {
        if (resultType == 4) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "refuse_clear_return")
            );
        } else if (resultType == 7) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "speed_return")
            );
        } else if (resultType == 8) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "antivirus_app_pack")
            );
        } else if (resultType == 0) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "electric_return")
            );
        } else if (resultType == 5) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "wechat_shake_sound")
            );
        } else if (resultType == 6) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "qq_return")
            );
        } else if (resultType == 9) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "shake_sound_return")
            );
        } else if (resultType == 11) {
            Analytics2.logEventWithParam(
                    "page_click_btn",
                    Pair.create("features_result_page_bnt_click", "fast_hand_return")
            );
        }
    }

    /**
     * When ads are disabled nothing happens and the container stays as it was. A cached response
     * for the placement is shown at once; otherwise loadNativeAd fetches one. Any exception here
     * is printed and the page continues without an ad.
     */
    public final void showAd(String adId) {
        if(AdConfig.isAdDisabled()) return;
        try {
            if (adCache.containsKey(adId)) {
                adCache.get(adId).show(adView);
                // On the cached path the container is revealed right away, while on the loaded
                // path this happens inside onAdLoaded.
                viewGroup.setVisibility(View.VISIBLE);
            } else {
               loadNativeAd(adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
