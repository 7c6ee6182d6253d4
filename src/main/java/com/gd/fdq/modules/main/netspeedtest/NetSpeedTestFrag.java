/*
 * Runs a network speed test from one screen: a start button builds a new speed tester whose ping
 * and speed callbacks write formatted values into the ping, download and upload views and drive
 * the gauge. Click handling, the tester's finish callback and view teardown all share the
 * testRunning and hasTestedBefore flags to choose the button's label and style. Views are bound
 * afresh in onViewCreated, so every other method expects that call to have run first. A native ad
 * is loaded into the ad container either once when the view is created or each time the tab
 * becomes visible, depending on the fromType argument.
 */
package com.gd.fdq.modules.main.netspeedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.MyApp;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.AdConfig;
import com.adsdk.core.Analytics2;
import com.adsdk.core.ConnectionUtils;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DialogHelper;
import com.common.LogUtil;
import com.common.NetworkUtil;
import com.common.PingCallback;
import com.common.SpeedFormatUtil;
import com.common.SpeedListener;
import com.common.SpeedTester;
import com.adsdk.core.ToastUtil;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.android.NativeAd;

public class NetSpeedTestFrag extends AbstractBaseFragment {
    public ConstraintLayout speedPanel;
    public AppCompatTextView startButtonCopy;
    public AppCompatTextView networkNameText;
    public TextView statusText;
    public AppCompatTextView hintText;
    public AppCompatTextView labelText;
    public AppCompatTextView upperSpeedLabel;
    public AppCompatTextView resultText;
    public AppCompatTextView resultLabel;
    public AppCompatTextView shareText;

    public LinearLayout pingLayout;
    public AppCompatTextView pingValueText;
    public AppCompatTextView pingUnitText;

    public LinearLayout downloadLayout;
    public AppCompatTextView downloadSpeedText;
    public AppCompatTextView downloadUnitText;

    public LinearLayout uploadLayout;
    public AppCompatTextView uploadSpeedText;
    public AppCompatTextView uploadUnitText;

    public ImageView iconImage;
    public ProgressBar progressBar;
    public TextView startButton;
    public RelativeLayout resultLayout;
    public SpeedTestView speedGauge;

    public View rootView;

    /**
     * Set to true in onViewCreated after views are bound and back to false in onDestroyView; it is
     * combined with userVisible to decide when the tab-visible work may touch views.
     */
    public boolean viewReady;
    public boolean userVisible;

    /**
     * Read from the arguments in onViewCreated, with 1 as the default when the key is absent; it
     * stays 0 if no arguments were set, and then neither ad path runs.
     */
    public int fromType;
    public RelativeLayout adContainer;

    /**
     * Created in onViewCreated; startTest clears its queue so that a delayed panel hide left over
     * from an earlier finish cannot hide the panel of a new test.
     */
    public Handler handler;
    public SpeedTester speedTester;
    /**
     * True from the start click until the test finishes, the user confirms stopping, or the view
     * is destroyed; while true, a click opens the stop dialog instead of starting.
     */
    public boolean testRunning = false;
    public boolean testFinished;
    /**
     * Once true, every reset of the button uses the "test again" label instead of the first-start
     * label.
     */
    public boolean hasTestedBefore = false;

    /**
     * Puts placeholder values and default units back before a test and when the view is created,
     * so numbers from a previous run do not stay on screen.
     */
    public final void resetViews() {
        pingValueText.setText("--");
        pingUnitText.setText("MS");
        downloadSpeedText.setText("--");
        downloadUnitText.setText("Mbps");
        uploadSpeedText.setText("--");
        uploadUnitText.setText("Mbps");
    }

    /**
     * Replaces speedTester with a new instance on every call, so the listeners below are attached
     * again each time startTest runs.
     */
    public final void setupSpeedTester() {
        SpeedTester.Builder builder = new SpeedTester.Builder();
        builder.setPingListener(new PingCallback() {
            @Override
            public void onResult(String ping) {
                // An empty ping result is treated as no network; otherwise the string is parsed as
                // a double and shown with 0 decimal places.
                if (TextUtils.isEmpty(ping)) {
                    ToastUtil.show("当前无网络，请检查网络后重试");
                } else {
                    String formatedPing = SpeedFormatUtil.formatValue(Double.
                            valueOf(ping).
                            doubleValue(), 0);
                    pingValueText.setText(formatedPing);
                }
            }
        });
        builder.setSpeedListener(new SpeedListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long downSpeed, long upSpeed, float progress) {
                showSpeed(downSpeed, upSpeed);
            }

            @Override
            public void onFinish(long finalDownSpeed, long finalUpSpeed) {
                // Once the activity is gone, the callback returns before touching any view or
                // flag.
                if(!ActivityStateUtils.isActivityAlive(getActivity())){
                    return;
                }
                testFinished = true;
                // 是否测速完成
                hasTestedBefore = true;
                LogUtil.debug("M_TEST_NET", "finalDownSpeed: " + finalDownSpeed + ", finalUpSpeed: " + finalUpSpeed);
                // The result screen is shown unless both speeds are -1; if both are -1, the gauge
                // panel stays visible and showSpeed still formats the -1 values.
                if (finalDownSpeed != -1 || finalUpSpeed != -1) {
                    // The panel is hidden 10 ms later through the handler, while the result layout
                    // is shown at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            speedPanel.setVisibility(View.INVISIBLE);
                        }
                    }, 10);
                    resultLayout.setVisibility(View.VISIBLE);
                    Analytics2.logEvent("test_complete_page_show");
                }
                showSpeed(finalDownSpeed, finalUpSpeed);
                startButton.setBackgroundResource(R.drawable.net_speed_start_bg);
                startButton.setText("再次优化");
                startButton.setTextColor(getResources().getColor(R.color.white));
                testRunning = false;
            }
        });
        // Ping host, thread count and interval are passed to the builder as they stand.
        builder.setHost("www.baidu.com");
        builder.setThreadCount(30);
        builder.setInterval(1000L);

        speedTester = builder.build();
    }


    /**
     * Only setUserVisibleHint uses this, to make sure views exist before it loads an ad or logs
     * the page show.
     */
    public boolean isReadyToTest() {
        return viewReady && userVisible;
    }


    /**
     * The panel is reset first, then any running tester is stopped before setupSpeedTester
     * replaces it, so the old instance's callbacks are not left running alongside the new one.
     */
    public final void startTest() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        speedPanel.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);
        startButtonCopy.setVisibility(View.INVISIBLE);
        networkNameText.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        speedGauge.setSpeed(0.0);

        if (speedTester != null) {
            speedTester.stop();
        }
        setupSpeedTester();
        speedTester.start();
    }

    public final void stopTest() {
        if (speedTester != null) {
            speedTester.stop();
        }
    }

    /**
     * The status text copies the network name, so both always show the same label after this call.
     */
    public final void loadUserInfo() {
        NetworkUtil.NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(MyApp.appContext);
        networkNameText.setText(networkInfo.networkName);
        statusText.setText(networkNameText.getText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is cached and returned again when the view is recreated, so
        // onViewCreated rebinds the same view tree and creates a new handler each time.
        if (rootView == null) {
            //防止重复添加，造成的view爆炸
            rootView = inflater.inflate(R.layout.fragment_net_speed_test, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing viewReady first stops setUserVisibleHint from touching views during teardown.
        // If a test was running, the button goes back to its idle label and style, chosen by
        // hasTestedBefore.
        viewReady = false;
        stopTest();
        if (testRunning) {
            startButton.setText(hasTestedBefore ? "再次优化" : "开始提速");
            startButton.setTextColor(getResources().getColor(R.color.white));
            startButton.setBackgroundResource(R.drawable.net_speed_start_bg);
            testRunning = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.getArguments() != null) {
            fromType = this.getArguments().getInt("fromType", 1);
        }

        handler = new Handler();
        // bindViews must run before resetViews, loadUserInfo and bindClickListener, since all
        // three use the bound fields.
        bindViews(view);
        viewReady = true;
        resetViews();
        loadUserInfo();
        bindClickListener();

        // With fromType 2 the ad loads once here, unless ads are hidden; with fromType 1 it loads
        // in setUserVisibleHint instead.
        if (fromType == 2 && !AdConfig.isAdHidden()) {
            loadNativeAd(AdConfig.AdPlacement.placementId, adContainer);
        }
    }

    public final void bindClickListener() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on every click; when offline, no test starts and the
                // network label is set to the no-connection text.
                if (ConnectionUtils.isConnected(MyApp.appContext)) {
                    loadUserInfo();
                    // 测试中
                    if (testRunning) {
                        Analytics2.logEvent("test_processing_click");
                        // 终止提速dialog
                        DialogHelper.showConfirmDialog(getActivity(), "终止提速", "确认要终止提速和网络环境优化吗？", "继续", "我要终止", new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Analytics2.logEvent("test_end_window_continue_click");
                            }
                        }, new DialogHelper.CancelCallback() {
                            @Override
                            public void onCancel() {
                                Analytics2.logEvent("test_end_window_end_click");
                                stopTest();
                                speedPanel.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.INVISIBLE);
                                if (hasTestedBefore) {
                                    startButton.setText("再次优化");
                                } else {
                                    startButton.setText("开始提速");
                                }
                                startButton.setTextColor(getResources().getColor(R.color.white));
                                startButton.setBackgroundResource(R.drawable.net_speed_start_bg);
                                testRunning = false;
                            }
                        }, new DialogHelper.CloseCallback() {
                            @Override
                            public void close() {
                                Analytics2.logEvent("test_end_window_close_click");
                            }
                        });
                        Analytics2.logEvent("test_end_window_show");
                    }
                    // 未开始
                    else {
                        // The current label decides which event is logged: the first-start label
                        // counts as a first start, and any other label counts as a repeat run.
                        if ("开始提速".equals(startButton.getText())) {
                            Analytics2.logEvent("test_start_click");
                        } else {
                            Analytics2.logEvent("test_again_optimization_click");
                        }
                        startButton.setBackgroundResource(R.drawable.net_speed_testing_bg);
                        startButton.setText("提速进行中...");
                        startButton.setTextColor(getResources().getColor(R.color.speed_start_running_color));
                        // The flag is set before startTest so that a second click during the run
                        // opens the stop dialog.
                        testRunning = true;
                        resetViews();
                        startTest();
                    }
                } else {
                    networkNameText.setText("无网络连接");
                    statusText.setText(networkNameText.getText());
                    ToastUtil.show("当前无网络，请检查网络后重试");
                }
            }
        });
    }

    /**
     * 在加载过View的情况，切换Tab时加载广告并上报页面展示
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag is stored even if the view does not exist yet. The ad and page-show event
        // follow only once the view is ready, and they repeat each time the tab becomes visible
        // again.
        userVisible = isVisibleToUser;
        if (isReadyToTest()) {
            if (fromType == 1) {
                loadNativeAd(AdConfig.AdPlacement.placementId, adContainer);
            }
            Analytics2.logEvent("test_speed_page_show");
        }
    }

    /**
     * The given value is stored under the "fromType" argument key and read back in onViewCreated.
     */
    public static NetSpeedTestFrag newInstance(int from) {
        NetSpeedTestFrag fragment = new NetSpeedTestFrag();
        Bundle args = new Bundle();
        args.putInt("fromType", from);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadNativeAd(String placementId, final RelativeLayout container) {
        // The ad width is the screen width in dp minus 24; for example, a 360 dp wide screen gives
        // 336.
        NativeAd.loadAd(
                placementId,
                //广告宽度两边各留12dp的边距
                AdParam.create().setSize(DensityUtils.px2dp(DensityUtils.getScreenWidth()) - 24,
                        -2.0F).build(),
                new NativerAdListener() {
                    @Override
                    public void onAdLoaded(String placement, NativerAdResponse adResponse) {
                        // A finishing activity makes the callback drop the ad without showing it.
                        if(ActivityStateUtils.isActivityFinishing(getActivity())){return;}
                        if (container != null) {
                            // Old children are removed before showing, so ads loaded on each tab
                            // visit replace one another instead of stacking up.
                            if(container.getChildCount() > 0){
                                container.removeAllViews();
                            }
                            //展示广告
                            adResponse.show(container);
                        }
                    }

                    @Override
                    public void onAdClicked(String placement) {

                    }

                    @Override
                    public void onAdClosed(String placement) {

                    }

                    @Override
                    public void onError(String placement, String errorCode) {

                    }
                });
    }

    /**
     * splitSpeed returns a numeric string at index 0 and a unit at index 1; both speeds are shown
     * with 2 decimal places next to their units.
     */
    public final void showSpeed(long downSpeed, long upSpeed) {
        String[] downs = SpeedFormatUtil.splitSpeed(downSpeed);
        double speedDouble = Double.valueOf(downs[0]).doubleValue();
        String finalDownString = SpeedFormatUtil.formatPrecision(speedDouble, 2);
        // The measured upload, formatted like the download with its own unit.
        String[] ups = SpeedFormatUtil.splitSpeed(upSpeed);
        String finalUpString = SpeedFormatUtil.formatPrecision(Double.valueOf(ups[0]).doubleValue(), 2);
        downloadSpeedText.setText(finalDownString);
        downloadUnitText.setText(downs[1]);
        // The gauge gets the download number as split, whatever its unit, so the needle follows
        // the displayed value, not a single fixed unit.
        speedGauge.setSpeed(speedDouble);
        uploadSpeedText.setText(finalUpString);
        uploadUnitText.setText(ups[1]);
    }

    /**
     * Finds every view field in the given root; it must run before any other method that reads
     * these fields, and is called again each time the view is created.
     */
    public final void bindViews(View view) {
        speedPanel = view.findViewById(R.id.speed_panel_layout);
        speedGauge = view.findViewById(R.id.speed_gauge);

        startButtonCopy = view.findViewById(R.id.net_speed_btn2);
        networkNameText = view.findViewById(R.id.tv_network_name);
        statusText = view.findViewById(R.id.tv_status);

        hintText = view.findViewById(R.id.net_speed_hint_text);
        labelText = view.findViewById(R.id.tv_label);
        upperSpeedLabel = view.findViewById(R.id.tv_speed_label);

        resultText = view.findViewById(R.id.speed_result_text);
        resultLabel = view.findViewById(R.id.tv_result_label);

        shareText = view.findViewById(R.id.tv_share);

        pingLayout = view.findViewById(R.id.ping_layout);
        pingValueText = view.findViewById(R.id.tv_ping_value);
        pingUnitText = view.findViewById(R.id.tv_ping_unit);

        downloadLayout = view.findViewById(R.id.download_layout);
        downloadSpeedText = view.findViewById(R.id.tv_download_speed);
        downloadUnitText = view.findViewById(R.id.tv_download_unit);

        uploadLayout = view.findViewById(R.id.upload_layout);
        uploadSpeedText = view.findViewById(R.id.tv_upload_speed);
        uploadUnitText = view.findViewById(R.id.tv_upload_unit);

        iconImage = view.findViewById(R.id.img_icon);
        progressBar = view.findViewById(R.id.progress_bar);

        startButton = view.findViewById(R.id.net_speed_btn);
        resultLayout = view.findViewById(R.id.panel_result);
        adContainer = view.findViewById(R.id.layout_ad_container);
    }
}
