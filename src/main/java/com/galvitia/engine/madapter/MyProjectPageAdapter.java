package com.galvitia.engine.madapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvitia.engine.model.entity.TabViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages: each TabViewItem gives the page fragment and the tab title, which the tab strip reads
 * through getPageTitle.
 */
public class MyProjectPageAdapter extends FragmentPagerAdapter {

    private List<TabViewItem> items = new ArrayList<>();

    public MyProjectPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<TabViewItem> items) {
        this.items = items == null ? new ArrayList<TabViewItem>() : items;
        notifyDataSetChanged();
    }

    /**
     * Takes the (edited) list again so changed titles show; callers set the adapter on the pager
     * again to rebuild the tabs.
     */
    public void replaceData(List<TabViewItem> items) {
        setData(items);
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
