package com.mirevik.oa.v2.activityui.customer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题和 Fragment 按位置一一对应的分页适配器
 */
public class CommonPageAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();

    public CommonPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Titles and fragments pair up by position. titles needs at least as many entries as
     * fragments, because the page count comes from fragments alone.
     */
    public void setTitles(String[] titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        // The new lists replace the old ones rather than being merged with them.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
