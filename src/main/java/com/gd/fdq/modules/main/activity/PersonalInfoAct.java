/*
 * Shows the user's id and the current cache size, and lets the user clear the cache. initData
 * looks up the views, fills them through refreshInfo and attaches one shared click listener to
 * four rows. onResume calls refreshInfo again, so the values are re-read each time the screen
 * comes back to the front. Only the clear-cache row has a case in the listener, so clicks on the
 * other three rows change nothing.
 */
package com.gd.fdq.modules.main.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CacheUtil;
import com.adsdk.core.DrawQuota;
import com.common.PersonalInfoPresenter;
import com.common.PersonalInfoView;
import com.adsdk.core.ToastUtil;
import com.gd.fdq.R;
import com.gd.fdq.mvpbase.BaseActivity;

public class PersonalInfoAct extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView{
    public Toolbar toolbar;
    public TextView userInfoText;
    public LinearLayout nicknameLayout;
    public LinearLayout accountLayout;
    public LinearLayout clearCacheLayout;
    public TextView cacheSizeText;
    public LinearLayout logoutLayout;

    /**
     * A single listener is shared by all rows and chooses its action by the clicked view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llClearCache:
                    handleClearCache(PersonalInfoAct.this);
                    break;
            }
        }
    };

    public static void handleClearCache(PersonalInfoAct act) {
        act.clearCache();
    }

    /**
     * After a successful clear, the size is read again so the label shows whatever is left. On
     * failure, the label keeps its old value and only the failure toast appears.
     */
    public final void clearCache() {
        if (CacheUtil.clearCache(PersonalInfoAct.this)) {
            String cacheSize = CacheUtil.getCacheSize(PersonalInfoAct.this);
            cacheSize = TextUtils.isEmpty(cacheSize) ? "0.0" : cacheSize;
            cacheSizeText.setText(cacheSize);
            ToastUtil.show("清理缓存成功");
        } else {
            ToastUtil.show("清理缓存失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshInfo();
    }

    public void refreshInfo() {
        // 缓存内容
        String cacheSize = CacheUtil.getCacheSize(this);
        // An empty or null size is shown as "0.0" rather than as a blank label.
        cacheSize = TextUtils.isEmpty(cacheSize) ? "0.0" : cacheSize;
        cacheSizeText.setText(cacheSize);
        userInfoText.setText(DrawQuota.getInstance().getUserInfo().getUserId());
    }

    @Override
    public void initData() {
        BaseActivity.setStatusBarStyle(this, false);
        presenter = new PersonalInfoPresenter();
        // Must run before refreshInfo and the listener setup, since both use the fields it fills.
        findViews();
        refreshInfo();
        
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        accountLayout.setOnClickListener(clickListener);
        nicknameLayout.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        logoutLayout.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    public final void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        userInfoText = (TextView) findViewById(R.id.userInfoText);
        // nicknameLayout holds the llAccount row and accountLayout holds the llMobilePhone row.
        nicknameLayout = (LinearLayout) findViewById(R.id.llAccount);
        accountLayout = (LinearLayout) findViewById(R.id.llMobilePhone);
        clearCacheLayout = (LinearLayout) findViewById(R.id.llClearCache);
        cacheSizeText = (TextView) findViewById(R.id.cacheSize);
        logoutLayout = (LinearLayout) findViewById(R.id.llUserLogout);
    }
}
