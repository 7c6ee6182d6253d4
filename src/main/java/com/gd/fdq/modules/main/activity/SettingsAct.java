/*
 * Settings screen that shows the app version and cache size. Its rows log analytics events, join a
 * QQ group, clear the cache, show a version message, and open the personal-info and about-us
 * screens. onCreate sets the layout and calls initStatusBar, which sizes a spacer view to the
 * system status bar height and then calls findViews to look up every row and attach the shared
 * clickListener. refreshSettingsInfo runs last because it writes into fields that findViews fills.
 * The permission callback records storage-permission answers for request code 1.
 */
package com.gd.fdq.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.Analytics2;
import com.adsdk.core.AppContext;
import com.adsdk.core.FastClickUtil;
import com.common.AppInfo;
import com.common.CacheUtil;
import com.common.LogUtil;
import com.common.QqUtil;
import com.adsdk.core.ToastUtil;
import com.common.VersionUtil;

import java.util.Arrays;

public class SettingsAct extends AbstractBaseActivity {

    public TextView titleText;
    public Toolbar toolbar;
    public NestedScrollView scrollView;
    public LinearLayout settingsPhoneItem;
    public TextView accountText;
    public LinearLayout accountLayout;
    public TextView accountInfoText;
    public LinearLayout qqLayout;
    public TextView qqNumberText;
    public TextView qqGroupText;
    public LinearLayout shareLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyLayout;
    public LinearLayout clearCacheLayout;
    public TextView cacheSizeText;
    public LinearLayout checkUpdateLayout;
    public TextView versionText;
    public LinearLayout logoutLayout;
    public LinearLayout personalInfoLayout;
    public LinearLayout aboutUsLayout;

    /**
     * Dispatches on the clicked view's id. Rows without a case, such as account, share, feedback
     * and privacy, do nothing when clicked.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llMobilePhone:
                    Analytics2.onEvent("szsjh_clicked");
                    break;
                case R.id.llQQ:
                case R.id.qqGroup:
                    // 加群
                    Analytics2.onEvent("szgfqq_clicked");
                    // Uses the number shown in the qqNumber view, or a fixed number when that text
                    // is empty. The row and the group label both take this path.
                    String qqNumber = TextUtils.isEmpty(qqNumberText.getText().toString()) ? "123456789" : qqNumberText.getText().toString();
                    QqUtil.joinQqGroup(SettingsAct.this, qqNumber);
                    // The toast is shown as soon as joinQqGroup returns, without looking at any
                    // outcome.
                    ToastUtil.show("QQ号已经复制，快去添加官方QQ群吧~");
                    break;
                case R.id.llClearCache:
                    Analytics2.onEvent("qingchuhuancun_clicked");
                    onClearCacheClicked(SettingsAct.this);
                    break;
                case R.id.llCheckUpdate:
                    Analytics2.onEvent("jianchagengxin_clicked");
                    showLatestVersion(SettingsAct.this);
                    break;
                // Only records the event. refreshSettingsInfo hides this row anyway.
                case R.id.llUserLogout:
                    Analytics2.onEvent("tuichudenglu_clicked");
                    break;
                case R.id.llPersonalInfo:
                    Intent intent = new Intent(SettingsAct.this, PersonalInfoAct.class);
                    startActivity(intent);
                    break;
                case R.id.llAboutUs:
                    startActivity(new Intent(SettingsAct.this, AboutUsAct.class));
                    break;
            }
        }
    };

    /**
     * Logs a line and shows a fixed up-to-date message. No version is compared.
     */
    public static void showLatestVersion(Context appContext) {
        LogUtil.log("======检查版本...");
        Toast.makeText(appContext, "当前是最新版本", Toast.LENGTH_SHORT).show();
    }

    public static void onClearCacheClicked(SettingsAct act) {
        act.clearCache();
    }

    /**
     * The version label gets a "v" prefix, so a version name of 1.2.0 shows as "v1.2.0". An empty
     * cache size shows as "0.0".
     */
    public void refreshSettingsInfo() {
        versionText.setText("v" + VersionUtil.getVersionName(AppContext.getContext()));
        // 初始化缓存大小
        String cacheSize = CacheUtil.getCacheSize(this);
        cacheSize = TextUtils.isEmpty(cacheSize) ? "0.0" : cacheSize;
        cacheSizeText.setText(cacheSize);
        logoutLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must come before refreshSettingsInfo, because initStatusBar is what calls findViews.
        // Without it, the refresh would hit null view fields.
        initStatusBar(savedInstanceState);
        refreshSettingsInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is examined. permissions and grantResults are read at the same
        // index, and only WRITE_EXTERNAL_STORAGE entries produce events, named by the app name
        // followed by a granted or denied text.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i("quanxian====", "存储同意");
                        Analytics2.onEvent(AppInfo.getAppName(this) + "存储同意");
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.i("quanxian====", "存储拒绝");
                        Analytics2.onEvent(AppInfo.getAppName(this) + "存储拒绝");
                    }
                }
            }
        }
        // Logged for every request code, including those not examined above.
        LogUtil.log("quanxian====**requestCode= " + requestCode + ", permissions= " + Arrays.toString(permissions) + ", paramArrayOfInt= " + Arrays.toString(grantResults));
    }

    public final void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleText = (TextView) findViewById(R.id.title);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        settingsPhoneItem = (LinearLayout) findViewById(R.id.llMobilePhone);
        accountText = (TextView) findViewById(R.id.accountText);
        accountLayout = (LinearLayout) findViewById(R.id.llAccount);
        accountInfoText = (TextView) findViewById(R.id.accountInfoText);
        qqLayout = (LinearLayout) findViewById(R.id.llQQ);
        qqNumberText = (TextView) findViewById(R.id.qqNumber);
        qqGroupText = (TextView) findViewById(R.id.qqGroup);
        shareLayout = (LinearLayout) findViewById(R.id.llGenerateQrCode);
        feedbackLayout = (LinearLayout) findViewById(R.id.llIdea);
        privacyLayout = (LinearLayout) findViewById(R.id.llPrivacy);
        clearCacheLayout = (LinearLayout) findViewById(R.id.llClearCache);
        cacheSizeText = (TextView) findViewById(R.id.cacheSize);
        checkUpdateLayout = (LinearLayout) findViewById(R.id.llCheckUpdate);
        versionText = (TextView) findViewById(R.id.versionText);
        logoutLayout = (LinearLayout) findViewById(R.id.llUserLogout);
        personalInfoLayout = (LinearLayout) findViewById(R.id.llPersonalInfo);
        aboutUsLayout = (LinearLayout) findViewById(R.id.llAboutUs);

        // The toolbar is looked up under R.id.tool_bar and may be absent, so the back handler is
        // attached only if it exists.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        settingsPhoneItem.setOnClickListener(clickListener);
        accountLayout.setOnClickListener(clickListener);
        qqLayout.setOnClickListener(clickListener);
        qqGroupText.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        privacyLayout.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        checkUpdateLayout.setOnClickListener(clickListener);
        logoutLayout.setOnClickListener(clickListener);
        personalInfoLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
    }

    public static boolean supportsSwipeBack() {
        return true;
    }

    public static boolean canClick() {
        return FastClickUtil.canClick();
    }

    /**
     * Same flow as the personal-info screen: re-read the size after a successful clear, and leave
     * the label unchanged on failure.
     */
    public final void clearCache() {
        if (CacheUtil.clearCache(SettingsAct.this)) {
            String cacheSize = CacheUtil.getCacheSize(SettingsAct.this);
            cacheSize = TextUtils.isEmpty(cacheSize) ? "0.0" : cacheSize;
            cacheSizeText.setText(cacheSize);
            ToastUtil.show("清理缓存成功");
        } else {
            ToastUtil.show("清理缓存失败");
        }
    }

    public View statusBarView;
    public Context appContext;
    public void initStatusBar(Bundle savedInstanceState) {
        appContext = this;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found, and then the fallback stays.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The fallback is 25 raw pixels, not density-scaled, because it goes straight into
        // layoutParams.height. A device reporting 63 px uses 63 instead.
        int statusBarHeight = 25;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        statusBarView = findViewById(R.id.statusBarView);
        // The layout must contain statusBarView, since its layout params are used here without a
        // null check.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        findViews();
    }
}
