/*
 * Builds a title bar and a tab pager from two overridable methods, cleanType() and title(), so a
 * subclass changes the data source and the heading without touching onCreate. Each page is created
 * by class name with its type and clean type as arguments. The pager then opens on the tab that
 * matches the intent's "type".
 */
package com.gd.fdq.modules.main.wechatclean.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;

/**
 * WeChat's per-category cleaner: one tab per category (pictures 1, video 4, emoji 16, voice 2,
 * files 8), opened on the tab of the type it was started with. Picture, video and emoji tabs are
 * WeChatImageFragment pages, voice and file tabs WeChatFileFragment pages; each gets the
 * arguments "type" and "clean_type" (CLEAN_TYPE here, CleanQQActivity.CLEAN_TYPE for QQ).
 */
public class CleanChatActivity extends AbstractBaseActivity {
    public static final String CLEAN_TYPE = "clean_wechat";
    /**
     * TYPES and TITLES are parallel arrays: index i gives a tab's type and its label.
     */
    public static final int[] TYPES = {1, 4, 16, 2, 8};
    public static final String[] TITLES = {"图片", "视频", "表情", "语音", "文件"};
    /**
     * Page classes are loaded by name from this package, so renaming or moving WeChatImageFragment
     * or WeChatFileFragment breaks the pager at run time.
     */
    private static final String PAGES = "com.gd.fdq.modules.main.wechatclean.fragment.";

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, CleanChatActivity.class).putExtra("type", type));
    }

    /**
     * CleanQQActivity overrides this; the value reaches every page as "clean_type".
     */
    public String cleanType() {
        return CLEAN_TYPE;
    }

    public String title() {
        return "微信专清";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_chat);
        ((TextView) findViewById(R.id.tv_clean_chat_title)).setText(title());
        findViewById(R.id.iv_clean_chat_back).setOnClickListener(v -> finish());
        TabLayout tabs = findViewById(R.id.tab_clean_chat);
        ViewPager pager = findViewById(R.id.vp_clean_chat);
        // Keeps all five pages alive, so a page is not rebuilt and rescanned when its tab is
        // revisited.
        pager.setOffscreenPageLimit(TYPES.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putInt("type", TYPES[position]);
                args.putString("clean_type", cleanType());
                // Voice (2) and file (8) use the file list page; every other type uses the grid.
                String page = TYPES[position] == 2 || TYPES[position] == 8 ? "WeChatFileFragment" : "WeChatImageFragment";
                return Fragment.instantiate(CleanChatActivity.this, PAGES + page, args);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabs.setupWithViewPager(pager);
        // Defaults to 1 (pictures); e.g. type 16 selects index 2. A type not in TYPES leaves the
        // first tab open.
        int type = getIntent().getIntExtra("type", 1);
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                pager.setCurrentItem(i);
            }
        }
    }
}
