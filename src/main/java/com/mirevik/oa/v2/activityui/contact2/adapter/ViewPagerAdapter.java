/*
 * Supplies a ViewPager with a fixed list of fragments, one page per element, and takes their tab
 * titles from a parallel string list by position.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirevik.oa.v2.base.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> tabs;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments, List<String> tabs) {
        super(fragmentManager);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public BaseFragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is returned only when tabs exists and has an entry at this position; otherwise
        // the tab gets an empty string, so three fragments with two titles leave the third tab
        // blank.
        return tabs != null && tabs.size() > position ? tabs.get(position) : "";
    }
}
