/*
 * Collects feedback text. The commit handler rejects blank input with a toast. Otherwise it shows
 * an upload message and, 1500 ms later, calls FeedbackSender.send, shows a success toast and
 * closes the screen.
 */
package com.gd.fdq.modules.main.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.fdq.mvpbase.BaseActivity;
import com.common.FeedBackView;
import com.common.FeedbackSender;
import com.adsdk.core.ToastUtil2;
import com.zyt.mediation.tt.R;

public class FeedBackActivity extends BaseActivity<Object> implements FeedBackView {

    @BindView(R.id.tool_bar_feed_back)
    public Toolbar mToolbar;
    @BindView(R.id.et_feed_back1)
    public EditText mFb_text;
    @BindView(R.id.tv_wx_et)
    public EditText tv_wx;

    @Override
    public int getLayoutId() {
        return 2131427379;
    }

    @Override
    public void loadData() {
        setStatusBarStyle(this, false);
        setupToolbar(mToolbar, true);
    }

    @OnClick(R.id.btn_feed_back_commit)
    public void onViewClicked() {
        // Trimming first means input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(mFb_text.getText().toString().trim())) {
            ToastUtil2.show("请输入您的反馈内容");
            return;
        }
        showMessage("正在上传");

        // Posting on the text view runs the send on the UI thread after 1.5 seconds; the screen
        // stays open until then.
        mFb_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                FeedbackSender.send();
                ToastUtil2.show("反馈成功");

                finish();
            }
        }, 1500);
    }
}
