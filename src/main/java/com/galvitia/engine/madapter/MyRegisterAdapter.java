/*
 * Supplies a ViewPager with the step pages of registration or password recovery. setData replaces
 * the fragment list and notifies, and the pager reads getCount and getItem in list order.
 */
package com.galvitia.engine.madapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册、找回密码的分步页面适配器：one page per step fragment, in list order.
 */
public class MyRegisterAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so no pages show before setData; a null passed later also becomes an empty
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MyRegisterAdapter(FragmentManager fm) {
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
