/*
 * Screen that names its layout resource through getLayoutId and, in initData, sets the status bar
 * style and installs the bound toolbar with its built-in title text cleared.
 */
package com.gd.fdq.modules.recreation.news;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.fdq.R;
import com.gd.fdq.mvpbase.BaseActivity;

public class NewsActivity extends BaseActivity {

    /**
     * Public and non-final so NewsActivity_ViewBinding can assign these at bind time and null them
     * in unbind.
     */
    @BindView(R.id.fragment_news) public FrameLayout fragmentNews;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    @Override public int getLayoutId() {
        return R.layout.mirror_activity_news;
    }

    @Override public void initData() {
        setStatusBarStyle(this, false);
        toolbar.setTitle("");
        setupToolbar(toolbar, true);

    }
}
