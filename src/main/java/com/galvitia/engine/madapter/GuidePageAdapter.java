/*
 * Supplies a ViewPager with guide pages. setData replaces the fragment list and notifies, and the
 * pager asks getCount and getItem for each page in list order.
 */
package com.galvitia.engine.madapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器：one page per guide fragment, in list order.
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the pager shows no pages before setData; a null passed later also becomes
     * an empty list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public GuidePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments) {
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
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
}
