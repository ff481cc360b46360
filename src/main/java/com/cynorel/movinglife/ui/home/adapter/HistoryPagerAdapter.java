/*
 * Feeds a view pager from two parallel lists of fragments and tab titles, kept by reference. Page
 * i shows fragment i under title i, and the page count comes from the fragment list alone.
 */
package com.cynorel.movinglife.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HistoryPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    private List titles;

    public HistoryPagerAdapter(FragmentManager fragmentManager, List fragmentList, List titleList) {
        super(fragmentManager);
        this.fragments = fragmentList;
        this.titles = titleList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The title list must be at least as long as the fragment list, or asking for a later
        // page's title throws.
        return (CharSequence) this.titles.get(i);
    }
}
