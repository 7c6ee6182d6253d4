/*
 * Hub screen with buttons that open five test screens, plus a back button. One onClick handles all
 * of them and ignores clicks that come within a second of the last accepted one. On creation it
 * loads a native ad into the rl_ad container, logs a page-show event, and, for non-members,
 * updates a daily counter stored in preferences.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.DateFormatter;
import com.adsdk.core.AdConfig;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.Analytics2;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.MemberUtils;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.ks.R;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

import mobi.android.mediation.ZytNativeAd;

public class TestStartActivity extends AbstractBaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView qiuQianButton;
    public ImageView childrenButton;
    public ImageView fengShuiButton;
    public ImageView careerButton;
    public ImageView everydayButton;

    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    public long lastClickTime = 0;
    public long clickIntervalMillis = 1000; // 1 秒内只允许一次点击

    /**
     * Works out the ad width in dp as the screen width converted to dp minus 30. For example, 1080
     * px at density 3 gives 360 dp and a width of 330. Load errors are ignored and the container
     * is left unchanged.
     */
    public final void loadNativeAd(RelativeLayout container, String placementId) {
        int width = DensityUtils.px2dp(DensityUtils.getScreenWidth()) - 30;
        ZytNativeAd.loadAd(
                placementId,
                AdParam.create().setSize(width, -2.0F).build(),
                new NativeLoadListener() {
                    @Override
                    public void onError(String s, String s1) {
                    }

                    @Override
                    public void onAdLoaded(String s, MediationNativerAdResponse response) {
                        // Removing the existing children makes a newly loaded ad replace an
                        // earlier one instead of stacking next to it.
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        response.show(container, new MediationAdShowListener() {
                            @Override
                            public void onAdShow(String s) {
                            }
                            @Override
                            public void onClose(String s) {
                            }
                            @Override
                            public void onAdClicked(String s) {
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();

        // 检查时间间隔是否超过设定的阈值
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime; // 更新最后点击时间

            int id = view.getId();
            if (id == R.id.img_back) {
                finish();
            } else if (id == R.id.iv_xu_qian) {
                startActivity(new Intent(this, TestQiuQianStartActivity.class));
            } else if (id == R.id.iv_exam_character) {
                ChildrenCharacterActivity.launch(this);
            } else if (id == R.id.iv_exam_child) {
                startActivity(new Intent(this, HomeFengShuiActivity.class));
            } else if (id == R.id.iv_career_fortune) {
                CareerFortuneActivity.start(this);
            } else if (id == R.id.iv_career_fortune_everyday) {
                startActivity(new Intent(this, EverydayTestStartActivity.class));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_start);
        initViews();
        // Runs once per onCreate, so each time this screen is created counts as one visit toward
        // the daily number.
        updateDailyGoldCount();
        Analytics2.logEvent("page_show", Pair.create("page_show","问卦页"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
        qiuQianButton = (ImageView) findViewById(R.id.iv_xu_qian);
        childrenButton = (ImageView) findViewById(R.id.iv_exam_character);
        fengShuiButton = (ImageView) findViewById(R.id.iv_exam_child);
        careerButton = (ImageView) findViewById(R.id.iv_career_fortune);
        everydayButton = (ImageView) findViewById(R.id.iv_career_fortune_everyday);

        backButton.setOnClickListener(this);
        qiuQianButton.setOnClickListener(this);
        childrenButton.setOnClickListener(this);
        fengShuiButton.setOnClickListener(this);
        careerButton.setOnClickListener(this);
        everydayButton.setOnClickListener(this);

        // loadNativeAd is called with this container right after the lookup, so the container must
        // exist in activity_test_start.
        adContainer = (RelativeLayout) findViewById(R.id.rl_ad);
        loadNativeAd(adContainer, AdConfig.AdPlacement.TEST_PAGE_NATIVE);
    }

    public RelativeLayout adContainer;

    // 跨天时重置计数，同一天内未达上限时计数加一
    public final void updateDailyGoldCount(){
        if(MemberUtils.isMember())return;
        String todayDate = DateFormatter.formatNow(DateFormatter.DAY_PATTERN);
        String functionGoldDate = PreferenceHelper.getString("function_gold_date", null);
        if(TextUtils.isEmpty(functionGoldDate)) {
            functionGoldDate = todayDate;
            PreferenceHelper.putString("function_gold_date", functionGoldDate);
        }
        int function_gold_limit = PreferenceHelper.getInt("function_gold_limit",0);
        int function_gold_num = PreferenceHelper.getInt("function_gold_num",0);
        if(todayDate.equals(functionGoldDate)) {
            if(function_gold_limit>function_gold_num) {
                PreferenceHelper.putInt("function_gold_num", ++function_gold_num);
            }
        }else{
            // On a new day this visit counts as the first, so the count is 1, or 0 when the
            // limit is 0.
            PreferenceHelper.putString("function_gold_date", todayDate);
            PreferenceHelper.putInt("function_gold_num", function_gold_limit > 0 ? 1 : 0);
        }
    }

}
