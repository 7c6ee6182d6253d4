/*
 * Shows a two-tab screen where each tab is a WeChatImageFragment configured by its own Bundle.
 * launch puts a starting tab index, the file type and a source code into the Intent. onCreate
 * reads them back and then calls bindViews, initToolbar and setupFragments in that order, because
 * the later steps use the views that bindViews finds. Each tab that becomes visible is reported to
 * EventReporter and Analytics.
 */
package com.gd.fdq.modules.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.adapter.FragmentAdapter;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.wechatclean.fragment.WeChatImageFragment;
import com.core.EventReporter;
import com.core.Analytics;

import java.util.ArrayList;
import java.util.List;

public class CleanShortVideoAct extends AbstractBaseActivity {

    public static String labelKey = "label";
    public static String fileTypeKey = "fileType";
    public static String cleanFromKey = "cleanfrom";

    public XTabLayout tabLayout;
    public static String cleanTypeShortVideo = "clean_short_video";
    public static String cleanTypeDouyin = "clean_douyin_short_video";
    public static String cleanTypeKuaishou = "clean_kuaishou_short_video";


    /**
     * fileType 102, 105 or 106 selects tab 1 and 103 selects tab 0. Any other value writes no
     * label extra, so onCreate falls back to tab 0. For example, launch(ctx, 11011, 105) opens on
     * tab 1.
     */
    public static void launch(Context context, int formType, int fileType) {
        Intent intent = new Intent(context, CleanShortVideoAct.class);
        switch (fileType) {
            case 102:
            case 105:
            case 106:
                intent.putExtra(labelKey, 1);
                break;
            case 103:
                intent.putExtra(labelKey, 0);
                break;

        }
        intent.putExtra(fileTypeKey, fileType);
        intent.putExtra(cleanFromKey, formType);
        context.startActivity(intent);
    }

    /**
     * Index of the tab shown first. It must be 0 or 1 to match the two fragments added in
     * setupFragments.
     */
    public int label = 0;
    public int fileType;
    public int cleanFrom;
    public Toolbar toolbar;
    public TextView titleView;
    public ViewPager viewPager;
    /**
     * The order must match the fragments list: title 0 belongs to the fragment built from
     * normalBundle and title 1 to the one built from videoBundle.
     */
    public String[] tabTitles = new String[]{"保存的视频", "拍摄的视频"};

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_short_video);
        // The defaults cover a start without launch: tab 0, file type 102 and source 0, which
        // gives the cleanTypeShortVideo branch.
        label = getIntent().getIntExtra(labelKey, 0);
        fileType = getIntent().getIntExtra(fileTypeKey, 102);
        cleanFrom = getIntent().getIntExtra(cleanFromKey, 0);
        bindViews();
        initToolbar();
        setupFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just on the first show.
        Analytics.trackEvent("short_manual_clean_page_show");
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        titleView.setText("手动清理");
    }

    public final void initToolbar() {
        // The back-navigation handler is attached only when the layout has a toolbar, and it
        // simply closes the activity.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * The first page always gets type 103. The second gets 105 or 106 when fileType equals that
     * value, and 102 otherwise. cleanFrom 11011 or 11012 picks the matching clean_type constant
     * for both pages, and any other value picks cleanTypeShortVideo. For example, fileType 106
     * with cleanFrom 0 gives pages (103, clean_short_video) and (106, clean_short_video).
     */
    public final void setupFragments() {
        Bundle normalBundle = new Bundle();
        normalBundle.putInt("type", 103);

        Bundle videoBundle = new Bundle();
        if (fileType == 105) {
            videoBundle.putInt("type", 105);
        } else if (fileType == 106) {
            videoBundle.putInt("type", 106);
        } else {
            videoBundle.putInt("type", 102);
        }

        if (cleanFrom == 11011) {//抖音清理
            normalBundle.putString("clean_type", cleanTypeDouyin);
            videoBundle.putString("clean_type", cleanTypeDouyin);
        } else if (cleanFrom == 11012) {//快手清理
            normalBundle.putString("clean_type", cleanTypeKuaishou);
            videoBundle.putString("clean_type", cleanTypeKuaishou);
        } else {
            normalBundle.putString("clean_type", cleanTypeShortVideo);
            videoBundle.putString("clean_type", cleanTypeShortVideo);
        }
        fragments.add(WeChatImageFragment.newInstance(normalBundle));
        fragments.add(WeChatImageFragment.newInstance(videoBundle));

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments,
                tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        EventReporter.report("M_SHORT_VIDEO_CLEAN", "short_manual_save_video_page_show");
                        Analytics.trackEvent("short_manual_save_video_page_show");
                        break;
                    case 1:
                        EventReporter.report("M_SHORT_VIDEO_CLEAN", "short_manual_shoot_video_page_show");
                        Analytics.trackEvent("short_manual_shoot_video_page_show");
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after setAdapter so the tabs take their titles from the adapter's tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager fires onPageSelected only when the item actually changes. With label 0 the
        // pager is already on page 0, so no event fires, and the block below reports that first
        // view by hand. With label 1 the listener reports it instead.
        viewPager.setCurrentItem(label, false);
        if (label == 0) {
            EventReporter.report("M_SHORT_VIDEO_CLEAN", "short_manual_save_video_page_show");
            Analytics.trackEvent("short_manual_save_video_page_show");
        }
        // Keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
    }

}
