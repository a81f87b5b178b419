/*
 * Feeds a ViewPager a fixed list of fragments with matching tab titles. Both lists are indexed by
 * page position, so they must line up, and tabs must be at least as long as lists.
 */
package com.elvotec.kris.easyrent.adapter.common;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ViewpagerFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> tabs;
    private List<Fragment> lists;


    public ViewpagerFragmentStatePagerAdapter(FragmentManager fragmentManager, List<String> tabs, List<Fragment> lists) {
        super(fragmentManager);

        this.tabs = tabs;
        this.lists = lists;

    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, while getItem and getPageTitle index the lists
        // directly.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }

    /**
     * Returning null means this adapter saves no page state for the pager to restore later.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
