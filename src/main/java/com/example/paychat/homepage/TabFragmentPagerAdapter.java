package com.example.paychat.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar over a fixed list of fragments. The pages are told their visibility through
 * setUserVisibleHint, which LazyLoadBaseFragment relies on.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behaviour the pager keeps calling setUserVisibleHint, which
        // LazyLoadBaseFragment uses to find the page on screen.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
