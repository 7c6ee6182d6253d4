/*
 * Backs a ViewPager with a given list of fragments: the page count is the list size, and page i is
 * fragments.get(i). Titles are optional; getPageTitle returns titles[i] when it exists and null
 * when the array is missing or shorter than the list.
 */
package com.gd.fdq.modules.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; with titles, page i is shown under titles[i] (the tab texts).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this when it has no fragment for the position yet, so the
        // fragments in the list are the ones that get attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The length check lets a title array shorter than the list leave later tabs untitled
        // instead of throwing.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
