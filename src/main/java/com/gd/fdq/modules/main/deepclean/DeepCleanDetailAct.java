/*
 * Activity showing deep-clean details in four tabs, for photos, videos, audio and files, inside a
 * ViewPager. launch turns a MediaCategory into a tab index carried in the intent. onCreate reads
 * that index (default 0), binds views, gives the toolbar a close action, builds the fragments and
 * adapter, selects the page, then loads an ad for this placement. A page-show analytics event is
 * logged for the first page and for each later selection.
 */
package com.gd.fdq.modules.main.deepclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.adapter.FragmentAdapter;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.AdConfig;
import com.adsdk.core.AdManager;
import com.adsdk.core.Analytics2;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanDetailAct extends AbstractBaseActivity {

    /**
     * Declaration order matches the tab order and the indices launch writes.
     */
    public enum MediaCategory {
        PHOTO,
        VIDEO,
        AUDIO,
        FILE,
    }

    /**
     * Intent extra key whose value is the int tab index.
     */
    public static String EXTRA_TAB_INDEX = "label";


    public Toolbar toolbar;

    public XTabLayout tabLayout;

    public ViewPager viewPager;
    public int initialPage = 0;

    /**
     * Same order as the fragments added in setupViewPager; the adapter pairs titles and fragments
     * by position.
     */
    public String[] tabTitles = {"图片","视频","音频","文件"};

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Each constant writes its own index, so AUDIO opens tab 2; if no extra is written, onCreate
     * falls back to tab 0.
     */
    public static void launch(Context context, MediaCategory cate) {
        Intent it = new Intent(context, DeepCleanDetailAct.class);
        switch (cate) {
            case PHOTO:
                it.putExtra(EXTRA_TAB_INDEX, 0);
                break;
            case VIDEO:
                it.putExtra(EXTRA_TAB_INDEX, 1);
                break;
            case AUDIO:
                it.putExtra(EXTRA_TAB_INDEX, 2);
                break;
            case FILE:
                it.putExtra(EXTRA_TAB_INDEX,3);
                break;
            default:
                break;
        }
        context.startActivity(it);
    }



    /**
     * Needs bindViews first; without a toolbar in the layout, no back action is attached.
     */
    public final void setupToolbar() {
        if (null != toolbar) {

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deep_clean_detail);
        initialPage = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
        // Order matters: views are found only after setContentView, and setupToolbar and
        // setupViewPager use the bound fields.
        bindViews();
        setupToolbar();
        setupViewPager();
        AdManager.load(AdConfig.AdPlacement.DEEP_CLEAN_DETAIL);
    }


    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    public final void setupViewPager() {
        // Positions 0 to 3 line up with tabTitles; each fragment class is used twice, and the
        // boolean argument sets the two apart.
        fragments.add(DeepCleanImageFrag.newInstance(false));
        fragments.add(DeepCleanImageFrag.newInstance(true));
        fragments.add(DeepCleanFileFrag.newInstance(false));
        fragments.add(DeepCleanFileFrag.newInstance(true));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Jumps without animation; the listener is added afterwards, so the first page fires no
        // onPageSelected and the switch below logs it instead.
        viewPager.setCurrentItem(initialPage,false);
        // There is no case for 2, so the audio tab logs no show event.
        switch (initialPage){
            case 0:
                Analytics2.onEvent("depth_detail_image_page_show");
                break;
            case 1:
                Analytics2.onEvent("depth_detail_video_page_show");
                break;
            case 3:
                Analytics2.onEvent("depth_detail_file_page_show");
                break;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageSelected(int position) {
                        // Same position-to-event mapping as the initial page, again with no event
                        // for the audio tab.
                        switch (position){
                            case 0:
                                Analytics2.onEvent("depth_detail_image_page_show");
                                break;
                            case 1:
                                Analytics2.onEvent("depth_detail_video_page_show");
                                break;
                            case 3:
                                Analytics2.onEvent("depth_detail_file_page_show");
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        /**
                         * viewpager滚动状态改变,3中状态改变SCROLL_STATE_IDLE(空闲状态),SCROLL_STATE_DRAGGING（拖拽状态）
                         */
                    }
                });

    }

}
