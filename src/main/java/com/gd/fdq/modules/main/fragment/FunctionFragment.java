/*
 * Advanced-features page built on LazyLoadFragment, with its views bound by ButterKnife
 * annotations. initViews gives each FlippableView a CleanType and the "function" path, and fills
 * the ad container with a native ad when ads are enabled. loadData sets isDataLoaded and registers
 * for EventBus messages. Before that, visibility changes do nothing; afterwards, becoming visible
 * or resuming while visible recounts permission risks into tv_permission. An EventMessage of type
 * 80025 hides the ad area, and clicks open the net speed, permission or scan screens, the scan
 * screens only when a network connection is present.
 */
package com.gd.fdq.modules.main.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.activity.PermissionManageActivity;
import com.gd.fdq.modules.main.netspeedtest.NetSpeedTestActivity;
import com.gd.fdq.modules.main.view.FlippableView;
import com.gd.fdq.mvpbase.LazyLoadFragment;
import com.adsdk.core.ActivityRouter;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.AdConfig;
import com.adsdk.core.Analytics2;
import com.adsdk.core.CleanType;
import com.adsdk.core.ConnectionUtils;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.EventBus;
import com.adsdk.core.EventMessage;
import com.adsdk.core.FragmentPresenter;
import com.adsdk.core.PermissionRiskChecker;
import com.adsdk.core.ToastUtil;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import mobi.android.NativeAd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高级功能fragment
 */
public class FunctionFragment extends LazyLoadFragment {

    @BindView(R.id.tv_permission)
    public TextView tv_permission;

    @BindView(R.id.function_rubbish)
    public FlippableView function_rubbish;

    @BindView(R.id.function_wechat)
    public FlippableView function_wechat;

    @BindView(R.id.function_deep)
    public FlippableView function_deep;

    @BindView(R.id.function_speed)
    public FlippableView function_speed;

    @BindView(R.id.function_cool)
    public FlippableView function_cool;

    @BindView(R.id.function_virus)
    public FlippableView function_virus;

    @BindView(R.id.function_battery)
    public FlippableView function_battery;

    @BindView(R.id.function_zoom)
    public FlippableView function_zoom;

    @BindView(R.id.function_splash)
    public FlippableView function_splash;

    @BindView(R.id.function_test)
    public FlippableView function_test;

    @BindView(R.id.function_calendar)
    public FlippableView function_calendar;

    @BindView(R.id.img_permission)
    public ImageView img_permission;
    @BindView(R.id.ad_viewgroup_container)
    public RelativeLayout adViewGroupContainer;
    @BindView(R.id.ad_viewgroup_root)
    public RelativeLayout adViewGroupRoot;

    @BindView(R.id.tv_net_speed)
    public FlippableView tv_net_speed;

    /**
     * Set once loadData has run; it gates onResume and setUserVisibleHint so they do not touch the
     * permission label earlier.
     */
    public boolean isDataLoaded = false;

    public final void loadNativeAd(String nativeId, final RelativeLayout root, final RelativeLayout container) {
        // The ad width is the screen width in dp minus 24; a 1080 px screen at density 3 gives 360
        // - 24 = 336.
        NativeAd.loadAd(nativeId, AdParam.create()
                        .setSize(DensityUtils.px2dp(getActivity(), DensityUtils.getScreenWidth(getActivity()))-24, -2.0F)
                        .build(),
                new NativerAdListener() {
                    @Override
                    public void onAdLoaded(String nativeID, NativerAdResponse adResponse) {
                        // The load finishes asynchronously, so the host activity may already be
                        // gone; nothing is shown in that case.
                        if (ActivityStateUtils.isActivityInvalid(getActivity())) {
                            return;
                        }
                        if (container != null) {
                            // Old ad views are cleared so a reload replaces the previous ad
                            // instead of stacking on it, and the root is made visible only once an
                            // ad has arrived.
                            if (container.getChildCount() > 0) {
                                container.removeAllViews();
                            }
                            root.setVisibility(View.VISIBLE);
                            adResponse.show(container);
                        }
                    }

                    @Override
                    public void onAdClicked(String nativeID) {
                    }

                    // Errors, like clicks and closes, are ignored, so a failed load leaves the ad
                    // root's visibility as it was.
                    @Override
                    public void onError(String nativeID, String err) {
                    }

                    @Override
                    public void onAdClosed(String nativeID) {

                    }
                });
    }

    /**
     * Every feature tile receives its CleanType together with the same "function" path.
     */
    public final void initViews() {
        function_rubbish.setType(CleanType.JUNK);
        function_rubbish.setPath("function");

        function_wechat.setType(CleanType.WECHAT_CLEAR);
        function_wechat.setPath("function");

        function_deep.setType(CleanType.PHOTO_CLEANER);
        function_deep.setPath("function");

        function_speed.setType(CleanType.PHONE_BOOST);
        function_speed.setPath("function");

        function_cool.setType(CleanType.CPU);
        function_cool.setPath("function");

        function_virus.setType(CleanType.VIRUS_CLEAN);
        function_virus.setPath("function");

        function_battery.setType(CleanType.BATTERY);
        function_battery.setPath("function");

        function_zoom.setType(CleanType.START_ZOOM);
        function_zoom.setPath("function");

        function_splash.setType(CleanType.OPEN_FLASH);
        function_splash.setPath("function");

        function_test.setType(CleanType.OPEN_TEST);
        function_test.setPath("function");

        function_calendar.setType(CleanType.CALENDAR);
        function_calendar.setPath("function");

        // INVISIBLE hides the net-speed entry but keeps its layout space.
        tv_net_speed.setVisibility(View.INVISIBLE);
        // Sent when the views are set up; setUserVisibleHint sends another each time the page
        // becomes visible after loading.
        Analytics2.track("page_show", Pair.create("page_show", "高级功能"));
        if (AdConfig.isAdEnabled()) {
            loadNativeAd(AdConfig.AdPlacement.FUNCTION_NATIVE, adViewGroupRoot, adViewGroupContainer);
        }
    }


    public final void checkPermissionManage() {
        // The label always shows the count: 3 gives "3项风险待修复" and the label is shown, while 0
        // hides it with GONE so it takes no space.
        int riskCount = PermissionRiskChecker.getInstance().countRisks(getActivity());
        tv_permission.setText(riskCount + "项风险待修复");
        if (riskCount > 0) {
            tv_permission.setVisibility(View.VISIBLE);
        } else {
            tv_permission.setVisibility(View.GONE);
        }

    }

    @Override
    public FragmentPresenter createPresenter() {
        // No presenter is supplied.
        return null;
    }


    /**
     * Delivered on the main thread, so the view can be hidden directly; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            case 80025:
               adViewGroupRoot.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on return only if loadData has run and the inherited isVisibleToUser flag is
        // set.
        if (isDataLoaded && isVisibleToUser) {
            checkPermissionManage();
        }
    }

    /**
     * Two ids are given as raw numbers; below, they route to the first and second scan activities
     * from ActivityRouter.
     */
    @OnClick({R.id.tv_net_speed,R.id.tv_permission, 2131232877, 2131232711})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_net_speed:
                /**
                 * 去网速检测
                 */
                intent = new Intent(getActivity(), NetSpeedTestActivity.class);
                startActivity(intent);
                Analytics2.track("page_click_btn", Pair.create("features_page_bnt_click", "network_speed"));
                break;
            case R.id.tv_permission:
                Analytics2.track("page_click_btn", Pair.create("features_page_bnt_click", "purview"));
                Intent intent_permission = new Intent(getActivity(), PermissionManageActivity.class);
                startActivity(intent_permission);
                break;
            case 2131232877:
                // The scan screen opens only when connected, otherwise a network-error toast is
                // shown; it receives isIgnoreDiffInterval = 1.
                if (ConnectionUtils.isConnected(getActivity())){
                    intent = new Intent(getActivity(), ActivityRouter.getFirstScanActivity());
                    intent.putExtra("isIgnoreDiffInterval", 1);
                    startActivity(intent);
                }else {
                    ToastUtil.showMessage("网络异常");
                }
                break;
            case 2131232711:
                // Same connectivity check and extra, for the second scan activity.
                if (ConnectionUtils.isConnected(getActivity())){
                    intent = new Intent(getActivity(), ActivityRouter.getSecondScanActivity());
                    intent.putExtra("isIgnoreDiffInterval", 1);
                    startActivity(intent);
                }else {
                    ToastUtil.showMessage("网络异常");
                }
                break;
        }
    }

    @Override
    public void loadData() {
        isDataLoaded = true;
        // Registration here is what lets onMessageEvent receive messages, so events are received
        // only after the first load.
        EventBus.getDefault().register(this);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Until loadData has run, visibility changes only reach the superclass.
        if (!isDataLoaded) {
            return;
        }

        if (isVisibleToUser){
            Analytics2.track("page_show", Pair.create("page_show", "高级功能"));
            checkPermissionManage();
        }

    }

    @Override
    public void initViews(View parent) {
        initViews();
    }

    @Override
    public void initListeners(View parent) {

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; every @BindView id above must exist in it.
        return R.layout.include_old_func_layout_activity;
    }


}
